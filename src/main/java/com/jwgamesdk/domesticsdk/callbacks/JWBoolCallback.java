/*
 * Callback that receives one boolean result on success or on failure.
 */
package com.jwgamesdk.domesticsdk.callbacks;

public interface JWBoolCallback {

    void EyuBoolSuccessCallBack(boolean b);

    void EyuBoolFailCallBack(boolean b);
}
