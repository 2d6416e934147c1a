/*
 * Lists order result lines, each showing a name and an amount taken from an OrderInfo. Rows use
 * the same inflate-or-reuse view-holder pattern as the other adapters here. The list is fixed at
 * construction and there is no setter, so changes to it show only after the caller notifies the
 * adapter.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.OrderInfo;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OrderInfo> OrderInfoList;
    public OrderAdapter(Context context, ArrayList<OrderInfo> OrderList) {
        mContext = context;
        OrderInfoList = OrderList;

    }

    @Override
    public int getCount() {
        return OrderInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem yields null for every position; row data is only reached by index inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_result, null);
            holder.result_name = (TextView) view.findViewById(R.id.result_name);
            holder.result_money = (TextView) view.findViewById(R.id.result_money);
            // Storing the holder as the tag lets the recycled view skip both lookups the next time
            // it is used.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.result_name.setText(OrderInfoList.get(i).getResultname());
        // Both values are passed to setText as they come, with no prefix or formatting, unlike the
        // ¥ used in some other adapters here.
        holder.result_money.setText(OrderInfoList.get(i).getResultmoney());
        return view;
    }

    class ViewHolder {
        TextView result_name;
        TextView result_money;
    }
}
