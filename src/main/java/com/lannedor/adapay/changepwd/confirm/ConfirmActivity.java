/*
 * Screen for entering a new login password twice and submitting it. initView sets the header and
 * status bar and reads the phone number passed under the "confirm" extra. The commit button checks
 * both fields locally and only then hands the phone, the second entry and the current time to
 * ConfirmPresenter.initLand. The presenter answers through SetupSuccess, which shows a network
 * error, a success dialog that opens the login screen, or the server's message.
 */
package com.lannedor.adapay.changepwd.confirm;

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
import com.lannedor.adapay.customview.PasswordToggleEditText;
import com.lannedor.adapay.customview.SureCustomDialog;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class ConfirmActivity extends BaseActivity<ConfirmPresenter> implements IConfirmController.View {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.f_edittext)
    PasswordToggleEditText mFEdittext;
    @Bind(R.id.s_edittext)
    PasswordToggleEditText mSEdittext;
    @Bind(R.id.c_commit)
    Button cCommit;

    private String mType;
    private String mPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    public void initView() {
        headerTitle.setText("修改登录密码");

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        Intent intent = getIntent();
        // mPhone stays null if the starting intent carried no "confirm" extra, and it is passed on
        // unchanged as the mobile number.
        mPhone = intent.getStringExtra("confirm");

    }

    @Override
    protected ConfirmPresenter setPresenter() {
        return new ConfirmPresenter(this, this);
    }

    @OnClick({R.id.back_img, R.id.c_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.c_commit:
                // The checks run in order, so an empty box is reported before a mismatch: "abc"
                // and "" gives the incomplete-content toast, not the mismatch one.
                if (TextUtils.isEmpty(mFEdittext.getText().toString())||TextUtils.isEmpty(mSEdittext.getText().toString())){
                    ToastUtils.showLong(this,"请填写完整的内容！");
                }else   if (!mFEdittext.getText().toString().equals(mSEdittext.getText().toString())){
                    ToastUtils.showLong(this,"与第一次输入不一致！");
                }else {
                    String stringToday = TimeUtils.getStringToday();
                    // Both entries are equal at this point, so sending the second one sends the
                    // same text as the first.
                    mPresenter.initLand(mPhone, mSEdittext.getText().toString(), stringToday);

                }
                break;
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void SetupSuccess(final BackInfo backInfo) {
        // The presenter calls this from its HTTP callback, so the work is posted to the UI thread
        // before any toast or dialog is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null BackInfo is how the presenter signals a failed request.
                if (backInfo == null) {
                    ToastUtils.showShort(ConfirmActivity.this, "网络连接失败");
                } else if ("处理成功".equals(backInfo.getRetMsg())) {
                    final SureCustomDialog customDialog = new SureCustomDialog(ConfirmActivity.this);
                    customDialog.setMessage("修改密码成功！");
                    customDialog.setYesOnclickListener("确定", new SureCustomDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(ConfirmActivity.this, LoginActivity.class);
                            startActivity(intent);
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                } else {
                    ToastUtils.showShort(ConfirmActivity.this, backInfo.getRetMsg());
                }
            }
        });
    }
}
