/*
 * Fetches the user's store list for the counter screen and returns it to the attached view. Both
 * request methods build a map of identifiers plus the saved cookie and a fixed orderFrom, turn it
 * into JSON with Gson, Base64-encode it and post it through OkHttpManager. The response body is
 * parsed into StoreInfo with GsonUtil. Each outcome ends in iView.backStoreInfo, with null on
 * network failure, so the view has to handle a null argument.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.StoreInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CounterPresenter extends BasePresenter<ICounterController.View> implements ICounterController.Presenter {

    private Context mContext;


    /**
     * The view is attached in the constructor, so iView is set before any request can call back.
     */
    public CounterPresenter(Context mContext, ICounterController.View mView) {
        this.mContext = mContext;
        onAttchView(mView);
    }

    @Override
    public void getStoreInfo(final String merchantNo) {
        // The cookie comes from SPUtils and defaults to empty when none has been saved.
        final String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");

        String strUser = new Gson().toJson(map);
        String BaseString = Base64Util.getBASE64(strUser);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantStores/merchantStores.do",
                BaseString, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backStoreInfo(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so error replies also reach here;
                // the body can be read only once, and whatever GsonUtil returns is passed on
                // unchecked.
                String string = response.body().string();
                StoreInfo storeInfo = GsonUtil.getInstance().toClass(string, StoreInfo.class);

                iView.backStoreInfo(storeInfo);
            }
        });


    }

    @Override
    public void getCashierStoreInfo(String merchantNo, String storeId) {
        final String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("storeId", storeId);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");

        String strUser = new Gson().toJson(map);
        String BaseString = Base64Util.getBASE64(strUser);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantStores/merchantStores.do",
                BaseString, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backStoreInfo(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                StoreInfo storeInfo = GsonUtil.getInstance().toClass(string, StoreInfo.class);

                iView.backStoreInfo(storeInfo);
            }
        });
    }
}
