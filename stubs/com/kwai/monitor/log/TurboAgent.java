package com.kwai.monitor.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Kuaishou's attribution SDK (called members only). Nothing is uploaded: each
 * call is kept in {@link #events}.
 */
public class TurboAgent {

    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void init(TurboConfig config) {
        events.add("init " + config.appId + " oaid:" + config.oaidProxy.getOAID());
    }

    public static void onAppActive() {
        events.add("onAppActive");
    }

    public static void onRegister() {
        events.add("onRegister");
    }

    public static void onPay(double amount) {
        events.add("onPay " + amount);
    }
}
