/*
 * Writes info-level messages to android.util.Log, under the fixed "adapay" tag or a caller's tag;
 * String.valueOf turns a null message into the text "null" instead of failing.
 */
package com.lannedor.adapay.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "adapay";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
