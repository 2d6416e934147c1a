/*
 * Sends bank-card bind, edit, card-BIN lookup and branch lookup requests to the payment server,
 * and hands each reply to the attached view. Every method builds a flat string map from its
 * arguments, the stored cookie and a fixed orderFrom tag. It then turns that map into JSON,
 * Base64-encodes it and posts it through the shared OkHttpManager. The two card-writing methods
 * also sign the map before adding the cookie. A network failure passes null to the same view
 * callback that a reply would reach, so every view callback must handle null.
 */
package com.lannedor.adapay.ui.mine.figure;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.BinBankCard;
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

public class FigurePresenter extends BasePresenter<IFigureController.View> implements IFigureController.Presenter {
    /**
     * Used only to read the stored cookie through SPUtils.
     */
    private Context mContext;

    public FigurePresenter(Context context, IFigureController.View view) {
        mContext = context;
        // The view is attached in the constructor, so each request method below can report through
        // iView.
        onAttchView(view);
    }

    /**
     * Posts a new card binding to bindCard.do. It is the only request that carries notifyUrl, and
     * its reply goes to BindSuccess as a BackInfo.
     */
    @Override
    public void BindBankCard(final String accountType, final String bankAccountType, final String bankCardType, final String bankName, final String bankCode
            , final String bankAccountName, final String bankNo, final String legalName, final String legalMobile, final String legalCardType
            , final String legalCardNo, final String merchantNo, final String requstTime, final String notifyUrl, final String province
            , final String city, final String areas, final String street, final String sign) {
        // Falls back to an empty string when no cookie was saved. The cookie travels as an
        // ordinary body field, not as an HTTP header.
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("bankAccountType", bankAccountType);
        map.put("bankCardType", bankCardType);
        map.put("bankName", bankName);
        map.put("bankCode", bankCode);
        map.put("bankAccountName", bankAccountName);
        map.put("bankNo", bankNo);
        map.put("legalName", legalName);
        map.put("legalMobile", legalMobile);
        map.put("legalCardType", legalCardType);
        map.put("legalCardNo", legalCardNo);
        map.put("merchantNo", merchantNo);
        map.put("requstTime", requstTime);
        map.put("notifyUrl", notifyUrl);
        map.put("province", province);
        map.put("city", city);
        map.put("areas", areas);
        map.put("street", street);
        map.put("orderFrom", "YFB_APP");
        // getSign sees every field put so far plus the caller's sign argument. sign and cookie are
        // put only after this call, so neither is part of the map that getSign receives; moving
        // them above this line would change its input.
        String msign = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign);
        map.put("cookie", cookie);
        final String json = new Gson().toJson(map);
        // The request body is the Base64 text of the JSON, not the JSON itself.
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/bindCard/bindCard.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure reuses BindSuccess with null, so the view handles both outcomes in one
                // place and must check for null.
                iView.BindSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a string once; OkHttp bodies cannot be read a second
                // time. Only this bind flow logs the raw reply.
                String s = response.body().string();
                LogUtils.i(s);
                // Any HTTP status reaches this point, and the body is parsed into BackInfo either
                // way.
                BackInfo backInfo = GsonUtil.getInstance().toClass(s, BackInfo.class);
                iView.BindSuccess(backInfo);
            }
        });
    }

    /**
     * Edits an existing card through editBankCard.do. It takes the same fields as BindBankCard,
     * minus notifyUrl and plus id. Its reply goes to the same BindSuccess callback, so that
     * callback alone cannot tell a bind reply from an edit reply.
     */
    @Override
    public void FixBindBankCard(final String accountType, final String bankAccountType, final String bankCardType, final String bankName, final String bankCode
            , final String bankAccountName, final String bankNo, final String legalName, final String legalMobile, final String legalCardType
            , final String legalCardNo, final String merchantNo, final String requstTime, final String province
            , final String city, final String areas, final String street, final String sign,final String id) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("accountType", accountType);
        map.put("bankAccountType", bankAccountType);
        map.put("bankCardType", bankCardType);
        map.put("bankName", bankName);
        map.put("bankCode", bankCode);
        map.put("bankAccountName", bankAccountName);
        map.put("bankNo", bankNo);
        map.put("legalName", legalName);
        map.put("legalMobile", legalMobile);
        map.put("legalCardType", legalCardType);
        map.put("legalCardNo", legalCardNo);
        map.put("merchantNo", merchantNo);
        map.put("requstTime", requstTime);
        // id is put before signing, so it is part of the map given to getSign.
        map.put("id", id);
        map.put("province", province);
        map.put("city", city);
        map.put("areas", areas);
        map.put("street", street);
        map.put("orderFrom", "YFB_APP");
        String msign = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign);
        map.put("cookie", cookie);
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/editBankCard/editBankCard.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.BindSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                BackInfo backInfo = GsonUtil.getInstance().toClass(s, BackInfo.class);
                iView.BindSuccess(backInfo);
            }
        });
    }

    /**
     * Looks up card details for a card number prefix through bankbin.do. It sends no signature,
     * and its reply goes to FindSuccess as a BinBankCard, or null on network failure.
     */
    @Override
    public void getBankCardInfo(String bankcardNote, String requstTime) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("bankcardNote", bankcardNote);
        map.put("requstTime", requstTime);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/bankbin/bankbin.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.FindSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                BinBankCard binBankCard = GsonUtil.getInstance().toClass(s, BinBankCard.class);
                iView.FindSuccess(binBankCard);
            }
        });
    }

    /**
     * Queries branch data through linebank.do. Unlike the other methods, it passes the raw reply
     * string to BackSuccess unparsed, so the view does the parsing.
     */
    @Override
    public void getBranchinfo(String bankNo, String provinceCode, String cityCode, String requstTime) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        Map<String, String> map = new HashMap<>();
        map.put("bankNo", bankNo);
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        map.put("requstTime", requstTime);
        map.put("cookie", cookie);
        map.put("orderFrom", "YFB_APP");
        String json = new Gson().toJson(map);
        String encode = Base64Util.getBASE64(json);
        OkHttpManager.getInstance().doPostJson("https://dev.payserver.example:3856/linebank/linebank.do", encode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iView.BackSuccess(null);  //网络失败也回调
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                iView.BackSuccess(s);
            }
        });
    }
}
