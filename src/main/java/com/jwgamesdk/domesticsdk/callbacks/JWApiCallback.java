/*
 * Adds no members of its own; everything comes from MeritApiCallback.
 */
package com.jwgamesdk.domesticsdk.callbacks;

import com.belnevex.mtsdk.callbacks.MeritApiCallback;

public interface JWApiCallback extends MeritApiCallback {
}
