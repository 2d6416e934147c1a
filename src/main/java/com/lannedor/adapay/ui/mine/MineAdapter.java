/*
 * Builds the two-row list of the "mine" page. Row 0 holds a nested ListView of approval and card
 * entries, and row 1 holds a nested ListView of service, signing, settings and share entries.
 * getItemViewType maps each position to a row kind, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills the nested list and wires its item clicks to start activities,
 * dial a number or open a bottom share dialog. userType, given at construction, decides whether
 * the approval entry can be opened.
 */
package com.lannedor.adapay.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.ApproveAdapter;
import com.lannedor.adapay.adapter.SettingAdapter;
import com.lannedor.adapay.bean.Type;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;

import java.util.ArrayList;

class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate views, build intents and start activities. Only the dial intent adds
     * FLAG_ACTIVITY_NEW_TASK, so the other starts expect this to be an Activity context.
     */
    private Context mContext;
    /**
     * Only compared with "CASHIER" on an approval click. Null or any other value lets the entry
     * open.
     */
    private String userType;
    private final int APPROVE_VIEW = 0;
    private final int SETTING_VIEW = 1;
    /**
     * These lists are reused across binds and handed to new nested adapters each time.
     */
    private ArrayList<Type> mApprove = new ArrayList<Type>();
    private ArrayList<Type> mSetting = new ArrayList<>();

    public MineAdapter(Context context, String userType) {
        this.mContext = context;
        this.userType = userType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches below assign the holder, so null is never returned.
        RecyclerView.ViewHolder holder=null;
        if (viewType == APPROVE_VIEW) {
            View view = View.inflate(parent.getContext(), R.layout.item_approve_layout, null);
            holder = new MineApproveHolder(view);
        }else{
            View view = View.inflate(parent.getContext(), R.layout.item_setting_layout, null);
            holder = new MineSettingHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks which list to fill. Each view type creates
        // exactly one holder class, so the two always agree.
        if (holder instanceof MineApproveHolder) {
            // The list order fixes the click positions below. Index 0 is the approval entry;
            // indexes 1 to 4 are the member, member card, gift card and coupon entries. Cleared
            // first, so binding the row again does not repeat them.
            mApprove.clear();
            mApprove.add(new Type("认证信息", R.mipmap.img_renzheng));
            mApprove.add(new Type("示例会员", R.mipmap.adavip));
            mApprove.add(new Type("会员卡", R.mipmap.img_hiuyuanka));
            mApprove.add(new Type("礼品卡", R.mipmap.img_lipinka));
            mApprove.add(new Type("优惠劵", R.mipmap.img_youhuiquan));
            MineApproveHolder ApproveHolder = (MineApproveHolder) holder;
            // A new nested adapter and click listener are created on every bind, replacing the
            // previous ones on the ListView.
            ApproveAdapter approveAdapter = new ApproveAdapter(mContext, mApprove);
            ApproveHolder.mLv_approve.setAdapter(approveAdapter);
            ApproveHolder.mLv_approve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // The constant is on the left, so a null userType does not throw. For
                            // a cashier the click does nothing.
                            if (!"CASHIER".equals(userType)){
                                Intent intent = new Intent(mContext, EnterApproveActivity.class);
                                // Passes the extra "PassWord" with the value "Approve" to the
                                // started screen.
                                intent.putExtra("PassWord", "Approve");
                                mContext.startActivity(intent);
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                    }
                }
            });
        }else if (holder instanceof MineSettingHolder){
            // The list order fixes the click positions below: 0 dials customer service, 1 opens
            // signing, 2 opens settings and 3 opens the share sheet. Cleared first, as above.
            mSetting.clear();
            mSetting.add(new Type("客服中心", R.mipmap.img_kefu));
            mSetting.add(new Type("签约信息", R.mipmap.img_qianyue));
            mSetting.add(new Type("设置", R.mipmap.img_set));
            mSetting.add(new Type("分享", R.mipmap.img_share));
            MineSettingHolder SettingHolder = (MineSettingHolder) holder;
            SettingAdapter settingAdapter = new SettingAdapter(mContext, mSetting);
            SettingHolder.mLv_setting.setAdapter(settingAdapter);
            SettingHolder.mLv_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                            // This flag lets the dial intent start even when mContext is not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case 1:
                            Intent sign = new Intent(mContext, SigningActivity.class);
                            mContext.startActivity(sign);
                            break;
                        case 2:
                            Intent setting = new Intent(mContext, SettingActivity.class);
                            mContext.startActivity(setting);
                            break;
                        case 3:
                            // A new dialog is built on every click of the share entry, using the
                            // BottomDialog style.
                            final Dialog bottomDialog = new Dialog(mContext, R.style.BottomDialog);
                            View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog, null);
                            bottomDialog.setContentView(contentView);

                            Button btn_share = (Button) contentView.findViewById(R.id.btn_share);
                            btn_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The share button only dismisses the dialog.
                                    bottomDialog.dismiss();
                                }
                            });

                            // Read after setContentView. The content view was inflated without a
                            // parent and only gets layout params once setContentView attaches it,
                            // so reading them earlier would give null.
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            // Stretches the sheet to the full display width in pixels, for example
                            // 1080 on a display 1080 pixels wide.
                            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            // Gravity and animations are set on the window before show(), so the
                            // sheet sits at the bottom and uses those animations from the first
                            // frame.
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, one for approval entries and one for settings entries. The count does
        // not depend on any data.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 gives APPROVE_VIEW and every other position gives SETTING_VIEW, so with two
        // rows position 1 is the settings row.
        return position==0?APPROVE_VIEW:SETTING_VIEW;
    }

    private class MineApproveHolder extends RecyclerView.ViewHolder {

        private final ListView mLv_approve;

        public MineApproveHolder(View view) {
            super(view);
            // The cast throws if the item layout's lv_approve view is not a ListView.
            mLv_approve = (ListView) view.findViewById(R.id.lv_approve);
        }
    }


    private class MineSettingHolder extends RecyclerView.ViewHolder{

        private final ListView mLv_setting;

        public MineSettingHolder(View view) {
            super(view);
            // Same lookup for the settings row. lv_setting must be a ListView in
            // item_setting_layout.
            mLv_setting = (ListView) view.findViewById(R.id.lv_setting);
        }
    }
}
