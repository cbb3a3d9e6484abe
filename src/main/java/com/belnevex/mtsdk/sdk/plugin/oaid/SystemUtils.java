/*
 * Reads Android system properties through reflection, because the class is not part of the public
 * API.
 */
package com.belnevex.mtsdk.sdk.plugin.oaid;

import java.lang.reflect.Method;

public class SystemUtils {

    /**
     * 读取系统属性，读不到时返回 defaultValue
     */
    public static String sysProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // Any failure, including the class being unavailable, returns defaultValue instead of
            // throwing.
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
