/*
 * Logs how long each HTTP call takes, or why it failed, through the OkHttp event listener hooks.
 */
package com.belnevex.mtsdk.e;

import com.belnevex.mtsdk.sdk.util.MeritCLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * 网络请求耗时日志
 */
public class LogEventListener extends EventListener {

    /**
     * A new listener for every call gives each call its own start field, so concurrent calls do
     * not overwrite each other's timing.
     */
    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            return new LogEventListener();
        }
    };

    private long start;

    @Override
    public void callStart(Call call) {
        start = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        // Example: start at 1000 ms and end at 1250 ms logs "… 耗时 250ms".
        MeritCLog.showLogI(call.request().url() + " 耗时 " + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        MeritCLog.showLogE(call.request().url() + " 失败 " + ioe);
    }
}
