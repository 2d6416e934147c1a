/*
 * Screen where the user types a login password twice; after an emptiness check and an equality
 * check it asks LandPresenter to set that password for a phone number read from local storage. The
 * "Land" intent extra chooses the mode. "Register" reads RegisterPhone and later opens the
 * registration-success screen. Any other value, including a missing extra, reads phoneNum, then
 * clears stored preferences and opens login. On success a dialog appears and a Handler message is
 * queued to take the same exit after three seconds. Tapping the dialog button takes the exit at
 * once and removes the queued message.
 */
package com.lannedor.adapay.registered.land;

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
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.SureCustomDialog;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.RegisterSuccessfulActivity;
import com.lannedor.adapay.utils.EditTextUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 设置登录密码界面
 * 密码不能输入表情和空格，进行非空效验和两次输入的一致性效验后，网络请求设置登录密码
 */

public class SetupLandPwdActivity extends BaseActivity<LandPresenter> implements ILandController.View {

    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.f_land_edit)
    PasswordToggleEditText fLpwd;
    @Bind(R.id.s_land_edit)
    PasswordToggleEditText sLpwd;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Only compared with "Register", so null and every other value take the change-password path.
     */
    private  String mLand;         // 判断目前页面处于注册期间，还是修改密码期间

    /**
     * Empty string when the preference key is missing; it is passed to initLand as the mobile
     * number.
     */
    private  String phoneNum;     // 手机号码，本地取出

    private SureCustomDialog mCustomDialog;  // 弹出窗口对象
    /**
     * The only code this activity posts, removes and handles.
     */
    private final int EMPTYMESSAGE= 0x000;   // handler消息码
    /**
     * 3000 ms, so the automatic exit comes three seconds after the success dialog opens.
     */
    private final long DELAYEDMILLIS = 3000; // 延迟毫秒

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on the UI
     * thread and may start activities and dismiss the dialog.
     */
    private Handler mHandler =  new Handler() {              // 消息接收处理
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case EMPTYMESSAGE:
                    // This branch matches the dialog button's branch, so the timer and the button
                    // lead to the same screen.
                    if ("Register".equals(mLand)) {           // 注册期间设置登录密码，跳转到注册成功界面
                        Intent intent = new Intent(SetupLandPwdActivity.this, RegisterSuccessfulActivity.class);
                        startActivity(intent);
                        finish();
                    } else {                                  // 修改密码期间，清空数据，跳转到登录界面
                        // Clears every stored preference, including phoneNum, so the user has to
                        // log in again.
                        SPUtils.clear(BaseApplication.getContext()); // 在设置登录密码界面清除存储数据
                        Intent intent = new Intent(SetupLandPwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    // mCustomDialog is set in the same UI-thread run that queued this message, so
                    // it already exists when the message arrives.
                    mCustomDialog.dismiss();                // 退出对话框
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_land_pwd;
    }

    @Override
    public void initView() {

        headerTitle.setText("设置登录密码");

        // 状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);

        // 状态栏占位View
        ImmersionBar.with(this).statusBarView(R.id.barView).init();

        // 获取页面来源
        mLand = getIntent().getStringExtra("Land");

        if ("Register".equals(mLand)) {                    // 注册期间的手机号码获取
            phoneNum = (String) SPUtils.get(this, "RegisterPhone", "");
        } else {                                                   // 修改密码期间的手机号码获取
            phoneNum = (String) SPUtils.get(this, "phoneNum", "");
        }

        // 密码无法输入表情和空格
        EditTextUtils.setEditTextInhibitInputSpeChat( fLpwd );
        EditTextUtils.setEditTextInhibitInputSpeChat( sLpwd );
        // Both fields get both filters, so the equality check compares text built from the same
        // allowed characters.
        EditTextUtils.setEditTextInhibitInputSpace( fLpwd );
        EditTextUtils.setEditTextInhibitInputSpace( sLpwd );
    }

    @Override
    protected LandPresenter setPresenter() {
        // This activity serves as both the Context and the View, so the presenter's replies arrive
        // at SetupSuccess.
        return  new LandPresenter( this, this);
    }

    /**
     * Left empty, so no progress indicator appears while the request is in flight.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    /**
     * The presenter calls this from its network callback, so all UI work is moved onto the UI
     * thread. There are three outcomes: null means a connection-failure toast, a retMsg equal to
     * the success text opens the dialog, and any other retMsg is shown as a toast as it stands.
     */
    @Override
    public void SetupSuccess(final BackInfo backInfo) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo == null) {
                    ToastUtils.showShort(SetupLandPwdActivity.this, "网络连接失败");
                } else if ("处理成功".equals(backInfo.getRetMsg())) {
                    // Queued before the dialog is built. If the user waits, for example 3000 ms,
                    // the Handler performs the exit. If the user taps the button at 1000 ms,
                    // onYesClick removes this message first.
                    mHandler.sendEmptyMessageDelayed(EMPTYMESSAGE, DELAYEDMILLIS);

                    mCustomDialog = new SureCustomDialog(SetupLandPwdActivity.this);
                    mCustomDialog.setMessage("设置登录密码成功！");
                    mCustomDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Removing the pending message stops the Handler from starting a
                            // second activity and finishing again after this exit.
                            mHandler.removeMessages(EMPTYMESSAGE);
                            if ("Register".equals(mLand)) {           // 注册期间设置登录密码，跳转到注册成功界面
                                Intent intent = new Intent(SetupLandPwdActivity.this, RegisterSuccessfulActivity.class);
                                startActivity(intent);
                                mCustomDialog.dismiss();
                                finish();
                            } else {                                  // 修改密码期间，清空数据，跳转到登录界面
                                SPUtils.clear(BaseApplication.getContext()); // 在设置登录密码界面清除存储数据
                                Intent intent = new Intent(SetupLandPwdActivity.this, LoginActivity.class);
                                startActivity(intent);
                                mCustomDialog.dismiss();                // 退出对话框
                                finish();
                            }
                        }
                    });
                    mCustomDialog.show();
                } else {
                    ToastUtils.showShort(SetupLandPwdActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }

    /**
     * The same handler serves both buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.back_img, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:         // 返回按钮
                finish();
                break;
            // The checks run in order: an empty field stops first, then a mismatch, and only input
            // that passes both is sent.
            case R.id.btn_submit: // 提交按钮，首先进行数据的合法性认证，然后进行网络请求
                // 数据的完整性认证
                if ( TextUtils.isEmpty(fLpwd.getText().toString()) || TextUtils.isEmpty(sLpwd.getText().toString()) ) {
                    ToastUtils.showLong(this, "请填写完整的内容！");
                    return;
                }

                // An exact, case-sensitive string comparison, so "abc1" against "abc2" is
                // rejected. After this check the two fields are equal, and sLpwd's text is the one
                // sent.
                if ( !fLpwd.getText().toString().equals(sLpwd.getText().toString()) ) {   // 密码和确认密码不一致
                    ToastUtils.showLong(this, "与第一次输入不一致！");
                    return;
                }

                // 获取系统当前时间，传入接口
                String current = TimeUtils.getStringToday();

                // 网络请求设置登录密码
                mPresenter.initLand(phoneNum, sLpwd.getText().toString(), current);
        }
    }
}
