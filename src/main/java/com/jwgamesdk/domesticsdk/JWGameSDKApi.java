/*
 * The game-facing API. init stores the game parameters in MeritHeader before the permission step,
 * so every later request carries them. Login, logout and payment go through MeritNetwork, where
 * success handlers update shared state before the game's callback runs. Payment is done in two
 * steps: the server places the order, and then the method dialog hands the choice to
 * PayClickListener. Logout results go to the callback registered through swithUser, so that must
 * be called first.
 */
package com.jwgamesdk.domesticsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.c.InitPermissionCallback;
import com.belnevex.mtsdk.c.OpenUrlRunnable;
import com.belnevex.mtsdk.c.PayClickListener;
import com.belnevex.mtsdk.c.PayDialog;
import com.belnevex.mtsdk.c.PermissionHelper;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.belnevex.mtsdk.core.base.util.MeritErrorUtil;
import com.belnevex.mtsdk.e.MeritNetwork;
import com.belnevex.mtsdk.sdk.out.MeritFactory;
import com.jwgamesdk.domesticsdk.callbacks.JWBoolCallback;
import com.jwgamesdk.domesticsdk.entities.JWPayModel;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * SDK 对外接口
 */
public class JWGameSDKApi {

    /**
     * 切换账号（退出登录）的回调
     */
    private static MeritApiCallback switchUserCallback;

    /**
     * Overwrites any earlier callback, so only the latest registration receives logout results.
     */
    public static void swithUser(MeritApiCallback callback) {
        switchUserCallback = callback;
    }

    /**
     * 初始化：先处理 READ_PHONE_STATE 权限取设备号，再请求服务器
     */
    public static void init(Activity activity, MeritApiCallback callback, String gameId, String gameCode, String sdkkey, String cpExt) {
        // These must be set before the permission step, because every request built afterwards
        // reads them from MeritHeader.
        MeritHeader.gameId = gameId;
        MeritHeader.gameCode = gameCode;
        MeritHeader.sdkKey = sdkkey;
        MeritHeader.cp_ext = cpExt;
        new PermissionHelper().getIMIEStatus(activity, new InitPermissionCallback(activity, callback));
    }

    public static void login(Activity activity, MeritApiCallback callback, boolean autoLogin, boolean showUI) {
        // showUI is not used; login always goes straight to the server.
        MeritNetwork.login(activity, autoLogin, callback);
    }

    /**
     * 退出登录，结果交给 swithUser 的回调；未登录时回调失败
     */
    public static void logout(Activity activity, String reason) {
        // Without a token there is no session, so the failure is reported locally and no request
        // is sent.
        if (TextUtils.isEmpty(MeritHeader.token)) {
            switchUserCallback.EyuApiFailCallBack(MeritErrorUtil.eyubuildError(MeritErrorConst.RESULET_11037, "未登录", MeritErrorConst.RESULET_11037, reason));
            return;
        }
        MeritNetwork.logout(activity, switchUserCallback);
    }

    /**
     * 按 JWPayModel 的参数下单，再弹出支付方式选择
     */
    public static void Pay(final Activity activity, final MeritApiCallback callback) {
        // The order parameters come from JWPayModel's static map, so they must be set there before
        // Pay is called.
        MeritNetwork.send(activity, "order", JWPayModel.getPayMap(), new MeritNetwork.Then(callback) {
            @Override
            public void EyuApiSuccessCallBack(JSONObject response) {
                RhPayInitBean bean = RhPayInitBean.from(response.optJSONObject("data"));
                // The game's callback is not completed here. It goes to PayClickListener, which
                // reports the final payment result.
                new PayDialog(activity, bean, new PayClickListener(activity, bean, callback)).show();
            }
        });
    }

    public static void reportToServer(Activity activity, String eventName, HashMap<String, String> params) {
        MeritFactory.getInstance().reportToServer(activity, eventName, params);
    }

    /**
     * 退出确认：确定时通知归因渠道后回调成功，取消时回调失败
     */
    public static void exit(final Activity activity, final JWBoolCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MeritFactory.getInstance().getAds(activity).onExitApp();
                        callback.EyuBoolSuccessCallBack(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.EyuBoolFailCallBack(false);
                    }
                })
                .show();
    }

    public static void openPurposeUrl(Activity activity, String url, boolean useWebActivity) {
        // Posted to the UI thread so this can be called from a game or worker thread.
        activity.runOnUiThread(new OpenUrlRunnable(useWebActivity, activity, url));
    }

    public static String getPrivacyUrl() {
        // Returns an empty string until init has stored the server config.
        return MeritNetwork.config.optString("privacy_url");
    }

    public static String getProtocolUrl() {
        return MeritNetwork.config.optString("protocol_url");
    }
}
