/*
 * Shows the screen after a successful registration. From here the user can set a login password,
 * set a payment password or return to login. It has no presenter, so all logic is in the click
 * handler. Each button starts its target activity and then finishes this one, so pressing back
 * from the next screen does not come back here.
 */
package com.lannedor.adapay.registered;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.land.SetupLandPwdActivity;
import com.lannedor.adapay.registered.pay.SetupPayPwdActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 注册成功
 */

public class RegisterSuccessfulActivity extends BaseActivity {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.btn_landpwd)
    Button btnLandpwd;//设置登录密码
    @Bind(R.id.btn_paypwd)
    Button btnPaypwd;//设置支付密码
    @Bind(R.id.btn_backlandpage)
    Button btnBacklandpage;//返回登录界面


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_successful;
    }

    @Override
    public void initView() {
        headerTitle.setText("手机快速注册");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);  // 切换为深色文字
        ImmersionBar.with(this)
                .statusBarView(R.id.barView).init();
    }

    /**
     * Returns null because this screen makes no requests. Code in the base class that uses the
     * presenter must tolerate null here.
     */
    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @OnClick({R.id.back_img, R.id.btn_landpwd, R.id.btn_paypwd, R.id.btn_backlandpage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_landpwd:
                Intent land = new Intent(this, SetupLandPwdActivity.class);
                // The extra key differs per target, Land here and Pay below, and both carry the
                // value Register.
                land.putExtra("Land", "Register");
                startActivity(land);
                finish();
                break;
            case R.id.btn_paypwd:
                Intent pay = new Intent(this, SetupPayPwdActivity.class);
                pay.putExtra("Pay", "Register");
                startActivity(pay);
                finish();
                break;
            // LoginActivity is started with no extras and no flags. Only this activity is
            // finished, so any other screens left on the stack stay there.
            case R.id.btn_backlandpage:
                Intent Login = new Intent(this, LoginActivity.class);
                startActivity(Login);
                finish();
                break;
        }
    }
}
