/*
 * Shows short or long toasts through one private helper that silently skips a null context.
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context, e.g. from a screen that is already gone, does nothing instead of
        // throwing.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
