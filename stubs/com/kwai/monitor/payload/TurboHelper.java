package com.kwai.monitor.payload;

import android.content.Context;

/**
 * Stand-in for Kuaishou's APK channel reader: this build's APK carries no channel block.
 */
public class TurboHelper {

    public static String getChannel(Context context) {
        // Null for any context, unlike Kuaishou's reader, which reads the channel written into the
        // installed APK.
        return null;
    }
}
