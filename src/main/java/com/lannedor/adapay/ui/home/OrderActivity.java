/*
 * Shows one paged list of orders or refunds, chosen by the TYPE intent extra. initView sends the
 * first page request and wires pull-to-refresh and load-more, which resend it with the current
 * page, filters and store. The presenter reports results through backOrderList and
 * backSeniorOrderList. Page, isFlag, the filter fields and mStoreId are shared by these paths, and
 * mList is shared with whichever adapter gets built. Screening values arrive as EventBus events,
 * and a store change goes through a popup list that the presenter fills and then through
 * setCurrentStore.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.RefundAdapter;
import com.lannedor.adapay.adapter.SpinnerPopAdapter;
import com.lannedor.adapay.adapter.XorderAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.OrderBean;
import com.lannedor.adapay.bean.OrderInfoFactory;
import com.lannedor.adapay.bean.SeniorAmount;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.event.OrderScreenEvent;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于订单和退款 type 相同这里归纳到一块
 */

public class OrderActivity extends BaseActivity<OrderPresenter> implements
        IOrderController.View, AdapterView.OnItemClickListener {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.X_recyclerView)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.img_tongji)
    ImageView mImgTongji;
    @Bind(R.id.barView)
    View mBarView;
    @Bind(R.id.btn_Screen)
    Button mBtnScreen;
    @Bind(R.id.mSpinner)
    TextView mSpinner;
    /**
     * Either "ORDER" or "BACK". It picks the title, whether the statistics icon shows and which
     * adapter displays rows, and every response callback reads it again.
     */
    private String mType;
    //收银员和商户的区分
    private String userType;
    private String mMerchantNo;
    private XorderAdapter mXorderAdapter;
    private RefundAdapter mRefundAdapter;
    /**
     * One-based page number, sent as a string. Refresh, store changes and screening reset it to 1.
     * Load-more increments it before sending, so after the first page the next request asks for
     * "2".
     */
    private int page = 1;
    /**
     * Page size, sent as the third request argument.
     */
    private String item = "10";
    /**
     * Backing list handed to the adapter when the adapter is built. A refresh clears and refills
     * it in place, so the adapter shows the new rows without being replaced.
     */
    private List<Order.OrderInfoListBean> mList = new ArrayList<>();
    //是否为下拉刷新
    private boolean isFlag = false;
    /**
     * Both ends start as today's date, and onOrdereventScreen replaces them with the range for the
     * chosen period.
     */
    private String startTime = TimeUtils.getStringDateShort(); // 当前时间
    private String endTime = TimeUtils.getStringDateShort(); // 当前时间
    /**
     * Set only by onOrdereventAmount and null until then; refresh and load-more pass them as they
     * stand.
     */
    private String mOrderNum, mOrderStartAmount, mOrderEndAmout;
    /**
     * Set only by onOrdereventScreen, so both are null until a screening event arrives.
     */
    private String mPay_status, mCollect_status;
    //所选门店，刷新和加载更多也带上
    private String mStoreId = "";
    /**
     * Both are rebuilt by initPopupWindow on every store-spinner click.
     */
    private PopupWindow popupWindow;
    private ListView lv_pop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // ImmersionBar gives the status bar dark text and sizes barView to sit under it.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        userType = (String) SPUtils.get(this, "userType", "");
        // The loading dialog stays up until the first response reaches backOrderList.
        showDialog();
        // Cashiers query with their cashier number and stored store id. Merchants query with their
        // merchant number and an empty store id (all stores). Later refreshes and load-mores send
        // mStoreId, the store last chosen.
        if ("CASHIER".equals(userType)) {
            mMerchantNo = (String) SPUtils.get(this, "CashierNo", "");
            mStoreId = (String) SPUtils.get(this, "storeId", "");
            mPresenter.getOrderList(mMerchantNo, page + "", item, "", "", "", "", startTime, endTime,
                    mPay_status, mCollect_status, mStoreId);
            //收银员
            String storeName = (String) SPUtils.get(this, "storeName", "");
            mSpinner.setText(storeName);
            // A cashier's store is fixed, so the spinner is not clickable for them; merchants keep
            // it clickable and pick a store through the popup.
            mSpinner.setClickable(false);
        } else {//商户
            mMerchantNo = (String) SPUtils.get(this, "merchantNo", "");
            mPresenter.getOrderList(mMerchantNo, page + "", item, "", "", "", "", startTime, endTime,
                   mPay_status, mCollect_status,"" );
        }
        // Registering here lets the two @Subscribe methods below receive screening results on the
        // main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mType = getIntent().getStringExtra("TYPE");
        // A TYPE value other than these two leaves the title and icon as the layout sets them.
        switch (mType) {
            case "ORDER":
                mImgTongji.setVisibility(View.VISIBLE);
                mHeaderTitle.setText("订单");
                break;
            case "BACK":
                mImgTongji.setVisibility(View.INVISIBLE);
                mHeaderTitle.setText("退款");
                break;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(9);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the request goes out one second
                // later on that thread. refreshComplete is called as soon as the request is
                // issued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isFlag tells backOrderList to replace mList's contents instead of
                        // appending through setDatas.
                        isFlag = true;
                        page = 1;
                        mPresenter.getOrderList(mMerchantNo, "1", item, "",
                                mOrderNum, mOrderStartAmount, mOrderEndAmout, startTime, endTime,
                                mPay_status, mCollect_status, mStoreId);
                        mXRecyclerView.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                // Uses the same one-second delay as refresh. loadMoreComplete is likewise called
                // right after sending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFlag = false;
                        // The page advances before the request, e.g. from 1 to 2 on the first
                        // load-more.
                        page++;
                        mPresenter.getOrderList(mMerchantNo, page + "", item, "",
                                mOrderNum, mOrderStartAmount, mOrderEndAmout, startTime, endTime,
                                mPay_status, mCollect_status, mStoreId);
                        mXRecyclerView.loadMoreComplete();
                    }
                }, 1000);


            }
        });
    }

    @Override
    protected OrderPresenter setPresenter() {
        // The activity serves as both the context and the view the presenter reports back to.
        return new OrderPresenter(this, this);
    }

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering screening events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The back button makes the same call; the returned list is discarded.
        OrderInfoFactory.getOrderAndReset().getList();
    }

    /**
     * 返回成功的数据
     *
     * @param o
     */
    @Override
    public void backOrderList(final Order o) {
        // runOnUiThread runs the block at once if already on the UI thread, or posts it there
        // otherwise, so this callback may be made from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A null order marks a failed request; the rows and page are left as they were.
                if (o == null) {
                    ToastUtils.showShort(OrderActivity.this, "网络连接失败");
                    return;
                }
                switch (mType) {
                    case "ORDER":
                        // The first successful response builds the adapter over mList and sets it
                        // on the list; later responses only notify it.
                        if (mXorderAdapter == null) {
                            hideDialog();
                            mXorderAdapter = new XorderAdapter(OrderActivity.this, mList);
                            mXRecyclerView.setAdapter(mXorderAdapter);
                            mXorderAdapter.setOnItemClickListener(new XorderAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The tapped row is looked up in mList by position and passed
                                    // whole to the detail screen.
                                    Intent intent1 = new Intent(OrderActivity.this, OrderInfoActivity.class);
                                    intent1.putExtra("orderType", "order");
                                    intent1.putExtra("orderInfo", mList.get(position));
                                    intent1.putExtra("order","order");
                                    startActivity(intent1);
                                }
                            });
                        } else {
                            mXorderAdapter.notifyDataSetChanged();
                        }
                        break;

                    case "BACK":
                        if (mRefundAdapter == null) {
                            hideDialog();
                            // Refund rows get no item click handler.
                            mRefundAdapter = new RefundAdapter(OrderActivity.this, mList);
                            mXRecyclerView.setAdapter(mRefundAdapter);
                        } else {
                            mRefundAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                // On refresh the response list replaces mList's contents (a null list leaves it
                // empty). Otherwise rows go to the adapter's setDatas, and an empty or null page
                // shows a "no more" toast.
                if (isFlag) {
                    //刷新加载的数据
                    mList.clear();
                    if (o.getOrderInfoList() != null) {
                        mList.addAll(o.getOrderInfoList());
                    }
                } else {
                    //加载更多的数据
                    switch (mType) {
                        case "ORDER":
                            if (o.getOrderInfoList()!= null && o.getOrderInfoList().size() > 0) {
                                mXorderAdapter.setDatas(o.getOrderInfoList());
                            } else {
                                ToastUtils.showLong(OrderActivity.this, "没有更多！");
                            }
                            break;
                        case "BACK":
                            if (o.getOrderInfoList() !=null && o.getOrderInfoList().size() > 0) {
                                mRefundAdapter.setDatas(o.getOrderInfoList());
                            }else {
                                ToastUtils.showLong(OrderActivity.this, "没有更多！");
                            }
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void backSeniorOrderList(final Order o) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Until a first backOrderList has made the adapter for mType (the first request
                // failed), the result goes there as a refresh. A non-null list replaces the shown
                // rows; a null list clears them. A failed request (null result) keeps the rows.
                if (o != null && ("ORDER".equals(mType) ? mXorderAdapter : mRefundAdapter) == null) {
                    // Forcing isFlag makes backOrderList treat this as a refresh, so it builds the
                    // adapter and fills mList.
                    isFlag = true;
                    backOrderList(o);
                } else if (o == null) {
                    ToastUtils.showShort(OrderActivity.this, "网络连接失败");
                } else if (o.getOrderInfoList() != null) {
                    switch (mType) {
                        case "ORDER":
                            // Unlike the refresh path in backOrderList, filtered rows go through
                            // the adapter's setDatas after mList is emptied, not straight into
                            // mList.
                            mList.clear();
                            mXorderAdapter.setDatas(o.getOrderInfoList());
                            mXorderAdapter.notifyDataSetChanged();
                            break;
                        case "BACK":
                            mList.clear();
                            mRefundAdapter.setDatas(o.getOrderInfoList());
                            mRefundAdapter.notifyDataSetChanged();
                            break;
                    }

                } else {
                    //刷新加载的数据
                    switch (mType) {
                        case "ORDER":
                            // A null list empties the adapter through clearDatas and still shows
                            // the no-more toast.
                            mXorderAdapter.clearDatas();
                            ToastUtils.showLong(OrderActivity.this, "没有更多！");
                            break;
                        case "BACK":
                            mRefundAdapter.clearDatas();
                            ToastUtils.showLong(OrderActivity.this, "没有更多！");
                            break;

                    }

                }

            }
        });

    }


    @Override
    public void setPopListAdapter(SpinnerPopAdapter adapter) {
        // lv_pop is only assigned in initPopupWindow, so this callback must follow a spinner
        // click. A null adapter means the store request failed.
        lv_pop.setAdapter(adapter);
        // The adapter is set even when null, which empties the popup list before the toast shows.
        if (adapter == null) {
            ToastUtils.showShort(this, "网络连接失败");
        }
    }

    @OnClick({R.id.back_img, R.id.img_tongji, R.id.btn_Screen, R.id.mSpinner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // After finishing, the factory is reset the same way onDestroy does it.
                finish();
                OrderInfoFactory.getOrderAndReset().getList();
                break;
            case R.id.img_tongji:
                Intent mIntent = new Intent(this, StatisticalActivity.class);
                // The statistics screen receives TYPE "Order", not this activity's "ORDER".
                mIntent.putExtra("TYPE","Order");
                startActivity(mIntent);
                break;
            case R.id.mSpinner: //商户的门店
                initPopupWindow();
                break;
            case R.id.btn_Screen: //高级筛选
                // Screening results come back through the two EventBus subscribers below.
                Intent intent = new Intent(this, SeniorScreenActivity.class);
                startActivity(intent);
                break;
        }
    }


    //商户选择门店PopupWindow初始化
    private void initPopupWindow() {
        View myView = this.getLayoutInflater().inflate(R.layout.spinner_pop_layout, null);
        // A new focusable popup, fixed at 708 by 462 pixels, opens under the spinner on each
        // click. With a background set, a touch outside closes it.
        popupWindow = new PopupWindow(myView, 708, 462, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.spinner_solid));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(mSpinner);
        // lv_pop is assigned before getStoreInfo is sent, so setPopListAdapter has a list to fill.
        lv_pop = (ListView) myView.findViewById(R.id.lv_pop);
        mPresenter.getStoreInfo(mMerchantNo,"");
        lv_pop.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes to the presenter, which resolves it into a store from the list it
        // supplied.
        mPresenter.chooseStore(position);
        if (popupWindow != null && popupWindow.isShowing()) {
            //消失
            popupWindow.dismiss();
        }
    }
    @Override
    public void setCurrentStore(StoreInfo.StoresInfoBean storeInfo) {
        mSpinner.setText(storeInfo.getName());
        // Choosing a store reloads page 1 through the screening path with that store's id, which
        // later refreshes and load-mores keep.
        mStoreId = storeInfo.getId();
        page = 1;
        // Order number and amounts are sent blank here, even if a screening set them; time, status
        // and the new store are kept.
        mPresenter.getSeniorOrderList(mMerchantNo, "1", item, "", "", "", "",
                startTime, endTime, mPay_status, mCollect_status, mStoreId);

    }
    /**
     * 高级筛选--金额
     *
     * @param seniorAmount
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdereventAmount(SeniorAmount seniorAmount) {
        // Only stores the values and sends no request. They take effect with the next screening
        // event, refresh or load-more.
        mOrderNum = seniorAmount.getOrderNum();
        mOrderStartAmount = seniorAmount.getOrderStartAmount();
        mOrderEndAmout = seniorAmount.getOrderEndAmout();
    }

    /**
     * 高级筛选--时间、交易状态、收款方式、收款设备的Id及收银员
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdereventScreen(OrderScreenEvent event) {

        // The period is matched by its label. A label outside the six cases keeps the previous
        // startTime and endTime.
        OrderBean.Data.Info timeInfo = event.getTimeInfo();
        mCollect_status = event.getCollectInfo().getStatus();
        mPay_status = event.getPayStatusInfo().getStatus();
        event.getCollectSheBeiInfo();
        event.getCaisherInfo();
        switch (timeInfo.getName()) {
            case "今日":
                List<String> list = TimeUtils.getTodayRange();
                startTime = list.get(0);
                endTime = list.get(1);
                break;
            case "昨日":
                List<String> list1 = TimeUtils.getYesterdayRange();
                startTime = list1.get(0);
                endTime = list1.get(1);
                break;
            case "本周":
                List<String> list2 = TimeUtils.getCurrentWeekRangeNoTime();
                startTime = list2.get(0);
                endTime = list2.get(1);
                break;
            case "上周":
                List<String> list3 = TimeUtils.getLastWeekRange();
                startTime = list3.get(0);
                endTime = list3.get(1);
                LogUtils.i(startTime + "***" + endTime);
                break;
            case "本月":
                List<String> list4 = TimeUtils.getCurrentMonthRange();
                startTime = list4.get(0);
                endTime = list4.get(1);
                break;
            case "上月":
                List<String> list5 = TimeUtils.getLastMonthRange();
                startTime = list5.get(0);
                endTime = list5.get(1);
                break;
        }
        // A non-empty order number searches by number alone and blanks every other filter,
        // including time and status. Either way the list starts again at page 1.
        page = 1;
        if (!TextUtils.isEmpty(mOrderNum)) {
            // E.g. order number "123" with amounts and statuses set still sends only "123", with
            // blank times, statuses and store id.
            mPresenter.getSeniorOrderList(mMerchantNo, "1", item, "", mOrderNum, "", "",
                    "", "", "", "","");
        } else {
            // Without an order number, every stored filter and the current store are sent.
            mPresenter.getSeniorOrderList(mMerchantNo, "1", item, "", mOrderNum,
                    mOrderStartAmount, mOrderEndAmout, startTime, endTime, mPay_status, mCollect_status, mStoreId);
        }

    }
}
