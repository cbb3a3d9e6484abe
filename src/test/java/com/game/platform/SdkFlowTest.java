package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import com.belnevex.mtsdk.activity.MeritWebJumpActivity;
import com.belnevex.mtsdk.core.base.common.MeritErrorConst;
import com.bytedance.applog.AppLog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Login, logout, pay, reports, exit, web pages, VIP and questionnaire calls through Platform
 * against the SDK server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkFlowTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // Fresh activity and callback cursor for each test.
        activity = GameHost.start();
        // Granted first, so init runs without a permission prompt.
        GameHost.grant();
        Platform.initSDK();
        assertTrue(GameHost.await("initCallback").startsWith("success|"));
    }

    /**
     * Logs in and returns the callback fields; limit -1 keeps trailing empty fields, so the field
     * count stays fixed even when the last ones are empty.
     */
    private String[] login() throws Exception {
        Platform.login();
        return GameHost.await("loginCallback").split("\\|", -1);
    }

    @Test
    public void loginGivesEightFieldsAndRegistersChannelUser() throws Exception {
        String[] f = login();
        // A success line has eight fields: f[1] is matched by a second login and by the AppLog
        // uid, f[4] and f[5] hold Base64 JSON, and f[7] is the channel.
        assertEquals(8, f.length);
        assertEquals("success", f[0]);
        // Taken before the second login, so it is the first login's request.
        JSONObject user = GameHost.server.last("login");
        // A second login returns the same f[1].
        assertEquals(f[1], login()[1]);
        JSONObject info = new JSONObject(new String(Base64.decode(f[4], Base64.DEFAULT), "utf-8"));
        assertEquals("ANDROID", info.getString("reg_device_type"));
        // f[6] matches create_account_time inside the decoded f[4].
        assertEquals(f[6], info.getString("create_account_time"));
        assertEquals("merit", info.getString("user_channel"));
        assertEquals("merit", info.getString("channel_id"));
        assertTrue(new JSONObject(new String(Base64.decode(f[5], Base64.DEFAULT), "utf-8")).has("distinct_id"));
        assertEquals("merit", f[7]);
        assertFalse(user.getString("device_id").isEmpty());
        assertTrue(AppLog.events.contains("uid " + f[1]));
        assertTrue(AppLog.events.contains("register device"));
        // The bytedance_int_register report reaches the server after the callback, so the test
        // waits for it.
        GameHost.until(() -> GameHost.server.received.stream().anyMatch(r -> "bytedance_int_register".equals(r.optJSONObject("data").optString("type"))));
    }

    @Test
    public void refusedOrIncompleteLoginGivesFail() throws Exception {
        // The server refuses a different game id with "游戏不存在", which becomes the callback's second
        // field; finally puts the id back.
        GameHost.server.gameId = "other";
        try {
            assertEquals("fail|游戏不存在", String.join("|", login()));
        } finally {
            GameHost.server.gameId = PlatformConfig.gameId;
        }
        HttpServer http = ReflectionHelpers.getField(GameHost.server, "http");
        // This handler answers success with a user that has no timeStamp.
        http.createContext("/login", exchange -> {
            byte[] out = ("{\"result\":" + MeritErrorConst.RESULET_SUCCESS + ",\"data\":{\"user\":{\"uid\":\"7\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        try {
            // Platform passes the JSON error text on: "No value for timeStamp" is org.json's
            // message for a missing key.
            assertEquals("fail|No value for timeStamp", String.join("|", login()));
        } finally {
            http.removeContext("/login");
        }
    }

    @Test
    public void loginOutEndsSessionOnce() throws Exception {
        login();
        Platform.loginOut();
        // The first logout after a login succeeds; a second one finds no session and fails.
        assertEquals("success", GameHost.await("loginOutBack"));
        Platform.loginOut();
        assertEquals("fail", GameHost.await("loginOutBack"));
    }

    private AlertDialog payDialog(String item) throws Exception {
        // Remembered so that a dialog left over from an earlier recharge is not taken for the new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Platform.recharge("s1", "Server 1", item, "cp-1", "r1", "Hero", "10", "1", "name", "6", "1", "");
        // Waits until a different dialog is the latest, then returns it.
        GameHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rechargeCancelUnpaidPaidAndQr() throws Exception {
        login();
        AlertDialog dialog = payDialog("gem_60");
        // Cancelling the chooser gives "fail|支付取消", and a payCancel report reaches the server
        // afterwards, so the test waits for it.
        dialog.cancel();
        assertEquals("fail|支付取消", GameHost.await("payCallback"));
        GameHost.until(() -> GameHost.server.last("report") != null
                && "payCancel".equals(GameHost.server.last("report").optJSONObject("data").optString("event")));

        // Items 1 and 5 are chosen for an order the server does not mark paid, so both give
        // "fail|订单未支付".
        shadowOf(payDialog("gem_60")).clickOnItem(1);
        assertEquals("fail|订单未支付", GameHost.await("payCallback"));
        shadowOf(payDialog("gem_60")).clickOnItem(5);
        assertEquals("fail|订单未支付", GameHost.await("payCallback"));
        // Choosing item 5 sends qr_pay_mode 4 in the pay request.
        assertEquals("4", GameHost.server.last("pay").getJSONObject("data").getString("qr_pay_mode"));

        AlertDialog paid = payDialog("gem_300");
        GameHost.server.markPaid(GameHost.server.lastTradeNo);
        shadowOf(paid).clickOnItem(0);
        assertEquals("success", GameHost.await("payCallback"));
        // The GameReportHelper stub records the purchase as "purchase id amount", so 30 here is
        // the amount passed for gem_300.
        assertTrue(AppLog.events.contains("purchase gem_300 30"));
    }

    /**
     * Copies the list first, then returns the requests recorded from index base on.
     */
    private static List<JSONObject> since(int base) {
        List<JSONObject> all = new ArrayList<>(GameHost.server.received);
        return all.subList(base, all.size());
    }

    @Test
    public void userReportsReachServerAndChannel() throws Exception {
        login();
        // Requests recorded before the reports, so later checks see only the new ones.
        int base = GameHost.server.received.size();
        // Five actions, yet only three report requests are expected: createRole, loginSuccess and
        // levelUp give create_role, login and level_achieved.
        for (String action : new String[]{"createRole", "loginSuccess", "exitGame", "unknown", "levelUp"}) {
            Platform.doSubmitUserInfo(action, "r1", "Hero", "s1", "S1", "3", "170", "", "9", "2", "", "100", "50");
        }
        // Waits until exactly three report requests have arrived.
        GameHost.until(() -> since(base).stream().filter(r -> r.optString("path").equals("report")).count() == 3);
        Map<String, JSONObject> sent = new HashMap<>();
        for (JSONObject r : since(base)) {
            if (r.optString("path").equals("report")) {
                // Keyed by event name, so a repeated event would overwrite the earlier one and the
                // key set check would fail.
                sent.put(r.getJSONObject("data").getString("event"), r.getJSONObject("data"));
            }
        }
        assertEquals(Set.of("create_role", "login", "level_achieved"), sent.keySet());
        // money carries the "100" passed as the second to last argument.
        assertEquals("100", sent.get("create_role").getString("money"));
        // levelTime is "0" for login but not for level_achieved.
        assertEquals("0", sent.get("login").getString("levelTime"));
        assertFalse("0".equals(sent.get("level_achieved").getString("levelTime")));
        // The channel also gets create_role with roleID r1 through AppLog.onEventV3.
        assertTrue(AppLog.events.stream().anyMatch(e -> e.startsWith("event create_role:") && e.contains("\"roleID\":\"r1\"")));
    }

    @Test
    public void exitDeclinedStaysInGame() throws Exception {
        Platform.exitGame();
        // Declining the exit dialog gives "fail", and the activity keeps running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("fail", GameHost.await("exitGameBack"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pagesOpenUrlsFromInitAnswer() throws Exception {
        Runnable[] opens = {Platform::openPrivacy, Platform::openProtocol, Platform::openThirdInfo, Platform::openInfoCollection, Platform::openGameBbs};
        // URL suffixes, in the same order as the openers above, that are appended to
        // MERIT_SDK_URL.
        String[] pages = {"privacy", "protocol", "share_check", "device", "bbs"};
        String base = activity.getString(R.string.MERIT_SDK_URL);
        for (int i = 0; i < opens.length; i++) {
            opens[i].run();
            // Each opener starts MeritWebJumpActivity with the full page URL in the url extra.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MeritWebJumpActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(base + pages[i], intent.getStringExtra("url"));
        }
        // A page started with only the url extra loads that URL.
        assertEquals(base + "privacy", GameHost.openPage(new Intent().putExtra("url", base + "privacy")));
    }

    @Test
    public void vipAndQuestionnaireConfigFromServer() throws Exception {
        // VIP level 5 gets a config from the server; level 1 gets "{}".
        Platform.getVipConfig("{\"serverId\":\"s1\",\"roleVip\":5}");
        assertEquals("{\"vip_level\":\"5\",\"service_qq\":\"800005\"}", GameHost.await("getVipConfigCallback"));
        Platform.getVipConfig("{\"serverId\":\"s1\",\"roleVip\":1}");
        assertEquals("{}", GameHost.await("getVipConfigCallback"));
        // balance is sent to the wjxConfig request as pay "6".
        Platform.getQuestionnaireSurvey("{\"balance\":6,\"roleLevel\":12}");
        String url = new JSONObject(GameHost.await("getQuestionnaireSurveyCallback")).getJSONObject("data").getString("url");
        assertEquals("6", GameHost.server.last("wjxConfig").getJSONObject("data").getString("pay"));
        // For role level 3 the answer's data object is empty.
        Platform.getQuestionnaireSurvey("{\"roleLevel\":3}");
        assertEquals("{}", new JSONObject(GameHost.await("getQuestionnaireSurveyCallback")).getJSONObject("data").toString());

        Platform.questionnaireSurvey("{\"url\":\"" + url + "\"}");
        // A URL from the server answer succeeds and starts a page with that URL.
        assertEquals("success", GameHost.await("questionnaireSurveyCallback"));
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // An ftp URL and a missing url both fail, and no activity is started for either, which the
        // null check below shows.
        Platform.questionnaireSurvey("{\"url\":\"ftp://x\"}");
        assertEquals("fail", GameHost.await("questionnaireSurveyCallback"));
        Platform.questionnaireSurvey("{}");
        assertEquals("fail", GameHost.await("questionnaireSurveyCallback"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void configCallsGiveEmptyObjectWhenServerIsDown() throws Exception {
        // With the server stopped and cleared, both config calls give "{}"; finally starts a new
        // server.
        GameHost.server.stop();
        GameHost.server = null;
        try {
            Platform.getVipConfig("{\"roleVip\":5}");
            assertEquals("{}", GameHost.await("getVipConfigCallback"));
            Platform.getQuestionnaireSurvey("{\"roleLevel\":12}");
            assertEquals("{}", GameHost.await("getQuestionnaireSurveyCallback"));
        } finally {
            GameHost.server();
        }
    }
}
