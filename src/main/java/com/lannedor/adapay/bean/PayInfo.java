/*
 * Holds a payment reply: result code, message and the QR code address as a plain string.
 */
package com.lannedor.adapay.bean;

/**
 * 扫码支付返回的二维码地址
 */
public class PayInfo {
    private String retCode;
    private String retMsg;
    private String qrcodeUrl;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
