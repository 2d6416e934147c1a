/*
 * Sends the logout request for the settings screen. logOut puts the request fields into a map,
 * signs them with MerchantApiUtil.getSign, and then adds the sign and the cookie. It then turns
 * the map into JSON with Gson, encodes it with Base64Util and posts it through OkHttpManager's
 * shared instance. The reply body is only logged.
 */
package com.lannedor.adapay.ui.mine;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettingPresenter extends BasePresenter<ISettingController.View> implements ISettingController.Persenter{




    private Context mContext;

    /**
     * Attaches the view through onAttchView from BasePresenter and keeps the context alongside it.
     */
    public SettingPresenter(Context context,ISettingController.View view){
        this.mContext = context;
        onAttchView(view);

    }



    @Override
    public void logOut(String mobile, String terminalType, String orderFrom, String terminalNo, String cookie
            , String requstTime, String sign, String userNo, String type) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("terminalType",terminalType);
        params.put("orderFrom",orderFrom);
        params.put("terminalNo",terminalNo);
        params.put("requstTime",requstTime);
        params.put("userNo",userNo);
        params.put("type",type);
        // Signs only the seven fields put so far, with the sign argument passed alongside the map;
        // sign and cookie are added after this line, so they are not part of the signed data.
        String msign = MerchantApiUtil.getSign(params,sign);
        params.put("sign",msign);
        params.put("cookie",cookie);
        String json = gson.toJson(params);
        // The whole map goes out as one Base64 string of its JSON, posted as the request body.
        String base64 = Base64Util.getBASE64(json);
        OkHttpManager.getInstance()
                .doPostJson("https://dev.gateway.example/pay-web-gateway/app/logOut", base64, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the entire body and can be consumed only once per
                        // response; the text goes to LogUtils and nothing is passed back to the
                        // view.
                        String string = response.body().string();
                        LogUtils.i(string);
                    }
                });
    }
}
