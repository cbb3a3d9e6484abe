package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Bytedance's AppLog attribution SDK (called members only). Nothing is uploaded:
 * each call is kept in {@link #events}.
 */
public class AppLog {

    public static final List<String> events = new CopyOnWriteArrayList<>();
    private static final AppLog instance = new AppLog();

    public static AppLog getInstance() {
        return instance;
    }

    /**
     * Empty here; the real SDK sets upload encryption.
     */
    public static void setEncryptAndCompress(boolean enable) {
    }

    /**
     * The observer is never called here, so no OAID arrives.
     */
    public static void setOaidObserver(IOaidObserver observer) {
    }

    public static void init(Context context, InitConfig config) {
        events.add("init " + config.appId);
    }

    public static void onResume(Activity activity) {
        events.add("onResume");
    }

    public static void onPause(Activity activity) {
        events.add("onPause");
    }

    public static void onEventV3(String event, JSONObject params) {
        events.add("event " + event + ":" + params);
    }

    public static void setUserUniqueID(String id) {
        events.add("uid " + id);
    }
}
