/*
 * Builds a request signature: non-empty parameters other than sign are sorted by name, joined as
 * name=value pairs, the secret key is appended, and the MD5 hex from MD5Util is uppercased.
 */
package com.lannedor.adapay.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名
 */
public class MerchantApiUtil {

    /**
     * 去掉sign和空值，按参数名排序拼成k=v&k=v，末尾加&key=密钥，MD5后转大写
     */
    public static String getSign(Map<String, String> params, String key) {
        // TreeMap orders keys by String natural order, so the joined text is the same whatever
        // order the caller's map iterates in.
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                // Leaving sign out lets a map that already carries its signature be signed again
                // for comparison; null or empty values are dropped entirely, not joined as
                // "name=".
                if (entry.getKey() != null && !"sign".equals(entry.getKey()) && value != null && !value.isEmpty()) {
                    sorted.put(entry.getKey(), value);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // Worked example: {b=2, a=1, sign=X, c=""} with key K joins to "a=1&b=2&key=K"; with no
        // usable parameters the text is just "&key=K".
        sb.append("&key=").append(key);
        return MD5Util.encode(sb.toString()).toUpperCase();
    }
}
