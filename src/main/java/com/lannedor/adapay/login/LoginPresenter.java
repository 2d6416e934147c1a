/*
 * Builds and sends the login screen's server requests and hands the results back to the view or to
 * shared preferences. Each public method puts its fields into a string map. The login and SMS
 * requests also add a sign computed over that map. The map is then turned into JSON with Gson and
 * Base64-encoded as the POST body. Responses arrive in OkHttp callbacks: login and SMS results go
 * to the view, with null on network failure, while province and product data are stored through
 * SPUtils.
 */
package com.lannedor.adapay.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.Sign;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<ILoginController.View> implements ILoginController.Presenter {

    /**
     * The Activity given to the constructor, used for SPUtils reads and writes and for the toast
     * in getSignedInfo.
     */
    private Context context;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * presenter; getSignedInfo uses it to show a toast from the network callback.
     */
    private Handler mHandler = new Handler();

    public LoginPresenter(Activity c, ILoginController.View v) {
        context = c;
        // Registers v with the base presenter; the callbacks below report to iView, so the view
        // must be attached before any request finishes.
        onAttchView(v);
    }


    @Override
    public void initLogin(String mobile, String code, String requstTime, String password, String terminalType, String orderFrom, String terminalNo, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("requstTime", requstTime);
        params.put("password", password);
        params.put("terminalType", terminalType);
        params.put("orderFrom", orderFrom);
        params.put("terminalNo", terminalNo);
        params.put("type", type);
        // The sign is computed over the nine fields before the sign key itself is added, so the
        // signature never covers its own value; mobile is passed as the second argument.
        String sign = MerchantApiUtil.getSign(params, mobile);
        params.put("sign", sign);
        // The body is the map as one JSON object, then Base64-encoded; key order follows HashMap
        // iteration, not the order of the put calls.
        String json = new Gson().toJson(params);
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson("https://dev.payment-gateway.example/pay-web-gateway/app/login", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(e.getMessage());
                iView.Loginstatus(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and can be consumed only once; the raw text
                // is logged before parsing.
                String string = response.body().string();
                LogUtils.i(string);
                // Parsed whatever the HTTP status code is; the view receives whatever GsonUtil
                // returns.
                BackInfo backInfo = GsonUtil.getInstance().toClass(string, BackInfo.class);
                iView.Loginstatus(backInfo);
            }
        });

    }

    @Override
    public void initSmsCode(String mobile, String requestTime) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Only mobile and requstTime are signed here; the parameter requestTime is sent under the
        // key requstTime, the same spelling the other requests use.
        params.put("requstTime", requestTime);
        String sign = MerchantApiUtil.getSign(params, mobile);
        params.put("sign", sign);
        String json = new Gson().toJson(params);
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson("https://dev.payment-gateway.example:3856/sendSmsCode/sendSmsCode.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.SendSuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                BackInfo backInfo = GsonUtil.getInstance().toClass(string, BackInfo.class);
                iView.SendSuccess(backInfo);
            }
        });
    }

    @Override
    public void getProvinceInfo(String requstTime) {

        // Falls back to an empty string when no cookie has been stored, so the request is still
        // sent with an empty cookie field.
        String cookie = (String) SPUtils.get(context, "cookie", "");

        Map<String, String> params = new HashMap<>();
        params.put("requstTime", requstTime);
        params.put("cookie", cookie);
        params.put("orderFrom", "YFB_APP");
        // The JPush registration ID is sent as token; unlike login and SMS, this request carries
        // no sign.
        params.put("token", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        String json = new Gson().toJson(params);
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson("https://dev.payment-gateway.example:3856/linebank/linebank.do", base64, new Callback() {
            // Network failures are ignored, so any province data saved earlier stays in
            // preferences unchanged.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // The raw response text is cached under province without parsing or checking its
                // status, so any body replaces the stored value.
                SPUtils.put(context, "province", string);
            }
        });
    }

    @Override
    public void getSignedInfo(String merchantNo, String requstTime) {

        String cookie = (String) SPUtils.get(context, "cookie", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("requstTime", requstTime);
        params.put("cookie", cookie);
        params.put("orderFrom", "YFB_APP");
        params.put("token", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        String json = new Gson().toJson(params);
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson("https://dev.payment-gateway.example:3856/productInfo/productInfo.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // Declared final so the toast Runnable below can capture it.
                final Sign sign = GsonUtil.getInstance().toClass(string, Sign.class);
                // Only two return codes are acted on; a null parse result or any other code leaves
                // preferences unchanged and shows nothing.
                if (sign != null && "EXE_R001".equals(sign.getRetCode())) {
                    List<Sign.PayWayInfoBean> payWayInfo = sign.getPayWayInfo();
                    // Only the first pay-way entry's product code is kept, stored under productId.
                    Sign.PayWayInfoBean payWayInfoBean = payWayInfo.get(0);
                    String pay_product_code = payWayInfoBean.getPay_product_code();
                    SPUtils.put(context,"productId",pay_product_code);
                }else if ( sign != null && "EXE_R0010".equals(sign.getRetCode())){
                    // The toast is posted to mHandler rather than shown directly from the network
                    // callback's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(context,sign.getRetMsg());
                        }
                    });
                }
            }
        });

    }

}
