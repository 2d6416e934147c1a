/*
 * Holds a payment-code reply: status, signature, order and transaction numbers, pay key and pay
 * way, product name, remark, five generic fields and the settled fee. Unlike the other replies it
 * has no retCode or retMsg, and the outcome is carried in status.
 */
package com.lannedor.adapay.bean;

/**
 * 付款码支付返回
 */
public class QrcodeInfo {
    private String status;
    private String sign;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String orderIp;
    private String orderNo;
    private String payKey;
    private String payWayCode;
    private String productName;
    private String remark;
    private String trxNo;
    /**
     * The only numeric field. As a primitive double it reads 0.0, not null, when the reply leaves
     * it out.
     */
    private double settleFee;

    public String getStatus() {
        return status;
    }

    public String getSign() {
        return sign;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public String getOrderIp() {
        return orderIp;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTrxNo() {
        return trxNo;
    }

    public double getSettleFee() {
        return settleFee;
    }
}
