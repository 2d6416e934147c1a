/*
 * Builds and sends the bill query for the bill screen and hands the parsed answer back to the
 * view. Both query methods put the ten filter arguments and a fixed orderFrom value into a map,
 * sign it with MerchantApiUtil using the merchant number, then add the sign and the stored cookie.
 * The map is serialized to JSON with Gson, Base64-encoded and posted through OkHttpManager. The
 * response body is parsed into BillInfo: getBillInfo reports to backBillInfo and getSeniorBillInfo
 * to backSeniorBillInfo, and a network failure reports null to the same callback. The two methods
 * differ only in that callback and in logging the raw body.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BillInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BillPresenter extends BasePresenter<IBillController.View> implements IBillController.Presenter {
    private Context mContext;

    /**
     * onAttchView stores the view that the callbacks later reach as iView. mContext is kept so
     * each request can read the cookie from SPUtils.
     */
    public BillPresenter(Context context, IBillController.View view) {
        this.mContext = context;
        onAttchView(view);
    }
    @Override
    public void getBillInfo(String merchantNo, String bankType, String orderDateBegin, String orderDateEnd, String pageNum, String pageSize, String fundDirection, String payTypeCode, String startOrderAmount, String endOrderAmount) {
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        HashMap<String,String> map = new HashMap<>();
        map.put("merchantNo",merchantNo);
        map.put("bankType",bankType);
        map.put("orderDateBegin",orderDateBegin);
        map.put("orderDateEnd",orderDateEnd);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("fundDirection",fundDirection);
        map.put("payTypeCode",payTypeCode);
        map.put("startOrderAmount",startOrderAmount);
        map.put("endOrderAmount",endOrderAmount);
        map.put("orderFrom","YFB_APP");
        // The sign is computed before sign and cookie are added, so neither is part of the signed
        // content. A field added after this line stays unsigned, while one added before it changes
        // the signature.
        String sign = MerchantApiUtil.getSign(map, merchantNo);
        map.put("sign",sign);
        map.put("cookie",cookie);
        // The request body is the Base64 text of the JSON, not the JSON itself.
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.billing.example:3856/accountQuery/getAccount.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败也回调，关闭加载框
                iView.backBillInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on an OkHttp worker thread, which is why the view methods
                // post their work to the UI thread. The body is read once into a string, logged,
                // then parsed.
                String string = response.body().string();
                LogUtils.i(string);
                BillInfo billInfo = GsonUtil.getInstance().toClass(string, BillInfo.class);
                iView.backBillInfo(billInfo);
            }
        });
    }

    @Override
    public void getSeniorBillInfo(String merchantNo, String bankType, String orderDateBegin, String orderDateEnd, String pageNum, String pageSize, String fundDirection, String payTypeCode, String startOrderAmount, String endOrderAmount) {
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        HashMap<String,String> map = new HashMap<>();
        map.put("merchantNo",merchantNo);
        map.put("bankType",bankType);
        map.put("orderDateBegin",orderDateBegin);
        map.put("orderDateEnd",orderDateEnd);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("fundDirection",fundDirection);
        map.put("payTypeCode",payTypeCode);
        map.put("startOrderAmount",startOrderAmount);
        map.put("endOrderAmount",endOrderAmount);
        map.put("orderFrom","YFB_APP");
        String sign = MerchantApiUtil.getSign(map, merchantNo);
        map.put("sign",sign);
        map.put("cookie",cookie);
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.billing.example:3856/accountQuery/getAccount.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败也回调
                iView.backSeniorBillInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // Parsed the same way as in getBillInfo but not logged. The result goes to
                // backSeniorBillInfo, so the activity replaces the list instead of paging it.
                BillInfo billInfo = GsonUtil.getInstance().toClass(string, BillInfo.class);
                iView.backSeniorBillInfo(billInfo);
            }
        });
    }
}
