/*
 * Reports whether the device looks like an emulator, based on a single system property.
 */
package com.belnevex.mtsdk.core.base.util;

import android.content.Context;

import com.belnevex.mtsdk.sdk.plugin.oaid.SystemUtils;

public class MeritEmutorUtils {

    /**
     * 按硬件名判断模拟器：1 是模拟器，0 不是
     */
    public static int checkFeaturesByHardware(Context context) {
        // A missing property gives an empty string, which contains none of the fragments and so
        // yields 0.
        String hardware = SystemUtils.sysProperty("ro.hardware", "").toLowerCase();
        // This is a substring match on the lower-cased value, so a longer hardware name that
        // contains any listed fragment also counts.
        for (String emu : new String[]{"goldfish", "ranchu", "vbox86", "ttvm_x86", "nox", "cancro"}) {
            if (hardware.contains(emu)) {
                return 1;
            }
        }
        return 0;
    }
}
