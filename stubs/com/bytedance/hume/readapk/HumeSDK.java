package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for Bytedance's APK channel reader: this build's APK carries no channel block.
 */
public class HumeSDK {

    /**
     * Gives null for any context, unlike Bytedance's SDK, which reads the channel written into the
     * installed APK.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
