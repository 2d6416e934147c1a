/*
 * Declares the contract for WeChat and Alipay QR collection: the presenter sends one order with
 * every field as a string, and the view receives either the pay info holding the code address or
 * an HTML page string on failure.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.PayInfo;

/**
 * 微信、支付宝二维码收款
 */
public interface IPayMentController {
    interface View extends IBaseView {
        void PayBackInfo(PayInfo payInfo);//二维码地址

        void QrcodeFail(String html);//返回网页
    }

    interface Presenter {
        /**
         * All parameters are positional strings, so callers must keep this exact order.
         */
        void ALiQRCodeImg(String payKey, String authCode, String productName, String orderNo, String orderPrice,
                String payWayCode, String orderIp, String orderDate, String orderTime, String remark,
                String returnUrl, String notifyUrl, String sign, String field, String field1, String field2,
                String field3, String field4, String trxType, String cardType, String showMethod, String payWay,
                String orderPeriod, String version, String storeId, String storeName, String cashierId,
                String cashierName, String showType, String productId, String deviceInfo, String orderFrom,
                String payMedi, String goodsTag);
    }

}
