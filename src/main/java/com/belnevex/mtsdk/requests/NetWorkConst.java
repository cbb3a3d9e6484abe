/*
 * Shared log tag and permission request code.
 */
package com.belnevex.mtsdk.requests;

public class NetWorkConst {

    public static final String EYUTAG = "MeritSDK";
    /**
     * Request code for the READ_PHONE_STATE request, used to recognise its result in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_CODE_OF_READ_PHONE_STATES = 1001;
}
