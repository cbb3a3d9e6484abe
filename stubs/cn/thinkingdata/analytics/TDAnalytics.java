package cn.thinkingdata.analytics;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ThinkingData's analytics SDK (called members only). Nothing is uploaded: each
 * call is kept as "name appId:value" in {@link #events}.
 */
public class TDAnalytics {

    public static final List<String> events = new CopyOnWriteArrayList<>();
    private static final String deviceId = UUID.randomUUID().toString();
    private static String accountId;

    public static void init(Context context, String appId, String serverUrl) {
        events.add("init " + appId + ":" + serverUrl);
    }

    public static void track(String eventName, JSONObject properties) {
        events.add("track " + eventName + ":" + properties);
    }

    public static void userSet(JSONObject properties) {
        events.add("userSet:" + properties);
    }

    public static void userSetOnce(JSONObject properties) {
        events.add("userSetOnce:" + properties);
    }

    public static void userAdd(JSONObject properties) {
        events.add("userAdd:" + properties);
    }

    public static void login(String account) {
        accountId = account;
        events.add("login:" + account);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the login account once set, else a random UUID; ThinkingData keeps the distinct ID
     * apart from the account ID that login sets.
     */
    public static String getDistinctId() {
        return accountId != null ? accountId : deviceId;
    }
}
