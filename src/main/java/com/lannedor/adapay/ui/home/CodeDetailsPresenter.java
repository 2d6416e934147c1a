/*
 * Unpacks a payment-code bean from the details screen's intent and sends a device's changed amount
 * to the server. getCodeDetails chooses the bean class by the FIX extra and hands the bean to the
 * view at once. fixCodeMoney builds its request from stored session values and reports the parsed
 * reply, or null on network failure, through getFixSuccess.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.DevicesInfo;
import com.lannedor.adapay.bean.PayMentCode;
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

public class CodeDetailsPresenter extends BasePresenter<ICodeDetailsController.View> implements ICodeDetailsController.Presenter {
    private  Context mContext;
    /**
     * Set again on each fixCodeMoney call, from the stored userType.
     */
    private String userId;

    public CodeDetailsPresenter(Context mContext, ICodeDetailsController.View mView) {
        this.mContext=mContext;
        onAttchView(mView);
    }

    @Override
    public void getCodeDetails(Intent intent) {
        // Calling equals on the extra requires the intent to carry FIX. The value FIX selects
        // DevicesInfo beans and anything else selects PayMentCode beans, and PAYCODE must hold
        // that class or the cast fails.
        if ((intent.getStringExtra("FIX")).equals("FIX")){
            DevicesInfo.DevicesInfoBean mDevicesInfo = (DevicesInfo.DevicesInfoBean)intent.getSerializableExtra("PAYCODE");
            iView.getFixCodeDetails(mDevicesInfo);
        }else {
            PayMentCode.DevicesInfoBean mDevicesInfoBean = (PayMentCode.DevicesInfoBean)intent.getSerializableExtra("PAYCODE");
            iView.getCodeDetails(mDevicesInfoBean);
        }
    }

    @Override
    public void fixCodeMoney(String merchantNo, String id, String amount) {
        String cookie = (String) SPUtils.get(mContext,"cookie","");
        String userType=   (String) SPUtils.get(mContext,"userType","");
        // Cashier users send their stored cashierId as userId. Every other userType, including
        // none stored, sends the stored merchantNo.
        if ("CASHIER".equals(userType)){
            userId = (String) SPUtils.get(mContext,"cashierId","");
        }else {
            userId = (String) SPUtils.get(mContext,"merchantNo","");
        }
        HashMap<String,String> mMap = new HashMap();
        mMap.put("merchantNo",merchantNo);
        mMap.put("id",id);
        mMap.put("userId",userId);
        mMap.put("amount",amount);
        mMap.put("cookie",cookie);
        mMap.put("orderFrom","YFB_APP");
        // Adds this device's JPush registration id under token.
        mMap.put("token", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        String result = new Gson().toJson(mMap);
        String fixcode_result = Base64Util.getBASE64(result);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/merchantDevice/merchantDevice.do",fixcode_result,new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                iView.getFixSuccess(null);//网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw reply is logged, then parsed into BackInfo. The view decides the outcome
                // from its retCode.
                String result = response.body().string();
                LogUtils.i(result);
                BackInfo backInfo = GsonUtil.getInstance().toClass(result,BackInfo.class);
                iView.getFixSuccess(backInfo);
            }
        });
    }
}
