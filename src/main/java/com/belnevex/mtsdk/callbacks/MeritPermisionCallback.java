/*
 * Reports how the phone-state permission request ended, through two callbacks.
 */
package com.belnevex.mtsdk.callbacks;

/**
 * 权限申请结果回调，state 为取到的设备号（可为空）
 */
public interface MeritPermisionCallback {

    void EyuPermisionFailCallBack(String state);

    void EyuPermisionSuccessCallBack(String state);
}
