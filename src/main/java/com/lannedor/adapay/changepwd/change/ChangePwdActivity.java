/*
 * Screen used both to change the login password and to change the phone number, chosen by the
 * "FIXTAG" extra. The user enters a phone number, a captcha drawn from Code and an SMS code
 * requested through ChangePresenter. The next button checks the fields. In phone mode it asks the
 * presenter to change the number, and otherwise it opens ConfirmActivity. Replies come back
 * through SmsCodeSuccess and backFixSuccess.
 */
package com.lannedor.adapay.changepwd.change;

import android.content.Intent;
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
import com.lannedor.adapay.changepwd.confirm.ConfirmActivity;
import com.lannedor.adapay.customview.Code;
import com.lannedor.adapay.customview.CountButton;
import com.lannedor.adapay.customview.UnderLineEditText;
import com.lannedor.adapay.utils.EditTextUtils;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.PhoneFormatCheckUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class ChangePwdActivity extends BaseActivity<ChangePresenter> implements
        IChangeController.View {

    @Bind(R.id.btn_count)
    CountButton btnCount;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.c_next)
    Button cNext;
    @Bind(R.id.c_edit_phone)
    UnderLineEditText cEditPhone;
    @Bind(R.id.c_edit_code)
    UnderLineEditText cEditCode;
    @Bind(R.id.showcode)
    ImageView showcode;
    @Bind(R.id.c_edit_mcode)
    UnderLineEditText cEditMcode;
    @Bind(R.id.c_tv_prompt)
    TextView cTvPrompt;


    /**
     * Lowercased text of the captcha image now shown. It is updated each time a new image is
     * drawn, so the check ignores letter case.
     */
    private String realCode;
    /**
     * "FIX" selects phone-change mode. Any other value, null included, means password-change mode.
     */
    private String fixTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    public void showDialog() {
    }

    public void hideDialog() {
    }

    /**
     * 通用短信验证码发送
     */
    public void SmsCodeSuccess(final BackInfo backInfo) {
        // A null reply means the network call failed. The toast is posted with runOnUiThread so it
        // shows on the UI thread whichever thread calls in.
        if (backInfo == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(ChangePwdActivity.this, "网络连接失败");
                }
            });
            return;
        }
        // Any non-null reply is only logged, so the user gets no message from the server here.
        LogUtils.i(backInfo.getRetMsg());
    }

    /**
     * 修改手机号返回
     */
    @Override
    public void backFixSuccess(final BackInfo backInfo) {
        // The whole branch runs in runOnUiThread because toasts are shown from it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (backInfo == null) {
                    ToastUtils.showShort(ChangePwdActivity.this, "网络连接失败");
                } else if (TextUtils.equals(backInfo.getRetCode(), "EXE_R001")) {
                    ToastUtils.showLong(ChangePwdActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }

    @Override
    public void initView() {

        fixTag = getIntent().getStringExtra("FIXTAG");
        if (TextUtils.equals(fixTag, "FIX")) {// 修改手机号
            headerTitle.setText("修改手机号");
            cNext.setText("提交");
            cEditPhone.setHint("请输入手机号");
        } else {// 修改登录密码
            headerTitle.setText("修改登录密码");
        }

        //设置对应的bar
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();

        // 设置验证码
        showcode.setImageBitmap(Code.getInstance().createBitmap());
        // Read right after createBitmap so realCode matches the image just shown.
        realCode = Code.getInstance().getCode().toLowerCase();

        //禁止输入特殊字符和空格
        EditTextUtils.setEditTextInhibitInputSpeChat(cEditCode);
        EditTextUtils.setEditTextInhibitInputSpace(cEditCode);
    }

    @Override
    protected ChangePresenter setPresenter() {
        return new ChangePresenter(ChangePwdActivity.this, ChangePwdActivity.this);
    }

    @OnClick({R.id.showcode, R.id.btn_count, R.id.c_next, R.id.back_img})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.showcode:// 验证码
                showcode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
                break;
            case R.id.btn_count:// 短信验证码
                // Checks run in order: empty number, then format, and only then the countdown and
                // SMS request.
                if (!TextUtils.isEmpty(cEditPhone.getText().toString())) {
                    if (PhoneFormatCheckUtils.isMobileNO(cEditPhone.getText().toString())) {
                        // The countdown starts before the request is sent, whatever the request's
                        // outcome.
                        btnCount.start();// 开始计时
                        mPresenter.initSmsCode(cEditPhone.getText().toString(), TimeUtils.getStringToday());
                        // Characters 7 to 10 are the last four digits of an 11-digit number. For
                        // example, "13812345678" gives "5678".
                        String num = cEditPhone.getText().toString().substring(7, 11);
                        cTvPrompt.setVisibility(View.VISIBLE);
                        cTvPrompt.setText("已向您尾号为" + num + "的手机发送短信验证码！");
                    } else {
                        ToastUtils.showLong(this, "请输入正确的手机号格式！");
                    }
                } else {
                    ToastUtils.showLong(this, "手机号不能为空！");
                }
                break;
            case R.id.c_next:// 下一步
                // All three fields must be filled in both modes.
                if (!TextUtils.isEmpty(cEditPhone.getText().toString())
                        && !TextUtils.isEmpty(cEditCode.getText().toString())
                        && !TextUtils.isEmpty(cEditMcode.getText().toString())) {

                    // Both sides are lowercase, so typing "AB3d" matches a shown code "ab3D".
                    if (cEditCode.getText().toString().toLowerCase().equals(realCode)) {
                        cTvPrompt.setVisibility(View.INVISIBLE);

                        if (TextUtils.equals(fixTag, "FIX")) {// 修改手机号
                            // 修改之前手机号
                            String phoneNum = (String) SPUtils.get(this, "phoneNum", "");
                            // The stored old number and the user type are sent as oldMobile and
                            // type.
                            String userType = (String) SPUtils.get(this, "userType", "");

                            // The new number is passed twice, once as newMobile and once as the
                            // key used to sign the request.
                            mPresenter.fixPhoneNum(cEditPhone.getText().toString(),
                                    phoneNum, cEditMcode.getText().toString(), TimeUtils.getStringToday(),
                                    cEditPhone.getText().toString(), userType);

                        } else {// 修改登录密码
                            // In password mode the SMS code is only checked for presence and is
                            // not passed on. The phone number goes to ConfirmActivity under
                            // "confirm".
                            Intent i = new Intent(this, ConfirmActivity.class);
                            i.putExtra("confirm", cEditPhone.getText().toString());
                            startActivity(i);
                        }
                    } else {
                        ToastUtils.showLong(this, "图片验证码错误！");
                    }
                } else {
                    ToastUtils.showLong(this, "输入内容不能为空！");
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }
}
