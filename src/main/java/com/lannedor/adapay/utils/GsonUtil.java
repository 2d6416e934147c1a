/*
 * Lazily creates one shared instance holding a single Gson, which parses JSON into a given class.
 */
package com.lannedor.adapay.utils;

import com.google.gson.Gson;

/**
 * Gson解析工具
 */
public class GsonUtil {

    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance.
     */
    private static volatile GsonUtil instance;
    private final Gson mGson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        if (instance == null) {
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new GsonUtil();
                }
            }
        }
        return instance;
    }

    /**
     * json转对象，空串或解析失败返回null
     */
    public <T> T toClass(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON or a type mismatch is caught below, logged, and turned into null.
            return mGson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.i("GsonUtil: " + e.getMessage());
            return null;
        }
    }
}
