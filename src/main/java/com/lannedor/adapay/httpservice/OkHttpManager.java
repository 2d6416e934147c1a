/*
 * Sends POST requests through one shared OkHttpClient, with a 15 s connect timeout and 30 s read
 * and write timeouts, as a raw body or as form fields. Both methods pass the URL through
 * serverUrl() and enqueue the call, so they return at once and results arrive on the client's
 * background threads through the given Callback.
 */
package com.lannedor.adapay.httpservice;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求：一个共用的OkHttpClient，所有请求异步执行，回调在OkHttp线程。
 * 设置了系统属性adapay.server时，请求发往该地址的协议、主机和端口，路径和参数不变。
 */
public class OkHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String SERVER_PROPERTY = "adapay.server";

    /**
     * Volatile so that the double-checked lock in getInstance() publishes a fully built client.
     */
    private static volatile OkHttpManager instance;
    private final OkHttpClient mClient;

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * POST一段文本（Base64后的JSON）
     */
    public void doPostJson(String url, String body, Callback callback) {
        // A null body is sent as an empty one.
        RequestBody requestBody = RequestBody.create(JSON, body == null ? "" : body);
        Request request = new Request.Builder().url(serverUrl(url)).post(requestBody).build();
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * POST表单键值对
     */
    public void doPostKeyValuePaires(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty fields, and a null map sends an empty form.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(builder.build()).build();
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * 按adapay.server换掉协议、主机和端口；未设置时原样返回
     */
    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A blank property counts as unset.
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server.trim());
        HttpUrl target = HttpUrl.parse(url);
        // If either URL cannot be parsed, the request goes to the given URL unchanged.
        if (base == null || target == null) {
            return url;
        }
        // Only scheme, host and port come from the property. E.g. a target on https with the
        // default port and path /a?b=1, with the property naming an http host on port 8080,
        // becomes an http request to that host on 8080 with the path /a?b=1. A property without a
        // port brings its scheme's default port.
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }
}
