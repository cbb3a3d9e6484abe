/*
 * Sends asynchronous GET and POST requests through one lazily built static MyOkHttp instance with
 * 20 s connect and 30 s read/write timeouts. requestGet and requestPost log the URL and
 * parameters, build the client on first use and enqueue the call with a tag and a JSON response
 * handler. get and post add a URL check in front: a URL not starting with http: or https: is
 * logged as an error, no request is sent and the handler is never called.
 */
package com.belnevex.mtsdk.core.base.http;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.belnevex.mtsdk.e.LogEventListener;
import com.belnevex.mtsdk.sdk.util.MeritCLog;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * GET/POST 请求统一封装类
 */

public class HttpClient {
    public static MyOkHttp okHttp;

    /**
     * Case-sensitive prefix test only; the rest of the URL is not parsed.
     */
    public static boolean checkUrlValid(String url){
        return !TextUtils.isEmpty(url) && (url.startsWith("http:")||url.startsWith("https:"));
    }

    /**
     * init
     */
    public static void init() {
        if (okHttp == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .eventListenerFactory(LogEventListener.FACTORY)
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            okHttp = new MyOkHttp(okHttpClient);
        }
    }

    /**
     * Get请求
     */
    public static void requestGet(String url, ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        MeritCLog.showLogI(url + "<======>" + params);
        if (okHttp == null) {
            init();
        }
        // Enqueued rather than executed, so the method returns before any response arrives.
        okHttp.get().url(url).params(params).tag(tag).enqueue(responseHandler);
    }


    /**
     * Post请求
     */
    public static void requestPost(String url, ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        MeritCLog.showLogI(url + "<======>" + params);
        if (okHttp == null) {
            init();
        }
        okHttp.post().url(url).params(params).tag(tag).enqueue(responseHandler);
    }


    public static void get(String url,ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        if(checkUrlValid(url)){
            requestGet(url, params, tag, responseHandler);
        }else{
            MeritCLog.showLogE("Url is Error");
        }

    }

    public static void post(String url,ArrayMap<String, String> params, String tag, JsonResponseHandler responseHandler) {
        if(checkUrlValid(url)) {
            requestPost(url, params, tag, responseHandler);
        }else{
            MeritCLog.showLogE("Url is Error");
        }
    }

}
