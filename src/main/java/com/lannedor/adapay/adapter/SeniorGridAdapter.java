/*
 * Shows one section's options as grid cells. Selected cells get an image background, and the
 * others get a light grey background and black text. The adapter holds the caller's option list,
 * so flags changed elsewhere appear on the next refresh. It never changes a flag itself and only
 * forwards a tap, with the cell's position, to the registered listener.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.OrderBean;

import java.util.List;

public class SeniorGridAdapter extends RecyclerView.Adapter<SeniorGridAdapter.GridViewHolder> {

    private Context mContext;
    private List<OrderBean.Data.Info> infolist;
    private OnItemClickListener mOnItemClickListener;

    public SeniorGridAdapter(Context context,List<OrderBean.Data.Info> infolist) {
        mContext = context;
        this.infolist = infolist;
    }

    /**
     * Must be set before cells are bound, because onBindViewHolder attaches a click handler only
     * when a listener exists at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.senior_screen_grid_item, parent, false);
        GridViewHolder gridViewHolder = new GridViewHolder(view);

        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, int position) {
        holder.mTv_senior_name.setText(infolist.get(position).getName());
        if (infolist.get(position).isFlag()){
            holder.mTv_senior_name.setBackgroundResource(R.mipmap.senior_screen_text_bg);
        }else{
            holder.mTv_senior_name.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.mTv_senior_name.setTextColor(Color.BLACK);
        }

        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens rather than taken from the
                    // bind, so it stays correct if cells have moved since.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,position);


                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return infolist.size()
                ;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv_senior_name;


        public GridViewHolder(View itemView) {
            super(itemView);
            mTv_senior_name = itemView.findViewById(R.id.tv_senior_name);
        }
    }
    /**
     * Receives the tapped cell's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
