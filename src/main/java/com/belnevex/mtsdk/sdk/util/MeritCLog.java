/*
 * Writes SDK log messages under one shared tag and holds a debug switch.
 */
package com.belnevex.mtsdk.sdk.util;

import android.util.Log;

import com.belnevex.mtsdk.requests.NetWorkConst;

public class MeritCLog {

    /**
     * 调试开关，打开后各渠道 SDK 输出调试日志
     */
    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * These calls log whatever the debug switch says; the switch is read only through isDebug.
     */
    public static void showLogI(String msg) {
        Log.i(NetWorkConst.EYUTAG, msg);
    }

    public static void showLogE(String msg) {
        Log.e(NetWorkConst.EYUTAG, msg);
    }
}
