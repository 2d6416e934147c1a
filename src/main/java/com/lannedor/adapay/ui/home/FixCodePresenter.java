/*
 * Sends three POST requests for the attached view: store data through getStoreInfo and
 * getCashierStoreInfo, and device data through getQrCode. Each call reads the saved cookie from
 * preferences and adds it to a map with its arguments and a fixed orderFrom value. The map's JSON
 * is then Base64-encoded and posted. Replies are parsed and passed to the view, or null is passed
 * on network failure. The two store calls share an endpoint and a callback, so the view cannot
 * tell which one answered.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.DevicesInfo;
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

public class FixCodePresenter extends BasePresenter<IFixCodeController.View> implements IFixCodeController.Presenter {
    /**
     * Used to read the cookie and user type from preferences on each request.
     */
    private Context mContext;

    public FixCodePresenter(Context context, IFixCodeController.View view) {
        mContext = context;
        onAttchView(view);
    }

    @Override
    public void getStoreInfo(String merchantNo) {
        // The cookie is read again on every call, so a stored value that changes takes effect on
        // the next request without recreating the presenter.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantNo", merchantNo);
        hashMap.put("cookie", cookie);
        hashMap.put("orderFrom", "YFB_APP");
        String s = new Gson().toJson(hashMap);
        // The map goes out as the Base64 form of its JSON, with no signature entry.
        String base64 = Base64Util.getBASE64(s);
        OkHttpManager.getInstance().doPostJson("https://dev.adapay.example:3856/merchantStores/merchantStores.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backStoreInfo(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backString = response.body().string();
                // The parsed StoreInfo, or null from the parser, reaches backStoreInfo on the HTTP
                // client's thread, so the view must move to the UI thread itself before touching
                // widgets.
                StoreInfo storeInfo = GsonUtil.getInstance().toClass(backString, StoreInfo.class);
                iView.backStoreInfo(storeInfo);
            }
        });


    }

    @Override
    public void getQrCode(String merchantNo, String id, String amount, String storeId, String userId) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        // The stored user type is sent under the key type, next to the caller's own id.
        String userType = (String) SPUtils.get(mContext, "userType", "");
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantNo", merchantNo);
        hashMap.put("id", id);
        hashMap.put("amount", amount);
        hashMap.put("storeId", storeId);
        hashMap.put("userId", userId);
        hashMap.put("cookie", cookie);
        hashMap.put("orderFrom", "YFB_APP");
        hashMap.put("type", userType);
        String s = new Gson().toJson(hashMap);
        String base64 = Base64Util.getBASE64(s);
        OkHttpManager.getInstance().doPostJson("https://dev.adapay.example:3856/merchantDevice/merchantDevice.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backCodeInfo(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backString = response.body().string();
                LogUtils.i(backString);
                // The reply is parsed as DevicesInfo and handed to backCodeInfo on the HTTP
                // client's thread, just as backStoreInfo is reached above.
                DevicesInfo codeInfo = GsonUtil.getInstance().toClass(backString, DevicesInfo.class);
                iView.backCodeInfo(codeInfo);
            }
        });

    }


    /**
     * Uses the same endpoint and callback as getStoreInfo, but the request also carries storeId,
     * so its answer also arrives through backStoreInfo.
     */
    @Override
    public void getCashierStoreInfo(String merchantNo, String storeId) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantNo", merchantNo);
        hashMap.put("storeId", storeId);
        hashMap.put("cookie", cookie);
        hashMap.put("orderFrom", "YFB_APP");
        String s = new Gson().toJson(hashMap);
        String base64 = Base64Util.getBASE64(s);
        OkHttpManager.getInstance().doPostJson("https://dev.adapay.example:3856/merchantStores/merchantStores.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.backStoreInfo(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backString = response.body().string();
                StoreInfo storeInfo = GsonUtil.getInstance().toClass(backString, StoreInfo.class);
                iView.backStoreInfo(storeInfo);
            }
        });
    }
}
