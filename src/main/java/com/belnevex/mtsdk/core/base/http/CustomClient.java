/*
 * Sends asynchronous GET and POST requests with form parameters and a tag through one shared
 * static CustomOkHttp instance. The instance is built lazily: both request methods call init while
 * the field is still null, so callers need not call it first. The client is configured with 15 s
 * connect and 20 s read/write timeouts, retries on connection failure, and gets an event listener
 * factory.
 */
package com.belnevex.mtsdk.core.base.http;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.belnevex.mtsdk.e.LogEventListener;
import com.belnevex.mtsdk.sdk.util.MeritCLog;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * GET/POST 请求统一封装类
 */

public class CustomClient {
    public static CustomOkHttp okHttp;

    public static boolean checkUrlValid(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"));
    }

    /**
     * init
     */
    public static void init() {
        if (okHttp == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .eventListenerFactory(LogEventListener.FACTORY)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            // CustomOkHttp keeps the first client it ever receives in a static field, so this
            // client takes effect only if no CustomOkHttp was created before.
            okHttp = new CustomOkHttp(okHttpClient);

        }
    }

    /**
     * Get 请求
     */
    public static void requestGet(String url, ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        MeritCLog.showLogI(url + "<======>" + params);
        if (okHttp == null) {
            init();
        }
        // The call is enqueued, so this returns at once and the handler is called back later; the
        // tag lets callers cancel it through CustomOkHttp.cancel.
        okHttp.get().url(url).params(params).tag(tag).enqueue(responseHandler);
    }


    /**
     * Post 请求
     */
    public static void requestPost(String url, ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        MeritCLog.showLogI(url + "<======>" + params);
        if (okHttp == null) {
            init();
        }
        okHttp.post().url(url).params(params).tag(tag).enqueue(responseHandler);
    }
}
