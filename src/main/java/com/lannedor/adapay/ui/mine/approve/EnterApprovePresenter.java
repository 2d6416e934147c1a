/*
 * Sends the two requests behind the entry screen: one for the merchant's verification record and
 * one for the branch list of a bank in a province and city. Each request builds a flat string map,
 * adds the cookie, orderFrom "YFB_APP" and the JPush registration ID as token, serialises the map
 * to JSON, Base64-encodes it and posts it. The reply is parsed with Gson and handed to the view,
 * or null is handed over on a network failure. Results come back through OkHttp callbacks, and the
 * view moves them onto the UI thread itself.
 */
package com.lannedor.adapay.ui.mine.approve;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.Approve;
import com.lannedor.adapay.bean.BranchInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.Base64Util;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EnterApprovePresenter extends BasePresenter<IEnterApproveController.View> implements IEnterApproveController.Presenter {

    private Context mContext;

    public EnterApprovePresenter(Context context, IEnterApproveController.View view)
    {
        this.mContext=context;

        onAttchView(view);

    }
    @Override
    public void QueryApproveInfo(String mobile, String merchantNo, String enterpriseType,String sign) {
        // Read from preferences on each request, so a cookie renewed elsewhere is picked up.
        String cookie= (String) SPUtils.get(mContext,"cookie","");
        HashMap<String,String> map=new HashMap<>();
        map.put("mobile",mobile);
        map.put("merchantNo",merchantNo);
        map.put("enterpriseType",enterpriseType);
        map.put("orderFrom","YFB_APP");
        // getSign is called before cookie and token are put, so it sees only mobile, merchantNo,
        // enterpriseType and orderFrom, plus the sign argument.
        String msign=MerchantApiUtil.getSign(map,sign);
        map.put("sign",msign);
        map.put("cookie",cookie);
        map.put("token", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        String json=new Gson().toJson(map);
        // The whole JSON string is sent Base64-encoded as the body, not as separate fields.
        String encode=Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/registQueryMerchant/registQueryMerchant.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.QueryBackInfo(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so an error reply also goes to the
                // parser and then on to the view.
                String s=response.body().string();
                LogUtils.i(s);
                Approve approve=GsonUtil.getInstance().toClass(s,Approve.class);
                iView.QueryBackInfo(approve);

            }
        });
    }

    @Override
    public void getBranchinfo(String bankNo, String provinceCode, String cityCode, String requstTime)
    {
        String cookie= (String) SPUtils.get(mContext,"cookie","");
        Map<String,String> map=new HashMap<>();
        map.put("bankNo", bankNo);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        // requstTime is today's date string from TimeUtils in the activity; unlike the record
        // query, this request carries no sign.
        map.put("requstTime", requstTime);
        map.put("cookie", cookie);
        map.put("orderFrom","YFB_APP");
        map.put("token", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        String json=new Gson().toJson(map);
        String encode=Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/linebank/linebank.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.BackSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s=response.body().string();
                // The reply is expected to be a JSON array of branches.
                BranchInfo[] branchInfos=GsonUtil.getInstance().toClass(s,BranchInfo[].class);
                iView.BackSuccess(branchInfos);
            }
        });
    }
}
