/*
 * Holds a refund reply with a result code, message and the refund amount, time, order number and
 * merchant number, all as strings. The whole class is Serializable, so the reply can be passed on
 * in an Intent or Bundle.
 */
package com.lannedor.adapay.bean;

import java.io.Serializable;

/**
 * 退款返回
 */
public class RefundInfo implements Serializable {
    private String retCode;
    private String retMsg;
    private String refundAmount;
    private String refundTime;
    private String refundOrderNo;
    private String refundMerchantNo;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public String getRefundMerchantNo() {
        return refundMerchantNo;
    }
}
