/*
 * Setters only store the URL, tag, params and method, and nothing is read until enqueue. Then
 * OkHttp sends the call, and the handler receives either code 0 with the exception text or the
 * HTTP status with the body string. Null param values become empty form fields.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the MyOkHttp replacement: one request. GET sends the params as the query, the other
 * methods as a form body; the answer goes to the handler.
 */
public class OkHttpRequestBuilder {

    protected final MyOkHttp myOkHttp;
    private final String method;
    private String url;
    private Object tag;
    private Map<String, String> params;

    protected OkHttpRequestBuilder(MyOkHttp myOkHttp, String method) {
        this.myOkHttp = myOkHttp;
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void enqueue(final JsonResponseHandler handler) {
        Request.Builder request = new Request.Builder().tag(tag);
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    query.addQueryParameter(p.getKey(), p.getValue());
                }
            }
            request.url(query.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
            }
            request.url(url).method(method, form.build());
        }
        myOkHttp.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.deliverFailure(0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handler.deliver(response.code(), response.body().string());
            }
        });
    }
}
