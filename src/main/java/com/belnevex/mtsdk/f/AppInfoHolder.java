/*
 * Gives a single place to read the app signature string. A value set on the shared instance during
 * this process takes priority, and otherwise the value cached in device-info preferences is used.
 */
package com.belnevex.mtsdk.f;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.belnevex.mtsdk.core.base.util.MeritDeviceUtil;

/**
 * 应用签名信息的持有者
 */
public class AppInfoHolder {

    private static final AppInfoHolder instance = new AppInfoHolder();

    public String app;

    public static AppInfoHolder getInstance() {
        return instance;
    }

    /**
     * 本次进程取到的签名信息；还没取到时用上次缓存的
     */
    public String getAppInfo() {
        if (TextUtils.isEmpty(app)) {
            // Returns an empty string when neither this process nor the cache has a value.
            return SPUtils.getInstance(MeritDeviceUtil.FILENAME_DEVICEINFO).getString(MeritDeviceUtil.KEY_APPINFO, "");
        }
        return app;
    }
}
