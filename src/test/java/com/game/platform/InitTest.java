package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import cn.thinkingdata.analytics.TDAnalytics;

import com.belnevex.mtsdk.MeritHeader;
import com.belnevex.mtsdk.core.base.util.MeritDeviceUtil;
import com.belnevex.mtsdk.core.base.util.WelcomeUtil;
import com.belnevex.mtsdk.sdk.out.MeritFactory;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritKuaiShouApi;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritToutiaoApi;
import com.belnevex.mtsdk.sdk.plugin.ads.channel.MeritUnkownApi;
import com.belnevex.mtsdk.sdk.plugin.ads.IBaseAds;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** initSDK, the attribution channel choice and the data every request carries. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new activity per test; GameHost.start also resets the cursor, so await ignores earlier
        // tests' lines.
        activity = GameHost.start();
    }

    @Test
    public void successSendsIdsAndStartEventsOncePerProcess() throws Exception {
        // Granting first means initSDK does not ask, so no permission answer is needed before
        // await.
        GameHost.grant();
        Platform.initSDK();
        // The whole pipe-separated string must match, including the empty second field.
        assertEquals("success||1|2|merit", GameHost.await("initCallback"));
        Platform.initSDK();
        assertEquals("success||1|2|merit", GameHost.await("initCallback"));
        // TDAnalytics.events is a static list in the stub that is never cleared, so this counts
        // every client_start track it holds.
        assertEquals(2, TDAnalytics.events.stream().filter(e -> e.startsWith("track client_start")).count());
        // The stub records init as "init appId:serverUrl".
        assertTrue(TDAnalytics.events.contains("init " + PlatformConfig.shushuAPPID + ":" + PlatformConfig.SERVER_URL));
        assertEquals(PlatformConfig.buglyappId, CrashReport.appId);
        // 归因渠道按 EYU_AD_CHANNEL（bytedance_int）初始化
        assertTrue(MeritFactory.getInstance().getAds(activity) instanceof MeritToutiaoApi);
        // The AppLog stub records "init" plus the app id from InitConfig; 100001 is also the
        // toutiao_app_id sent in the request.
        assertTrue(AppLog.events.contains("init 100001"));
    }

    @Test
    public void failsWhenServerRefusesOrIsDown() throws Exception {
        GameHost.grant();
        PlatformConfig.gameId = "9999";
        try {
            Platform.initSDK();
            assertEquals("fail", GameHost.await("initCallback"));
        } finally {
            PlatformConfig.gameId = GameHost.server.gameId;
        }
        // With the server stopped and the reference cleared, the next initSDK cannot connect;
        // GameHost.server() at the end starts a new one.
        GameHost.server.stop();
        GameHost.server = null;
        Platform.initSDK();
        assertEquals("fail", GameHost.await("initCallback"));
        GameHost.server();
    }

    @Test
    public void permissionAskedThenDeniedOrGrantedStillInits() throws Exception {
        // The welcome overlay is looked up by tag on the decor view.
        View decor = activity.getWindow().getDecorView();
        Platform.initSDK();
        // Nothing was granted, so initSDK requests READ_PHONE_STATE.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The overlay stays on screen while the request is pending and is removed once the answer
        // arrives.
        assertNotNull(decor.findViewWithTag(WelcomeUtil.VIEW_TAG));
        GameHost.answerPermission(activity, false);
        assertNull(decor.findViewWithTag(WelcomeUtil.VIEW_TAG));
        // A denied permission still lets init succeed.
        assertTrue(GameHost.await("initCallback").startsWith("success|"));
        // Device id used for the first init, compared with the one sent by the second.
        String uuid = MeritHeader.deviceId;

        Platform.initSDK();
        // This time the player allows the permission.
        GameHost.answerPermission(activity, true);
        assertTrue(GameHost.await("initCallback").startsWith("success|"));
        // 有权限但系统不给 IMEI 时沿用同一个 UUID
        assertEquals(uuid, GameHost.server.last("init").getString("device_id"));
    }

    @Test
    public void requestCarriesPackageDeviceAndChannelData() throws Exception {
        GameHost.grant();
        // Stored under the device-info preferences, so the init request's package.app is expected
        // to be sig-md5.
        SPUtils.getInstance(MeritDeviceUtil.FILENAME_DEVICEINFO).put(MeritDeviceUtil.KEY_APPINFO, "sig-md5");
        Platform.initSDK();
        GameHost.await("initCallback");
        JSONObject req = GameHost.server.last("init");
        JSONObject pkg = req.getJSONObject("package");
        assertEquals(PlatformConfig.gameId, pkg.getString("game_id"));
        assertEquals("1", pkg.getString("child_id"));
        assertEquals("merit", pkg.getString("channel"));
        assertEquals("1.0.0", pkg.getString("sdk_version"));
        assertEquals("com.game.platform", pkg.getString("package_name"));
        assertEquals("sig-md5", pkg.getString("app"));
        JSONObject data = req.getJSONObject("data");
        // Only presence is checked, since the values depend on Robolectric's device.
        for (String key : new String[]{"fi", "br", "abi", "self_info", "cpuname", "cpuhardware", "memorysize"}) {
            assertTrue(key, data.has(key));
        }
        // The toutiao app id is sent because the configured channel is bytedance_int.
        assertEquals("100001", req.getJSONObject("ad_channel_data").getString("toutiao_app_id"));
        assertFalse(req.getString("device_id").isEmpty());
    }

    @Test
    public void adChannelPicksAttributionSdk() {
        // createAds picks the class from the channel name.
        assertTrue(MeritFactory.createAds("bytedance_int") instanceof MeritToutiaoApi);
        IBaseAds kuaishou = MeritFactory.createAds("kuaishou_int");
        assertTrue(kuaishou instanceof MeritKuaiShouApi);
        kuaishou.init(activity);
        // Exact strings are compared, so any text after "oaid:" in the recorded init would fail
        // the match.
        assertTrue(TurboAgent.events.containsAll(List.of("init 200001 oaid:", "onAppActive")));
        // An unrecognised channel falls back to MeritUnkownApi, yet its name is still stored in
        // MeritHeader.ReportPlatform.
        assertTrue(MeritFactory.createAds("gdt_int") instanceof MeritUnkownApi);
        assertEquals("gdt_int", MeritHeader.ReportPlatform);
    }
}
