/*
 * Links the scan-to-collect screen and its presenter: the presenter starts the scanner, submits a
 * payment built from the scanned code and the order fields, and checks the returned signature,
 * reporting through the view's three callbacks.
 */
package com.lannedor.adapay.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.QrcodeInfo;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码收款：扫描付款码、提交支付、校验返回签名
 */
public interface ICollectController {
    interface View extends IBaseView {
        void QrcodeSuccess(QrcodeInfo qrcodeInfo);//支付返回

        void QrcodeFail(String html);//返回网页

        void BackCheckInfo(String sign);//本地计算的签名
    }

    interface Presenter {
        /**
         * Takes the zxing scan callback that receives the decoded code.
         */
        void Camera(CodeUtils.AnalyzeCallback analyzeCallback);

        void SweepCode(String payKey, String authCode, String productName, String orderNo, String orderPrice,
                String payWayCode, String orderIp, String orderDate, String orderTime, String remark,
                String returnUrl, String notifyUrl, String sign, String field1, String field2, String field3,
                String field4, String field5, String trxType, String cardType, String showMethod, String version,
                String storeId, String storeName, String cashierId, String cashierName, String showType,
                String productId, String orderPeriod, String deviceInfo, String orderFrom, String payMedi,
                String goodsTag);

        void CheckSign(QrcodeInfo qrcodeInfo, String paySecret);

        /**
         * These match the Activity callback signatures, so the host screen can forward its
         * permission and activity results here.
         */
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

}
