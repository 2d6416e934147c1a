/*
 * Sends the two requests of the refund flow and reports their parsed results to the attached view.
 * Both methods build a string map of parameters and compute a sign over it with
 * MerchantApiUtil.getSign. They then add the sign and the cookie, serialize the map with Gson,
 * pass the JSON through Base64Util.getBASE64 and post the result with OkHttpManager. CheckPayPwd
 * reports a BackInfo through BackCheckMsg and Refund reports a RefundInfo through RefundSuccess,
 * and each passes null after a network failure.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.RefundInfo;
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

public class RefundPresenter extends BasePresenter<IRefundController.View> implements IRefundController.Presenter {
    /**
     * Context used only by Refund, to read the stored cookie through SPUtils.
     */
    private Context mContext;

    /**
     * Passes the view to onAttchView at construction, and the callbacks below report through
     * iView.
     */
    public RefundPresenter(Context context, IRefundController.View view) {
        this.mContext = context;
        onAttchView(view);
    }

    @Override
    public void CheckPayPwd(String userId, String merchantNo, String type, String cookie, String refundPwd, String requstTime, String sign) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userId", userId);
        parameters.put("merchantNo", merchantNo);
        parameters.put("type", type);
        parameters.put("refundPwd", refundPwd);
        parameters.put("requstTime", requstTime);

        // The sign covers only the five entries put so far. "cookie" is added after it, so the
        // cookie is outside the signed map.
        String md5 = MerchantApiUtil.getSign(parameters, sign);
        parameters.put("sign", md5);
        parameters.put("cookie", cookie);

        // A new Gson is created on each call. The key order in the JSON follows HashMap iteration,
        // not the order in which the entries were put.
        String json = new Gson().toJson(parameters);
        String body = Base64Util.getBASE64(json);

        OkHttpManager
                .getInstance()
                .doPostJson("https://dev.refund-api.example:3856/refundPwd/refundPwd.do", body, new Callback() {
                    // BackCheckMsg gets null here, so the view has to treat null as a check that
                    // could not be completed.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //网络失败也回调
                        iView.BackCheckMsg(null);
                    }

                    // Reads the whole body as a string, which can be done only once per response,
                    // then logs it and parses it into BackInfo.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        LogUtils.i(result);
                        BackInfo info = GsonUtil.getInstance().toClass(result, BackInfo.class);
                        iView.BackCheckMsg(info);
                    }
                });
    }

    @Override
    public void Refund(String merchantNo, String orderNo, String trxType, String userId,
                       String userName, String refundUrl, String refundReason, String refundAmount,
                       String refundWay, String masterMerNo, String requstTime, String accountType,
                       String makeWay, String sign, String refundPwd, String payKey) {
        // The cookie defaults to an empty string when none is stored, and it is still sent in that
        // case.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("merchantNo", merchantNo);
        parameters.put("orderNo", orderNo);
        parameters.put("trxType", trxType);
        parameters.put("userId", userId);
        parameters.put("userName", userName);
        parameters.put("refundUrl", refundUrl);
        parameters.put("refundReason", refundReason);
        parameters.put("refundAmount", refundAmount);
        parameters.put("refundWay", refundWay);
        parameters.put("masterMerNo", masterMerNo);
        parameters.put("requstTime", requstTime);
        parameters.put("accountType", accountType);
        parameters.put("makeWay", makeWay);
        // orderFrom is fixed rather than taken from a parameter, and it is part of the signed map.
        parameters.put("orderFrom", "YFB_APP");
        parameters.put("payKey", payKey);
        parameters.put("refundPwd", refundPwd);
        // Same order as in CheckPayPwd: sixteen entries are signed, and the cookie is added
        // afterwards.
        String md5 = MerchantApiUtil.getSign(parameters, sign);
        parameters.put("sign", md5);
        parameters.put("cookie", cookie);

        String json = new Gson().toJson(parameters);
        String body = Base64Util.getBASE64(json);

        OkHttpManager
                .getInstance()
                .doPostJson("https://dev.refund-api.example:3856/refund/refund.do", body, new Callback() {
                    // RefundSuccess is called on every outcome, with null after a network failure,
                    // so its name does not mean the refund succeeded. The return code inside
                    // RefundInfo decides that.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //网络失败也回调，关闭加载框
                        iView.RefundSuccess(null);
                    }

                    // Parses the body into RefundInfo. The refund screens in this package treat
                    // only the return code "EXE_R001" as success.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        LogUtils.i(result);
                        RefundInfo info = GsonUtil.getInstance().toClass(result, RefundInfo.class);
                        iView.RefundSuccess(info);
                    }
                });
    }
}
