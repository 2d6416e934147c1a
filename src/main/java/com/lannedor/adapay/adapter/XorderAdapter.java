/*
 * Shows a list of orders with payment name, amount, trimmed time and a status text, and reports
 * taps on a row to one registered listener. The adapter itself is the click handler of every row:
 * onBindViewHolder stores the row's position in the view's tag, and onClick reads it back and
 * passes it on. The constructor's list is kept itself, so setDatas appends to it and clearDatas
 * empties it.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.ui.home.OrderActivity;

import java.util.List;

public class XorderAdapter extends RecyclerView.Adapter<XorderAdapter.OrderViewHolder> implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView mOrder_name;
        private TextView mOrder_pay;
        private TextView mOrder_time;
        private TextView mOrder_status;


        public OrderViewHolder(View itemView) {
            super(itemView);
            mOrder_name = itemView.findViewById(R.id.order_name);
            mOrder_pay = itemView.findViewById(R.id.order_pay);
            mOrder_time = itemView.findViewById(R.id.order_time);
            mOrder_status = itemView.findViewById(R.id.order_status);
        }
    }

    private Context mContext;

    private List<Order.OrderInfoListBean> orderInfoList;

    public XorderAdapter(OrderActivity orderActivity, List<Order.OrderInfoListBean> orderInfoList) {

        mContext = orderActivity;

        this.orderInfoList = orderInfoList;

    }

    /**
     * Null until setOnItemClickListener is called, and onClick ignores taps while it is null.
     */
    private XorderAdapter.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(XorderAdapter.OnItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }

    /**
     * Appends to the held list; call clearDatas first to show a fresh set.
     */
    public void setDatas(List<Order.OrderInfoListBean> list) {

        orderInfoList.addAll(list);

        notifyDataSetChanged();

    }


    public void clearDatas() {
        if (orderInfoList != null && orderInfoList.size() > 0) {

            orderInfoList.clear();

            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {

            // The cast unboxes the Integer stored in onBindViewHolder, so the reported position is
            // the one from this row's last bind.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }

    }

    private OrderViewHolder mOrderViewHolder;

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_xrecyclerview, parent, false);
        mOrderViewHolder = new OrderViewHolder(view);
        // One listener, the adapter, serves every row, and rows are told apart only by their tag.
        view.setOnClickListener(this);
        return mOrderViewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position as
        // viewType, and a recycled row is reused only at the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Set before anything else so that onClick always finds this row's current position in the
        // tag.
        holder.itemView.setTag(position);
        holder.mOrder_name.setText(orderInfoList.get(position).getPay_way_name());
        holder.mOrder_pay.setText("¥ " + orderInfoList.get(position).getOrder_amount());

        String order_time = orderInfoList.get(position).getOrder_time();

        // Drops the last five characters, so a 19-character time keeps its first 14. A time
        // shorter than five characters makes substring throw.
        String time = order_time.substring(0, order_time.length() - 5);
        holder.mOrder_time.setText(time);

        // Maps each known status code to its display text. Any other status, or a null one, leaves
        // the text as the layout or an earlier bind left it.
        if (TextUtils.equals(orderInfoList.get(position).getStatus(), "SUCCESS")) {
            holder.mOrder_status.setText("交易成功");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "ACCEPT")) {
            holder.mOrder_status.setText("银行受理成功");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "FAILED")) {
            holder.mOrder_status.setText("交易失败");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "CREATED")) {
            holder.mOrder_status.setText("订单已创建");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "CANCELED")) {
            holder.mOrder_status.setText("订单已取消");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "WAITING_PAYMENT")) {
            holder.mOrder_status.setText("等待支付");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "CLOSE_PAYMENT")) {
            holder.mOrder_status.setText("订单关闭");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "FINISHED")) {
            holder.mOrder_status.setText("已退款");
        } else if (TextUtils.equals(orderInfoList.get(position).getStatus(), "WAITING_QUERY")) {
            holder.mOrder_status.setText("待查询");
        }
    }

    @Override
    public int getItemCount() {
        return orderInfoList.size();
    }
}
