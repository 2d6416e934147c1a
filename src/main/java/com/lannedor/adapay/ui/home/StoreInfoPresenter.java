/*
 * Sends one request that switches a store between enabled and disabled: the fields are packed into
 * a map, turned into JSON, Base64-encoded and posted to the store endpoint through the shared
 * OkHttp manager.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.url.ReqUrl;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 门店详情：启用/停用门店
 */
public class StoreInfoPresenter extends BasePresenter<IStoreInfoController.View> implements IStoreInfoController.Presenter {
    /**
     * Kept so each request can read the saved cookie from shared preferences.
     */
    private Context mContext;

    public StoreInfoPresenter(Context mContext, IStoreInfoController.View view) {
        this.mContext = mContext;
        // Attaches the view to the base presenter as soon as the presenter is built.
        onAttchView(view);
    }

    /**
     * StoreInfoActivity passes the store id, the new status ("ACTIVE"/"UNACTIVE") and the store's
     * merchant number. The view has no callback, so the reply is only logged.
     */
    @Override
    public void getStoreStart(String storeId, String status, String merchantNo) {
        // Falls back to an empty string when no cookie has been saved.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", storeId);
        map.put("status", status);
        map.put("cookie", cookie);
        map.put("merchantNo", merchantNo);
        // A fixed source tag sent with every store request.
        map.put("orderFrom", "YFB_APP");
        String json = new Gson().toJson(map);
        // The request body is the Base64 string of the JSON, not the JSON itself.
        String base64 = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson(ReqUrl.Store, base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.i(response.body().string());
            }
        });
    }
}
