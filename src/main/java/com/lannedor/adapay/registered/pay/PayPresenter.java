/*
 * Sets a payment password by signing a map of the phone number, password, request time and app id,
 * converting it to JSON and then Base64, and posting it with OkHttpManager. The constructor passes
 * the view to onAttchView before any request is made. Every network outcome reaches
 * View.PaySuccess. A null argument stands for a transport failure, and a parsed BackInfo stands
 * for any server reply.
 */
package com.lannedor.adapay.registered.pay;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Pay --->> Presenter 逻辑处理类
 */

public class PayPresenter extends BasePresenter<IPayController.View> implements IPayController.Presenter {

    private Context context;
    public PayPresenter(Context context , IPayController.View iView) {
        this.context = context;
        onAttchView(iView);
    }

    @Override
    public void initPay(String mobile, String password, String requestTime) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile",mobile);
        map.put("password",password);
        // The requestTime parameter goes out under the key requstTime, the same key the
        // login-password request uses.
        map.put("requstTime",requestTime);
        map.put("appId", "YOUR_APP_ID");

        // Sign is computed over the four entries above and then added, so it never covers itself.
        String sign = MerchantApiUtil.getSign(map,mobile);
        map.put("sign",sign);

        String json = new Gson().toJson(map); //将map转化为json字符串

        // The posted body is this Base64 text rather than raw JSON.
        String StringBase64 = Base64Util.getBASE64(json);  // 将JSON字符串转化为Base64字符串

        OkHttpManager.getInstance().doPostJson("https://dev.api.example:3856/setPayPwd/setPayPwd.do", StringBase64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Null tells PaySuccess to show a connection-failure toast; the exception is not
                // logged here.
                iView.PaySuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once into a string, because OkHttp does not allow a second
                // read.
                String backString = response.body().string();
                BackInfo info = GsonUtil.getInstance().toClass(backString, BackInfo.class);

                // Passed on whether or not the server reports success; the activity checks retMsg
                // itself.
                iView.PaySuccess(info);
            }
        });
    }
}
