/*
 * Covers Platform calls that answer directly or only write to logs, stubs and system settings, so
 * none of these tests needs an init or a login. setUp builds a fresh AppActivity through
 * GameHost.start. Analytics calls are checked against the strings that the TDAnalytics stub
 * records, and querySkus against Robolectric's captured log.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import cn.thinkingdata.analytics.TDAnalytics;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Start, startup data, skus, device ids, analytics and clipboard: the calls that need no server answer. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh activity for every test; starting it also registers it with Platform.
        activity = GameHost.start();
    }

    @Test
    public void startRegistersSwitchAccountCallback() throws Exception {
        // Platform keeps the activity that was started.
        assertSame(activity, Platform.getGameActivity());
        assertTrue(AppLog.events.contains("onResume"));
        // Even without a login, logout still gives a loginOutBack line; only its presence is
        // checked here.
        Platform.loginOut();
        assertNotNull(GameHost.await("loginOutBack"));
    }

    @Test
    public void startupDataComesFromConfig() throws Exception {
        // getStartupData returns JSON whose channel and platformName come from PlatformConfig.
        JSONObject data = new JSONObject(Platform.getStartupData());
        assertEquals(PlatformConfig.channelName, data.getString("channel"));
        assertEquals(PlatformConfig.platformName, data.getString("platformName"));
    }

    @Test
    public void querySkusLogsCount() {
        Platform.querySkus("a,b,c");
        // The log message is SkuList followed by the count, so "a,b,c" gives SkuList3.
        assertTrue(ShadowLog.getLogsForTag(Platform.TAG).stream().anyMatch(l -> l.msg.equals("SkuList3")));
    }

    @Test
    public void androidIdHidesFixedValue() {
        // Here getDeviceInfo gives an empty string.
        assertEquals("", Platform.getDeviceInfo());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", Platform.getAndroidId());
        // This particular ANDROID_ID value is reported as an empty string.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("", Platform.getAndroidId());
    }

    @Test
    public void analyticsCallsReachThinkingData() {
        Platform.shushuTrack("ev", "{\"a\":1}");
        // Text that is not JSON records no track and throws nothing out to the test.
        Platform.shushuTrack("bad", "not json");
        Platform.shushuTrackUserSet("{\"b\":2}");
        Platform.shushuTrackUserSetOnce("{\"c\":3}");
        Platform.shushuTrackUserAdd("{\"d\":4}");
        Platform.tdLogin("acc9");
        // Each string is the stub's record format for the matching call.
        assertTrue(TDAnalytics.events.containsAll(java.util.List.of("track ev:{\"a\":1}", "userSet:{\"b\":2}",
                "userSetOnce:{\"c\":3}", "userAdd:{\"d\":4}", "login:acc9")));
        assertTrue(TDAnalytics.events.stream().noneMatch(e -> e.startsWith("track bad")));
    }

    @Test
    public void clipTextRoundTrips() {
        assertEquals("", Platform.getClipText());
        // The text, apostrophe included, comes back unchanged.
        Platform.setClipText("it's 1");
        assertEquals("it's 1", Platform.getClipText());
    }
}
