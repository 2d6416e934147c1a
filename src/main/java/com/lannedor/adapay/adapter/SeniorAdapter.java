/*
 * Shows a vertical list of filter sections, each a title over a three-column grid of options, and
 * turns the chosen options into one OrderScreenEvent. Tapping an option marks it and unmarks the
 * rest of its section, so after a tap each section holds one selected option. The option objects
 * are shared with each grid adapter, so flag changes made here show once the grid refreshes.
 * getOrderScreenEvent reads the flags back by section index.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.OrderBean;
import com.lannedor.adapay.event.OrderScreenEvent;

import java.util.List;

public class SeniorAdapter extends RecyclerView.Adapter<SeniorAdapter.SeniorViewHolder> {

    private Context mContext;
    private List<OrderBean.Data> list;
    /**
     * Created once and reused. Each getOrderScreenEvent call overwrites only the fields whose
     * section has a flagged option, and values from an earlier call stay otherwise.
     */
    private final OrderScreenEvent orderScreenEvent;


    public SeniorAdapter(Context context) {
        mContext = context;
        orderScreenEvent = new OrderScreenEvent();

    }

    /**
     * Replaces the section list outright. It must be called before the list is shown, because
     * getItemCount reads the list without a null check.
     */
    public void setDatas(List<OrderBean.Data> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SeniorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_senior_screen, null);
        SeniorViewHolder seniorViewHolder = new SeniorViewHolder(view);
        return seniorViewHolder;
    }

    @Override
    public void onBindViewHolder(final SeniorViewHolder holder, final int position) {


        holder.mSenior_title.setText(list.get(position).getTitle());
        // A new layout manager and grid adapter are made on every bind, so the grid always
        // reflects the section now at this position.
        holder.mRlv_senior.setLayoutManager(new GridLayoutManager(mContext,3));
        final SeniorGridAdapter seniorGridAdapter = new SeniorGridAdapter(mContext,list.get(position).getInfolist());
        holder.mRlv_senior.setAdapter(seniorGridAdapter);
        seniorGridAdapter.setOnItemClickListener(new SeniorGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Gives single choice within the section. A tap on option 1 of three leaves the
                // flags false, true, false.
                for (int i = 0; i < list.get(position).getInfolist().size(); i++) {
                    if (i == pos){
                        list.get(position).getInfolist().get(pos).setFlag(true);
                    }else{
                        list.get(position).getInfolist().get(i).setFlag(false);
                    }
                }
                seniorGridAdapter.notifyDataSetChanged();
            }
        });

    }

    public OrderScreenEvent getOrderScreenEvent(){

        // The section index picks the event setter: 0 setTimeInfo, 1 setCollectInfo, 2
        // setPayStatusInfo, 3 setCollectSheBeiInfo, 4 setCaisherInfo. Sections past index 4 are
        // scanned but set nothing. If a section has several flagged options, each is set in turn
        // and the last one wins.
        for (int j = 0; j < list.size(); j++) {
            OrderBean.Data dataBean = list.get(j);
            for (int i = 0; i < dataBean.getInfolist().size(); i++) {
                OrderBean.Data.Info info = dataBean.getInfolist().get(i);
                if(info.isFlag()){
                    switch (j){
                        case 0:
                            orderScreenEvent.setTimeInfo(info);
                            break;
                        case 1:
                            //是否统计
                            orderScreenEvent.setCollectInfo(info);
                            break;
                        case 2:
                            //支付状态
                            orderScreenEvent.setPayStatusInfo(info);
                            break;
                        case 3:
                            //是否按收款设备
                            orderScreenEvent.setCollectSheBeiInfo(info);
                            break;
                        case 4:
                            //收款员
                            orderScreenEvent.setCaisherInfo(info);
                            break;
                    }
                }
            }
        }
        return  orderScreenEvent;
    }

    @Override
    public int getItemCount() {
        return list.size()
        ;
    }

    static class SeniorViewHolder extends RecyclerView.ViewHolder {

        private TextView mSenior_title;
        private RecyclerView mRlv_senior;

        public SeniorViewHolder(View itemView) {
            super(itemView);
            mSenior_title = itemView.findViewById(R.id.senior_title);
            mRlv_senior = itemView.findViewById(R.id.rlv_senior);
        }
    }


}
