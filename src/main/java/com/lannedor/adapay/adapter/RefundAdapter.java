/*
 * Shows a list of orders, each with a payment icon, amount, trimmed time, merchant order number
 * and one button whose label and target screen depend on the order's status. The adapter keeps the
 * very list passed to its constructor, so setDatas appends to the caller's list, clearDatas
 * empties it, and each then refreshes the whole view. A SUCCESS order's button opens the refund
 * screen with that order, and any other status opens the order detail screen. Each position is
 * bound to its own view type.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.ui.home.OrderActivity;
import com.lannedor.adapay.ui.home.OrderInfoActivity;
import com.lannedor.adapay.ui.home.RefundActivity;

import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.OrderViewHolder> {

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv_name;
        private TextView mTv_time;
        private TextView mTv_num;
        private ImageView mImg_type;
        private TextView mTv_amount;
        private Button mBtn_tuikuan;


        /**
         * Looks up the row's six views once, when the row is inflated, so each bind only sets
         * their content.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mTv_num = itemView.findViewById(R.id.tv_num);
            mImg_type = itemView.findViewById(R.id.back_img_type);
            mTv_amount = itemView.findViewById(R.id.tv_amount);
            mBtn_tuikuan = itemView.findViewById(R.id.btn_tuikuan);
        }
    }

    private Context mContext;

    private List<Order.OrderInfoListBean> orderInfoList;

    /**
     * The OrderActivity serves as the context for inflating rows and for starting the next
     * screens. The list must not be null, because setDatas, onBindViewHolder and getItemCount use
     * it without a check.
     */
    public RefundAdapter(OrderActivity orderActivity,  List<Order.OrderInfoListBean> orderInfoList) {

        mContext = orderActivity;

        this.orderInfoList = orderInfoList;

    }

    /**
     * Appends rather than replaces. Calling it twice with the same page of two orders leaves four
     * rows, so call clearDatas first to reload.
     */
    public void setDatas(List<Order.OrderInfoListBean> list){
        orderInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or already empty, so no needless refresh is requested.
     */
    public void clearDatas(){
        if(orderInfoList != null && orderInfoList.size() > 0){
            orderInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row root's layout parameters from
        // its XML, while the RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_back_money, parent, false);
        OrderViewHolder mOrderViewHolder = new OrderViewHolder(inflate);
        return mOrderViewHolder;
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Only these two payment names set an icon. Any other name shows the layout's default
        // image.
        if(TextUtils.equals(orderInfoList.get(position).getPay_way_name(),"支付宝")){
            holder.mImg_type.setImageResource(R.mipmap.alipay);
        }else if(TextUtils.equals(orderInfoList.get(position).getPay_way_name(),"微信")){
            holder.mImg_type.setImageResource(R.mipmap.wechat);
        }else{
            holder.mImg_type.setImageResource(R.mipmap.paycode);
        }
        // The name column always shows the same fixed placeholder text, and no order field is read
        // for it.
        holder.mTv_name.setText("暂无");


        holder.mTv_amount.setText(""+ orderInfoList.get(position).getOrder_amount());

        String ordertime = orderInfoList.get(position).getOrder_time();

        // Drops the last five characters of the time string, so a 19-character value keeps its
        // first 14. A time shorter than five characters makes substring throw, and a null time
        // throws on length() before that.
        String date = ordertime.substring(0, ordertime.length() - 5);
        holder.mTv_time.setText(date);

        holder.mTv_num.setText(orderInfoList.get(position).getMerchant_order_no());

        // Only an exact SUCCESS status gets the refund button. TextUtils.equals treats a null
        // status as unequal, so such an order falls to the details branch.
        if(TextUtils.equals(orderInfoList.get(position).getStatus(),"SUCCESS")){
            holder.mBtn_tuikuan.setText("退款");
            holder.mBtn_tuikuan.setBackgroundResource(R.drawable.collect_btncorners);
            holder.mBtn_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RefundActivity.class);
                    // The order object itself goes into the extra, which the compiler accepts only
                    // if its class is Serializable or Parcelable. The position is the one captured
                    // at this bind.
                    intent.putExtra("OrderList", orderInfoList.get(position));
                    mContext.startActivity(intent);
                }
            });
        }else{
            holder.mBtn_tuikuan.setText("详情");
            holder.mBtn_tuikuan.setBackgroundResource(R.drawable.payback_bgcorners);
            holder.mBtn_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent result = new Intent(mContext, OrderInfoActivity.class);
                    // The details screen gets two string extras that both carry the same marker
                    // value, plus the order under its own key.
                    result.putExtra("orderType","order");
                    result.putExtra("orderInfo",orderInfoList.get(position));
                    result.putExtra("order","order");
                    mContext.startActivity(result);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder only returns for the same
        // position. After a reload that position may hold another order, so each status branch
        // sets the button's text and background itself.
        return position;
    }

    @Override
    public int getItemCount() {
        return orderInfoList.size();
    }
}
