/*
 * Lists payment results, each row showing a pay-channel name and an order price read from the
 * PayContentEntity list given to the constructor. getView inflates a row or reuses one, maps the
 * channel code to a display name and writes both texts.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.PayContentEntity;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayContentEntity> payContentEntities;
    /**
     * This field belongs to the adapter rather than to a row, so its value carries over between
     * getView calls. Only the WEIXIN and ALIPAY codes assign it.
     */
    private String payCode;

    public BusinessAdapter(Context context, List<PayContentEntity> payContentEntities) {
        mContext = context;
        this.payContentEntities = payContentEntities;
    }

    @Override
    public int getCount() {
        // The list is only read, never replaced. It has no setter, so the row count follows
        // whatever the caller does to that list.
        return payContentEntities.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_business_result, null);
            holder.result_name = (TextView) view.findViewById(R.id.business_name);
            holder.result_money = (TextView) view.findViewById(R.id.business_money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //支付类型名称
        switch (payContentEntities.get(i).getPayWayCode()){
            case "WEIXIN":
                payCode="微信";
                break;
            case "ALIPAY":
                payCode="支付宝";
                break;
        }
        holder.result_name.setText(payCode);
        //支付金额
        holder.result_money.setText(payContentEntities.get(i).getOrderPrice());

        return view;
    }

    class ViewHolder {
        TextView result_name;
        TextView result_money;
    }
}
