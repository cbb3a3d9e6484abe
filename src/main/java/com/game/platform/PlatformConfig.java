/*
 * Static configuration values read by the game side when it sets up the platform and the SDK.
 */
package com.game.platform;

/**
 * 渠道与 SDK 参数
 */
public class PlatformConfig {
    public static String channelName = "merit";
    public static String platformName = "android";
    /**
     * 数数科技 APPID 与上报地址
     */
    public static String shushuAPPID = "shushu_app_id";
    public static String SERVER_URL = "http://127.0.0.1:18618";
    public static String buglyappId = "bugly_app_id";
    public static String gameId = "1001";
    public static String gameCode = "demo";
    public static String sdkkey = "demo_sdk_key";
}
