/*
 * Sends an offline QR-code payment request and reports the outcome to the attached view.
 * ALiQRCodeImg collects its arguments and the stored cookie into a HashMap and signs part of the
 * map with MerchantApiUtil.getSign. It then posts the map through
 * OkHttpManager.doPostKeyValuePaires. A network failure reaches the view as PayBackInfo(null). A
 * body containing an HTML tag goes to QrcodeFail as raw text. Any other body is parsed into
 * PayInfo and passed to PayBackInfo.
 */
package com.lannedor.adapay.ui.home;

import android.content.Context;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.PayInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PaymentPresenter extends BasePresenter<IPayMentController.View> implements
        IPayMentController.Presenter {
    private Context mContext;

    public PaymentPresenter(Context context, IPayMentController.View view) {
        mContext = context;
        onAttchView(view);
    }

    /**
     * The sign parameter is the key handed to MerchantApiUtil.getSign, not a finished signature.
     */
    @Override
    public void ALiQRCodeImg(String payKey, String authCode, String productName, String orderNo,
                             String orderPrice, String payWayCode, String orderIp, String orderDate,
                             String orderTime, String remark, String returnUrl, String notifyUrl,
                             String sign, String field, String field1, String field2, String field3, String field4,
                             String trxType, String cardType, String showMethod, String payWay, String orderPeriod,
                             String version, String storeId, String storeName, String cashierId, String cashierName,
                             String showType, String productId, String deviceInfo, String orderFrom, String payMedi,
                             String goodsTag) {
        String cookie = (String) SPUtils.get(mContext, "cookie", "");
        // 接下来拼接要传递的参数
        HashMap<String, String> mHeader = new HashMap<>();
        mHeader.put("payKey", payKey);
        mHeader.put("productName", productName);
        mHeader.put("orderNo", orderNo);//订单号
        mHeader.put("orderPrice", orderPrice);//订单金额
        mHeader.put("payWayCode", payWayCode);//支付方式
        mHeader.put("orderIp", orderIp);
        mHeader.put("orderDate", orderDate);
        mHeader.put("orderTime", orderTime);
        mHeader.put("remark", remark);
        mHeader.put("returnUrl", returnUrl);
        mHeader.put("notifyUrl", notifyUrl);
        // Parameter names are shifted by one against the keys: field goes to field1, field1 to
        // field2, and so on, so field4 goes to field5.
        mHeader.put("field1", field);
        mHeader.put("field2", field1);
        mHeader.put("field3", field2);
        mHeader.put("field4", field3);
        mHeader.put("field5", field4);
        mHeader.put("trxType", trxType);
        mHeader.put("cardType", cardType);
        mHeader.put("version", version);
        mHeader.put("storeId", storeId);
        mHeader.put("storeName", storeName);
        mHeader.put("cashierId", cashierId);
        mHeader.put("cashierName", cashierName);
        mHeader.put("showType", showType);
        mHeader.put("productId", productId);
        mHeader.put("orderPeriod", orderPeriod);
        mHeader.put("orderFrom", orderFrom);
        mHeader.put("payMedi", payMedi);
        mHeader.put("payMedi", payMedi);
        mHeader.put("goodsTag", goodsTag);
        // This later put replaces the caller's orderFrom, so the value sent and signed is always
        // YFB_APP.
        mHeader.put("orderFrom", "YFB_APP");
        //签名
        String getSign = MerchantApiUtil.getSign(mHeader, sign);
        mHeader.put("sign", getSign);
        mHeader.put("cookie", cookie);

        mHeader.put("authCode", authCode);//用户条码
        mHeader.put("showMethod", showMethod);
        mHeader.put("payWay", payWay);
        mHeader.put("orderPeriod", orderPeriod);

        // Unlike the presenters that post JSON, the map goes to doPostKeyValuePaires as it is,
        // with no Gson or Base64 step.
        OkHttpManager.getInstance().doPostKeyValuePaires("https://dev.pay-server.example/pay-web-gateway/offline/qrCodePay",
                mHeader, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        iView.PayBackInfo(null);//网络失败也回调，关闭加载框
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        LogUtils.i(string);
                        // This is a plain case-sensitive substring match: any body containing the
                        // literal <html> goes to QrcodeFail as raw text, and everything else is
                        // parsed as PayInfo JSON.
                        if (string.contains("<html>")){
                            iView.QrcodeFail(string);
                        } else {
                            PayInfo payInfo = GsonUtil.getInstance().toClass(string, PayInfo.class);
                            iView.PayBackInfo(payInfo);
                        }
                    }
                });
    }
}
