/*
 * Lists store names in a drop-down, one row per StoresInfoBean, and recycles rows through a
 * ViewHolder. Each bind reads the bean's flag, so the highlight follows whatever flags the shared
 * list holds when the view is redrawn.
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

/**
 * 门店下拉列表。The list is kept by reference: the presenter sets the flags and then calls
 * notifyDataSetChanged(); the flagged store is shown highlighted.
 */
public class SpinnerPopAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller, not copied; each bean's flag decides its text colour. The list must
     * not be null, because getCount() reads its size.
     */
    private List<StoreInfo.StoresInfoBean> mStores;

    public SpinnerPopAdapter(Context context, List<StoreInfo.StoresInfoBean> stores) {
        mContext = context;
        mStores = stores;
    }

    @Override
    public int getCount() {
        return mStores.size();
    }

    @Override
    public Object getItem(int i) {
        return mStores.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_pop, viewGroup, false);
            holder.pop_store = view.findViewById(R.id.pop_store);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StoreInfo.StoresInfoBean store = mStores.get(i);
        holder.pop_store.setText(store.getName());
        // 选中的门店蓝色显示
        holder.pop_store.setTextColor(store.isFlag() ? 0xFF1E88E5 : 0xFF333333);
        return view;
    }

    class ViewHolder {
        TextView pop_store;
    }
}
