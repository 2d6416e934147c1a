/*
 * Maps a scanned payment auth code to a wallet name from PayWayEnum by its two-digit prefix and
 * its length, checking the branches in order; codes of two characters or fewer, and codes that
 * match no rule, give null.
 */
package com.lannedor.adapay.utils;

public class PayWayUtil {
    public static String PayWay(String authCode) {
        String payWay = null;
        if (authCode == null || authCode.length() <= 2 || authCode.equals(""))
            return payWay;
        if (authCode.startsWith("10") || authCode.startsWith("11") || authCode.startsWith("12")
                || authCode.startsWith("13") || authCode.startsWith("14") || authCode.startsWith("15")) {
            if (authCode.length() == 18) {
                payWay = PayWayEnum.WEIXIN.name();
            }
        } else if (authCode.startsWith("28")) {
            if (authCode.length() == 18) {
                payWay = PayWayEnum.ALIPAY.name();
            }
        } else if (authCode.startsWith("62") && authCode.length() == 19) {
            payWay = PayWayEnum.UNIONPAY.name();
        } else if (authCode.startsWith("18") || authCode.startsWith("62")) {
            if (authCode.length() == 18 || authCode.length() == 19) {
                payWay = PayWayEnum.JD.name();
            }
        } else if (authCode.startsWith("31")) {
            // Unlike the other rules this accepts any length up to 18, e.g. a 10-digit code
            // starting with 31 gives BAIDU.
            if (authCode.length() <= 18) {
                payWay = PayWayEnum.BAIDU.name();
            }
        } else if (authCode.startsWith("91")) {
            if (authCode.length() == 18) {
                payWay = PayWayEnum.QQ.name();
            }
        }

        return payWay;
    }
}
