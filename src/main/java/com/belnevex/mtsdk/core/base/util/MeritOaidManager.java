/*
 * Runs start-up steps in three separate try blocks, so a failure in one does not stop the next. It
 * sets MeritHeader.oaid from the value cached in the "eyuinfo" preferences, or asks the OAID
 * library and caches the answer in its callback. It then stores the reflective app info in
 * AppInfoHolder, reads CPU and memory facts when no channel meta-data is set, and starts crash
 * reporting when a Bugly app id string resource is non-empty.
 */
package com.belnevex.mtsdk.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.f.AppInfoHolder;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.tencent.bugly.crashreport.CrashReport;

public class MeritOaidManager {

    public static final String FILENAME_EYUINFO = "eyuinfo";
    public static final String KEY_OAID = "oaid";

    public static void getOaid(Context context) {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME_EYUINFO, Context.MODE_PRIVATE);
            String tmpOaid = sharedPreferences.getString(KEY_OAID, "");
            // A lookup runs only when the cache is empty; because an empty answer is stored as "",
            // an empty or failed result is looked up again on the next call.
            if (TextUtils.isEmpty(tmpOaid)) {
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String s) {
                        Log.i(NetWorkConst.EYUTAG, "oaid result:" + s);
                        MeritHeader.oaid = s;
                        sharedPreferences.edit().putString(KEY_OAID, TextUtils.isEmpty(s) ? "" : s).apply();
                    }

                    @Override
                    public void onOAIDGetError(Exception e) {
                        Log.i(NetWorkConst.EYUTAG, " oaid error:" + e.getMessage());
                    }
                });
            } else {
                MeritHeader.oaid = tmpOaid;
                Log.i(NetWorkConst.EYUTAG, "tmp oaid is:" + MeritHeader.oaid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            AppInfoHolder.getInstance().app = MeritDeviceUtil.getAppInfo(context);
        } catch (Throwable ignore) {

        }

        try {
            //未配置渠道时读取设备基础信息
            String channel = ResourceUtil.getMetaData(context, "EyuApplicatinChannel");
            if (TextUtils.isEmpty(channel)) {
                // Called only to fill the SPUtils caches ahead of time; the returned values are
                // discarded.
                MeritDeviceUtil.getCpuHardware();
                MeritDeviceUtil.getCpuName();
                MeritDeviceUtil.getMemorySize();
            }

            //bugly逻辑
            String buglyAppId = context.getString(ResourceUtil.getStringId(context,"MERIT_BUGLY_APPID"));
            if (!TextUtils.isEmpty(buglyAppId)) {
                Log.e(NetWorkConst.EYUTAG, " bugly init " + buglyAppId);
                CrashReport.initCrashReport(context.getApplicationContext(), buglyAppId, true);
            }

        } catch (Throwable throwable) {
            Log.e(NetWorkConst.EYUTAG, "  bugly " + throwable.getMessage());
        }
    }
}
