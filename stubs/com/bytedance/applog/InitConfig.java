package com.bytedance.applog;

/**
 * Stand-in for Bytedance's AppLog settings (called members only).
 */
public class InitConfig {

    public final String appId;
    public final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * These setters ignore their arguments here; the settings take no effect.
     */
    public void setUriConfig(int uriConfig) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }
}
