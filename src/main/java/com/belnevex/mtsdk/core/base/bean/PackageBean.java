/*
 * Describes the installed game package for requests. create copies the game id from MeritHeader
 * and reads the child id, pid and SDK version from string resources. It takes the package name and
 * version name from AppUtils, fills main and app from PropUtil and AppInfoHolder, and returns
 * itself.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.annotations.SerializedName;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.f.AppInfoHolder;
import com.belnevex.mtsdk.sdk.util.PropUtil;

public class PackageBean implements MeritBeanType, MeritBeanFactory {
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("child_id")
    public String child_id;
    @SerializedName("pid")
    public String pid;
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("channel")
    public String channel;
    @SerializedName("package_name")
    public String package_name;
    @SerializedName("sdk_version")
    public String sdk_version;
    @SerializedName("package_version")
    public String package_version;
    @SerializedName("main")
    public int main;
    @SerializedName("app")
    public String app;

    @Override
    public PackageBean create(Context context) {
        game_id = MeritHeader.gameId;
        child_id = context.getString(ResourceUtil.getStringId(context, "EYU_CID"));
        pid = context.getString(ResourceUtil.getStringId(context, "EYU_PID"));
        // package_id is always "0" here, whatever the context holds.
        package_id = "0";
        String channel;
        channel = ResourceUtil.getMetaData(context, "EyuApplicatinChannel");
        // Without a non-empty EyuApplicatinChannel meta-data value, the channel falls back to
        // "eyu".
        if (!TextUtils.isEmpty(channel)) {
            this.channel = channel;
        } else {
            this.channel = "eyu";
        }
        this.package_name = AppUtils.getAppPackageName();
        this.sdk_version = context.getString(ResourceUtil.getStringId(context, "sdk_version"));
        // The version name is looked up for the app's own package name, the same value stored in
        // package_name.
        this.package_version = AppUtils.getAppVersionName(AppUtils.getAppPackageName());
        main = PropUtil.getMainCompany(context);
        app = AppInfoHolder.getInstance().getAppInfo();
        return this;
    }
}
