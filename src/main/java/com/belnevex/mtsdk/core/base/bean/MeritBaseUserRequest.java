/*
 * Common request body. create copies the package info and the current identity fields from
 * MeritHeader. Gson then serialises the object under the names given by the annotations, and
 * MeritNetwork sends the result as parameter "p".
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.belnevex.mtsdk.MeritHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的数据：包信息、设备标识、登录态与广告渠道信息
 */
public class MeritBaseUserRequest implements MeritBeanType, MeritBeanFactory {
    @SerializedName("package")
    public PackageBean packageBean;
    @SerializedName("device_id")
    public String device_id;
    @SerializedName("oaid")
    public String oaid;
    @SerializedName("uid")
    public String uid;
    @SerializedName("token")
    public String token;
    @SerializedName("ad_channel_data")
    public Map<String, Object> ad_channel_data = new HashMap<>();

    @Override
    public MeritBaseUserRequest create(Context c) {
        packageBean = new PackageBean().create(c);
        device_id = MeritHeader.deviceId;
        oaid = MeritHeader.oaid;
        uid = MeritHeader.uid;
        token = MeritHeader.token;
        return this;
    }
}
