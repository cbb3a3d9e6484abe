package com.tsy.sdk.myokhttp.response;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Part of the MyOkHttp replacement: takes a JSON object answer. Both callbacks run on the main
 * thread; an answer that is not a 2xx JSON object is a failure.
 */
public abstract class JsonResponseHandler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, String errorMsg);

    public void deliver(final int statusCode, final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try {
                    // A body that is a JSON array fails here and reaches onFailure, while the
                    // library's handler has an onSuccess for arrays.
                    json = new JSONObject(body);
                } catch (Exception e) {
                    onFailure(statusCode, "fail parse jsonobject, body=" + body);
                    return;
                }
                if (statusCode >= 200 && statusCode < 300) {
                    onSuccess(statusCode, json);
                } else {
                    onFailure(statusCode, body);
                }
            }
        });
    }

    public void deliverFailure(final int statusCode, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, errorMsg);
            }
        });
    }
}
