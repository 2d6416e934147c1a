/*
 * Loads a merchant's store list and hands the result to the view. getStoreInfo builds a JSON map
 * of merchant number, cookie, order source and store id, Base64-encodes it and posts it through
 * OkHttpManager. The callback passes the parsed StoreInfo, or null on a network failure, to
 * iView.backStoreInfo.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.StoreInfo;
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

public class StorePresenter extends BasePresenter<IStoreController.View> implements IStoreController.Presenter {

    private Context mContext;

    /**
     * Attaching the view sets iView, which both callbacks use.
     */
    public StorePresenter(Context context, IStoreController.View view) {
        this.mContext = context;
        onAttchView(view);
    }

    @Override
    public void getStoreInfo(String merchantNo, String storeId) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        // storeId is always sent, as an empty string for non-cashier users.
        map.put("storeId", storeId);
        String json = new Gson().toJson(map);
        String base64 = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payments.example:3856/merchantStores/merchantStores.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backStoreInfo(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.i(string);
                // The parse result goes to the view unchecked; a null here reaches backStoreInfo
                // just like a network failure, and the view sorts success from failure by retCode.
                StoreInfo storeInfo = GsonUtil.getInstance().toClass(string, StoreInfo.class);
                iView.backStoreInfo(storeInfo);
            }
        });
    }
}
