/*
 * Checks whether the new behaviour for Android P can apply to this app on this device.
 */
package com.belnevex.mtsdk.core.base.util;

import android.content.Context;
import android.os.Build;

public class MeritSdkVesionUtil {

    /**
     * 系统版本与应用 targetSdkVersion 是否都已到 Android P（28）
     */
    public static boolean versionCodesP(Context context) {
        // Both must hold. An app targeting 27 on an Android 9 device returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P;
    }
}
