/*
 * Initializes the SDKs and a greenDAO session when the process starts, and counts started
 * activities to tell when the app goes to the background and when it comes back. On returning, if
 * a cookie, merchantNo and userType are stored, it posts a signed, Base64-encoded login-status
 * request. A valid reply or a network failure leads to fingerprint or gesture unlock; any other
 * reply clears preferences and opens login. A fingerprint lockout starts a 30-second countdown on
 * the shared handler, which then re-arms fingerprint authentication, and leaving the app cancels
 * the dialog, the fingerprint listener and the countdown.
 */
package com.lannedor.adapay.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.customview.FingerprintDialog;
import com.lannedor.adapay.greendao.db.DaoMaster;
import com.lannedor.adapay.greendao.db.DaoSession;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.ui.mine.ClosePatternPswActivity;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.FingerprintUtils;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.SaveUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseApplication extends Application {
    /**
     * Set in attachBaseContext, which runs before onCreate, so getContext already works while the
     * SDKs in onCreate are initialized.
     */
    private static BaseApplication baseApplication;
    /**
     * Number of activities started but not yet stopped; it reaches 0 only when no activity of the
     * app is visible.
     */
    private int appCount = 0;
    /**
     * Set by leaveApp and cleared by backApp, so the login check runs only on a return from the
     * background, not on first launch.
     */
    private boolean isRunInBackground = false;
    /**
     * Latest dialog created in onAuthenticationStart; leaveApp and a successful match dismiss it.
     */
    private FingerprintDialog fingerprintDialog;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZXingLibrary.initDisplayOpinion(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The flag starts false, so the first activity start (count 0 to 1) triggers no login
        // check.
        initBackgroundCallBack();
        // 应用程序入口处
        SpeechUtility.createUtility(BaseApplication.this, "appid=YOUR_IFLYTEK_APPID");
        UMConfigure.init(this,1,"");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");

        // Opens the database during startup, so getmDaoSession returns a session once onCreate has
        // finished.
        initDd();
    }

    private void initBackgroundCallBack() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount += 1;
                // Example: after the Home button, the count is 0 and the flag is true, so the next
                // start raises the count to 1 and runs backApp.
                if (isRunInBackground == true) {
                    //回到前台
                    backApp(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Android starts the new activity before it stops the old one: going from A to B
                // gives 1, 2, then 1, so only leaving the whole app reaches 0.
                appCount = appCount - 1;
                if (appCount == 0) {
                    //离开应用
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    //离开应用
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        // Anything still on screen or listening is closed while the app is hidden, so a stale
        // dialog or sensor session is not left behind.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }
        FingerprintUtils.cancel();
        // Drops pending countdown messages and any posted runnables, so no countdown toasts appear
        // in the background.
        handler.removeCallbacksAndMessages(null);
    }

    //回到前台
    private void backApp(Activity activity) {
        isRunInBackground = false;
        String cookie = (String) SPUtils.get(BaseApplication.getContext(), "cookie", "");//获取cookie
        String merchantNo = (String) SPUtils.get(BaseApplication.getContext(), "merchantNo", "");//获取merchantNo
        String userType = (String) SPUtils.get(BaseApplication.getContext(), "userType", "");//获取USER_TYPE
        // If any of the three stored values is empty, no request is sent and no unlock screen is
        // shown.
        if (TextUtils.isEmpty(cookie) || TextUtils.isEmpty(merchantNo) || TextUtils.isEmpty(userType)) {
            return;//本地有一个值为空，说明未登录
        }
        getLoginStatus(activity, cookie, merchantNo, userType);//获取登录状态
    }

    /**
     * 打开指纹验证
     *
     * @param activity
     */
    private void fingerprintVerification(Activity activity) {
        // Each outcome is reported as a toast on the activity that came to the foreground.
        FingerprintUtils.callFingerPrint(new FingerprintUtils.OnCallBackListenr() {
            @Override
            public void onSupportFailed() {
                ToastUtils.showShort(activity, "当前设备不支持指纹");
            }

            @Override
            public void onInsecurity() {
                ToastUtils.showShort(activity, "当前设备未处于安全保护中");
            }

            @Override
            public void onEnrollFailed() {
                ToastUtils.showShort(activity, "请到设置中设置指纹");
            }

            @Override
            public void onAuthenticationStart() {
                // A new dialog is built for each attempt and replaces the field, so later dismiss
                // calls act on the latest one.
                fingerprintDialog = new FingerprintDialog(activity);
                fingerprintDialog.setCancelable(false);//设置点击之外不可取消
                // The dialog is not cancelable, so this button is the only way out: it stops the
                // fingerprint listener and opens the home screen, and the process keeps running.
                fingerprintDialog.setYesOnclickListener("取消", new FingerprintDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //取消指纹验证
                        FingerprintUtils.cancel();
                        //返回手机主页面，使软件在后台运行，不关闭软件
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Starting an activity from the Application context rather than from an
                        // Activity needs FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                });
                fingerprintDialog.show();
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {

                ToastUtils.showShort(activity, errString.toString());
                // Only a lockout starts the countdown; message 0 is sent at once and goes to the
                // handler below.
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {//尝试次数过多，开启定时，多少秒后继续验证
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                ToastUtils.showShort(activity, "解锁失败");
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                ToastUtils.showShort(activity, helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                ToastUtils.showShort(activity, "解锁成功");
                if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                    fingerprintDialog.dismiss();
                }
            }
        });
    }


    /**
     * 获取登录状态
     * @param activity
     * @param cookie
     * @param merchantNo
     * @param userType
     */
    private void getLoginStatus(Activity activity, final String cookie, final String merchantNo, final String userType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("terminalNo", JPushInterface.getRegistrationID(getContext()));
        map.put("orderFrom", "YFB_APP");
        map.put("requstTime", TimeUtils.getStringToday());
        map.put("type",userType);
        map.put("userNo",merchantNo);
        map.put("terminalType","ANDROID");
        // The signature is computed over the six fields before sign and cookie are added, with the
        // cookie passed to getSign; the whole map is then serialized to JSON and Base64-encoded as
        // the body.
        String sign = MerchantApiUtil.getSign(map, cookie);
        map.put("sign", sign);
        map.put("cookie", cookie);
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.gateway.example/pay-web-gateway/app/loginStatus", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 网络失败无法确认登录状态：不退出登录，照样要求指纹或手势解锁
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fingerprint takes priority over the gesture; if neither flag is set,
                        // nothing is shown.
                        if (SaveUtils.figure) {
                            fingerprintVerification(activity);
                        } else if (SaveUtils.hand) {
                            Intent intent_hand = new Intent(activity, ClosePatternPswActivity.class);
                            // gestureFlg 3 tells ClosePatternPswActivity which mode to open in.
                            intent_hand.putExtra("gestureFlg", 3);
                            intent_hand.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent_hand);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, before posting, because the runnable runs after this
                // callback has returned.
                final String s = response.body().string();
                LogUtils.i(s);
                final BackInfo backInfo = GsonUtil.getInstance().toClass(s, BackInfo.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only this return code counts as a valid login; a null parse result or
                        // any other code takes the logout branch.
                        if (backInfo != null && "EXE_R001".equals(backInfo.getRetCode())) {
                            //登录状态有效
                            if (SaveUtils.figure) {
                                //如果设置了指纹，就进行指纹验证
                                fingerprintVerification(activity);
                            } else {
                                if (SaveUtils.hand) {
                                    //如果没有设置指纹，就进入手势密码
                                    Intent intent_hand = new Intent(activity, ClosePatternPswActivity.class);
                                    intent_hand.putExtra("gestureFlg", 3);
                                    intent_hand.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent_hand);
                                }
                            }

                        } else {
                            //登录失败 
                            // 清除本地缓存，跳转登录界面
                            SPUtils.clear(baseApplication);
                            Intent intent_login = new Intent(activity, LoginActivity.class);
                            intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent_login);
                        }
                    }
                });
            }
        });
    }


    /**
     * Seconds left in the lockout countdown; decremented per message and reset to 30 after
     * fingerprint is re-armed.
     */
    private int longTime = 30;

    /**
     * Message 0 is the countdown. Starting at 30, each message lowers the count, shows a toast and
     * posts itself again 1000 ms later, with toasts from 29 down to 0. About 30 seconds after the
     * first message, the count is 0 and fingerprint authentication is re-armed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (longTime != 0) {
                        longTime--;
                        ToastUtils.showShort(getContext(), "指纹验证失败，" + longTime + "秒后重试");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // The re-armed attempt uses the application context for toasts and its
                        // onAuthenticationStart is empty, so no new dialog is built; a dialog
                        // still showing from the first attempt is dismissed on success.
                        FingerprintUtils.callFingerPrint(new FingerprintUtils.OnCallBackListenr() {
                            @Override
                            public void onSupportFailed() {
                                ToastUtils.showShort(getContext(), "当前设备不支持指纹");
                            }

                            @Override
                            public void onInsecurity() {
                                ToastUtils.showShort(getContext(), "当前设备未处于安全保护中");
                            }

                            @Override
                            public void onEnrollFailed() {
                                ToastUtils.showShort(getContext(), "请到设置中设置指纹");
                            }

                            @Override
                            public void onAuthenticationStart() {

                            }

                            @Override
                            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                                ToastUtils.showShort(getContext(), errString.toString());
                                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {//尝试次数过多，开启定时，多少秒后继续验证
                                    // A repeated lockout sends message 0 again to restart the
                                    // countdown.
                                    handler.sendEmptyMessage(0);
                                }
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                ToastUtils.showShort(getContext(), "解锁失败");
                            }

                            @Override
                            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                                ToastUtils.showShort(getContext(), helpString.toString());
                            }

                            @Override
                            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                                ToastUtils.showShort(getContext(), "解锁成功");
                                if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                                    fingerprintDialog.dismiss();
                                }
                            }
                        });
                        // Resets the counter for the next lockout and removes any messages still
                        // queued.
                        longTime = 30;
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
            }
        }
    };

    /**
     * Returns the instance stored in attachBaseContext; it is null before that call.
     */
    public static Context getContext() {
        return  baseApplication;
    }

    /**
     * 返回单例
     */
    public static BaseApplication getInstance() {
        // Returns the instance set in attachBaseContext; a new one is constructed only when none
        // has been stored.
        if (baseApplication == null) {
            baseApplication = new BaseApplication();
        }
        return baseApplication;
    }

    private DaoSession mDaoSession;

    private void initDd() {
        // Creates or opens the yunfubao.db file through the generated DevOpenHelper, then builds a
        // DaoMaster on the writable database and keeps one session for the whole process.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(getApplicationContext(),"yunfubao.db",null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }


    /**
     * Returns null until initDd has run in onCreate.
     */
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

}
