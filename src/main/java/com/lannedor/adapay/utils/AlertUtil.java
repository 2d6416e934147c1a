/*
 * Shows a short toast with the given message on the given context.
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class AlertUtil {

    public static void t(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
