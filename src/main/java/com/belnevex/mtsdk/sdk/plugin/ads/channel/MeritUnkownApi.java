/*
 * Implements IBaseAds without reporting anything. Each callback except applicationInit only logs
 * MeritHeader.ReportPlatform with the method name, so events are visible in logs but sent nowhere.
 */
package com.belnevex.mtsdk.sdk.plugin.ads.channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;

import org.json.JSONObject;

public class MeritUnkownApi implements IBaseAds {

    @Override
    public void applicationInit(Application myApp) {

    }

    @Override
    public void init(Context context) {
        Log.i(NetWorkConst.EYUTAG, "✅====" + MeritHeader.ReportPlatform + " init " + "无需上报");
    }

    @Override
    public void customEvent(Context context, String eventName, JSONObject param) {
        // Logs the event name, while the other callbacks log fixed text; param is ignored.
        Log.i(NetWorkConst.EYUTAG, "✅====" + MeritHeader.ReportPlatform + " customEvent " + eventName);
    }

    @Override
    public void purchase(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, double currencyAmount,String orderID,String payExtra) {
        // All purchase arguments, including amount and order id, are ignored.
        Log.i(NetWorkConst.EYUTAG, "✅====" +  MeritHeader.ReportPlatform + " purchase " + "无需上报");
    }

    @Override
    public void register(String businessName, boolean isApp) {
        Log.i(NetWorkConst.EYUTAG, "✅====" +  MeritHeader.ReportPlatform + " register " + "无需上报");
    }

    @Override
    public void onLaunchApp() {
        Log.i(NetWorkConst.EYUTAG, "✅====" +  MeritHeader.ReportPlatform + " onLaunchApp " + "无需上报");
    }

    @Override
    public void onExitApp() {
        Log.i(NetWorkConst.EYUTAG, "✅====" +  MeritHeader.ReportPlatform + " onExitApp " + "无需上报");
    }

    @Override
    public void setUserUniqueID(String uniquID) {
        Log.i(NetWorkConst.EYUTAG, "✅====" +  MeritHeader.ReportPlatform + " setUserUniqueID " + "无需上报");
    }
}
