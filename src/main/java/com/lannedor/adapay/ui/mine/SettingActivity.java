/*
 * Settings screen for the signed-in user. It shows the masked phone number, opens other screens
 * from its rows, and keeps three on/off switches (voice, fingerprint, gesture) in step with the
 * static flags in SaveUtils. The fields voice, figure and hand mirror those flags, and
 * onViewClicked flips each one together with its flag and its box. Fingerprint is the only switch
 * that turns on only after a FingerprintUtils callback reports success; the other two change at
 * once. A CASHIER user type, read from SPUtils in initView, blocks three of the rows, and logout
 * sends a request through SettingPresenter before clearing SPUtils and returning to LoginActivity.
 */
package com.lannedor.adapay.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.customview.FingerprintDialog;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.registered.land.SetupLandPwdActivity;
import com.lannedor.adapay.registered.pay.SetupPayPwdActivity;
import com.lannedor.adapay.ui.mine.approve.EnterApproveActivity;
import com.lannedor.adapay.utils.FingerprintUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingController.View {


    @Bind(R.id.header_title)
    TextView mHeaderTitle;
    @Bind(R.id.back_img)
    ImageView mBackImg;
    @Bind(R.id.tv_fixphone)
    TextView mTvFixphone;
    @Bind(R.id.l_about)
    LinearLayout mLAbout;
    @Bind(R.id.tv_exit)
    TextView mTvExit;
    @Bind(R.id.ll_fix_pwd)
    LinearLayout mLlFixPwd;
    @Bind(R.id.ll_fix_pay)
    LinearLayout mLlFixPay;
    @Bind(R.id.voice_check)
    CheckBox mVoiceCheck;
    @Bind(R.id.btn_figure)
    CheckBox mBtnFigure;
    @Bind(R.id.btn_hand)
    CheckBox mBtnHand;

    // what the next tap does: true switches voice off, fingerprint or gesture on
    private boolean voice = SaveUtils.voice;
    /**
     * Example: with SaveUtils.figure true when the screen opens, figure starts false, so the first
     * tap on mBtnFigure takes the switch-off branch.
     */
    private boolean figure = !SaveUtils.figure;
    private boolean hand = !SaveUtils.hand;
    /**
     * Created anew at each authentication start and kept here so the success callback can check
     * whether it is still showing.
     */
    private FingerprintDialog fingerprintDialog;
    /**
     * Read once in initView; compared against "CASHIER" to restrict rows and passed as the type on
     * logout.
     */
    private String mUserType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        mHeaderTitle.setText("设置");
        // Both keys default to an empty string, so a missing userType counts as non-cashier and a
        // missing phone number is shown as empty text.
        mUserType = (String) SPUtils.get(this, "userType", "");
        if ("CASHIER".equals(mUserType)) {
            // This only disables the row; the CASHIER check in onViewClicked still blocks the
            // phone screen if a click gets through.
            mTvFixphone.setClickable(false);
        } else {
            // Example: 12345678901 becomes 123****8901 (first three characters, four stars, then
            // everything from index 7); a number shorter than seven characters is shown unchanged.
            String phoneNum = (String) SPUtils.get(this, "phoneNum", "");
            // mask the middle digits of the phone number
            String s = phoneNum.length() >= 7 ? phoneNum.substring(0, 3) + "****" + phoneNum.substring(7) : phoneNum;
            mTvFixphone.setText(s);
        }
        // The boxes start from the static SaveUtils flags, the same values the voice, figure and
        // hand fields were derived from when the activity was constructed.
        if (SaveUtils.voice) {
            mVoiceCheck.setChecked(true);
        } else {
            mVoiceCheck.setChecked(false);
        }
        if (SaveUtils.figure) {
            mBtnFigure.setChecked(true);
        } else {
            mBtnFigure.setChecked(false);
        }
        if (SaveUtils.hand) {
            mBtnHand.setChecked(true);
        } else {
            mBtnHand.setChecked(false);
        }
    }

    /**
     * The activity serves as both the presenter's Context and its view.
     */
    @Override
    protected SettingPresenter setPresenter() {
        return new SettingPresenter(this, this);
    }

    /**
     * A CheckBox flips its own checked state before this runs, so the setChecked calls below
     * restate the chosen state. In the fingerprint-on branch, the box already shows checked while
     * verification is pending.
     */
    @OnClick({R.id.back_img, R.id.btn_figure, R.id.tv_fixphone, R.id.ll_fix_pwd, R.id.ll_fix_pay, R.id.btn_hand,
            R.id.voice_check, R.id.l_about, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_figure:
                // The box is not set here on the way on: fingerprintVerification's callbacks
                // uncheck it on failure or cancel and confirm it on success.
                if (figure) {
                    //打开指纹，验证成功后才算打开
                    fingerprintVerification(this);
                } else {
                    //关闭指纹
                    FingerprintUtils.cancel();
                    mBtnFigure.setChecked(false);
                    SaveUtils.figure = false;
                    // Flips figure back to true so the next tap starts verification again.
                    figure = !figure;
                }


                break;
            case R.id.tv_fixphone:
                // The phone, login password and pay password rows do nothing for a CASHIER; each
                // target screen gets a fixed string extra ("PassWord"="Fix", "Land"="Setting",
                // "Pay"="Setting").
                if (!"CASHIER".equals(mUserType)) {
                    Intent intent = new Intent(SettingActivity.this, EnterApproveActivity.class);
                    intent.putExtra("PassWord", "Fix");
                    startActivity(intent);
                }

                break;
            case R.id.ll_fix_pwd:
                if (!"CASHIER".equals(mUserType)) {
                    Intent intent1 = new Intent(SettingActivity.this, SetupLandPwdActivity.class);
                    intent1.putExtra("Land", "Setting");
                    startActivity(intent1);
                }

                break;
            case R.id.ll_fix_pay:
                if (!"CASHIER".equals(mUserType)) {
                    Intent changePayIntent = new Intent(this, SetupPayPwdActivity.class);
                    changePayIntent.putExtra("Pay", "Setting");
                    startActivity(changePayIntent);
                }
                break;
            case R.id.btn_hand:
                // Turning gestures on records SaveUtils.hand as true as soon as LockActivity is
                // started, without waiting for any result from that screen.
                if (hand) {
                    //打开手势登录
                    Intent intent = new Intent(SettingActivity.this, LockActivity.class);
                    startActivity(intent);
                    mBtnHand.setChecked(true);
                    hand = !hand;
                    SaveUtils.hand = true;
                } else {
                    //关闭手势登录
                    mBtnHand.setChecked(false);
                    hand = !hand;
                    SaveUtils.hand = false;
                }
                break;
            case R.id.voice_check:
                // voice is true while the voice flag is on; each branch sets the box and the flag
                // to the opposite state and flips voice so all three stay in step.
                if (voice) {
                    //关闭语音播报
                    mVoiceCheck.setChecked(false);
                    SaveUtils.voice = false;
                    voice = !voice;
                } else {
                    //打开语音播报
                    mVoiceCheck.setChecked(true);
                    SaveUtils.voice = true;
                    voice = !voice;
                }
                break;
            case R.id.l_about:
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                // phoneNum, cookie and merchantNo must be read before SPUtils.clear below wipes
                // them. The same cookie string fills both the cookie and the sign arguments of
                // logOut, and the terminal number is the JPush registration id.
                String phoneNum = (String) SPUtils.get(SettingActivity.this, "phoneNum", "");
                String cookie = (String) SPUtils.get(SettingActivity.this, "cookie", "");
                if ("CASHIER".equals(mUserType)) {
                    String userNo = (String) SPUtils.get(this, "merchantNo", "");
                    mPresenter.logOut(phoneNum, "ANDROID", "YFB_APP", JPushInterface.getRegistrationID(BaseApplication
                                    .getContext()),
                            cookie, TimeUtils.getStringToday(),
                            cookie, userNo, mUserType);
                } else {
                    String userNo = (String) SPUtils.get(this, "merchantNo", "");
                    mPresenter.logOut(phoneNum, "ANDROID", "YFB_APP", JPushInterface.getRegistrationID(BaseApplication
                                    .getContext()),
                            cookie, TimeUtils.getStringToday(),
                            cookie, userNo, mUserType);

                }
                // logOut builds its request from the passed strings before it returns, so clearing
                // the preferences here cannot change them.
                SPUtils.clear(BaseApplication.getContext());
                killAll();
                // LoginActivity is started before finish, so the user lands on the login screen
                // instead of the previous one.
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    /**
     * Hands FingerprintUtils a listener whose callbacks drive the switch. Failures before or
     * during scanning uncheck mBtnFigure; the start callback shows a non-cancelable
     * FingerprintDialog whose button aborts the scan; success confirms the switch. Because figure
     * is set to false only on success, after any failure the next tap tries verification again.
     * activity is used only for toasts and the dialog.
     */
    private void fingerprintVerification(Activity activity) {
        FingerprintUtils.callFingerPrint(new FingerprintUtils.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                // Unlike onInsecurity and onEnrollFailed, this callback also resets
                // SaveUtils.figure.
                SaveUtils.figure = false;
                mBtnFigure.setChecked(false);
                ToastUtils.showShort(activity, "当前设备不支持指纹");
            }

            @Override
            public void onInsecurity() {
                mBtnFigure.setChecked(false);
                ToastUtils.showShort(activity, "当前设备未处于安全保护中");
            }

            @Override
            public void onEnrollFailed() {
                mBtnFigure.setChecked(false);
                ToastUtils.showShort(activity, "请到设置中设置指纹");
            }

            @Override
            public void onAuthenticationStart() {
                fingerprintDialog = new FingerprintDialog(activity);
                // With back and outside taps disabled, the yes button is the only way to close the
                // dialog before a result arrives.
                fingerprintDialog.setCancelable(false);
                fingerprintDialog.setYesOnclickListener("取消", new FingerprintDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Stops the scan and resets the flag and the box; figure stays true, so
                        // the next tap retries.
                        FingerprintUtils.cancel();
                        SaveUtils.figure = false;
                        mBtnFigure.setChecked(false);
                        fingerprintDialog.dismiss();
                    }
                });
                fingerprintDialog.show();
            }

            // Only the lockout code is handled: it shows errString and clears the flag but leaves
            // the box and the dialog as they are. Every other error code passes without effect
            // here.
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // too many failed attempts, sensor locked out
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    ToastUtils.showShort(activity, errString.toString());
                    SaveUtils.figure = false;
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // Resets the flag and the box, but the dialog stays open and figure stays true.
                ToastUtils.showShort(activity, "设置失败");
                SaveUtils.figure = false;
                mBtnFigure.setChecked(false);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                // Shows whatever guidance text the scan reports, as a toast.
                ToastUtils.showShort(activity, helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                ToastUtils.showShort(activity, "设置成功");
                // The switch is recorded as on only while the dialog is still showing, though the
                // toast above shows either way. Setting figure to false makes the next tap take
                // the switch-off branch.
                if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                    fingerprintDialog.dismiss();
                    SaveUtils.figure = true;
                    figure = false;
                    mBtnFigure.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick rows through SettingActivity$$ViewBinder;
        // those fields stay null until this call.
        ButterKnife.bind(this);
    }
}
