/*
 * Fetches today's totals. getCountInfo puts the merchant number, store id, request time, stored
 * cookie and a fixed order-origin tag into a map, turns it into JSON with Gson, passes that
 * through Base64Util.getBASE64, and posts it with OkHttpManager. The response body is logged,
 * parsed into TotalAmount and handed to the view's backCountnfo, while a failure hands over null.
 * The view switches to the UI thread itself, as HomeFragment does.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.TotalAmount;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomePresenter extends BasePresenter<IHomeController.View> implements IHomeController.Presenter {

    private Context mContext;

    public HomePresenter(Context context, IHomeController.View view) {
        this.mContext = context;
        onAttchView(view);
    }

    @Override
    public void getCountInfo(String merchantNo, String storeId, String requstTime) {
        // The stored session cookie travels inside the encoded JSON body, not in an HTTP header.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("storeId", storeId);
        map.put("requstTime", requstTime);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payhost.example:3856/total/total.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backCountnfo(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response body, so it can be read only once here.
                String result = response.body().string();
                LogUtils.i(result);
                TotalAmount totalAmount = GsonUtil.getInstance().toClass(result, TotalAmount.class);
                iView.backCountnfo(totalAmount);
            }
        });
    }
}
