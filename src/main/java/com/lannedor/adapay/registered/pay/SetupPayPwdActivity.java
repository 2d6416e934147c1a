/*
 * Screen where the user types a payment password twice; after emptiness and equality checks it
 * asks PayPresenter to set it for a locally stored phone number. The "Pay" intent extra chooses
 * the mode. "Register" reads RegisterPhone and later opens the registration-success screen. Any
 * other value, including a missing extra, reads phoneNum and later opens SettingActivity, leaving
 * stored preferences untouched. On success a dialog appears and a Handler message is queued for
 * three seconds later. Tapping the dialog button removes that message and takes the exit at once.
 */
package com.lannedor.adapay.registered.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.SureCustomDialog;
import com.lannedor.adapay.registered.RegisterSuccessfulActivity;
import com.lannedor.adapay.ui.mine.SettingActivity;
import com.lannedor.adapay.utils.EditTextUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 设置支付密码界面
 */

public class SetupPayPwdActivity extends BaseActivity<PayPresenter> implements IPayController.View {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.f_pay_edit)
    PasswordToggleEditText fPayEdit;
    @Bind(R.id.s_pay_edit)
    PasswordToggleEditText sPayEdit;
    @Bind(R.id.pay_commit)
    Button payCommit;

    /**
     * Only "Register" is tested, so null and any other value are handled as a change of payment
     * password.
     */
    private  String mPay;         // 判断目前页面处于注册期间，还是修改密码期间

    /**
     * Defaults to an empty string when the key is absent, and is sent to initPay as the mobile
     * number.
     */
    private  String phoneNum;     // 手机号码，本地取出

    private SureCustomDialog mCustomDialog;  // 弹出窗口对象
    /**
     * The only code posted, removed and handled in this activity.
     */
    private final int EMPTYMESSAGE= 0x000;   // handler消息码
    /**
     * 3000 ms: the automatic exit fires three seconds after the dialog is shown.
     */
    private final long DELAYEDMILLIS = 3000; // 延迟毫秒

    /**
     * Built during activity construction on the main thread, so handleMessage runs on the UI
     * thread.
     */
    private Handler mHandler =  new Handler() {              // 消息接收处理
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case EMPTYMESSAGE:
                    if ("Register".equals(mPay)) {           // 注册期间设置支付密码，跳转到注册成功界面
                        Intent intent = new Intent(SetupPayPwdActivity.this, RegisterSuccessfulActivity.class);
                        startActivity(intent);
                        finish();
                    } else {                                  // 修改支付密码，返回设置界面
                        Intent intent = new Intent(SetupPayPwdActivity.this, SettingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    // mCustomDialog was assigned in the same UI-thread run that queued this
                    // message, so it is not null here.
                    mCustomDialog.dismiss();                // 退出对话框
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_pay_pwd;
    }

    @Override
    public void initView() {

        headerTitle.setText("设置支付密码");

        // 状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);

        // 状态栏占位View
        ImmersionBar.with(this).statusBarView(R.id.barView).init();

        mPay = getIntent().getStringExtra("Pay");                                 // 获取页面来源

        if ("Register".equals(mPay)) {                    // 注册期间的手机号码获取
            phoneNum = (String) SPUtils.get(this, "RegisterPhone", "");
        } else {                                                   // 修改密码期间的手机号码获取
            phoneNum = (String) SPUtils.get(this, "phoneNum", "");
        }

        // 密码无法输入表情和空格
        EditTextUtils.setEditTextInhibitInputSpeChat( fPayEdit );
        EditTextUtils.setEditTextInhibitInputSpeChat( sPayEdit );
        // Both fields get both filters, so the values being compared come from the same allowed
        // characters.
        EditTextUtils.setEditTextInhibitInputSpace( fPayEdit );
        EditTextUtils.setEditTextInhibitInputSpace( sPayEdit );
    }

    @Override
    protected PayPresenter setPresenter() {
        // This activity is both the Context and the View, so presenter replies come back to
        // PaySuccess.
        return new PayPresenter(this, this);
    }

    /**
     * Empty, so no progress indicator shows during the request.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    /**
     * Reached from the presenter's network callback, so the work is moved onto the UI thread. Null
     * leads to a connection-failure toast, a retMsg equal to the success text leads to the dialog,
     * and any other retMsg is shown as it stands.
     */
    @Override
    public void PaySuccess(final BackInfo backInfo) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo == null) {
                    ToastUtils.showShort(SetupPayPwdActivity.this, "网络连接失败");
                } else if ("处理成功".equals(backInfo.getRetMsg())) {

                    // Queued before the dialog exists. Waiting 3000 ms lets the Handler exit, and
                    // tapping the button sooner removes this message first.
                    mHandler.sendEmptyMessageDelayed(EMPTYMESSAGE, DELAYEDMILLIS);

                    mCustomDialog = new SureCustomDialog(SetupPayPwdActivity.this);
                    mCustomDialog.setMessage("设置支付密码成功！");
                    mCustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Removing the message stops the timer from starting a second activity
                            // after this exit.
                            mHandler.removeMessages(EMPTYMESSAGE);
                            if ("Register".equals(mPay)) {           // 注册期间设置支付密码，跳转到注册成功界面
                                Intent intent = new Intent(SetupPayPwdActivity.this, RegisterSuccessfulActivity.class);
                                startActivity(intent);
                                mCustomDialog.dismiss();                // 退出对话框
                                finish();
                            } else {                                  // 修改支付密码，返回设置界面
                                Intent intent = new Intent(SetupPayPwdActivity.this, SettingActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    mCustomDialog.show();
                } else {
                    ToastUtils.showShort(SetupPayPwdActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }

    /**
     * One handler for both buttons, chosen by the clicked view's id.
     */
    @OnClick({R.id.back_img, R.id.pay_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:              // 返回按钮
                finish();
                break;
            // The checks run in order: empty fields stop first, then a mismatch, and only passing
            // input reaches initPay.
            case R.id.pay_commit:         // 完成按钮
                if ( TextUtils.isEmpty(fPayEdit.getText().toString()) || TextUtils.isEmpty(sPayEdit.getText().toString()) ) {
                    ToastUtils.showLong(this, "请填写完整的内容！");
                    return;
                }

                // An exact, case-sensitive comparison, so "1234" against "1235" is rejected. After
                // it passes, sPayEdit's text is the value sent.
                if ( !fPayEdit.getText().toString().equals(sPayEdit.getText().toString()) ) {   // 密码和确认密码不一致
                    ToastUtils.showLong(this, "与第一次输入不一致！");
                    return;
                }

                // 获取系统当前时间，传入接口
                String current = TimeUtils.getStringToday();

                // 网络请求设置支付密码
                mPresenter.initPay(phoneNum, sPayEdit.getText().toString(), current);
        }
    }
}
