/*
 * Extends the base user request with ad-channel attribution and a device profile. create first
 * runs the superclass. It then fills the inherited ad_channel_data with the user agent, the app id
 * and a channel from the reader that matches the EYU_AD_CHANNEL resource. Next it fills the
 * serialized data map with build fields, CPU ABI, CPU and memory details, an emulator check and an
 * optional cp_ext. It returns itself for chaining.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.annotations.SerializedName;
import com.kwai.monitor.payload.TurboHelper;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.core.base.util.MeritDeviceUtil;
import com.belnevex.mtsdk.core.base.util.MeritEmutorUtils;
import com.belnevex.mtsdk.sdk.plugin.oaid.SystemUtils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.HashMap;
import java.util.Map;

public class MeritBaseDatalRequest extends MeritBaseUserRequest {

    @SerializedName("data")
    public Map<Object, Object> data = new HashMap<>();

    @Override
    public MeritBaseDatalRequest create(Context c) {
        super.create(c);
        //头条广告渠道信息
        try {
            ad_channel_data.put("toutiao_ua", MeritTool.getUserAgent(c));
            ad_channel_data.put("toutiao_app_id", c.getString(ResourceUtil.getStringId(c, "EYU_TOUTIAO_APPID")));
            String channel = "";
            String adChannel = c.getString(ResourceUtil.getStringId(c, "EYU_AD_CHANNEL"));
            // NoClassDefFoundError is caught with exceptions, so a reader class absent from the
            // app leaves the channel empty. A null result is also stored as empty.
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
        } catch (Throwable e) {
        }
        try {
            data.put("fi", Build.FINGERPRINT);
        } catch (Exception e) {
        }
        try {
            data.put("ma", Build.MANUFACTURER);
        } catch (Exception e) {
        }
        try {
            data.put("br", Build.BRAND);
        } catch (Exception e) {
        }
        try {
            data.put("de", Build.DEVICE);
        } catch (Exception e) {
        }
        try {
            data.put("pr", Build.PRODUCT);
        } catch (Exception e) {
        }
        try {
            data.put("bl", 0);
        } catch (Exception e) {
        }
        String abi;
        int self_info = -1;
        // self_info is 1 when the ABI names x86 and 0 when it names arm. It stays -1 when the
        // property is empty or names neither; for example "x86_64" gives 1.
        abi = SystemUtils.sysProperty("ro.product.cpu.abi", "");
        if (!TextUtils.isEmpty(abi)) {
            if (abi.contains("x86")) {
                self_info = 1;
            } else if (abi.contains("arm")) {
                self_info = 0;
            }
        }
        data.put("abi", abi);
        data.put("self_info", self_info);
        data.put("cpuhardware", MeritDeviceUtil.getCpuHardware());
        data.put("cpuname", MeritDeviceUtil.getCpuName());
        data.put("memorysize", MeritDeviceUtil.getMemorySize());
        // The emulator check runs only for x86 ABIs, so other devices send no vmdevice key.
        if (self_info == 1) {
            data.put("vmdevice", MeritEmutorUtils.checkFeaturesByHardware(c));
        }
        if (!TextUtils.isEmpty(MeritHeader.cp_ext)) {
            data.put("cp_ext", MeritHeader.cp_ext);
        }
        return this;
    }
}
