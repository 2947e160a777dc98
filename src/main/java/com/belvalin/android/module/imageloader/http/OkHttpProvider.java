/*
 * Builds one shared OkHttpClient on first use. Its network interceptor looks up each request URL
 * in a concurrent map of progress listeners and, on a match with a body, wraps that body in
 * ProgressResponseBody. addProgressListener and removeProgressListener change the map through
 * keyOf, which normalises a URL the same way the interceptor does, so listeners registered from
 * any thread are seen by later downloads.
 */
package com.belvalin.android.module.imageloader.http;

import com.belvalin.android.module.imageloader.glide.ProgressResponseBody;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 全局唯一的 OkHttpClient（Glide 通过 GlideOkHttpModule 用它加载网络图片）。
 * 网络拦截器把登记了进度监听的地址的响应体包成 ProgressResponseBody，下载进度按地址回调。
 */
public final class OkHttpProvider {
    private static final Map<String, ProgressResponseBody.ProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    private OkHttpProvider() {
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        String key = chain.request().url().toString();
                        ProgressResponseBody.ProgressListener listener = LISTENERS.get(key);
                        // A URL with no listener, or a response without a body, passes through
                        // unwrapped.
                        if (listener == null || response.body() == null) {
                            return response;
                        }
                        return response.newBuilder()
                                .body(new ProgressResponseBody(key, listener, response.body()))
                                .build();
                    })
                    .build();
        }
        return client;
    }

    /**
     * 登记 url 的下载进度监听（同一地址只保留最后一个）
     */
    public static void addProgressListener(String url, ProgressResponseBody.ProgressListener listener) {
        LISTENERS.put(keyOf(url), listener);
    }

    public static void removeProgressListener(String url) {
        LISTENERS.remove(keyOf(url));
    }

    /**
     * 与拦截器里 request.url().toString() 相同的写法，保证登记和查找用的是同一个 key
     */
    private static String keyOf(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? url : httpUrl.toString();
    }
}
