/*
 * Fetches a payment summary for a start date and reports per-channel and combined totals to the
 * view, and also posts a signed logout request. StatisticlaInfo reads the user type, merchant
 * number, cookie and start date from SPUtils, Base64-encodes a JSON map and posts it through
 * OkHttpManager. The response is parsed into Bill, its rows fill the instance fields for the two
 * payment channels, and the totals derived from them go to iView.BackExitInfo. A network failure
 * or an unparseable response instead calls iView.backExitInfo(null). logOut signs its fields with
 * MerchantApiUtil and only logs the reply.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Bill;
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

public class StatisticalPresenter extends BasePresenter<IStatisticalController.View> implements IStatisticalController.Persenter {

    private Context mContext;
    private Bill bills;
    private String merchantNo;
    private String storeId;
    /**
     * Counts and sums for the channel whose pay_way_name is "微信"; the matching mAli_ fields take
     * the row named "支付宝".
     */
    private int mWechat_countBill;
    private double mWechat_sumBill;
    private int mWechat_countRefund;
    private double mWechat_sumRefund;
    private int mAli_countBill;
    private double mAli_sumBill;
    private int mAli_countRefund;
    private double mAli_sumRefund;

    /**
     * onAttchView stores the view as iView, which the network callbacks below call, so the
     * presenter must be built with a live view.
     */
    public StatisticalPresenter(Context context, IStatisticalController.View view){
        this.mContext=context;
        onAttchView(view);
    }
    @Override
    public void StatisticlaInfo() {
        // SPUtils reads with an empty-string default, so a missing key sends "" rather than null.
        String userType = (String) SPUtils.get(mContext, "userType", "");
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        // Only a "CASHIER" user reads storeId, and only that user type sends it; every user type
        // reads merchantNo from the same key.
        if ("CASHIER".equals(userType)){
            merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
            storeId = (String) SPUtils.get(mContext, "storeId", "");
        }else {
            merchantNo = (String) SPUtils.get(mContext, "merchantNo", "");
        }
        // Final because the callback captures it and echoes it back as the first value passed to
        // the view.
        final String startDate = (String) SPUtils.get(mContext, "startDate", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("startTime", startDate);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        if ("CASHIER".equals(userType)) {
            map.put("storeId", storeId);
        }
        // userId is sent with the same value as merchantNo.
        map.put("userId", merchantNo);
        String json = new Gson().toJson(map);
        // The request body is the Base64 text of the JSON map, not the JSON itself.
        String base64 = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payments.example:3856/loginOutTotal/loginOutTotal.do", base64, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //网络失败也回调，关闭加载框
                iView.backExitInfo(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                LogUtils.i(resp);
                // A null parse result takes the same path as a network failure, a call to
                // backExitInfo(null).
                bills = GsonUtil.getInstance().toClass(resp, Bill.class);
                if (bills == null) {
                    iView.backExitInfo(null);
                    return;
                }
                if (bills!=null&&bills.getTotalInfo()!=null&&bills.getTotalInfo().size()>0){
                    // Rows with any other pay_way_name are skipped; if two rows share a name, the
                    // later row's values win.
                    for (int i = 0; i < bills.getTotalInfo().size(); i++) {
                        if (TextUtils.equals(bills.getTotalInfo().get(i).getPay_way_name(),"微信")){
                            // The server sends counts and sums as strings, which are parsed here
                            // into int and double.
                            mWechat_countBill = Integer.parseInt(bills.getTotalInfo().get(i).getCountBill());
                            mWechat_sumBill = Double.parseDouble(bills.getTotalInfo().get(i).getSumBill());
                            mWechat_countRefund = Integer.parseInt(bills.getTotalInfo().get(i).getCountRefund());
                            mWechat_sumRefund = Double.parseDouble(bills.getTotalInfo().get(i).getSumRefund());
                        }else if (TextUtils.equals(bills.getTotalInfo().get(i).getPay_way_name(),"支付宝")){
                            mAli_countBill = Integer.parseInt(bills.getTotalInfo().get(i).getCountBill());
                            mAli_sumBill = Double.parseDouble(bills.getTotalInfo().get(i).getSumBill());
                            mAli_countRefund = Integer.parseInt(bills.getTotalInfo().get(i).getCountRefund());
                            mAli_sumRefund = Double.parseDouble(bills.getTotalInfo().get(i).getSumRefund());
                        }
                    }
                }

                // Example: channel one has 3 bills totalling 30.0 and 1 refund of 5.0, channel two
                // has 2 bills totalling 20.0 and no refunds; this gives collect_count 5,
                // collect_money 50.0, back_count 1, back_money 5.0, sum 6 and sum_money 45.0.
                int collect_count = mWechat_countBill + mAli_countBill;
                double collect_money = mWechat_sumBill + mAli_sumBill;
                int back_count = mWechat_countRefund + mAli_countRefund;
                double back_money = mWechat_sumRefund + mAli_sumRefund;
                // sum adds the refund count to the bill count, while sum_money subtracts refunds
                // from collections.
                int sum = collect_count + back_count;
                double sum_money = collect_money - back_money;
                // The argument order is the start date, the four values for the first channel, the
                // four for the second, then the six combined totals.
                iView.BackExitInfo(startDate,mWechat_countBill,mWechat_sumBill,mWechat_countRefund,mWechat_sumRefund,mAli_countBill,mAli_sumBill,mAli_countRefund,mAli_sumRefund,collect_count,collect_money,back_count,back_money,sum,sum_money);
            }
        });
    }

    @Override
    public void logOut(String mobile,String terminalType,String orderFrom,
                       String terminalNo,String cookie,String requstTime,String sign,String userNo,String type) {
        // The sign is computed over these seven entries plus the sign argument, then stored under
        // "sign"; the cookie is put in afterwards, so it is not part of the signing input.
        HashMap<String,String> map =new HashMap<>();
        map.put("mobile", mobile);
        map.put("terminalType", terminalType);
        map.put("orderFrom", orderFrom);
        map.put("terminalNo", terminalNo);
        map.put("requstTime", requstTime);
        map.put("userNo", userNo);
        map.put("type", type);
        String msign = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign);
        map.put("cookie", cookie);
        String json=new Gson().toJson(map);
        String base64= Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payments.example/pay-web-gateway/app/logOut", base64, new Callback() {
            // A network failure here reaches neither the view nor the log.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The logout reply is only logged; the view is not told of the result.
                String logout = response.body().string();
                LogUtils.i(logout);
            }
        });
    }
}
