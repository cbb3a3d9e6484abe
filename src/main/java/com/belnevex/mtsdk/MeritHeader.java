/*
 * Process-wide static state shared by the whole SDK. JWGameSDKApi.init writes the game parameters,
 * MeritTool sets the device number, and login and logout write or clear uid and token.
 * MeritBaseUserRequest.create reads these fields whenever a request is built, so each request
 * carries whatever values they hold at that moment.
 */
package com.belnevex.mtsdk;

/**
 * SDK 的全局参数与登录态
 */
public class MeritHeader {
    public static String gameId;
    public static String gameCode;
    public static String sdkKey;
    public static String cp_ext;
    public static String oaid;
    /**
     * 设备号：有 IMEI 时为 IMEI，否则为本机生成并保存的 UUID
     */
    public static String deviceId;
    public static String uid;
    public static String token;
    /**
     * 未接入专门归因 SDK 时的渠道名（EYU_AD_CHANNEL）
     */
    public static String ReportPlatform;
    /**
     * 接入方按 targetSdkVersion > 27 接入时为 true，跳过 READ_PHONE_STATE 申请
     */
    public static boolean above27Game = false;
    /**
     * 老游戏按 targetSdkVersion 判断能否读取 IMEI
     */
    public static boolean oldGame = false;
}
