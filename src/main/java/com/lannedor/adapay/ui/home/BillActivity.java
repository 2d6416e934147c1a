/*
 * Shows a paged list of bill records for the logged-in cashier or merchant, with a filter panel
 * that can be opened and closed. initView reads the user type and account number from SPUtils,
 * asks the presenter for page 1 of today's records, and sets up a pull-to-refresh list whose
 * refresh and load-more handlers query again with the current filter fields. The search icon opens
 * or closes the filter panel, and the confirm button turns the chosen options and amount range
 * into those fields and sends a filtered query. Answers come back on a network thread through
 * backBillInfo and backSeniorBillInfo, which move the work to the UI thread. The isFlag field
 * tells backBillInfo whether an answer replaces the list or is a further page.
 */
package com.lannedor.adapay.ui.home;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.adapter.BillAdapter;
import com.lannedor.adapay.adapter.SeniorAdapter;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BillInfo;
import com.lannedor.adapay.bean.BillInfoFactory;
import com.lannedor.adapay.bean.OrderBean;
import com.lannedor.adapay.event.OrderScreenEvent;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * mPresenter, inherited from BaseActivity, sends the queries; this class receives the answers
 * through backBillInfo and backSeniorBillInfo.
 */
public class BillActivity extends BaseActivity<BillPresenter> implements IBillController.View {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    private String userType; //登录用户身份
    /**
     * page starts at 1 and is sent as a string. Refresh and filter confirm reset it to 1, and
     * load-more increments it before its request.
     */
    private int page = 1;
    /**
     * item is sent as pageSize, so each request asks for 10 records.
     */
    private String item = "10";
    /**
     * true means the next backBillInfo answer replaces mList, as on refresh; false means it is a
     * further page. It starts false, so the first load from initView takes the setDatas branch.
     */
    private boolean isFlag = false;
    /**
     * mList is the list BillAdapter is constructed with; the refresh path clears it and refills
     * it.
     */
    private List<BillInfo.AccountInfoListBean> mList = new ArrayList<>();
    private String mMerchantNo;
    @Bind(R.id.rlv_bill)
    XRecyclerView rlvBill;
    private BillAdapter mBillAdapter;

    /**
     * Refresh and load-more reuse these filter fields. The pay and collect status start null, the
     * amounts start empty, and both times start at today's short date, until the confirm button
     * overwrites them.
     */
    private String mPayStatus;
    private String mCollectStatus;
    private String startTime = TimeUtils.getStringDateShort();
    private String endTime = TimeUtils.getStringDateShort();
    private String startAmount = "";
    private String endAmount = "";
    @Bind(R.id.search_img)
    ImageView searchImg;
    /**
     * true while the filter panel is hidden. The search icon flips it on each tap, and confirm
     * sets it back to true after hiding the panel.
     */
    private boolean flag = true;
    @Bind(R.id.rlv_senior_bill)
    RecyclerView mRlvSeniorBill;
    @Bind(R.id.btn_bill_reset)
    Button mBtnBillReset;
    @Bind(R.id.btn_bill_sure)
    Button mBtnBillSure;
    @Bind(R.id.et_bill_startmoney)
    EditText mEtBillStartmoney;
    @Bind(R.id.et_bill_endmoney)
    EditText mEtBillEndmoney;
    @Bind(R.id.bill_screen)
    LinearLayout mBillScreen;
    private SeniorAdapter mSeniorAdapter;
    private OrderScreenEvent mOrderScreenEvent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("账单");
        // userType decides which stored number identifies the account: a cashier queries by
        // CashierNo, and any other user by merchantNo.
        userType = (String) SPUtils.get(BillActivity.this, "userType", "");
        // hideDialog inside backBillInfo closes this loading dialog, also when the request fails
        // and the presenter passes null.
        showDialog();
        //收银员
        if ("CASHIER".equals(userType)) {
            mMerchantNo = (String) SPUtils.get(BillActivity.this, "CashierNo", "");
            // The first request sends empty strings for the status and amount filters, not the
            // still-null status fields.
            mPresenter.getBillInfo(mMerchantNo, "", startTime, endTime, page + "",
                    item, "", "", "", "");
        } else {    //商家
            mMerchantNo = (String) SPUtils.get(BillActivity.this, "merchantNo", "");
            mPresenter.getBillInfo(mMerchantNo, "", startTime, endTime, page + "",
                    item, "", "", "", "");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvBill.setLayoutManager(layoutManager);
        rlvBill.setRefreshProgressStyle(22);
        rlvBill.setLoadingMoreProgressStyle(9);
        rlvBill.setLoadingMoreEnabled(true);
        rlvBill.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each handler waits one second on the main thread, sends the query, then ends the
                // refresh or load-more animation at once. The data arrives later through
                // backBillInfo.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting isFlag and going back to page 1 makes backBillInfo replace the
                        // list with the answer.
                        isFlag = true;
                        page = 1;
                        mPresenter.getBillInfo(mMerchantNo, "", startTime, endTime, page + "",
                                item, mPayStatus, mCollectStatus, startAmount, endAmount);
                        rlvBill.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more moves the page forward, for example from 1 to 2, and clears
                        // isFlag so the answer goes to the adapter's setDatas.
                        isFlag = false;
                        page++;
                        mPresenter.getBillInfo(mMerchantNo, "", startTime, endTime, page + "",
                                item, mPayStatus, mCollectStatus, startAmount, endAmount);
                        rlvBill.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected BillPresenter setPresenter() {
        return new BillPresenter(this, this);
    }


    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @OnClick({R.id.search_img, R.id.back_img, R.id.btn_bill_reset, R.id.btn_bill_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                // flag true means the panel is closed. Each opening builds a new layout manager
                // and a new SeniorAdapter from BillInfoFactory.getOrderInfo, so mSeniorAdapter
                // exists only after the first opening.
                if (flag) {
                    mBillScreen.setVisibility(View.VISIBLE);
                    // Filter rows fill the width and wrap their height
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(
                                    RecyclerView.LayoutParams.MATCH_PARENT,
                                    RecyclerView.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRlvSeniorBill.setLayoutManager(layoutManager);
                    OrderBean orderInfo = BillInfoFactory.getOrderInfo();
                    mSeniorAdapter = new SeniorAdapter(this);
                    mSeniorAdapter.setDatas(orderInfo.getList());
                    mRlvSeniorBill.setAdapter(mSeniorAdapter);
                    flag = !flag;
                } else {
                    mBillScreen.setVisibility(View.GONE);
                    flag = !flag;
                }
                break;
            case R.id.btn_bill_reset:
                // Reset replaces the adapter's data with the list from
                // BillInfoFactory.getOrderAndReset. It uses mSeniorAdapter, which the search icon
                // creates.
                mSeniorAdapter.setDatas(BillInfoFactory.getOrderAndReset().getList());
                break;
            case R.id.btn_bill_sure:
                // Confirm reads the chosen time, collect and pay-status options from the adapter's
                // OrderScreenEvent.
                mOrderScreenEvent = mSeniorAdapter.getOrderScreenEvent();
                OrderBean.Data.Info timeInfo = mOrderScreenEvent.getTimeInfo();
                mCollectStatus = mOrderScreenEvent.getCollectInfo().getStatus();
                mPayStatus = mOrderScreenEvent.getPayStatusInfo().getStatus();
                // The six labels map to today, yesterday, this week, last week, this month and
                // last month. Each picks element 0 as the start and element 1 as the end of a
                // TimeUtils range. Any other label leaves startTime and endTime as they were.
                switch (timeInfo.getName()) {
                    case "今日":
                        List<String> todayRange = TimeUtils.getTodayRange();
                        startTime = todayRange.get(0);
                        endTime = todayRange.get(1);
                        break;
                    case "昨日":
                        List<String> yesterdayRange = TimeUtils.getYesterdayRange();
                        startTime = yesterdayRange.get(0);
                        endTime = yesterdayRange.get(1);
                        break;
                    case "本周":
                        List<String> currentWeekRangeNoTime = TimeUtils.getCurrentWeekRangeNoTime();
                        startTime = currentWeekRangeNoTime.get(0);
                        endTime = currentWeekRangeNoTime.get(1);
                        break;
                    case "上周":
                        List<String> lastWeekRange = TimeUtils.getLastWeekRange();
                        startTime = lastWeekRange.get(0);
                        endTime = lastWeekRange.get(1);
                        break;
                    case "本月":
                        List<String> currentMonthRange = TimeUtils.getCurrentMonthRange();
                        startTime = currentMonthRange.get(0);
                        endTime = currentMonthRange.get(1);
                        break;
                    case "上月":
                        List<String> lastMonthRange = TimeUtils.getLastMonthRange();
                        startTime = lastMonthRange.get(0);
                        endTime = lastMonthRange.get(1);
                        break;
                }
                // The amounts are taken as typed, so an empty box sends an empty string.
                startAmount = mEtBillStartmoney.getText().toString();
                endAmount = mEtBillEndmoney.getText().toString();
                // page goes back to 1 so later load-more requests continue from the first page of
                // the filtered results.
                page = 1;
                // The filtered query goes through getSeniorBillInfo, so its answer arrives in
                // backSeniorBillInfo, which replaces the list instead of paging it.
                mPresenter.getSeniorBillInfo(mMerchantNo, "", startTime, endTime, page + "",
                        item, mPayStatus, mCollectStatus, startAmount, endAmount);
                mBillScreen.setVisibility(View.GONE);
                flag = true;
                break;
            case R.id.back_img:
                finish();
                BillInfoFactory.getOrderAndReset().getList();
                break;
        }
    }

    @Override
    public void backBillInfo(final BillInfo billInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hideDialog runs before the null check, so a failed request still closes the
                // loading dialog.
                hideDialog();
                if (billInfo == null) {
                    ToastUtils.showShort(BillActivity.this, "网络连接失败");
                    return;
                }
                if (mBillAdapter == null) {
                    mBillAdapter = new BillAdapter(BillActivity.this, mList);
                    rlvBill.setAdapter(mBillAdapter);
                } else {
                    mBillAdapter.notifyDataSetChanged();
                }
                if (isFlag) {
                    mList.clear();
                    if (billInfo.getAccountInfoList() != null) {
                        mList.addAll(billInfo.getAccountInfoList());
                    }
                } else {
                    if (billInfo.getAccountInfoList() != null && billInfo.getAccountInfoList().size() > 0) {
                        mBillAdapter.setDatas(billInfo.getAccountInfoList());
                    } else {
                        ToastUtils.showLong(BillActivity.this, "没有更多！");
                    }
                }

            }
        });
    }

    @Override
    public void backSeniorBillInfo(final BillInfo billInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //首次请求失败时还没有适配器，按刷新显示
                if (billInfo != null && mBillAdapter == null) {
                    isFlag = true;
                    backBillInfo(billInfo);
                } else if (billInfo == null) {
                    ToastUtils.showShort(BillActivity.this, "网络连接失败");
                } else if (billInfo.getAccountInfoList() != null && billInfo.getAccountInfoList().size() > 0) {
                    mList.clear();
                    mBillAdapter.setDatas(billInfo.getAccountInfoList());
                    mBillAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(BillActivity.this, "没有更多！");
                    mList.clear();
                    mBillAdapter.setDatas(mList);
                    mBillAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Calls BillInfoFactory.getOrderAndReset when the activity is destroyed, the same call the
        // back button makes after finish.
        super.onDestroy();
        BillInfoFactory.getOrderAndReset().getList();
    }
}
