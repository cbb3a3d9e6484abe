/*
 * Turns SDK operations into form posts to the base URL from the MERIT_SDK_URL string resource plus
 * a path. Then subclasses update shared state when a call succeeds: the init config, the uid and
 * token in MeritHeader, and the attribution channel from MeritFactory. They then pass the response
 * on unchanged. The first request saves the application context, and reportContext depends on it.
 */
package com.belnevex.mtsdk.e;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.MeritBaseDatalRequest;
import com.belnevex.mtsdk.core.base.bean.MeritBaseDatarRequest;
import com.belnevex.mtsdk.core.base.bean.MeritBaseUserRequest;
import com.belnevex.mtsdk.core.base.bean.RhPayOrderBean;
import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.belnevex.mtsdk.core.base.http.HttpClient;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.core.base.util.MeritOaidManager;
import com.belnevex.mtsdk.sdk.out.MeritFactory;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;
import com.belnevex.mtsdk.sdk.util.MeritCLog;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 服务器接口：请求数据（Gson 序列化的请求对象）作为表单参数 "p" 发送，
 * 应答 result 为 1 时回调成功，否则回调 MeritErrorUtil 构建的错误
 */
public class MeritNetwork {

    private static final Gson gson = new Gson();
    /**
     * 初始化应答的配置（隐私、协议等地址）
     */
    public static JSONObject config = new JSONObject();
    /**
     * The application context, not the activity, so holding it statically does not keep an
     * activity alive.
     */
    private static Context context;

    /**
     * Sink for fire-and-forget reports. Results only go to the log and never reach game code.
     */
    private static final MeritApiCallback LOG_CALLBACK = new MeritApiCallback() {
        @Override
        public void EyuApiSuccessCallBack(JSONObject data) {
            MeritCLog.showLogI("report ok " + data);
        }

        @Override
        public void EyuApiFailCallBack(Error error) {
            MeritCLog.showLogE("report fail " + error.getMessage());
        }
    };

    /**
     * 成功时先做本地处理，失败原样交给调用方
     */
    public abstract static class Then implements MeritApiCallback {
        /**
         * Subclasses must call this in their success path themselves, or the caller never hears
         * about the success.
         */
        protected final MeritApiCallback callback;

        public Then(MeritApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void EyuApiFailCallBack(Error error) {
            callback.EyuApiFailCallBack(error);
        }
    }

    public static void request(Context c, String path, MeritBaseUserRequest bean, final MeritApiCallback callback) {
        // Saved on every request. After any request, reportContext can send without a
        // caller-supplied context.
        context = c.getApplicationContext();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("p", gson.toJson(bean));
        String url = c.getString(ResourceUtil.getStringId(c, "MERIT_SDK_URL")) + path;
        HttpClient.post(url, params, path, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A missing result field reads as 0, so a body without it takes the failure
                // branch.
                int result = response.optInt("result");
                if (result == MeritErrorConst.RESULET_SUCCESS) {
                    callback.EyuApiSuccessCallBack(response);
                } else {
                    String msg = response.optString("msg");
                    // The server's result code and message are used both as the error code and as
                    // the detail.
                    callback.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(result, msg, result, msg));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Transport failures all use the same SDK error code. The HTTP status and raw
                // message go in as detail, with "网络错误" when no usable message is present.
                callback.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(MeritErrorConst.RESULET_11037,
                        MeritErrorUtil.getErrorMsg(errorMsg, "网络错误"), statusCode, errorMsg));
            }
        });
    }

    /**
     * 带参数的一般请求
     */
    public static void send(Context c, String path, Map params, MeritApiCallback callback) {
        MeritBaseDatarRequest bean = new MeritBaseDatarRequest().create(c);
        if (params != null) {
            // Caller entries are added after create, so on a shared key they replace what create
            // put in data.
            bean.data.putAll(params);
        }
        request(c, path, bean, callback);
    }

    /**
     * 初始化：保存服务器配置，首次初始化时读取 OAID 并初始化归因渠道
     */
    public static void networkWithInit(final Activity activity, final MeritApiCallback callback, final boolean isFirst) {
        // A MeritBaseDatalRequest body is sent to "init", and the success handler runs before the
        // game's callback.
        request(activity, "init", new MeritBaseDatalRequest().create(activity), new Then(callback) {
            @Override
            public void EyuApiSuccessCallBack(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A response without a data object still resets config to empty rather than
                // keeping an older one.
                config = data == null ? new JSONObject() : data;
                if (isFirst) {
                    // OAID and the attribution channel are set up only on the first init. getAds
                    // creates and initialises the channel on that first call.
                    MeritOaidManager.getOaid(activity);
                    MeritFactory.getInstance().getAds(activity);
                }
                callback.EyuApiSuccessCallBack(response);
            }
        });
    }

    /**
     * 登录：保存 uid 与 token，通知归因渠道（新用户同时上报注册）
     */
    public static void login(final Activity activity, boolean autoLogin, final MeritApiCallback callback) {
        MeritBaseDatalRequest bean = new MeritBaseDatalRequest().create(activity);
        bean.data.put("auto_login", autoLogin);
        request(activity, "login", bean, new Then(callback) {
            @Override
            public void EyuApiSuccessCallBack(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                JSONObject user = data.optJSONObject("user");
                // uid and token go into MeritHeader before the callback runs, so any request the
                // game builds from inside its callback is already authenticated.
                MeritHeader.uid = user.optString("uid");
                MeritHeader.token = data.optString("gameToken");
                IBaseAds ads = MeritFactory.getInstance().getAds(activity);
                ads.setUserUniqueID(MeritHeader.uid);
                if (user.optBoolean("isNew")) {
                    // Registration is reported only when the server marks the user as new. A
                    // returning user only has the user ID set.
                    ads.register("device", true);
                }
                callback.EyuApiSuccessCallBack(response);
            }
        });
    }

    /**
     * 退出登录：服务器结束会话后丢弃本地 token
     */
    public static void logout(Activity activity, final MeritApiCallback callback) {
        send(activity, "logout", null, new Then(callback) {
            @Override
            public void EyuApiSuccessCallBack(JSONObject response) {
                // Cleared only after the server confirms. If the call fails, the local login state
                // stays as it was.
                MeritHeader.uid = null;
                MeritHeader.token = null;
                callback.EyuApiSuccessCallBack(response);
            }
        });
    }

    /**
     * 支付：服务器确认订单已支付后上报归因渠道
     */
    public static void payOrder(final Activity activity, RhPayOrderBean bean, final MeritApiCallback callback, final String tradeNo) {
        request(activity, "pay", bean, new Then(callback) {
            @Override
            public void EyuApiSuccessCallBack(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // The purchase is reported to the attribution channel with quantity 1 and currency
                // CNY, using the server's item fields and amount. The trade number is the one
                // passed in, not one from the response.
                MeritFactory.getInstance().getAds(activity).purchase("item", data.optString("item_name"), data.optString("item_id"), 1,
                        data.optString("pay_channel"), "CNY", true, data.optDouble("amount", 0), tradeNo, "");
                callback.EyuApiSuccessCallBack(response);
            }
        });
    }

    public static void report(Activity activity, String event, Map<String, String> params) {
        Map<Object, Object> data = new HashMap<>();
        if (params != null) {
            data.putAll(params);
        }
        // Written after the caller's entries, so a caller key named "event" is overwritten by the
        // event name.
        data.put("event", event);
        send(activity, "report", data, LOG_CALLBACK);
    }

    public static void reportContext(String type, Map report) {
        // If no request has run yet there is no context to send with, so the report is logged and
        // dropped.
        if (context == null) {
            MeritCLog.showLogE("reportContext before init: " + type);
            return;
        }
        Map<Object, Object> data = new HashMap<>();
        if (report != null) {
            data.putAll(report);
        }
        // Added last, so it takes precedence over a "type" key in report.
        data.put("type", type);
        send(context, "reportContext", data, LOG_CALLBACK);
    }
}
