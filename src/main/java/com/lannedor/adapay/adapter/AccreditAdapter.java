/*
 * Supplies a list with one row per entry of the ServerInfo's data list, showing that entry's
 * license name and source app id. Row views are recycled: only a row's first bind inflates the
 * layout and looks up its two TextViews, and later binds reuse the ViewHolder kept in the view's
 * tag.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.ServerInfo;

/**
 * 授权应用列表：one row per serverInfo.getData() item, in list order (the caller's row click
 * indexes getData() by position).
 */
public class AccreditAdapter extends BaseAdapter {

    private Context mContext;
    private ServerInfo mServerInfo;

    public AccreditAdapter(Context context, ServerInfo serverInfo) {
        mContext = context;
        mServerInfo = serverInfo;
    }

    @Override
    public int getCount() {
        // A null data list yields zero rows, so the list never calls getItem() or getView() for
        // it.
        return mServerInfo.getData() == null ? 0 : mServerInfo.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return mServerInfo.getData().get(i);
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_accredit, viewGroup, false);
            holder.accredit_name = view.findViewById(R.id.accredit_name);
            holder.accredit_app = view.findViewById(R.id.accredit_app);
            // The holder is stored on the row so that a recycled row skips inflation and
            // findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The data list is read from the ServerInfo at each bind rather than cached in the
        // adapter.
        ServerInfo.DataBean dataBean = mServerInfo.getData().get(i);
        holder.accredit_name.setText(dataBean.getLicenseName());
        holder.accredit_app.setText(dataBean.getFromAppId());
        return view;
    }

    class ViewHolder {
        TextView accredit_name;
        TextView accredit_app;
    }
}
