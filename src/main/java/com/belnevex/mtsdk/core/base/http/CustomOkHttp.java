/*
 * Subclasses MyOkHttp so that every instance shares one OkHttpClient held in a static field, and
 * each request builder is created against this object. The first constructor call fixes that
 * client, using the given one or a default one when null is passed; later constructor arguments
 * are ignored. getOkHttpClient returns the shared client, and cancel walks its dispatcher to
 * cancel queued and running calls whose request tag equals the given tag.
 */
package com.belnevex.mtsdk.core.base.http;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.builder.DeleteBuilder;
import com.tsy.sdk.myokhttp.builder.DownloadBuilder;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PatchBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.PutBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class CustomOkHttp extends MyOkHttp {
    //for setting config information in whole http lifecycle
    public static OkHttpClient mOkHttpClient;

    public CustomOkHttp() {
        this(null);
    }

    public CustomOkHttp(OkHttpClient okHttpClient) {
        // The outer test skips the lock once the client is set; the inner test, under the class
        // lock, stops two threads that both passed the outer test from both assigning it.
        if (mOkHttpClient == null) {
            synchronized (CustomOkHttp.class) {
                if (mOkHttpClient == null) {
                    if (okHttpClient == null) {
                        mOkHttpClient = new OkHttpClient();
                    } else {
                        mOkHttpClient = okHttpClient;
                    }
                }
            }
        }
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * cancel request
     */
    @Override
    public void cancel(Object tag) {
        // Queued and running calls are scanned in two passes over the same dispatcher; tag must be
        // non-null because equals is called on it.
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * @return get builder
     */
    @Override
    public GetBuilder get() {
        // Each builder method returns a fresh builder bound to this instance.
        return new GetBuilder(this);
    }

    /**
     * @return post builder
     */
    @Override
    public PostBuilder post() {
        return new PostBuilder(this);
    }

    /**
     * @return DOWNLOAD builder
     */
    @Override
    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    /**
     * @return UPLOAD builder
     */
    @Override
    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    /**
     * @return PUT builder
     */
    @Override
    public PutBuilder put() {
        return new PutBuilder(this);
    }

    /**
     * @return DELETE builder
     */
    @Override
    public DeleteBuilder delete() {
        return new DeleteBuilder(this);
    }

    /**
     * @return PATCH builder
     */
    @Override
    public PatchBuilder patch() {
        return new PatchBuilder(this);
    }

}
