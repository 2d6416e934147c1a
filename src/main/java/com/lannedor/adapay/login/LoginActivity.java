/*
 * Drives the login screen for merchants and cashiers, in either account-and-password or
 * phone-and-SMS-code mode. Clicks arrive in onViewClicked, which changes layout, input limits and
 * the userType/landType fields, checks the inputs and hands the request to LoginPresenter. The
 * presenter answers through Loginstatus and SendSuccess. A successful login saves the returned
 * account data, decrypted keys and counts through SPUtils and SaveUtils. It then asks the
 * presenter for province and signing info, opens MainActivity and closes this screen.
 */
package com.lannedor.adapay.login;

import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.changepwd.change.ChangePwdActivity;
import com.lannedor.adapay.customview.CountButton;
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.UnderLineEditText;
import com.lannedor.adapay.registered.RegisterActivity;
import com.lannedor.adapay.ui.MainActivity;
import com.lannedor.adapay.utils.AESCipher;
import com.lannedor.adapay.utils.EditTextUtils;
import com.lannedor.adapay.utils.PhoneFormatCheckUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * The activity is its own TextWatcher on the account field, used only to enable the send-code
 * button.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginController.View, TextWatcher {


    @Bind(R.id.edit_smsCode)
    UnderLineEditText mEditSmsCode;//短信验证码
    @Bind(R.id.visible_layout_one)
    LinearLayout mVisibleLayoutOne;
    @Bind(R.id.visible_layout_two)
    LinearLayout mVisibleLayoutTwo;
    @Bind(R.id.tv_MerchantNo)
    TextView mTvMerchantNo;
    @Bind(R.id.tv_Cashier)
    TextView mTvCashier;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;//忘记密码
    @Bind(R.id.btn_land)
    Button btn_land;//登录
    @Bind(R.id.edit_Account)
    UnderLineEditText editAccount;//账户
    @Bind(R.id.btn_getsms)
    CountButton btnGetsms;//验证码
    @Bind(R.id.frame_SMSCode)
    FrameLayout frameSMSCode;
    @Bind(R.id.SMS_prompt)
    TextView SMSPrompt;
    @Bind(R.id.edit_Password)
    PasswordToggleEditText editPassword;//也就是密码
    @Bind(R.id.using_Accout)
    TextView usingAccout;//使用账号密码
    @Bind(R.id.fast_Registered)
    TextView fastRegistered;//快速注册
    private TextToSpeech tts;
    /**
     * Sent with every login request; the two tab texts switch it between "MERCHANT" and "CASHIER",
     * and it starts as merchant.
     */
    private String userType = "MERCHANT";//用户类型
    /**
     * Set in Loginstatus from the decrypted pay key and secret, which are also saved through
     * SPUtils.
     */
    private String PayKey;
    private String PaySecret;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ImmersionBar.with(LoginActivity.this).statusBarView(R.id.barView).init();
        EditTextUtils.setEditTextInhibitInputSpeChat(editAccount);
        EditTextUtils.setEditTextInhibitInputSpace(editAccount);
        // The screen starts on the merchant tab, so the account is capped at 11 characters, the
        // length of a mobile number; the cashier tab raises this to 20.
        editAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        EditTextUtils.setEditTextInhibitInputSpeChat(editPassword);
        EditTextUtils.setEditTextInhibitInputSpace(editPassword);
        EditTextUtils.setEditTextInhibitInputSpeChat(mEditSmsCode);
        EditTextUtils.setEditTextInhibitInputSpace(mEditSmsCode);//禁止输入特殊字符和空格
        // Each edit of the account text is checked in afterTextChanged to decide whether the
        // send-code button becomes enabled.
        editAccount.addTextChangedListener(this);

    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this, this);//返回对象
    }

    @Override
    public void showDialog() {
        createLodingDialog();
    }

    @Override
    public void hideDialog() {
        hideLodingDialog();
    }

    @OnClick({R.id.forget_pwd, R.id.btn_land, R.id.using_Accout, R.id.fast_Registered, R.id.tv_MerchantNo, R.id.tv_Cashier, R.id.btn_getsms})
    public void onViewClicked(View view) {

        // One handler serves all seven clickable views; the binder forwards each debounced click
        // here, and the view id selects the case.
        switch (view.getId()) {
            case R.id.tv_MerchantNo:
                //商户   改变用户类型
                editAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mVisibleLayoutOne.setVisibility(View.VISIBLE);
                mVisibleLayoutTwo.setVisibility(View.VISIBLE);
                userType = "MERCHANT";
                mTvMerchantNo.setTextColor(Color.parseColor("#FCD95A"));
                mTvCashier.setTextColor(Color.WHITE);
                editAccount.setHint("手机号");
                break;
            case R.id.tv_Cashier:
                //收银员界面
                editAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                mVisibleLayoutOne.setVisibility(View.INVISIBLE);
                mVisibleLayoutTwo.setVisibility(View.INVISIBLE);
                userType = "CASHIER";
                mTvMerchantNo.setTextColor(Color.WHITE);
                mTvCashier.setTextColor(Color.parseColor("#FCD95A"));
                editAccount.setHint("用户名");
                editPassword.setVisibility(View.VISIBLE);
                frameSMSCode.setVisibility(View.GONE);
                landType = "account";//收银员只能用账号密码登录
                first = true;
                usingAccout.setText("使用手机验证码登录");
                break;
            case R.id.btn_getsms:
                // A code is sent only for a non-empty account that passes the mobile-number check;
                // otherwise a toast names the check that failed.
                if (!TextUtils.isEmpty(editAccount.getText().toString())) {
                    if (PhoneFormatCheckUtils.isMobileNO(editAccount.getText().toString())) {
                        //调用点击发送验证码
                        btnGetsms.start();
                        // Characters 7 to 10 are the last four digits of an 11-digit number, e.g.
                        // 13912345678 gives 5678 for the prompt; this needs at least 11
                        // characters.
                        String num = editAccount.getText().toString().substring(7, 11);
                        //发送短信验证码！
                        SMSPrompt.setVisibility(View.VISIBLE);
                        SMSPrompt.setText("已向您尾号为" + num + "的手机发送短信验证码！");
                        mPresenter.initSmsCode(editAccount.getText().toString(), TimeUtils.getStringToday());//调用接口
                    } else {
                        ToastUtils.showLong(this, "请输入正确的手机格式！");
                    }

                } else {
                    ToastUtils.showShort(this, "手机号不能为空！");
                }

                break;
            case R.id.btn_land:
                //登录
                switch (landType) {
                    case "mobile":
                        if (!TextUtils.isEmpty(editAccount.getText().toString())) {
                            if (PhoneFormatCheckUtils.isMobileNO(editAccount.getText().toString())) {
                                //验证码登录
                                showDialog();
                                // Platform "ANDROID", order source "YFB_APP", the JPush
                                // registration id and userType go with every login, in either
                                // mode.
                                mPresenter.initLogin(editAccount.getText().toString(), mEditSmsCode.getText().toString(), TimeUtils.getStringToday(), "", "ANDROID", "YFB_APP", JPushInterface.getRegistrationID(BaseApplication.getContext()), userType);
                            } else {
                                ToastUtils.showLong(this, "请输入正确的手机格式！");
                            }
                        } else {
                            ToastUtils.showLong(this, "账户或验证码不能为空！");
                        }
                        break;
                    case "account":
                        //密码登录
                        if (!TextUtils.isEmpty(editAccount.getText().toString()) && !TextUtils.isEmpty(editPassword.getText().toString())) {
                            showDialog();
                            mPresenter.initLogin(editAccount.getText().toString(), "", TimeUtils.getStringToday(), editPassword.getText().toString(), "ANDROID", "YFB_APP", JPushInterface.getRegistrationID(BaseApplication.getContext()), userType);
                        } else {
                            ToastUtils.showLong(this, "账户或密码不能为空！");
                        }

                        break;
                }
                break;
            case R.id.using_Accout:
                //切换手机登录
                if (first) {
                    landType = "mobile";
                    // Switching to mobile keeps the typed account but gives it a phone keyboard,
                    // clears both secrets and hides any earlier send prompt.
                    editAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEditSmsCode.setText("");
                    editPassword.setText("");
                    usingAccout.setText("使用账号密码登录");
                    editPassword.setVisibility(View.GONE);
                    frameSMSCode.setVisibility(View.VISIBLE);//显示验证码输入框
                    editAccount.setHint("手机号");
                    SMSPrompt.setVisibility(View.INVISIBLE);
                    first = false;
                } else {
                    landType = "account";
                    // Switching back also clears the account text, and the hint then allows either
                    // a phone number or a user name.
                    editAccount.setText("");
                    mEditSmsCode.setText("");
                    editPassword.setText("");
                    usingAccout.setText("使用手机验证码登录");
                    editPassword.setVisibility(View.VISIBLE);
                    frameSMSCode.setVisibility(View.GONE);
                    SMSPrompt.setVisibility(View.INVISIBLE);
                    editAccount.setHint("手机号/用户名");
                    first = true;
                }
                break;
            case R.id.forget_pwd:
                //忘记密码
                Intent forgetIntent = new Intent(this, ChangePwdActivity.class);
                forgetIntent.putExtra("FIXTAG", "Forget");
                startActivity(forgetIntent);
                break;
            case R.id.fast_Registered:
                Intent register = new Intent(this, RegisterActivity.class);
                startActivity(register);
                break;
        }
    }

    /**
     * These start as "account" with first = true, i.e. password login; only the using_Accout
     * toggle and the cashier tab change them.
     */
    private String landType = "account";//两种登录方式
    private boolean first = true;

    @Override
    public void Loginstatus(final BackInfo backInfo) {
        // All handling runs on the UI thread, so the presenter may call this from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                // Success is recognised by the returned message text, not by the return code; any
                // other response falls through to the toast branches below.
                if (backInfo != null && "处理成功".equals(backInfo.getRetMsg())) {
                    SPUtils.put(LoginActivity.this, "authenStatus", backInfo.getAuthenStatus());
                    SPUtils.put(LoginActivity.this, "phoneNum", editAccount.getText().toString());
                    SPUtils.put(LoginActivity.this, "paypwd", backInfo.getPayPwd());
                    SPUtils.put(LoginActivity.this, "userType", backInfo.getType());//用户类型
                    SPUtils.put(LoginActivity.this, "startDate", backInfo.getStartDate());
                    // The AES key is the first 16 characters of the merchant number, and a shorter
                    // number makes substring throw here, outside the try. SaveUtils.key is set
                    // before decryption, so it is kept even if decryption fails.
                    final String key = backInfo.getMerchantNo().substring(0, 16);
                    SaveUtils.key = key;
                    // A decryption failure is only printed; login still goes on, but payKey and
                    // paySecret are not saved.
                    try {
                        //key是商户号的前16位
                        PayKey = AESCipher.aesDecryptString(backInfo.getPayKey(), key);
                        PaySecret = AESCipher.aesDecryptString(backInfo.getPaySecret(), key);
                        SPUtils.put(LoginActivity.this, "payKey", PayKey);
                        SPUtils.put(LoginActivity.this, "paySecret", PaySecret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cashier accounts read element 0 of cashiersInfo and storesInfo and the size
                    // of devicesInfo, so all three lists must be present, and the first two
                    // non-empty.
                    if ("CASHIER".equals(backInfo.getType())) {
                        SPUtils.put(LoginActivity.this, "cashier", backInfo.getCashiersInfo().size());
                        SPUtils.put(LoginActivity.this, "storeId", backInfo.getCashiersInfo().get(0).getStore_id());
                        SPUtils.put(LoginActivity.this, "storeName", backInfo.getStoresInfo().get(0).getName());
                        SPUtils.put(LoginActivity.this, "merchantName", backInfo.getCashierName());
                        SPUtils.put(LoginActivity.this, "cashierId", backInfo.getCashierId());
                        SPUtils.put(LoginActivity.this, "merchantNo", backInfo.getCashierNo());
                        SPUtils.put(LoginActivity.this, "CashierNo", backInfo.getMerchantNo());
                        SPUtils.put(LoginActivity.this, "paymentcode", backInfo.getDevicesInfo().size());
                    } else {
                        // Merchants get real cashier and device counts only when both lists exist
                        // and there is at least one cashier. Otherwise both counts are saved as 0;
                        // e.g. three devices with no cashiers still stores paymentcode 0.
                        if (backInfo.getDevicesInfo() != null && backInfo.getCashiersInfo() != null && backInfo.getCashiersInfo().size() > 0) {
                            SPUtils.put(LoginActivity.this, "cashier", backInfo.getCashiersInfo().size());
                            SPUtils.put(LoginActivity.this, "merchantName", backInfo.getMerchantName());
                            SPUtils.put(LoginActivity.this, "paymentcode", backInfo.getDevicesInfo().size());
                            SPUtils.put(LoginActivity.this, "merchantNo", backInfo.getMerchantNo());
                        } else {
                            SPUtils.put(LoginActivity.this, "cashier", 0);
                            SPUtils.put(LoginActivity.this, "merchantName", backInfo.getMerchantName());
                            SPUtils.put(LoginActivity.this, "paymentcode", 0);
                            SPUtils.put(LoginActivity.this, "merchantNo", backInfo.getMerchantNo());
                        }


                    }
                    // Null and empty store lists both save 0, so "stores" is always written on
                    // this path.
                    if (backInfo.getStoresInfo() != null && backInfo.getStoresInfo().size() > 0) {
                        SPUtils.put(LoginActivity.this, "stores", backInfo.getStoresInfo().size());
                    } else {
                        SPUtils.put(LoginActivity.this, "stores", 0);
                    }
                    SPUtils.put(LoginActivity.this, "cookie", backInfo.getCookie());
                    SPUtils.put(LoginActivity.this, "", backInfo.getCookie());
                    // Province and signing info are requested before leaving; the View interface
                    // has no callback for either result.
                    mPresenter.getProvinceInfo(TimeUtils.getStringToday());
                    mPresenter.getSignedInfo(backInfo.getMerchantNo(), TimeUtils.getStringToday());
                    SaveUtils.StoreList = backInfo.getStoresInfo();//门店列表
                    // The inputs are cleared before MainActivity starts, and finish removes the
                    // login screen from the back stack.
                    editAccount.setText("");
                    editPassword.setText("");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else if (backInfo != null && "验证码错误".equals(backInfo.getRetMsg())) {
                    ToastUtils.showLong(LoginActivity.this, backInfo.getRetMsg());
                } else if (backInfo != null && "EXE_R0026".equals(backInfo.getRetCode())) {
                    ToastUtils.showLong(LoginActivity.this, backInfo.getRetMsg());
                } else if (backInfo != null && "EXE_R0036".equals(backInfo.getRetCode())) {
                    ToastUtils.showLong(LoginActivity.this, backInfo.getRetMsg());
                } else if (backInfo != null && "EXE_R0021".equals(backInfo.getRetCode())) {
                    ToastUtils.showLong(LoginActivity.this, backInfo.getRetMsg());
                } else if (backInfo != null) {
                    ToastUtils.showLong(LoginActivity.this, backInfo.getRetMsg());
                } else {
                    ToastUtils.showShort(LoginActivity.this, "网络连接失败");
                }
            }
        });

    }

    @Override
    public void SendSuccess(BackInfo backInfo) {
        // Only a null response is reported; a non-null reply gives no feedback here, because the
        // prompt and countdown were already set when the button was pressed.
        if (backInfo == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(LoginActivity.this, "网络连接失败");
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send-code button is enabled once the text passes the mobile check; nothing here
        // disables it again when the text stops matching.
        if (PhoneFormatCheckUtils.isMobileNO(s.toString())) {
            btnGetsms.setEnabled(true);
        }
    }

}
