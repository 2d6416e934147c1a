/*
 * Shows order totals in one of two modes, chosen by the "TYPE" intent extra: an order summary, or
 * a sign-out screen that adds an exit button. initView shows a loading dialog and asks
 * StatisticalPresenter for the totals. The presenter answers through BackExitInfo, which fills the
 * labels, or through backExitInfo with null when the request fails. Both callbacks switch to the
 * UI thread and close the dialog. In sign-out mode the exit button asks for confirmation, sends a
 * logout with the stored session values, clears stored preferences, closes every activity and
 * opens the login screen.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.customview.CustomDialog;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class StatisticalActivity extends BaseActivity<StatisticalPresenter> implements IStatisticalController.View {
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.btn_exit)
    Button mBtnExit;
    @Bind(R.id.tv_collectmoney)
    TextView mTvCollectmoney;
    @Bind(R.id.tv_backmoney)
    TextView mTvBackmoney;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_moneysum)
    TextView mTvMoneysum;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.wechat_collectmoney)
    TextView mWechatCollectmoney;
    @Bind(R.id.wechat_backmoney)
    TextView mWechatBackmoney;
    @Bind(R.id.ali_collectmoney)
    TextView mAliCollectmoney;
    @Bind(R.id.ali_backmoney)
    TextView mAliBackmoney;
    @Bind(R.id.head_layout)
    FrameLayout mHeadLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistical;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeadLayout.setBackgroundResource(R.color.Landbg);
        mHeaderTitle.setTextColor(Color.WHITE);
        // The loading dialog opens before the request and is closed in BackExitInfo once the
        // totals arrive, or in backExitInfo if the request fails.
        showDialog();
        // The caller must supply TYPE, because a switch on a null String throws
        // NullPointerException. Any value other than "Order" or "Exit" leaves the layout's own
        // title and button visibility unchanged.
        String title = getIntent().getStringExtra("TYPE");
        switch (title) {
            case "Order":
                mHeaderTitle.setText("订单统计");
                mBtnExit.setVisibility(View.GONE);
                break;
            case "Exit":
                mHeaderTitle.setText("签退");
                mBtnExit.setVisibility(View.VISIBLE);
                break;
        }
        // The request starts only after the title is set, and its reply comes back through one of
        // the two callbacks below.
        mPresenter.StatisticlaInfo();
    }

    @Override
    protected StatisticalPresenter setPresenter() {
        // The activity is passed in both constructor arguments, which is how the presenter can
        // reach the View callbacks.
        return new StatisticalPresenter(this, this);
    }


    /**
     * The totals arrive through BackExitInfo with a capital B. A failed totals request arrives
     * here with null: the loading dialog closes and the user is told.
     */
    @Override
    public void backExitInfo(BackInfo backInfo) {
        // The dialog and toast work is posted with runOnUiThread, so it runs on the UI thread
        // whichever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // A non-null BackInfo only closes the dialog and changes no text.
                if (backInfo == null) {
                    ToastUtils.showShort(StatisticalActivity.this, "网络连接失败");
                }
            }
        });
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
    public void BackExitInfo(String startDate, int mWechat_countBill, double mWechat_sumBill, int mWechat_countRefund, double mWechat_sumRefund, int mAli_countBill, double mAli_sumBill, int mAli_countRefund, double mAli_sumRefund, int collect_count, double collect_money, int back_count, double back_money, int sum, double sum_money) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Double.toString controls how amounts look: 12.5 gives "12.5", 100 gives "100.0",
                // and anything from 10,000,000 up turns to exponent form, so 12000000 gives
                // "1.2E7".
                String money = Double.toString(collect_money);
                String money1 = Double.toString(back_money);
                String money2 = Double.toString(sum_money);
                mTvCollectmoney.setText("收款：" + collect_count + "笔， " + money + "元");
                mTvBackmoney.setText("退款：" + back_count + "笔， " + money1 + "元");
                // The overall count and amount come from the presenter and are shown as given, not
                // worked out here from the collection and refund figures.
                mTvSum.setText(sum + "笔");
                mTvMoneysum.setText(money2 + "元");
                mTvDate.setText("签到时间： " + startDate);
                // Concatenating a double gives the same text as Double.toString, so a count of 3
                // with 45 yuan shows as "3笔    45.0元".
                mWechatCollectmoney.setText(mWechat_countBill + "笔" + "    " + mWechat_sumBill + "元");
                mWechatBackmoney.setText(mWechat_countRefund + "笔" + "    " + mWechat_sumRefund + "元");
                mAliCollectmoney.setText(mAli_countBill + "笔" + "    " + mAli_sumBill + "元");
                mAliBackmoney.setText(mAli_countRefund + "笔" + "    " + mAli_sumRefund + "元");

            }
        });
    }

    @OnClick({R.id.back_img, R.id.btn_exit})
    public void onViewClicked( View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_exit:
                CustomDialog customDialog = new CustomDialog(StatisticalActivity.this);
                customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Each value falls back to an empty string when it is missing, so the
                        // logout request still goes out with blanks.
                        String phoneNum = (String) SPUtils.get(StatisticalActivity.this, "phoneNum", "");
                        String cookie = (String) SPUtils.get(StatisticalActivity.this, "cookie", "");
                        String userType = (String) SPUtils.get(StatisticalActivity.this, "userType", "");
                        if ("CASHIER".equals(userType)) {
                            String merchantNo = (String) SPUtils.get(StatisticalActivity.this, "merchantNo", "");
                            mPresenter.logOut(phoneNum, "ANDROID", "YFB_APP",
                                    JPushInterface.getRegistrationID(BaseApplication.getContext()),
                                    cookie, TimeUtils.getStringToday(), cookie,
                                    merchantNo, userType);
                        } else {
                            String merchantNo = (String) SPUtils.get(StatisticalActivity.this, "merchantNo", "");
                            mPresenter.logOut(phoneNum, "ANDROID", "YFB_APP",
                                    JPushInterface.getRegistrationID(BaseApplication.getContext()),
                                    cookie, TimeUtils.getStringToday(), cookie,
                                    merchantNo, userType);
                        }
                        // The session values were already copied into locals for the logout call,
                        // so clearing preferences straight after does not change that request, and
                        // nothing waits for the request's result.
                        SPUtils.clear(BaseApplication.getContext());
                        // The open activities are closed before LoginActivity starts, so the login
                        // screen is the only one left.
                        BaseActivity.killAll();
                        Intent intent = new Intent(StatisticalActivity.this, LoginActivity.class);
                        startActivity(intent);
                        customDialog.dismiss();
                    }
                });
                customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                // Nothing is sent until the user taps confirm, and cancel only closes the dialog.
                customDialog.show();
                break;
        }
    }
}
