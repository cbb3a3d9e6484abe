/*
 * Host game activity that connects the engine activity to the SDK. It starts the platform layer
 * once the engine is created, sends resume and pause to the attribution channel, and routes
 * permission results to PermissionHelper.
 */
package com.game.platform;

import android.os.Bundle;

import com.belnevex.mtsdk.c.PermissionHelper;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritToutiaoApi;
import com.cocos.lib.CocosActivity;

/**
 * 游戏主界面：启动时初始化 Platform，生命周期与权限结果交给 SDK
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the engine activity exists before the platform layer uses it.
        super.onCreate(savedInstanceState);
        Platform.initPlatform(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MeritToutiaoApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MeritToutiaoApi.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded. PermissionHelper has to pick out its own request
        // code from the rest.
        new PermissionHelper().readPhoneStatesOnResponse(this, requestCode, permissions, grantResults);
    }
}
