/*
 * Runs the phone-number registration screen. It validates the phone, code and agreement checkbox
 * on the UI thread, then hands requests to RegisterPresenter, which reports back through the two
 * View callbacks. A tap on the code button checks the phone, starts the count button, shows a
 * prompt with the last four digits and requests an SMS code. A tap on next step shows the loading
 * dialog and requests registration. On success it stores the phone number and opens
 * RegisterSuccessfulActivity.
 */
package com.lannedor.adapay.registered;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.customview.CountButton;
import com.lannedor.adapay.customview.UnderLineEditText;
import com.lannedor.adapay.utils.PhoneFormatCheckUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterController.View {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.edit_PhoneNum)
    EditText editPhoneNum;
    @Bind(R.id.btn_AuthCode)
    CountButton btnAuthCode;

    @Bind(R.id.r_next)
    Button btnNextStep;//下一步
    @Bind(R.id.edit_AuthCode)
    UnderLineEditText editAuthCode;
    @Bind(R.id.check_Registered)
    CheckBox mCheckRegistered;
    @Bind(R.id.r_prompt)
    TextView rPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        headerTitle.setText("手机快速注册");
        // Two separate ImmersionBar chains run here. The first sets dark status-bar text and the
        // second binds the barView spacer and applies the settings with init.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);  // 切换为深色文字
        ImmersionBar.with(this)
                .statusBarView(R.id.barView).init();
    }



    @Override
    protected RegisterPresenter setPresenter() {
        // The activity is passed twice, once as the context and once as the View that receives the
        // callbacks.
        return new RegisterPresenter(this, this);
    }


    @OnClick({R.id.back_img, R.id.btn_AuthCode, R.id.r_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Validation runs in this order: empty phone, then format. Only a phone that passes
            // both starts the countdown and sends a request.
            case R.id.btn_AuthCode:
                /**验证码检验*/
                if (!TextUtils.isEmpty(editPhoneNum.getText().toString())) {
                    if (PhoneFormatCheckUtils.isMobileNO(editPhoneNum.getText().toString())) {
                        // The count button is started before the request is sent, whatever the
                        // request's outcome.
                        btnAuthCode.start();

                        String AuthCodeCurrent = TimeUtils.getStringToday();
                        // substring(7, 11) needs at least 11 characters. For example, 13812345678
                        // gives 5678 for the prompt.
                        String num = editPhoneNum.getText().toString().substring(7, 11);
                        rPrompt.setVisibility(View.VISIBLE);
                        rPrompt.setText("已向您尾号为" + num + "的手机发送短信验证码！");
                        // The second argument is the date string from TimeUtils, passed as requstTime.
                        mPresenter.initSmsCode(editPhoneNum.getText().toString(), AuthCodeCurrent);
                    } else {
                        ToastUtils.showLong(RegisterActivity.this, "请输入正确的手机号格式！");
                    }
                } else {
                    ToastUtils.showLong(RegisterActivity.this, "请输入手机号！");
                }

                break;
            // The checks run in this order: phone present, code present, phone format, agreement
            // checked. The first one that fails shows its toast and sends nothing.
            case R.id.r_next:
                /**验证码检验*/
                if (!TextUtils.isEmpty(editPhoneNum.getText().toString())) {
                    if (!TextUtils.isEmpty(editAuthCode.getText().toString())) {
                        if (PhoneFormatCheckUtils.isMobileNO(editPhoneNum.getText().toString())) {
                            if (mCheckRegistered.isChecked()) {
                                // The dialog opened here is closed only in RegisterSuccess, which
                                // runs once the presenter reports back.
                                showDialog();
                                String Date = TimeUtils.getStringToday();
                                mPresenter.initRegister(editPhoneNum.getText().toString(), editAuthCode.getText().toString(), Date, "REGIST");
                                // The SMS prompt is hidden as soon as registration is submitted,
                                // before any result comes back.
                                rPrompt.setVisibility(View.INVISIBLE);
                            } else {
                                ToastUtils.showShort(this, "请同意服务协议！");
                            }
                        } else {
                            ToastUtils.showShort(this, "请输入正确的手机格式！");
                        }

                    } else {
                        ToastUtils.showShort(this, "请输入验证码！");
                    }
                } else {
                    ToastUtils.showShort(this, "请输入手机号！");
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

    /**
     * The work is posted with runOnUiThread, so the presenter may call this from any thread. The
     * dialog is always hidden. Success requires retCode EXE_R001. A null backInfo shows nothing.
     */
    @Override
    public void RegisterSuccess(final BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                if (backInfo != null && "EXE_R001".equals(backInfo.getRetCode())) {
                    // The phone is read from the field when the response arrives, so an edit made
                    // during the request is what gets stored. This activity is not finished, so
                    // back returns here.
                    SPUtils.put(RegisterActivity.this, "RegisterPhone", editPhoneNum.getText().toString());
                    Intent intent = new Intent(RegisterActivity.this, RegisterSuccessfulActivity.class);
                    startActivity(intent);
                } else if (backInfo != null) {
                    ToastUtils.showShort(RegisterActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }

    @Override
    public void SmsCodeSuccess(final BackInfo backInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo != null && "EXE_R001".equals(backInfo.getRetCode())) {
                    ToastUtils.showShort(RegisterActivity.this, "发送成功");
                } else if (backInfo != null) {
                    ToastUtils.showShort(RegisterActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }
}
