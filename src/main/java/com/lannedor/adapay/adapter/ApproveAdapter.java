/*
 * Shows the approval list with HomeTypeAdapter's icon-and-name binding, changing only the row
 * layout to item_type_row.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Type;

import java.util.List;

/**
 * 我的-认证信息列表：图标加名称，点击由 ListView 的 OnItemClickListener 处理
 */
public class ApproveAdapter extends HomeTypeAdapter {

    public ApproveAdapter(Context context, List<Type> list) {
        super(context, list, R.layout.item_type_row);
    }
}
