/*
 * Requests a merchant's resource information. It signs a map of five identifying fields plus a
 * fixed orderFrom, posts it as Base64-encoded JSON and hands the parsed ServerInfo, or null on a
 * network failure, to the view.
 */
package com.lannedor.adapay.ui.mine.personal;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.ServerInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PersonalPresenter extends BasePresenter<IPersonalController.View> implements IPersonalController.Presenter {

    private Context mContext;

    public PersonalPresenter(Context context, IPersonalController.View view) {
        mContext = context;
        onAttchView(view);
    }

    /**
     * Unlike the requests in PersonalInfoPresenter, this one reads and sends no cookie. The
     * signature covers the five arguments and orderFrom.
     */
    @Override
    public void merchantResource(String appId, String certificationType, String enterpriseType, String idCardNo, String licenseNo, final String sign) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("certificationType", certificationType);
        map.put("enterpriseType", enterpriseType);
        map.put("idCardNo", idCardNo);
        map.put("licenseNo", licenseNo);
        map.put("orderFrom", "YFB_APP");
        String msign = MerchantApiUtil.getSign(map,sign);
        map.put("sign",msign);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String encode = Base64Util.getBASE64(json);
        // Logs the encoded request body rather than the readable JSON.
        LogUtils.i(encode);
        OkHttpManager.getInstance().doPostJson("https://192.168.211.83:9101/merchantResource/merchantResource.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backMerchantInfo(null);  //网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches this method, so an error reply is also parsed as
                // ServerInfo. The raw text is logged before parsing.
                String string = response.body().string();
                LogUtils.i("========="+string);
                ServerInfo serverInfo = GsonUtil.getInstance().toClass(string, ServerInfo.class);
                iView.backMerchantInfo(serverInfo);
            }
        });
    }
}
