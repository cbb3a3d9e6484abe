package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's crash reporter (initCrashReport only). The real one connects to its
 * public server; this one keeps the app id it was started with.
 */
public class CrashReport {

    public static volatile String appId;

    public static void initCrashReport(Context context, String buglyAppId, boolean debug) {
        // The context and debug flag are ignored and no crash handler is installed, unlike Bugly,
        // which starts catching crashes here.
        appId = buglyAppId;
    }
}
