/*
 * Drives the home screen as a fixed list of four rows: the payment buttons, a grid of feature
 * shortcuts, an image banner and today's totals. Each row's holder constructor stores its views on
 * the adapter itself, so onBindViewHolder and the click handlers reach them through shared fields
 * rather than through the holder. Taps on buttons, totals and grid cells are gated by values read
 * through SPUtils: a product id, the user type and the authentication status. Tapping a total asks
 * the presenter for fresh counts, and the fragment pushes the result back through setMoney, which
 * rebinds the rows.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.HomeTypeAdapter;
import com.lannedor.adapay.bean.TotalAmount;
import com.lannedor.adapay.bean.Type;
import com.lannedor.adapay.customview.CustomDialog;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.GlideImageLoader;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the pay buttons and the two totals, and as the grid's item
 * listener, so a single onClick and a single onItemClick handle every row.
 */
class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than the first three gets a totals row.
     */
    private final int PAY_VIEW = 0;
    private final int TYPE_VIEW = 1;
    private final int BANNER_VIEW = 2;
    private final int MONEY_VIEW = 3;
    private Context mContext;
    private HomePresenter mPresenter;
    /**
     * Set by HomeBannerHolder's constructor, so it stays null until a banner holder has been
     * created.
     */
    private Banner mBanner;
    /**
     * Shortcut entries for the grid, filled on the first bind; their order decides which position
     * onItemClick receives for each cell.
     */
    private ArrayList<Type> mTypes = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();
    /**
     * Set by HomeMoneyHolder's constructor and written directly when the totals row is bound.
     */
    private TextView mToday_money, mToday_amount;
    /**
     * Latest totals from setMoney; while it is null the totals row keeps the text from its layout.
     */
    private TotalAmount totalAmount;
    private String mAuthenStatus, userType;
    /**
     * Used in the totals request for authenticated non-cashier users; the cashier tap path
     * overwrites it with the stored CashierNo.
     */
    private String merchantNo;
    /**
     * Time of the last accepted tap on either total; both views share it, so they are debounced
     * together.
     */
    private long mLastClickTime = 0;
    public static final int TIME_INTERVAL = 1000; // # milliseconds, desired time passed between two consecutive clicks

    public HomeAdapter(Context context, HomePresenter presenter, String merchantNo) {
        mContext = context;
        mPresenter = presenter;
        this.merchantNo = merchantNo;
        // User type and authentication status are read only once, here, so a later change to the
        // stored values is seen only by a new adapter.
        mAuthenStatus = (String) SPUtils.get(mContext, "authenStatus", "");
        userType = (String) SPUtils.get(mContext, "userType", "");
    }

    /**
     * Rebinds all four rows, not only the totals; the pay row re-registers its listeners, while
     * the grid and banner skip their setup because their lists are already filled.
     */
    public void setMoney(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == PAY_VIEW) {
            View view = View.inflate(parent.getContext(), R.layout.item_pay_layout, null);
            holder = new HomePayHolder(view);
        } else if (viewType == TYPE_VIEW) {
            View view = View.inflate(parent.getContext(), R.layout.item_type_layout, null);
            holder = new HomeTypeHolder(view);
        } else if (viewType == BANNER_VIEW) {
            View view = View.inflate(parent.getContext(), R.layout.item_banner_layout, null);
            holder = new HomeBannerHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_money_layout, null);
            holder = new HomeMoneyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are distinguished by holder class, which works because getItemViewType gives each
        // position exactly one holder type.
        if (holder instanceof HomePayHolder) {
            ((HomePayHolder) holder).mRbt_collect.setOnClickListener(this);
            ((HomePayHolder) holder).mRbt_order.setOnClickListener(this);
            ((HomePayHolder) holder).mRbt_fixcode.setOnClickListener(this);
        } else if (holder instanceof HomeTypeHolder) {
            // The list is filled and the grid's adapter and listener are attached only while the
            // list is empty, that is on the first bind; later binds leave the grid as it is.
            if (mTypes.size() <= 0) {
                mTypes.add(new Type("退款", R.mipmap.refund));
                mTypes.add(new Type("账单", R.mipmap.bill));
                mTypes.add(new Type("签退", R.mipmap.signback));
                mTypes.add(new Type("合伙人", R.mipmap.partner));
                mTypes.add(new Type("门店", R.mipmap.stores));
                mTypes.add(new Type("收款码", R.mipmap.paycode));
                mTypes.add(new Type("收银员", R.mipmap.cashier));
                mTypes.add(new Type("设备出租", R.mipmap.rent));
                mTypes.add(new Type("物流", R.mipmap.logistics));
                mTypes.add(new Type("捎带脚", R.mipmap.couplefoot));
                mTypes.add(new Type("更多", R.mipmap.more));
                HomeTypeAdapter typeAdapter = new HomeTypeAdapter(mContext, mTypes);
                ((HomeTypeHolder) holder).mType_gv.setAdapter(typeAdapter);
                ((HomeTypeHolder) holder).mType_gv.setOnItemClickListener(this);
            }
        } else if (holder instanceof HomeBannerHolder) {
            // Same first-bind guard as the grid: the two images are added and the banner is
            // configured and started once, and this relies on mBanner having been set by
            // HomeBannerHolder.
            if (images.size() <= 0) {
                images.add(R.mipmap.rent_banner);
                images.add(R.mipmap.hire_banner);
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.setBannerAnimation(Transformer.DepthPage);
                mBanner.isAutoPlay(true);
                mBanner.start();
            }
        } else if (holder instanceof HomeMoneyHolder) {
            // With no totals yet the text is left unchanged, but the click listeners are still
            // attached so that a tap can trigger a fetch.
            if (totalAmount != null) {
                mToday_money.setText(totalAmount.getTotalAmount() + "");
                mToday_amount.setText(totalAmount.getTotalCount() + "笔");
            }
            mToday_money.setOnClickListener(this);
            mToday_amount.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 each have their own type; position 3, and any position after it, gets
        // the totals row.
        if (position == 0) {
            return PAY_VIEW;
        } else if (position == 1) {
            return TYPE_VIEW;
        } else if (position == 2) {
            return BANNER_VIEW;
        } else {
            return MONEY_VIEW;
        }
    }

    @Override
    public void onClick(View view) {
        // Read on every tap; an empty or missing product id blocks every action in this method and
        // only shows the toast in the outer else.
        String productId = (String) SPUtils.get(mContext, "productId", "");
        if (!TextUtils.isEmpty(productId)) {
            // Cashiers skip the authentication check; every other user needs the authenticated
            // status or gets the prompt dialog.
            if ("CASHIER".equals(userType)) {
                switch (view.getId()) {
                    case R.id.rbt_collect:
                        Intent intent = new Intent(mContext, CounterActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case R.id.rbt_order:
                        Intent order = new Intent(mContext, OrderActivity.class);
                        order.putExtra("TYPE", "ORDER");
                        mContext.startActivity(order);
                        break;
                    case R.id.rbt_fixcode:
                        Intent code = new Intent(mContext, FixedCodeActivity.class);
                        mContext.startActivity(code);
                        break;
                    // A tap is accepted only when at least TIME_INTERVAL ms have passed since the
                    // last accepted one. For example, if a tap is accepted at 5000, a tap at 5600
                    // gives 600 and shows the toast, while one at 6100 gives 1100 and fetches. A
                    // rejected tap does not move mLastClickTime.
                    case R.id.today_amount:
                        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                            mLastClickTime = System.currentTimeMillis();
                            // Cashiers query with their stored cashier number and store id, and
                            // this also overwrites the merchantNo field for later taps.
                            merchantNo = (String) SPUtils.get(mContext, "CashierNo", "");
                            String storeId = (String) SPUtils.get(mContext, "storeId", "");
                            mPresenter.getCountInfo(merchantNo, storeId, TimeUtils.getStringToday());
                        } else {
                            //双击事件
                            ToastUtils.showLong(mContext, "请勿重复点击");
                        }
                        break;
                    case R.id.today_money:
                        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                            mLastClickTime = System.currentTimeMillis();
                            merchantNo = (String) SPUtils.get(mContext, "CashierNo", "");
                            String storeId = (String) SPUtils.get(mContext, "storeId", "");
                            mPresenter.getCountInfo(merchantNo, storeId, TimeUtils.getStringToday());
                        } else {
                            //双击事件
                            ToastUtils.showLong(mContext, "请勿重复点击");
                        }
                        break;
                }
            } else {
                // Only this exact status string unlocks the actions; any other value, including
                // the empty default, shows the prompt.
                if ("AUTHEN_S".equals(mAuthenStatus)) {
                    switch (view.getId()) {
                        case R.id.rbt_collect:
                            Intent intent = new Intent(mContext, CounterActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case R.id.rbt_order:
                            Intent order = new Intent(mContext, OrderActivity.class);
                            order.putExtra("TYPE", "ORDER");
                            mContext.startActivity(order);
                            break;
                        case R.id.rbt_fixcode:
                            Intent code = new Intent(mContext, FixedCodeActivity.class);
                            mContext.startActivity(code);
                            break;
                        case R.id.today_amount:
                            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                                mLastClickTime = System.currentTimeMillis();
                                // The non-cashier query uses the merchant number given to the
                                // constructor and an empty store id, matching the fragment's first
                                // request.
                                mPresenter.getCountInfo(merchantNo, "", TimeUtils.getStringToday());
                            } else {
                                //双击事件
                                ToastUtils.showLong(mContext, "请勿重复点击");
                            }
                            break;
                        case R.id.today_money:
                            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                                mLastClickTime = System.currentTimeMillis();
                                mPresenter.getCountInfo(merchantNo, "", TimeUtils.getStringToday());
                            } else {
                                //双击事件
                                ToastUtils.showLong(mContext, "请勿重复点击");
                            }
                            break;
                    }
                } else {
                    // Asks for authentication: confirming opens the approval screen with the
                    // PassWord extra and closes the dialog, while cancelling only closes it.
                    final CustomDialog customDialog = new CustomDialog(mContext);
                    customDialog.setMessage("请认证！");
                    customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, EnterApproveActivity.class);
                            intent.putExtra("PassWord", "Approve");
                            mContext.startActivity(intent);
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        } else {
            ToastUtils.showShort(mContext, "商户未配置产品，请联系管理员");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike onClick, the grid checks no product id; only the user type and the authentication
        // status gate it.
        if ("CASHIER".equals(userType)) {
            // Positions follow the order in which mTypes was filled in onBindViewHolder, so
            // reordering that list changes what each cell opens; this branch handles positions 0,
            // 1, 2, 4, 5 and 6.
            switch (position) {
                case 0:
                    //退款
                    Intent order = new Intent(mContext, OrderActivity.class);
                    // OrderActivity is shared with the order button, and the TYPE extra picks its
                    // mode: BACK here, ORDER from the button.
                    order.putExtra("TYPE", "BACK");
                    mContext.startActivity(order);
                    break;
                case 1:
                    //账单
                    Intent bill = new Intent(mContext, BillActivity.class);
                    mContext.startActivity(bill);
                    break;
                case 2:
                    //签退
                    Intent exit = new Intent(mContext, StatisticalActivity.class);
                    exit.putExtra("TYPE", "Exit");
                    mContext.startActivity(exit);
                    break;
                case 4:
                    //门店
                    Intent store = new Intent(mContext, StoreManagerActivity.class);
                    mContext.startActivity(store);
                    break;
                case 5:
                    //收款码
                    Intent PayMent = new Intent(mContext, PayMentCodeActivity.class);
                    mContext.startActivity(PayMent);
                    break;
                case 6:
                    //收银员
                    Intent cashier = new Intent(mContext, CashierActivity.class);
                    mContext.startActivity(cashier);
                    break;
            }
        } else {
            if ("AUTHEN_S".equals(mAuthenStatus)) {
                switch (position) {
                    case 0:
                        //退款
                        Intent order = new Intent(mContext, OrderActivity.class);
                        order.putExtra("TYPE", "BACK");
                        mContext.startActivity(order);
                        break;
                    case 1:
                        //账单
                        Intent bill = new Intent(mContext, BillActivity.class);
                        mContext.startActivity(bill);
                        break;
                    case 2:
                        //签退
                        Intent exit = new Intent(mContext, StatisticalActivity.class);
                        exit.putExtra("TYPE", "Exit");
                        mContext.startActivity(exit);
                        break;
                    case 4:
                        //门店
                        Intent store = new Intent(mContext, StoreManagerActivity.class);
                        mContext.startActivity(store);
                        break;
                    case 5:
                        //收款码
                        Intent PayMent = new Intent(mContext, PayMentCodeActivity.class);
                        mContext.startActivity(PayMent);
                        break;
                    case 6:
                        //收银员
                        Intent cashier = new Intent(mContext, CashierActivity.class);
                        mContext.startActivity(cashier);
                        break;
                    // Only the authenticated non-cashier branch handles this position.
                    case 9:
                        //捎带脚
                        Intent couple = new Intent(mContext, CoupleActivity.class);
                        mContext.startActivity(couple);
                        break;
                }
            } else {
                // Same authentication prompt as in onClick.
                final CustomDialog customDialog = new CustomDialog(mContext);
                customDialog.setMessage("请认证！");
                customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(mContext, EnterApproveActivity.class);
                        intent.putExtra("PassWord", "Approve");
                        mContext.startActivity(intent);
                        customDialog.dismiss();
                    }
                });
                customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        }
    }

    //支付金额
    private class HomeMoneyHolder extends RecyclerView.ViewHolder {
        public HomeMoneyHolder(View view) {
            super(view);
            // The views are stored on the adapter rather than on the holder, so onBindViewHolder
            // updates the views of the most recently created totals holder.
            mToday_money = (TextView) view.findViewById(R.id.today_money);
            mToday_amount = (TextView) view.findViewById(R.id.today_amount);
        }
    }

    //轮播广告位
    private class HomeBannerHolder extends RecyclerView.ViewHolder {
        public HomeBannerHolder(View view) {
            super(view);
            // Same pattern as the totals holder: the adapter's mBanner field is what
            // onBindViewHolder configures.
            mBanner = (Banner) view.findViewById(R.id.home_banner);
        }
    }

    //功能
    private class HomeTypeHolder extends RecyclerView.ViewHolder {
        /**
         * This holder and the pay holder keep their views in their own fields, unlike the totals
         * and banner holders.
         */
        private final GridView mType_gv;

        public HomeTypeHolder(View view) {
            super(view);
            mType_gv = (GridView) view.findViewById(R.id.type_gv);
        }
    }

    //收款按钮
    private class HomePayHolder extends RecyclerView.ViewHolder {
        private final RadioButton mRbt_collect;
        private final RadioButton mRbt_fixcode;
        private final RadioButton mRbt_order;

        public HomePayHolder(View view) {
            super(view);
            mRbt_collect = (RadioButton) view.findViewById(R.id.rbt_collect);
            mRbt_fixcode = (RadioButton) view.findViewById(R.id.rbt_fixcode);
            mRbt_order = (RadioButton) view.findViewById(R.id.rbt_order);
        }
    }
}
