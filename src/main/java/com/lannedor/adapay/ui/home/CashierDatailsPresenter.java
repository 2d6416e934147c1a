/*
 * Sends the cashier detail screen's data and changes to the server. Each method reads the
 * CashierInfoBean that CashierActivity put under the CASHIER extra, so the intent passed in must
 * carry it. getCashierInfo pushes its fields straight to the view. startCashier and
 * startCashierNotice build a string map, turn it into JSON with Gson, Base64-encode it and post it
 * through OkHttpManager. The parsed BackInfo goes to the view's startBackInfo or backNoticeInfo.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.content.Intent;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.CashierInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.TimeUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CashierDatailsPresenter extends BasePresenter<ICashierDetailsController.View> implements ICashierDetailsController.Presenter {
    /**
     * Used here only to read shared preferences.
     */
    private Context mContext;

    public CashierDatailsPresenter(Context mContext, ICashierDetailsController.View view) {
        this.mContext = mContext;
        onAttchView(view);
    }

    @Override
    public void getCashierInfo(Intent intent) {
        // The intent must carry the CASHIER extra; without it the bean is null and reading its
        // fields throws.
        CashierInfo.CashierInfoBean CASHIER = (CashierInfo.CashierInfoBean) intent.getSerializableExtra("CASHIER");
        iView.fixCashierInfo(CASHIER.getName(), CASHIER.getPhone(), CASHIER.getCashier_no(), CASHIER.getStoreName(), CASHIER.getStatus(), CASHIER.getIsCashierReveice());
    }

    @Override
    public void startCashier(Intent intent, String StatusValue) {
        CashierInfo.CashierInfoBean cashierInfoBean = (CashierInfo.CashierInfoBean) intent.getSerializableExtra("CASHIER");
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", cashierInfoBean.getId());
        map.put("status", StatusValue);
        map.put("cookie", cookie);
        // The merchant number comes from the cashier record itself, while startCashierNotice takes
        // it from preferences.
        map.put("merchantNo", cashierInfoBean.getMerchant_no());
        map.put("orderFrom", "YFB_APP");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        String mPayinfo = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payments.example:3856/merchantCashier/merchantCashier.do", mPayinfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null BackInfo marks failure, which the view treats as the signal to undo its
                // already-flipped status.
                iView.startBackInfo(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string and parsed as BackInfo whatever the HTTP status.
                // The view moves to the UI thread itself.
                String result = response.body().string();
                BackInfo backInfo = GsonUtil.getInstance().toClass(result, BackInfo.class);
                iView.startBackInfo(backInfo);
            }
        });

    }

    @Override
    public void startCashierNotice(Intent intent, String stringExtra) {
        CashierInfo.CashierInfoBean cashierInfoBean = (CashierInfo.CashierInfoBean) intent.getSerializableExtra("CASHIER");
        String merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
        String merchantName = (String) SPUtils.get(mContext, "merchantName", "");
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        //拼接字符
        HashMap<String, String> map = new HashMap<>();
        // The device fields are sent as empty strings; only the cashier fields carry values.
        map.put("deviceId", "");
        map.put("cashierId", cashierInfoBean.getId());
        map.put("deviceReveice", "");
        map.put("cashierReveice", stringExtra);
        map.put("requstTime", TimeUtils.getStringToday());
        map.put("type", "CASHIER");
        map.put("cashierName", cashierInfoBean.getName());
        map.put("merchantNo", merchantNo);
        map.put("deviceName", "");
        map.put("orderFrom", "YFB_APP");
        //签名
        String nceStr = MerchantApiUtil.getSign(map, merchantNo);
        map.put("sign", nceStr);
        map.put("cookie", cookie);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // This request is encoded with getCashierBASE64, not the getBASE64 used by startCashier.
        String mPayinfo = Base64Util.getCashierBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payments.example:3856/messageReveice/messageReveice.do", mPayinfo, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.i(result);
                BackInfo backInfo = GsonUtil.getInstance().toClass(result, BackInfo.class);
                iView.backNoticeInfo(backInfo);
            }
        });

    }
}
