/*
 * Turns the result of the phone-state permission check into SDK initialization. Whichever callback
 * fires, a device identifier is first recorded on MeritTool, and then MeritNetwork.networkWithInit
 * is called with the same activity and caller callback.
 */
package com.belnevex.mtsdk.c;

import android.app.Activity;

import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritPermisionCallback;
import com.belnevex.mtsdk.e.MeritNetwork;

public final class InitPermissionCallback implements MeritPermisionCallback {

    public final Activity activity;
    public final MeritApiCallback callback;

    public InitPermissionCallback(Activity activity, MeritApiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void EyuPermisionFailCallBack(String state) {
        MeritTool.setDeviceUUID(activity);
        MeritNetwork.networkWithInit(activity, callback, true);
    }

    @Override
    public void EyuPermisionSuccessCallBack(String state) {
        MeritTool.setDeviceALLPlatfrom(activity, state);
        MeritNetwork.networkWithInit(activity, callback, true);
    }
}
