/*
 * Reuses HomeTypeAdapter's binding for the settings list, passing item_type_row, the same row
 * layout ApproveAdapter uses.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Type;

import java.util.List;

/**
 * 我的-设置列表：图标加名称，点击由 ListView 的 OnItemClickListener 处理
 */
public class SettingAdapter extends HomeTypeAdapter {

    public SettingAdapter(Context context, List<Type> list) {
        super(context, list, R.layout.item_type_row);
    }
}
