package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

/**
 * Stand-in for Bytedance's conversion SDK (called members only).
 */
public class BDConvert {

    private static final BDConvert instance = new BDConvert();

    public static BDConvert getInstance() {
        return instance;
    }

    /**
     * Does nothing here, unlike the real init.
     */
    public void init(Context context, AppLog appLog) {
    }
}
