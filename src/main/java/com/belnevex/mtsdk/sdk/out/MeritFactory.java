/*
 * Owns the single attribution channel for the process. It creates the channel from the
 * EYU_AD_CHANNEL string resource the first time the channel is needed, and then sends every event
 * both to the SDK server and to that channel.
 */
package com.belnevex.mtsdk.sdk.out;

import android.app.Activity;
import android.content.Context;

import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.e.MeritNetwork;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritKuaiShouApi;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritToutiaoApi;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritUnkownApi;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 归因渠道与事件上报的入口
 */
public class MeritFactory {

    private static final MeritFactory instance = new MeritFactory();
    private IBaseAds ads;

    public static MeritFactory getInstance() {
        return instance;
    }

    /**
     * 按 EYU_AD_CHANNEL 选择归因渠道
     */
    public static IBaseAds createAds(String adChannel) {
        // Only the two exact channel strings get dedicated implementations. Anything else,
        // including null, falls through to the generic one.
        if ("bytedance_int".equals(adChannel)) {
            return new MeritToutiaoApi();
        } else if ("kuaishou_int".equals(adChannel)) {
            return new MeritKuaiShouApi();
        }
        // Only the generic path stores the channel name, so its reports can carry it.
        MeritHeader.ReportPlatform = adChannel;
        return new MeritUnkownApi();
    }

    /**
     * 当前归因渠道，首次取用时创建并初始化
     */
    public synchronized IBaseAds getAds(Context context) {
        if (ads == null) {
            ads = createAds(context.getString(ResourceUtil.getStringId(context, "EYU_AD_CHANNEL")));
            ads.init(context);
        }
        return ads;
    }

    /**
     * 事件上报到服务器与归因渠道，params 可为 null
     */
    public void reportToServer(Activity activity, String eventName, HashMap<String, String> params) {
        // The server report and the channel event are independent. A failed server report does not
        // stop the channel event.
        MeritNetwork.report(activity, eventName, params);
        getAds(activity).customEvent(activity, eventName, params == null ? new JSONObject() : new JSONObject(params));
    }
}
