package com.tencent.vasdolly.helper;

import android.content.Context;

/**
 * Stand-in for VasDolly's channel reader: this build's APK carries no channel block.
 */
public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        // Null for any context, unlike VasDolly, which reads the channel written into the
        // installed APK.
        return null;
    }
}
