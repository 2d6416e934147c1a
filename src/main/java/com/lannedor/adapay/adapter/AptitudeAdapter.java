/*
 * Shows merchant qualification entries as rows with a title and an optional image. The list
 * reference passed in is kept as is, and setData swaps in a new one and asks the list view to
 * redraw. getView reads each row straight from whichever list is current. Rows use the view-holder
 * pattern, so a recycled view skips its findViewById lookups.
 */
package com.lannedor.adapay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.bean.Aptitude;
import com.lannedor.adapay.utils.ImageLoaderUtils;
import com.lannedor.adapay.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AptitudeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Aptitude> mList;

    public AptitudeAdapter(Context context, ArrayList<Aptitude> list) {
        mContext = context;
        mList = list;
    }

    public void setData(ArrayList<Aptitude> list) {
        mList = list;
        notifyDataSetChanged();      //通知数据改变，更新页面
    }


    @Override
    public int getCount() {
        // getCount calls size() on the held list directly, so a null list given to the constructor
        // or to setData would throw here.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return placeholders; row data is only read by index from mList
        // inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means no recycled row is on hand, so the layout is inflated and its holder
        // is stored as the view's tag for reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_aptitude_layout, null);
            //商家资质
            holder.add_img = (ImageView) view.findViewById(R.id.add_img);

            holder.add_title = (TextView) view.findViewById(R.id.add_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.add_title.setText(mList.get(i).getTitle());

        // An empty or null URL skips image loading for this row altogether.
        if (!TextUtils.isEmpty(mList.get(i).getUrl())) {

            String url = mList.get(i).getUrl();
            // 网络图片用Glide加载，本地图片按文件路径加载
            if (url.startsWith("http")) {
                Glide.with(mContext).load(url).into(holder.add_img);
            } else {
                ImageLoaderUtils.display(mContext, holder.add_img, "file://" + url);
                LogUtils.i("file://" + url);
            }

        }

        return view;
    }

    class ViewHolder {
        TextView add_title;
        ImageView add_img;

    }
}
