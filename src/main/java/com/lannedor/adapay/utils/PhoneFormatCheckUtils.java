/*
 * Checks mainland mobile numbers against one precompiled pattern, rejecting null before matching.
 */
package com.lannedor.adapay.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneFormatCheckUtils {

    /**
     * Must match the whole string: a 1, then 3–9, then nine digits, 11 in all; "13800138000"
     * passes, while "12800138000" and "1380013800" fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆11位手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
