/*
 * Sends an SMS code request and a phone-number change request for the attached view. Each method
 * puts fields in a map, signs that map with MerchantApiUtil, adds the signature as "sign", turns
 * the map into JSON and Base64-encodes it, then posts it with OkHttpManager. A reply body is
 * parsed into BackInfo and passed to the view. A network failure passes null instead. Both
 * callbacks call iView directly without switching threads.
 */
package com.lannedor.adapay.changepwd.change;

import android.app.Activity;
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

public class ChangePresenter extends BasePresenter<IChangeController.View> implements IChangeController.Presenter {

    private Context context;

    /**
     * Attaching the view here sets iView before either request method can run, and both callbacks
     * depend on that.
     */
    public ChangePresenter(Activity context, IChangeController.View view1) {
        this.context = context;
        onAttchView(view1);
    }

    /**
     * 通用短信验证码发送
     */
    @Override
    public void initSmsCode(String phoneNum, String stringToday) {
        Map<String, String> bodyinfo = new HashMap<>();
        bodyinfo.put("mobile", phoneNum);
        bodyinfo.put("requstTime", stringToday);
        // Signing happens before "sign" is put, so the signature covers only mobile and
        // requstTime, with the phone number as the second argument.
        String sign = MerchantApiUtil.getSign(bodyinfo, phoneNum);
        bodyinfo.put("sign", sign);

        Gson gson = new Gson();
        String bodyString = gson.toJson(bodyinfo);

        // The posted body is Base64 text of the JSON, not raw JSON, even though the call is
        // doPostJson.
        String bodyJson = Base64Util.getBASE64(bodyString);

        OkHttpManager.getInstance().doPostJson("https://dev.payment.example:3856/sendSmsCode/sendSmsCode.do", bodyJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Null is how the view tells a network failure apart from a server reply.
                iView.SmsCodeSuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and parsed whatever the HTTP status is.
                String result = response.body().string();

                BackInfo backInfo = GsonUtil.getInstance().toClass(result, BackInfo.class);

                iView.SmsCodeSuccess(backInfo);
            }
        });
    }

    /**
     * 修改手机号
     */
    @Override
    public void fixPhoneNum(String inputNewMobile, String oldMobile, String code, String requstTime, String sign, String type) {
        Map<String, String> bodyinfo = new HashMap<>();
        bodyinfo.put("newMobile", inputNewMobile);
        bodyinfo.put("oldMobile", oldMobile);
        bodyinfo.put("code", code);
        bodyinfo.put("requstTime", requstTime);
        bodyinfo.put("type", type);
        // appId is put before signing, so it is among the signed fields.
        bodyinfo.put("appId", "YOUR_APP_ID");

        // The second argument is the caller's sign parameter, which ChangePwdActivity fills with
        // the new phone number.
        String sign2 = MerchantApiUtil.getSign(bodyinfo, sign);
        bodyinfo.put("sign", sign2);

        Gson gson = new Gson();
        String bodyString = gson.toJson(bodyinfo);

        String bodyJson = Base64Util.getBASE64(bodyString);

        OkHttpManager.getInstance().doPostJson("https://dev.payment.example:3856/editPhone/editPhone.do", bodyJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backFixSuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                final BackInfo backInfo = GsonUtil.getInstance().toClass(result, BackInfo.class);

                iView.backFixSuccess(backInfo);
            }
        });
    }
}
