/*
 * Binds account statement entries to RecyclerView rows, each showing a pay-channel icon, a pay
 * type, a relative transaction time and a signed, coloured amount. The adapter keeps the list it
 * was given. setDatas appends to that same list, so successive loads add up rather than replace
 * each other. onCreateViewHolder inflates the row layout and BillViewHolder caches its five views
 * once. onBindViewHolder then fills them for each position.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.BillInfo;
import com.lannedor.adapay.utils.TimeUtils;

import java.text.ParseException;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    private Context mContext;
    private List<BillInfo.AccountInfoListBean> mList;

    public BillAdapter(Context context, List<BillInfo.AccountInfoListBean> list) {
        mContext = context;
        mList = list;
    }


    public void setDatas(List<BillInfo.AccountInfoListBean> list) {
        // The new entries are appended, so the list passed to the constructor must be mutable.
        // Because it is the same object, the caller's list grows too.
        mList.addAll(list);
        notifyDataSetChanged();         //通知数据改变了，更新页面
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bill_layout, parent, false);
        BillViewHolder mBillViewHolder = new BillViewHolder(view);
        return mBillViewHolder;
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        //支付方式图片
        switch (mList.get(position).getBank_type()) {
            case "WEIXIN":
                holder.mBill_image.setImageResource(R.mipmap.bill_weixin);
                break;
            case "ALIPAY":
                holder.mBill_image.setImageResource(R.mipmap.bill_zhifubao);
                break;
        }
        //支付类别名称
        holder.mBill_name.setText(mList.get(position).getPay_type_code());

        //交易时间
        if (!TextUtils.isEmpty(mList.get(position).getOrder_time())) {
            try {
                // The order time must be at least 19 characters long. The first 19 characters are
                // used for the day checks, and characters 11 to 15 are shown after the 今天 or 昨天
                // label; for a yyyy-MM-dd HH:mm:ss layout that is HH:mm.
                String ordertime = mList.get(position).getOrder_time().substring(0, 19);
                // Today is checked first, then yesterday. Any older time shows the full
                // 19-character string.
                boolean re = TimeUtils.IsToday(ordertime);
                if (re) {
                    String today = mList.get(position).getOrder_time().substring(11, 16);
                    holder.mBill_time.setText("今天 " + today);
                } else {
                    boolean re2 = TimeUtils.IsYesterday(ordertime);
                    if (re2) {
                        String yesterday = mList.get(position).getOrder_time().substring(11, 16);
                        holder.mBill_time.setText("昨天 " + yesterday);
                    } else {
                        holder.mBill_time.setText(ordertime);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.mBill_time.setText("");
        }

        // ADD is shown as a receipt in orange with a plus sign. SUB is shown as a refund in dark
        // grey with a minus sign.
        switch (mList.get(position).getFund_direction()) {
            case "ADD":
                holder.mBill_type.setText("[收款]");
                holder.mBill_money.setTextColor(Color.parseColor("#F97A0F"));
                holder.mBill_money.setText("+ ¥ " + mList.get(position).getAmount());
                break;
            case "SUB":
                holder.mBill_type.setText("[退款]");
                holder.mBill_money.setTextColor(Color.parseColor("#333333"));
                holder.mBill_money.setText("- ¥ " + mList.get(position).getAmount());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the five row views found once when the holder is created.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {

        //支付方式图片
        private ImageView mBill_image;
        //支付类别名称
        private TextView mBill_name;
        //交易时间
        private TextView mBill_time;
        //类别
        private TextView mBill_type;
        //金额
        private TextView mBill_money;

        public BillViewHolder(View itemView) {
            super(itemView);
            mBill_image = (ImageView) itemView.findViewById(R.id.bill_img);
            mBill_name = (TextView) itemView.findViewById(R.id.bill_name);
            mBill_type = (TextView) itemView.findViewById(R.id.bill_type);
            mBill_time = (TextView) itemView.findViewById(R.id.bill_time);
            mBill_money = (TextView) itemView.findViewById(R.id.bill_money);

        }
    }
}
