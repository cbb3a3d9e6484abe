package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

/**
 * Stand-in for Bytedance's game event helper: the events go to the AppLog stand-in.
 */
public class GameReportHelper {

    /**
     * Records only the method; isSuccess is ignored.
     */
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.events.add("register " + method);
    }

    /**
     * Records only id and amount.
     */
    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean isSuccess, int amount) {
        AppLog.events.add("purchase " + id + " " + amount);
    }
}
