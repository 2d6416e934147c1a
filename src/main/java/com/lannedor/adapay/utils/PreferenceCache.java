/*
 * Keeps the gesture-lock switch and the stored gesture password in a private SharedPreferences
 * file named "gesture", opened through the application context on each call. Writes use apply(),
 * so reads see them at once while the disk write happens in the background.
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannedor.adapay.base.BaseApplication;

/**
 * 手势密码相关的本地缓存
 */
public class PreferenceCache {

    private static final String FILE_NAME = "gesture";
    private static final String GESTURE_FLAG = "gestureFlag";
    private static final String GESTURE_PWD = "gesturePwd";

    /**
     * Reopening by name each call is cheap because the platform caches one SharedPreferences
     * instance per file name.
     */
    private static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否开启了手势密码
     */
    public static void putGestureFlag(boolean flag) {
        getPreferences().edit().putBoolean(GESTURE_FLAG, flag).apply();
    }

    /**
     * 保存手势密码（已加密），null则清除
     */
    public static void putGesturePwd(String pwd) {
        // Passing null removes the key, after which getGesturePwd falls back to "" rather than
        // null.
        if (pwd == null) {
            getPreferences().edit().remove(GESTURE_PWD).apply();
        } else {
            getPreferences().edit().putString(GESTURE_PWD, pwd).apply();
        }
    }

    public static String getGesturePwd() {
        // Returns "" both when nothing was ever saved and after putGesturePwd(null).
        return getPreferences().getString(GESTURE_PWD, "");
    }
}
