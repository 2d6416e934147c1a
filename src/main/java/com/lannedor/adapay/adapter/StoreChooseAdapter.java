/*
 * Fills a choice list with one row per store, showing its name, a label before its code, and a
 * check image when the store's flag is set. The adapter reads the flag but never changes it. Rows
 * are reused through a holder stored in the view's tag.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.StoreInfo;

import java.util.List;

public class StoreChooseAdapter extends BaseAdapter {


    private Context mContext;
    private List<StoreInfo.StoresInfoBean> StoreList;

    public StoreChooseAdapter(Context context, List<StoreInfo.StoresInfoBean> storeList) {
        mContext = context;
        // Keeps the given list itself; getCount reads it without a null check, so it must not be
        // null.
        StoreList = storeList;
    }


    @Override
    public int getCount() {
        return StoreList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_storechoose, null);
            holder.circle_img = view.findViewById(R.id.circle_img);
            holder.choice_store = view.findViewById(R.id.choice_store);
            holder.choice_num = view.findViewById(R.id.choice_num);
            holder.choice_img = view.findViewById(R.id.choice_img);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }
        holder.choice_store.setText(StoreList.get(i).getName());
        holder.choice_num.setText("编号："+StoreList.get(i).getCode());
        // Both branches set visibility because a reused row may still carry the previous store's
        // state. INVISIBLE rather than GONE keeps the image's space, so the row layout does not
        // shift when the selection changes.
        if(StoreList.get(i).isFlag()){
            holder.choice_img.setVisibility(View.VISIBLE);
        }else {
            holder.choice_img.setVisibility(View.INVISIBLE);
        }


        return view;

    }

    class ViewHolder {

        ImageView circle_img;
        TextView choice_store;
        TextView choice_num;
        ImageView choice_img;
    }
}
