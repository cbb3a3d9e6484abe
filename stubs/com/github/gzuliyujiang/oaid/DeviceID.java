package com.github.gzuliyujiang.oaid;

import android.content.Context;

/**
 * Stand-in for the OAID library. An OAID comes from a phone maker's identifier service, which
 * this device does not have, so the getter is told so.
 */
public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        // Reports this error before returning, whatever the device, and never calls
        // onOAIDGetComplete, while the library asks the maker's service.
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
