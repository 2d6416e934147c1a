/*
 * Refund screen for one order. initView shows the amount of the Order.OrderInfoListBean passed in
 * the intent and reads the merchant number, phone, pay secret and payKey from SPUtils. When the
 * password field reaches six characters, afterTextChanged asks RefundPresenter to check it, and
 * the answer arrives in BackCheckMsg. The refund button validates the password and the reason
 * before calling Refund; the result arrives in RefundSuccess, which opens RefundSuccessActivity.
 * Both view callbacks wrap their work in runOnUiThread, so they may be called from any thread.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.Order;
import com.lannedor.adapay.bean.RefundInfo;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.UnderLineEditText;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class RefundActivity extends BaseActivity<RefundPresenter> implements IRefundController.View, TextWatcher {
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @Bind(R.id.tv_order_back_money)
    TextView mTvOrderBackMoney;
    @Bind(R.id.edit_refund_reason)
    UnderLineEditText mEditRefundReason;
    @Bind(R.id.btn_refund)
    Button mBtnRefund;
    @Bind(R.id.edit_pwd)
    PasswordToggleEditText mEditPwd;

    /**
     * Holds the stored CashierNo for CASHIER users and the stored merchantNo for every other user
     * type.
     */
    private String mMerchantNo;
    private String mUserType;
    private int position;
    private String mPhoneNum;
    private String mPaySecret;
    private String payKey;

    /**
     * Filled from the OrderList intent extra in initView; the launching intent must supply it, or
     * the setText calls there throw NullPointerException.
     */
    private Order.OrderInfoListBean mOrderInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        // statusBarView needs a view with id barView in activity_refund.
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("退款");

        mUserType = (String) SPUtils.get(this, "userType", "");
        // Calling equals on the literal avoids a NullPointerException if the stored user type is
        // null.
        if ("CASHIER".equals(mUserType)) {
            mMerchantNo = (String) SPUtils.get(this, "CashierNo", "");
        } else {
            mMerchantNo = (String) SPUtils.get(this, "merchantNo", "");
        }


        mPhoneNum = (String) SPUtils.get(this, "phoneNum", "");
        mPaySecret = (String) SPUtils.get(this, "paySecret", "");
        payKey = (String) SPUtils.get(this, "payKey", "");
        mOrderInfoList = (Order.OrderInfoListBean) getIntent().getSerializableExtra("OrderList");

        // Appending an empty string produces a String, so the CharSequence overload of setText is
        // used rather than the int one, which would treat a number as a resource id.
        mTvOrderMoney.setText(mOrderInfoList.getOrder_amount() + "");
        mTvOrderBackMoney.setText(mOrderInfoList.getOrder_amount() + "");
        // The activity itself is the TextWatcher; afterTextChanged below checks the password as it
        // is typed.
        mEditPwd.addTextChangedListener(this);
    }

    @Override
    protected RefundPresenter setPresenter() {
        return new RefundPresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.btn_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_refund:
                // Checks run in order: length, then emptiness, then reason; for example, 12345
                // shows the six-digit toast, and 123456 with an empty reason shows the reason
                // toast.
                if (mEditPwd.getText().length() == 6) {
                    if (!TextUtils.isEmpty(mEditPwd.getText().toString())) {
                        if (!TextUtils.isEmpty(mEditRefundReason.getText().toString())) {
                            showDialog();
                            // mMerchantNo fills two argument positions, and the amount sent is the
                            // actual payment amount, not the order amount shown on screen.
                            mPresenter.Refund(mMerchantNo, mOrderInfoList.getMerchant_order_no(),
                                    mOrderInfoList.getTrx_type(), mMerchantNo, mPhoneNum, "", mEditRefundReason.getText().toString(),
                                    mOrderInfoList.getActual_payment_amount() + "", "REFUND_SOURCE_RECHARGE_FUNDS", "",
                                    TimeUtils.getStringToday(), "0", "MAKE4ACCOUNT", mPaySecret, mEditPwd.getText().toString(),
                                    payKey);
                        } else {
                            ToastUtils.showShort(this, "退款原因不能为空！");
                        }
                    } else {
                        ToastUtils.showShort(this, "退款密码不能为空！");
                    }
                } else {
                    ToastUtils.showShort(this, "退款密码为六位数！");
                }
                break;
        }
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
    public void RefundSuccess(RefundInfo refundInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog opened in onViewClicked is closed on both outcomes.
                hideDialog();
                // A null RefundInfo is reported as a connection failure.
                if (refundInfo!=null){
                    Intent intent = new Intent(RefundActivity.this, RefundSuccessActivity.class);
                    intent.putExtra("RefundInfo", refundInfo);
                    intent.putExtra("ActualMoney", mOrderInfoList.getActual_payment_amount() + "");
                    intent.putExtra("Reason", mEditRefundReason.getText().toString());
                    intent.putExtra("RefundDetails", mOrderInfoList);
                    startActivity(intent);
                    // Finishing removes the refund form, so going back from the success screen
                    // does not return to it.
                    finish();
                } else {
                    ToastUtils.showShort(RefundActivity.this, "网络连接失败");
                }
            }
        });
    }

    @Override
    public void BackCheckMsg(BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo != null) {
                    // Only retCode EXE_R0035 gets a response: its message is shown and the
                    // password is cleared, while any other code is ignored.
                    if ("EXE_R0035".equals(backInfo.getRetCode())) {
                        ToastUtils.showShort(RefundActivity.this, backInfo.getRetMsg());
                        // Clearing the text calls afterTextChanged with length 0, so no new check
                        // is sent.
                        mEditPwd.setText("");
                    }
                } else {
                    ToastUtils.showShort(RefundActivity.this, "网络连接失败");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A check is sent each time the text becomes exactly six characters, for example on typing
        // the sixth digit or on deleting from seven back to six; the cookie is read fresh for each
        // check.
        if (s.length() == 6) {
            String cookie = (String) SPUtils.get(this, "cookie", "");
            mPresenter.CheckPayPwd(mMerchantNo, mMerchantNo, mUserType, cookie, s.toString(), TimeUtils.getStringToday(), mPaySecret);
        }
    }
}
