/*
 * Builds the base user request plus ad-channel attribution only. After super.create it fills the
 * inherited ad_channel_data with the user agent, the app id and a channel chosen by the
 * EYU_AD_CHANNEL resource. The serialized data map is created empty and create adds nothing to it.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.annotations.SerializedName;
import com.kwai.monitor.payload.TurboHelper;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.HashMap;
import java.util.Map;

public class MeritBaseDatarRequest extends MeritBaseUserRequest {

    @SerializedName("data")
    public Map<Object, Object> data = new HashMap<>();

    @Override
    public MeritBaseDatarRequest create(Context c) {
        super.create(c);
        //头条广告渠道信息
        try {
            ad_channel_data.put("toutiao_ua", MeritTool.getUserAgent(c));
            ad_channel_data.put("toutiao_app_id", c.getString(ResourceUtil.getStringId(c, "EYU_TOUTIAO_APPID")));
            String channel = "";
            String adChannel = c.getString(ResourceUtil.getStringId(c, "EYU_AD_CHANNEL"));
            // The outer catch takes only Exception. An Error raised outside the inner reader call
            // therefore propagates to the caller instead of being swallowed.
            try {
                if ("tencent_int".equals(adChannel)) {
                    channel = ChannelReaderUtil.getChannel(c);
                } else if ("kuaishou_int".equals(adChannel)) {
                    channel = TurboHelper.getChannel(c);
                } else {
                    channel = HumeSDK.getChannel(c);
                }
            } catch (Exception | NoClassDefFoundError e) {
            }
            ad_channel_data.put("toutiao_channel", channel == null ? "" : channel);
            ad_channel_data.put("toutiao_channel_version", "");
        } catch (Exception e) {
        }
        return this;
    }
}
