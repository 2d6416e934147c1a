/*
 * Six payment channel constants with no fields or behaviour of their own.
 */
package com.lannedor.adapay.utils;

/**
 * 支付方式
 */
public enum PayWayEnum {
    WEIXIN, ALIPAY, UNIONPAY, JD, BAIDU, QQ
}
