/*
 * Declares the two-step refund contract, pairing the password check with BackCheckMsg and the
 * refund request with RefundSuccess, which receives a RefundInfo.
 */
package com.lannedor.adapay.ui.home;

import com.lannedor.adapay.base.IBaseView;
import com.lannedor.adapay.bean.BackInfo;
import com.lannedor.adapay.bean.RefundInfo;

/**
 * 退款：先校验退款密码，再发起退款
 */
public interface IRefundController {
    interface View extends IBaseView {
        void RefundSuccess(RefundInfo refundInfo);//退款返回

        void BackCheckMsg(BackInfo backInfo);//密码校验返回
    }

    interface Presenter {
        void CheckPayPwd(String userId, String merchantNo, String type, String cookie, String refundPwd,
                String requstTime, String sign);

        /**
         * Takes the refund password again, together with the order and amount fields.
         */
        void Refund(String merchantNo, String orderNo, String trxType, String userId, String userName,
                String refundUrl, String refundReason, String refundAmount, String refundWay, String masterMerNo,
                String requstTime, String accountType, String makeWay, String sign, String refundPwd, String payKey);
    }

}
