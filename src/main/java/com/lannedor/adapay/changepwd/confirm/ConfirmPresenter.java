/*
 * Sends a password-change request for a mobile number and reports the parsed reply to the attached
 * view. initLand puts the fields in a map, signs it, turns it into JSON with Gson, Base64-encodes
 * the JSON and posts it. The OkHttp callbacks turn a failure into a null result and a reply body
 * into a BackInfo, and both reach the view through SetupSuccess.
 */
package com.lannedor.adapay.changepwd.confirm;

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

public class ConfirmPresenter extends BasePresenter<IConfirmController.View> implements IConfirmController.Presenter {
    private Context mContext;


    public ConfirmPresenter(Context context, IConfirmController.View view) {
        this.mContext = context;
        onAttchView(view);

    }

    @Override
    public void initLand(String mobile, String password, String requstTime) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("requstTime", requstTime);
        //应用ID
        String oId = "YOUR_APP_ID";
        param.put("appId", oId);
        // The sign covers the four entries put so far, with the mobile number as the second
        // argument, and is added only afterwards, so it never signs itself.
        String md5 = MerchantApiUtil.getSign(param, mobile);
        param.put("sign", md5);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        String base64 = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://api.example:3856/editPwd/editPwd.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.SetupSuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole reply body is read once into a string, then GsonUtil parses it into
                // BackInfo.
                String json = response.body().string();
                BackInfo info = GsonUtil.getInstance().toClass(json, BackInfo.class);
                iView.SetupSuccess(info);

            }
        });

    }
}
