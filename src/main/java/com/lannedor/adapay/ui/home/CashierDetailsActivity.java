/*
 * Shows one cashier's details and lets a merchant switch the cashier between ACTIVE and UNACTIVE
 * with a check box. The presenter fills the views from the CASHIER intent extra through
 * fixCashierInfo, which also records the current status in CashierStatus. A click updates
 * CashierStatus at once and sends the request. startBackInfo keeps the change on success and
 * reverts both the field and the box otherwise.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 收银员详情页面
 */
public class CashierDetailsActivity extends BaseActivity<CashierDatailsPresenter> implements ICashierDetailsController.View {

    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.c_details_name)
    TextView mCDetailsName;
    @Bind(R.id.c_details_phone)
    TextView mCDetailsPhone;
    @Bind(R.id.c_details_num)
    TextView mCDetailsNum;
    @Bind(R.id.c_details_store)
    TextView mCDetailsStore;
    @Bind(R.id.c_details_start)
    CheckBox mCDetailsStart;
    /**
     * Holds the status last requested, which may not yet be confirmed by the server until
     * startBackInfo answers.
     */
    private String CashierStatus;
    private String CashierNoticeStatus;
    private String userType;
    /**
     * Kept so each status request reads the same CASHIER extra again.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_details;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("收银员详情");
        intent = getIntent();

        mPresenter.getCashierInfo(intent);

        getIntent().getIntExtra("CASHIERPOSITION", 0);

        userType = (String) SPUtils.get(this, "userType", "");
        // Cashier accounts can see their record but cannot toggle their own status.
        if ("CASHIER".equals(userType)) {
            mCDetailsStart.setClickable(false);
        }
    }

    @Override
    protected CashierDatailsPresenter setPresenter() {
        return new CashierDatailsPresenter(this, this);
    }




    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }


    @Override
    public void fixCashierInfo(String Name, String Phone, String Cashier_no, String StoreName, String Status, String CashierReveice) {
        mCDetailsName.setText(Name);
        mCDetailsPhone.setText(Phone);
        mCDetailsNum.setText(Cashier_no);
        mCDetailsStore.setText(StoreName);
        // Any status other than ACTIVE, null included, shows as unchecked.
        if (TextUtils.equals(Status, "ACTIVE")) {
            mCDetailsStart.setChecked(true);
        } else {
            mCDetailsStart.setChecked(false);
        }
        CashierStatus = Status;
        CashierNoticeStatus = CashierReveice;
    }

    @Override
    public void startBackInfo(final BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo != null && TextUtils.equals(backInfo.getRetCode(), "EXE_R001")) {
                    ToastUtils.showLong(CashierDetailsActivity.this, backInfo.getRetMsg());
                } else {
                    //未生效，开关和状态退回
                    CashierStatus = TextUtils.equals(CashierStatus, "ACTIVE") ? "UNACTIVE" : "ACTIVE";
                    // Example: the status was ACTIVE, a click made it UNACTIVE and the request
                    // failed, so it flips back to ACTIVE and the box is checked again.
                    mCDetailsStart.setChecked(TextUtils.equals(CashierStatus, "ACTIVE"));
                    // A null reply means the network call failed; otherwise the server's message
                    // is shown.
                    ToastUtils.showLong(CashierDetailsActivity.this, backInfo == null ? "网络连接失败" : backInfo.getRetMsg());
                }
            }
        });

    }

    @Override
    public void backNoticeInfo(final BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success and failure alike show the server's retMsg.
                if (TextUtils.equals(backInfo.getRetCode(), "EXE_R001")) {
                    ToastUtils.showLong(CashierDetailsActivity.this, backInfo.getRetMsg());
                } else {
                    ToastUtils.showLong(CashierDetailsActivity.this, backInfo.getRetMsg());
                }
            }
        });

    }

    @OnClick({R.id.c_details_start, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_details_start:
                // The opposite status is requested and CashierStatus is flipped right away, before
                // any reply; startBackInfo flips it back if the change did not take effect.
                if (TextUtils.equals(CashierStatus, "ACTIVE")) {
                    mPresenter.startCashier(intent, "UNACTIVE");
                    CashierStatus = "UNACTIVE";
                } else {
                    mPresenter.startCashier(intent, "ACTIVE");
                    CashierStatus = "ACTIVE";
                }

                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
