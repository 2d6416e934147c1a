/*
 * Acts as a splash screen that waits three seconds and then decides whether a saved session can be
 * reused. After the delay, the handler reads cookie, merchantNo and userType through SPUtils. If
 * any is empty it opens LoginActivity; otherwise getLoginStatus builds a signed, Base64-encoded
 * JSON request and posts it. Each network outcome is posted back to the same handler, which shows
 * a toast and starts LoginActivity or MainActivity. Every path finishes this activity, so back
 * does not return to the splash.
 */
package com.lannedor.adapay.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.R;
import com.lannedor.adapay.base.BaseActivity;
import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.login.LoginActivity;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StartUpActivity extends BaseActivity {

    /**
     * The message code sent in initView and matched in handleMessage.
     */
    private final int EMPTYMESSAGE = 0;
    /**
     * 3000 ms, so the splash stays visible for at least three seconds before any check or
     * navigation.
     */
    private final long DELAYEDMILLIS = 3000;//延时跳转

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_up;
    }

    @Override
    public void initView() {
        //顶部状态栏颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        ImmersionBar.with(this).statusBarView(R.id.barView).init();
        // EMPTYMESSAGE is the only case handleMessage acts on.
        handler.sendEmptyMessageDelayed(EMPTYMESSAGE, DELAYEDMILLIS);
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    /**
     * Created during field initialisation on the main thread, so it uses the main looper. The
     * delayed message and the Runnables posted from the OkHttp callbacks all run there, where
     * starting activities and showing toasts is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EMPTYMESSAGE:
                    String cookie = (String) SPUtils.get(StartUpActivity.this, "cookie", "");
                    String merchantNo = (String) SPUtils.get(StartUpActivity.this, "merchantNo", "");
                    String userType = (String) SPUtils.get(StartUpActivity.this, "userType", "");
                    // All three values are needed: cookie signs the request and is sent along,
                    // merchantNo becomes userNo and userType becomes type. If any is missing, the
                    // network check is skipped.
                    if (TextUtils.isEmpty(cookie) || TextUtils.isEmpty(merchantNo) || TextUtils.isEmpty(userType)) {
                        Intent mStartIntent = new Intent(StartUpActivity.this, LoginActivity.class);
                        StartUpActivity.this.startActivity(mStartIntent);
                        StartUpActivity.this.finish();
                    } else {
                        getLoginStatus(cookie, merchantNo, userType);
                    }


                    break;
            }
        }
    };

    /**
     * Asks the server whether the saved cookie is still logged in and routes to MainActivity or
     * LoginActivity on the main thread.
     */
    private void getLoginStatus(String cookie, String merchantNo, String userType) {
        HashMap<String, String> map = new HashMap<>();
        // The push registration id from JPushInterface is sent as terminalNo.
        String regId = JPushInterface.getRegistrationID(BaseApplication.getContext());
        map.put("terminalNo", regId);
        map.put("orderFrom", "YFB_APP");
        map.put("requstTime", TimeUtils.getStringToday());
        map.put("type", userType);
        map.put("userNo", merchantNo);
        map.put("terminalType", "ANDROID");
        // The sign is computed from the six fields above and the cookie, before "sign" and
        // "cookie" are added, so neither is among the signed fields.
        String sign = MerchantApiUtil.getSign(map, cookie);
        map.put("sign", sign);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String str = gson.toJson(map);
        // The whole JSON map, sign and cookie included, is Base64-encoded and sent as the body
        // through doPostJson.
        String jiaMi = Base64Util.getBASE64(str);
        OkHttpManager.getInstance().doPostJson("https://api.example/pay-web-gateway/app/loginStatus", jiaMi, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 网络失败无法确认登录状态：进入登录界面，不清除本地登录信息
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(StartUpActivity.this, "网络连接失败");
                        StartUpActivity.this.startActivity(new Intent(StartUpActivity.this, LoginActivity.class));
                        StartUpActivity.this.finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response body, so it can be read only once. The result is
                // logged before it is parsed.
                String string = response.body().string();
                LogUtils.i(string);
                final BackInfo backInfo = GsonUtil.getInstance().toClass(string, BackInfo.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a parsed reply whose retCode equals EXE_R001 keeps the session and
                        // opens MainActivity. A null backInfo or any other code takes the else
                        // branch.
                        if (backInfo != null && "EXE_R001".equals(backInfo.getRetCode())) {
                            ToastUtils.showShort(StartUpActivity.this, "登录");
                            Intent loginIntent = new Intent(StartUpActivity.this, MainActivity.class);
                            startActivity(loginIntent);
                            StartUpActivity.this.finish();

                        } else {
                            //其他
                            SPUtils.clear(BaseApplication.getContext());
                            ToastUtils.showShort(StartUpActivity.this, "未登录");
                            Intent mStartIntent = new Intent(StartUpActivity.this, LoginActivity.class);
                            StartUpActivity.this.startActivity(mStartIntent);
                            StartUpActivity.this.finish();
                        }

                    }
                });
            }
        });
    }
}
