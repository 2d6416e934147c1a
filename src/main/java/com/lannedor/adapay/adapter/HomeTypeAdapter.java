/*
 * Backs a grid or list of icon-and-name entries from a list of Type, inflating a configurable row
 * layout and binding its type_img and type_name views. The public constructor uses the home grid
 * layout, and subclasses pass another layout through the protected constructor. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Type;

import java.util.List;

/**
 * 首页功能宫格：图标加名称，点击由 GridView 的 OnItemClickListener 处理
 */
public class HomeTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Type> mList;
    /**
     * Layout inflated for every new row. Any layout passed here must contain views with ids
     * type_img and type_name, or the holder's fields are null when the row is bound.
     */
    private int mRowLayout;

    public HomeTypeAdapter(Context context, List<Type> list) {
        this(context, list, R.layout.item_home_type);
    }

    /**
     * 同样的图标加名称，换一种行布局（布局里的控件id为type_img、type_name）
     */
    protected HomeTypeAdapter(Context context, List<Type> list, int rowLayout) {
        mContext = context;
        mList = list;
        mRowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        // The list is held by reference and must not be null. Items added to it show up once
        // notifyDataSetChanged() is called.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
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
            view = LayoutInflater.from(mContext).inflate(mRowLayout, viewGroup, false);
            holder.type_img = view.findViewById(R.id.type_img);
            holder.type_name = view.findViewById(R.id.type_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getImg() is used as a drawable resource id.
        holder.type_img.setImageResource(mList.get(i).getImg());
        holder.type_name.setText(mList.get(i).getName());
        return view;
    }

    class ViewHolder {
        ImageView type_img;
        TextView type_name;
    }
}
