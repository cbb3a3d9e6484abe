/*
 * Helpers for the game side. The device number is fixed from the IMEI or from a UUID kept in the
 * app's private preferences. Channel data comes from PackageBean. The server URLs come from the
 * configuration that MeritNetwork stored at init. The remaining helpers pass requests and reports
 * on to MeritNetwork, so values read from config stay empty strings until init has succeeded.
 */
package com.belnevex.mtsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.WebSettings;

import com.belnevex.mtsdk.c.OpenUrlRunnable;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.PackageBean;
import com.belnevex.mtsdk.core.base.http.HttpClient;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.belnevex.mtsdk.e.MeritNetwork;
import com.belnevex.mtsdk.sdk.util.MeritCLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class MeritTool {

    /**
     * Name of the private preferences file that holds the generated device UUID.
     */
    private static final String FILENAME_DEVICE = "merit_device";
    private static final String KEY_UUID = "uuid";

    /**
     * 没有 IMEI 时使用本机生成并保存的 UUID 作为设备号
     */
    public static void setDeviceUUID(Context context) {
        // The UUID is created only once and then read back from the preferences. The device number
        // stays the same across launches until the app's preferences are cleared.
        SharedPreferences sp = context.getSharedPreferences(FILENAME_DEVICE, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background. The value is set on MeritHeader right away, so
            // callers in this process do not wait for the write.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        MeritHeader.deviceId = uuid;
    }

    /**
     * 有权限时取到的 IMEI 作为设备号，取不到时退回 UUID
     */
    public static void setDeviceALLPlatfrom(Context context, String imei) {
        // A null or empty IMEI both lead to the UUID path, so deviceId always ends up non-empty.
        if (TextUtils.isEmpty(imei)) {
            setDeviceUUID(context);
        } else {
            MeritHeader.deviceId = imei;
        }
    }

    public static boolean isAbove27Game() {
        return MeritHeader.above27Game;
    }

    public static boolean isOldGame() {
        return MeritHeader.oldGame;
    }

    public static String getUserAgent(Context context) {
        // The WebView user agent can throw on some devices, for example when no WebView is
        // available. In that case the JVM http.agent property is used, or an empty string if that
        // is missing too.
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return System.getProperty("http.agent", "");
        }
    }

    /**
     * 归因渠道事件上报到服务器
     */
    public static void reportContext(String type, ArrayMap report) {
        MeritNetwork.reportContext(type, report);
    }

    /**
     * 渠道信息：cid、pid、channelid
     */
    public static JSONObject getChannel(Context context) {
        // If a put throws, the error is only logged, and the object returned may hold only the
        // keys written before the failure.
        PackageBean bean = new PackageBean().create(context);
        JSONObject channel = new JSONObject();
        try {
            channel.put("cid", bean.child_id);
            channel.put("pid", bean.pid);
            channel.put("channelid", bean.channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getShareCheckUrl() {
        // optString returns an empty string when the key is missing, including before init has
        // filled config.
        return MeritNetwork.config.optString("share_check_url");
    }

    public static String getDeviceUrl() {
        return MeritNetwork.config.optString("device_url");
    }

    public static String getBBSUrl(Activity activity) {
        // The activity is not used; the value comes only from the stored config.
        return MeritNetwork.config.optString("bbs_url");
    }

    public static void getVipConfig(Activity activity, ArrayMap params, MeritApiCallback callback) {
        MeritNetwork.send(activity, "vipConfig", params, callback);
    }

    public static void getWJXConfig(Activity activity, ArrayMap params, MeritApiCallback callback) {
        MeritNetwork.send(activity, "wjxConfig", params, callback);
    }

    /**
     * 打开问卷：jsonData 的 "url" 有效时在网页页打开并回调成功，否则回调失败
     */
    public static void openQuestionnaireWeb(Activity activity, String jsonData, MeritApiCallback callback) {
        // url stays null when jsonData cannot be parsed, and checkUrlValid then decides the
        // failure path.
        String url = null;
        try {
            url = new JSONObject(jsonData).optString("url");
        } catch (Exception e) {
            MeritCLog.showLogE("questionnaire json " + e.getMessage());
        }
        if (HttpClient.checkUrlValid(url)) {
            // runOnUiThread runs the opener directly on the UI thread or posts it there. Success
            // is reported without waiting for the page to open.
            activity.runOnUiThread(new OpenUrlRunnable(true, activity, url));
            callback.EyuApiSuccessCallBack(new JSONObject());
        } else {
            callback.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(MeritErrorConst.RESULET_11037, "问卷地址无效", MeritErrorConst.RESULET_11037, url));
        }
    }
}
