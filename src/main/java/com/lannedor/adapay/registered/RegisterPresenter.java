/*
 * Sends the registration and SMS-code requests. Each method builds a string map, adds a sign that
 * MerchantApiUtil computes from the map and the phone number, serializes the map to JSON,
 * Base64-encodes it and posts it through OkHttpManager. Responses are parsed into BackInfo and
 * handed to the view on OkHttp's background thread.
 */
package com.lannedor.adapay.registered;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.url.ReqUrl;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 注册 --->> Presenter 逻辑处理类
 */

public class RegisterPresenter extends BasePresenter<IRegisterController.View> implements IRegisterController.Presenter {

    private Context context;

    public RegisterPresenter(Context context, IRegisterController.View iView) {
        this.context = context;
        onAttchView(iView);
    }

    @Override
    public void initRegister(String phoneNum, String capchaCode, String requstTime, String merchantTag) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNum);
        map.put("code", capchaCode);
        map.put("requstTime", requstTime);
        map.put("merchantTag", merchantTag);
        map.put("appId", "YOUR_APP_ID");

        // The sign is computed before the sign key is added, so the map passed in holds only the
        // five request fields.
        String sign = MerchantApiUtil.getSign(map, phoneNum);
        map.put("sign", sign);

        String json = new Gson().toJson(map);
        // The server receives the Base64 text of the JSON rather than the JSON itself.
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson(ReqUrl.Register_UserInfo, base64, new Callback() {
            // RegisterSuccess must accept null, because this method passes null when the request
            // fails.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(String.valueOf(e.getMessage()));
                //网络失败也回调，关闭加载框
                iView.RegisterSuccess(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it is read exactly once; OkHttp also
                // delivers HTTP error statuses here, since onFailure is only for network-level
                // errors.
                String backString = response.body().string();
                BackInfo info = GsonUtil.getInstance().toClass(backString, BackInfo.class);
                iView.RegisterSuccess(info);
            }
        });
    }

    @Override
    public void initSmsCode(String phoneNum, String requstTime) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phoneNum);
        map.put("requstTime", requstTime);
        // Only the mobile number and the request time are signed and sent here.
        String sign = MerchantApiUtil.getSign(map, phoneNum);
        map.put("sign", sign);

        String json = new Gson().toJson(map);
        String base64 = Base64Util.getBASE64(json);

        OkHttpManager.getInstance().doPostJson(ReqUrl.SMSVerification_Code, base64, new Callback() {
            // On failure only the message is logged, and SmsCodeSuccess is not called, unlike in
            // the register path.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backString = response.body().string();
                BackInfo info = GsonUtil.getInstance().toClass(backString, BackInfo.class);
                iView.SmsCodeSuccess(info);
            }
        });
    }
}
