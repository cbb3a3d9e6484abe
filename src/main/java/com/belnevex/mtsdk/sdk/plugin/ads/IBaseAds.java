/*
 * Common interface for each attribution channel. MeritFactory chooses the implementation, and the
 * SDK calls it at launch, at init, when the user ID is set on login, at registration, on purchase,
 * for custom events and on exit.
 */
package com.belnevex.mtsdk.sdk.plugin.ads;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * 归因渠道接口
 */
public interface IBaseAds {

    void applicationInit(Application myApp);

    void init(Context context);

    void customEvent(Context context, String eventName, JSONObject param);

    void purchase(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, double currencyAmount, String orderID, String payExtra);

    void register(String businessName, boolean isApp);

    void onLaunchApp();

    void setUserUniqueID(String uniquID);

    void onExitApp();
}
