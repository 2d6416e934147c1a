/*
 * Shows cashier staff entries, each row giving name, index, cashier number, store and phone behind
 * a Chinese field label. setDatas replaces the backing list and asks for a redraw. Unlike the
 * other adapters in this package, getItem returns the bean at a position.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.CashierInfo;

import java.util.List;

public class CashierAdapter extends BaseAdapter {
    private Context mContext;
    private List<CashierInfo.CashierInfoBean> mList;
    public CashierAdapter(Context context, List<CashierInfo.CashierInfoBean> list) {
        mContext = context;
        mList = list;
    }

    public void setDatas(List<CashierInfo.CashierInfoBean> list) {
        // Only the reference is replaced, not copied, so later changes to the caller's list show
        // on the next redraw.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the CashierInfoBean for the row, so a caller can read the chosen cashier's
        // fields from the adapter.
        return mList.get(i);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_cashier_layout, null);
            //姓名
            holder.cashier_name = (TextView) view.findViewById(R.id.cashier_name);
            //序号
            holder.cashier_remark = (TextView) view.findViewById(R.id.cashier_remark);
            //编号
            holder.cashier_number = (TextView) view.findViewById(R.id.cashier_number);
            //门店
            holder.cashier_store = (TextView) view.findViewById(R.id.cashier_store);
            //手机
            holder.cashier_phone = (TextView) view.findViewById(R.id.cashier_phone);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        //姓名
        holder.cashier_name.setText("姓名："+mList.get(i).getName());
        //序号
        holder.cashier_remark.setText("序号："+i);
        //编号
        holder.cashier_number.setText("编号："+mList.get(i).getCashier_no());
        //门店
        holder.cashier_store.setText("门店："+mList.get(i).getStoreName());
        //手机
        holder.cashier_phone.setText("手机："+mList.get(i).getPhone());
        return view;
    }

    class ViewHolder {
        //姓名
        TextView cashier_name;
        //序号
        TextView cashier_remark;
        //编号
        TextView cashier_number;
        //门店
        TextView cashier_store;
        //手机
        TextView cashier_phone;
    }
}
