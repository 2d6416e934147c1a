/*
 * Presenter for the checkout screen: it requests camera and storage permissions, posts a signed
 * micropay request built from a scan, and recomputes the signature of a payment reply. SweepCode
 * fills a parameter map and signs it with MerchantApiUtil.getSign, using the secret passed as
 * sign. It then adds the cookie and scan data and posts the map through OkHttpManager. The
 * response goes back as an HTML page through QrcodeFail, or as a parsed QrcodeInfo (null on
 * network failure) through QrcodeSuccess. CheckSign rebuilds a map from the reply and passes its
 * signature to BackCheckInfo.
 */
package com.lannedor.adapay.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.lannedor.adapay.base.BasePresenter;
import com.lannedor.adapay.bean.QrcodeInfo;
import com.lannedor.adapay.httpservice.OkHttpManager;
import com.lannedor.adapay.utils.GsonUtil;
import com.lannedor.adapay.utils.LogUtils;
import com.lannedor.adapay.utils.MerchantApiUtil;
import com.lannedor.adapay.utils.SPUtils;
import com.lannedor.adapay.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 功能描述：收款界面
 */
public class CollectPresenter extends BasePresenter<ICollectController.View> implements ICollectController.Presenter {

    /**
     * onActivityResult handles only results that carry this request code.
     */
    private final int REQUEST_CODE = 200;
    /**
     * Camera passes this code to requestPermissions, and onRequestPermissionsResult matches on it.
     */
    private final int CAMERA_PERMISSIONS_REQUEST_CODE = 0;
    /**
     * The concrete activity is kept because the permission calls and toasts need an Activity,
     * while view callbacks go through iView.
     */
    private CollectMoneyActivity context;

    public CollectPresenter(CollectMoneyActivity context, ICollectController.View view) {
        this.context = context;
        onAttchView(view);
    }

    @Override
    public void Camera(CodeUtils.AnalyzeCallback analyzeCallback) {

        // A request is made if either permission is missing; when both are already granted the
        // method does nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This is true after the user has refused the camera once without choosing not to be
            // asked again, so the toast shows only on later attempts.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                ToastUtils.showShort(context, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);//自动弹出权限
        }
    }

    @Override
    public void SweepCode(String payKey, String authCode, String productName, String orderNo, String orderPrice, String payWayCode,
                          String orderIp, String orderDate, String orderTime, String remark, String returnUrl, String notifyUrl,
                          String sign, String field1, String field2, String field3, String field4, String field5,
                          String trxType, String cardType, String showMethod, String version,
                          String storeId, String storeName, String cashierId, String cashierName,
                          String showType, String productId, String orderPeriod, String deviceInfo, String orderFrom, String payMedi, String goodsTag) {

        // Falls back to an empty string when no cookie was saved; it is sent as an ordinary form
        // field, not as a header.
        String cookie = (String) SPUtils.get(context, "cookie", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("payKey", payKey);
        map.put("productName", productName);
        map.put("orderNo", orderNo);
        map.put("orderPrice", orderPrice);
        map.put("payWayCode", payWayCode);
        map.put("orderIp", orderIp);
        map.put("orderDate", orderDate);
        map.put("orderTime", orderTime);
        map.put("remark", remark);
        map.put("returnUrl", returnUrl);
        map.put("notifyUrl", notifyUrl);

        map.put("field1", field1);
        map.put("field2", field2);
        map.put("field3", field3);
        map.put("field4", field4);
        map.put("field5", field5);
        map.put("trxType", trxType);
        map.put("cardType", cardType);
        map.put("version", version);
        map.put("storeId", storeId);
        map.put("storeName", storeName);
        map.put("cashierId", cashierId);
        map.put("cashierName", cashierName);
        map.put("showType", showType);
        map.put("productId", productId);
        map.put("orderFrom", orderFrom);
        map.put("payMedi", payMedi);
        map.put("payMedi", payMedi);

        map.put("goodsTag", goodsTag);
        // This replaces the orderFrom put from the argument above, so the value signed and sent is
        // always "YFB_APP".
        map.put("orderFrom", "YFB_APP");

        // The signature covers only the entries put so far. cookie, authCode and showMethod are
        // added afterwards and are not part of getSign's input, and the repeated trxType and
        // cardType puts keep the same values.
        String msign = MerchantApiUtil.getSign(map, sign);
        map.put("sign", msign);
        map.put("cookie", cookie);
        //扫描内容
        map.put("authCode", authCode);
        map.put("trxType", trxType);
        map.put("cardType", cardType);
        map.put("showMethod", showMethod);

        OkHttpManager.getInstance().doPostKeyValuePaires("https://dev.paygate.example/pay-web-gateway/offline/micropay/doPay", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(String.valueOf(e.getMessage()));
                iView.QrcodeSuccess(null);//网络失败也回调，关闭加载框
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string. Any body containing "<html>" is treated as an
                // error page, and everything else is parsed as JSON into QrcodeInfo.
                String s = response.body().string();
                LogUtils.i(s);
                if (s.contains("<html>")) {
                    iView.QrcodeFail(s);
                } else {
                    QrcodeInfo qrcodeModel = GsonUtil.getInstance().toClass(s, QrcodeInfo.class);
                    iView.QrcodeSuccess(qrcodeModel);
                }
            }
        });
    }

    @Override
    public void CheckSign(QrcodeInfo qrcodeInfo,String paySecret) {

        HashMap<String, String> map = new HashMap<>();
        map.put("field1", qrcodeInfo.getField1());
        map.put("field2", qrcodeInfo.getField2());
        map.put("field3", qrcodeInfo.getField3());
        map.put("field4", qrcodeInfo.getField4());
        map.put("field5", qrcodeInfo.getField5());
        map.put("orderIp", qrcodeInfo.getOrderIp());
        map.put("orderNo", qrcodeInfo.getOrderNo());
        map.put("payKey", qrcodeInfo.getPayKey());
        map.put("payWayCode", qrcodeInfo.getPayWayCode());
        map.put("productName", qrcodeInfo.getProductName());
        map.put("remark", qrcodeInfo.getRemark());
        // The pattern prints settleFee with four decimals and at least one integer digit; for
        // example, 12.5 becomes "12.5000" and 0.3 becomes "0.3000", so the signed text has a fixed
        // form.
        DecimalFormat df = new DecimalFormat("#####0.0000");
        String str = df.format(qrcodeInfo.getSettleFee());
        map.put("settleFee", str);
        map.put("status", qrcodeInfo.getStatus());
        map.put("trxNo", qrcodeInfo.getTrxNo());

        // The signature is built from the fourteen reply fields above with paySecret as the key;
        // the caller compares it with the reply's own sign.
        String sign = MerchantApiUtil.getSign(map, paySecret);
        iView.BackCheckInfo(sign);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0], the camera entry listed first in the request, is checked.
                // An empty array, which a cancelled request gives, also falls through to the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    ToastUtils.showShort(context, "您没有获取权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only the success and failure result types produce a toast; a bundle with any
                // other type is ignored.
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    Toast.makeText(context, "解析结果:" + result, Toast.LENGTH_LONG).show();
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
