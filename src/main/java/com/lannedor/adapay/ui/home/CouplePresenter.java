/*
 * Requests the authorization URL for CoupleActivity. getCoupleInfo builds a parameter map, signs
 * it, Base64-encodes its JSON and posts it, then returns the parsed BackInfo through the attached
 * view's backUrl. Both callbacks run on the HTTP client's thread, which is why the view switches
 * to the UI thread.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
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

public class CouplePresenter extends BasePresenter<ICoupleController.View> implements ICoupleController.Presenter {
    private Context mContext;


    public CouplePresenter(Context context, ICoupleController.View view) {
        mContext = context;
        // Attaching the view here makes iView available to the callbacks below.
        onAttchView(view);
    }

    @Override
    public void getCoupleInfo(String fromMerchantNo, String fromAppId, String targetMerchantNo, String appId, String identifiyType, String viewStyle, String sign) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fromMerchantNo", fromMerchantNo);
        hashMap.put("fromAppId", fromAppId);
        hashMap.put("targetMerchantNo", targetMerchantNo);
        hashMap.put("appId", appId);
        hashMap.put("identifiyType", identifiyType);
        hashMap.put("viewStyle", viewStyle);
        // The signature is computed over the six entries above with the key passed in as sign,
        // then added, so it does not cover itself; any entry put in before this line changes it.
        String h_sign = MerchantApiUtil.getSign(hashMap, sign);
        hashMap.put("sign", h_sign);
        String s = new Gson().toJson(hashMap);
        LogUtils.i(s);
        String base64 = Base64Util.getBASE64(s);
        OkHttpManager.getInstance().doPostJson("https://192.168.211.83:9101/auth/auth.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backUrl(null);  //网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string, and the parsed object, null or not, goes
                // straight to backUrl.
                String backString = response.body().string();
                LogUtils.i(backString);
                BackInfo backInfo = GsonUtil.getInstance().toClass(backString, BackInfo.class);
                iView.backUrl(backInfo);
            }
        });
    }


}
