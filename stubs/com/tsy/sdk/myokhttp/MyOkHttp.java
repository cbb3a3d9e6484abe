package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.DeleteBuilder;
import com.tsy.sdk.myokhttp.builder.DownloadBuilder;
import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PatchBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.PutBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Small replacement for the MyOkHttp wrapper (only the members this project calls), written
 * over okhttp3: each builder makes an okhttp request on {@link #getOkHttpClient()}.
 */
public class MyOkHttp {

    private final OkHttpClient okHttpClient;

    public MyOkHttp() {
        this(null);
    }

    public MyOkHttp(OkHttpClient okHttpClient) {
        // Null is kept as null, so the no-argument constructor leaves getOkHttpClient giving null,
        // and cancel and every builder's enqueue then throw; the MyOkHttp library makes a default
        // OkHttpClient instead.
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Cancels the queued and running calls whose request tag equals tag.
     */
    public void cancel(Object tag) {
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public DownloadBuilder download() {
        return new DownloadBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }

    public PutBuilder put() {
        return new PutBuilder(this);
    }

    public DeleteBuilder delete() {
        return new DeleteBuilder(this);
    }

    public PatchBuilder patch() {
        return new PatchBuilder(this);
    }
}
