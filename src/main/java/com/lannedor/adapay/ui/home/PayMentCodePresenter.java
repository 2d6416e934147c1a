/*
 * Builds and sends three device-related POST requests for the payment-code screen: fetching a QR
 * code, binding a device, and sending a notice. Each method reads the stored cookie from SPUtils
 * through mContext and puts it with its arguments into a HashMap. The map is turned into JSON with
 * Gson, passed through a Base64Util encoder, and posted with OkHttpManager.doPostJson. bindOrder
 * and startNotice first sign the map with MerchantApiUtil.getSign and add the cookie afterwards.
 * Of the three, only getQrCode forwards a result to the attached view, through iView.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.PayMentCode;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayMentCodePresenter extends BasePresenter<IPayMentCodeController.View> implements
        IPayMentCodeController.Presenter {

    /**
     * Used only as the context argument for the SPUtils lookups of the stored cookie and user
     * type.
     */
    private Context mContext;

    public PayMentCodePresenter(Context context, IPayMentCodeController.View view) {
        mContext = context;
        // Hands the view to BasePresenter; the network callbacks below reach it through the
        // inherited iView field.
        onAttchView(view);
    }

    @Override
    public void getQrCode(String merchantNo, String id, String amount,
                          String storeId, String userId) {
        // SPUtils.get returns Object, so each value is cast to String; the empty string is the
        // default handed to it.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        String userType = (String) SPUtils.get(mContext, "userType", "");
        // 接下来拼接要传递的参数
        HashMap<String, String> mHeader = new HashMap<>();
        mHeader.put("merchantNo", merchantNo);
        mHeader.put("storeId", storeId);
        mHeader.put("cookie", cookie);
        mHeader.put("userId", userId);//用户id
        mHeader.put("orderFrom", "YFB_APP");
        // The type field comes from the stored user type, not from a parameter.
        mHeader.put("type", userType);//登录用户类型
        // HashMap keeps no insertion order, so the key order in the JSON is arbitrary and the
        // server must not rely on it.
        String result = new Gson().toJson(mHeader);
        String base64Encode = Base64Util.getBASE64(result);

        OkHttpManager.getInstance().doPostJson("https://dev.pay-server.example:3856/merchantDevice/merchantDevice.do", base64Encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getQrCodeInfo must therefore accept a null argument.
                iView.getQrCodeInfo(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp's ResponseBody.string() reads and closes the body, so it can be called
                // only once per response; the text is kept in a local for both logging and
                // parsing.
                String string = response.body().string();
                LogUtils.i("**" + string);
                PayMentCode payMentCode = GsonUtil.getInstance().toClass(string, PayMentCode.class);
                // This runs on whatever thread OkHttpManager uses for the callback, so a view that
                // touches widgets must switch to the UI thread itself, as RefundActivity does in
                // its own callbacks.
                iView.getQrCodeInfo(payMentCode);
            }
        });
    }

    @Override
    public void bindOrder(String deviceId, String deviceName, String userId, String userName,
                          String merchantNo, String requstTime, String storeId, String storeName, String Key, String isBind) {

        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        String userType = (String) SPUtils.get(mContext, "userType", "");
        // 接下来拼接要传递的参数
        HashMap<String, String> mHeader = new HashMap<>();
        mHeader.put("deviceId", deviceId);
        mHeader.put("deviceName", deviceName);
        mHeader.put("userId", userId);
        mHeader.put("userName", userName);
        mHeader.put("merchantNo", merchantNo);
        mHeader.put("requstTime", requstTime);//时间戳
        mHeader.put("storeId", storeId);
        mHeader.put("storeName", storeName);
        mHeader.put("isBind", isBind);
        mHeader.put("orderFrom", "YFB_APP");
        // degree and type both carry the same stored user type.
        mHeader.put("degree", userType);//用户类型
        mHeader.put("type", userType);
        //签名
        String sign = MerchantApiUtil.getSign(mHeader, Key);
        mHeader.put("sign", sign);
        mHeader.put("cookie", cookie);
        String result = new Gson().toJson(mHeader);
        String base64Encode = Base64Util.getBASE64(result);


        // The response is only logged; bindOrder reports nothing back to the view.
        OkHttpManager.getInstance().doPostJson("https://dev.pay-server.example:3856/bindDevice/bindDevice.do", base64Encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.i(string);
            }
        });
    }

    @Override
    public void startNotice(String deviceId, String cashierId, String requstTime, String Key,
                            String type, String cashierName, String merchantNo, String deviceName,
                            String loginId, String loginClass, String status) {
        // Unlike the other two methods, no user type is read here; type is the caller's argument.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        // 接下来拼接要传递的参数
        HashMap<String, String> mHeader = new HashMap<>();
        mHeader.put("deviceId", deviceId);
        mHeader.put("cashierId", cashierId);
        mHeader.put("requstTime", requstTime);//时间戳
        mHeader.put("merchantNo", merchantNo);
        mHeader.put("type", type);
        mHeader.put("cashierName", cashierName);
        mHeader.put("merchantNo", merchantNo);
        mHeader.put("deviceName", deviceName);
        mHeader.put("orderFrom", "YFB_APP");
        // deviceType is the fixed value MPOS on every call.
        mHeader.put("deviceType", "MPOS");
        mHeader.put("loginId", loginId);
        mHeader.put("loginClass", loginClass);
        mHeader.put("status", status);

        //签名
        String sign = MerchantApiUtil.getSign(mHeader, Key);
        mHeader.put("sign", sign);
        mHeader.put("cookie", cookie);
        String result = new Gson().toJson(mHeader);
        // startNotice encodes with getCashierBASE64, whereas getQrCode and bindOrder use
        // getBASE64.
        String base64Encode = Base64Util.getCashierBASE64(result);
        OkHttpManager.getInstance().doPostJson("https://dev.pay-server.example:3856/messageReveice/messageReveice.do", base64Encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.i(string);
            }
        });
    }
}
