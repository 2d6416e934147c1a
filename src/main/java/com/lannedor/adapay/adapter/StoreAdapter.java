/*
 * Fills a list with one row per store, showing its name, its code and a one-based running number.
 * Rows are reused through a holder kept in each view's tag, so the view lookups happen only when a
 * row is first inflated.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.StoreInfo;

import java.util.List;

public class StoreAdapter extends BaseAdapter {


    private  Context mContext;
    private List<StoreInfo.StoresInfoBean> storesInfo;

    public StoreAdapter(Context context, List<StoreInfo.StoresInfoBean> storesInfo) {
        mContext = context;
        // Keeps the given list itself; getCount reads it without a null check, so it must not be
        // null.
        this.storesInfo = storesInfo;
    }

    @Override
    public int getCount() {
        return storesInfo.size();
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
            // With a null parent, the layout parameters on the row layout's root are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.store_manager_item, null);
            holder.store_name = (TextView) view.findViewById(R.id.store_name);
            holder.store_num = (TextView) view.findViewById(R.id.store_num);
            holder.store_xuhao = (TextView) view.findViewById(R.id.store_xuhao);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();

        }

        holder.store_name.setText(storesInfo.get(i).getName());
        holder.store_num.setText(storesInfo.get(i).getCode());
        // The number comes from the row position, not from the store: position 0 shows 1, and
        // position 4 shows 5.
        holder.store_xuhao.setText("序号:"+(i+1));

        return view;
    }

    class ViewHolder {

        TextView store_name;
        TextView store_num;
        TextView store_xuhao;
    }
}
