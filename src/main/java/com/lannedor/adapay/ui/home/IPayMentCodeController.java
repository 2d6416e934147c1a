/*
 * Declares the contract for the payment-code screen: fetching the code list, binding a device to a
 * store, and switching arrival notices, with results reaching the view as a PayMentCode or a
 * BackInfo.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.PayMentCode;

/**
 * 收款码：列表、绑定、到账通知开关
 */
public interface IPayMentCodeController {
    interface View extends IBaseView {
        void getQrCodeInfo(PayMentCode payMentCode);//收款码列表

        void getBindBackInfo(BackInfo backInfo);
    }

    interface Presenter {
        void getQrCode(String merchantNo, String id, String amount, String storeId, String userId);

        void bindOrder(String deviceId, String deviceName, String userId, String userName, String merchantNo,
                String requstTime, String storeId, String storeName, String Key, String isBind);

        /**
         * Every argument, including status and the login fields, is passed as a string.
         */
        void startNotice(String deviceId, String cashierId, String requstTime, String Key, String type,
                String cashierName, String merchantNo, String deviceName, String loginId, String loginClass,
                String status);
    }

}
