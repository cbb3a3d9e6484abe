/*
 * Runs one whole session in the order the game would follow: init, login, queries, analytics,
 * reports, VIP and questionnaire, web pages, recharge, logout and exit. Each call that answers
 * through the bridge is followed by GameHost.await for its callback before the next call, so every
 * await consumes the line that belongs to it. Web page calls only start an activity; the host part
 * opens each started intent right away, so intents stay paired with their opener.
 */
package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: does the Cocos game's part and no more. It starts the SDK server stand-in and
 * AppActivity, calls Platform as the game's JavaScript does, and prints each callByNative line
 * (the bridge stand-in prints them). Its last step confirms exitGame, which ends the process.
 * Run: mvn -B -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void play() throws Exception {
        AppActivity activity = GameHost.start();
        System.out.println("[game] getStartupData -> " + Platform.getStartupData());
        // READ_PHONE_STATE has not been granted yet, so initSDK asks for it, and the answer is
        // given before waiting for initCallback.
        Platform.initSDK();
        System.out.println("[player] allows READ_PHONE_STATE");
        GameHost.answerPermission(activity, true);
        GameHost.await("initCallback");
        Platform.login();
        GameHost.await("loginCallback");

        // The sku ids are passed as one comma-separated string.
        Platform.querySkus("gem_60,gem_300");
        System.out.println("[game] getAndroidId -> '" + Platform.getAndroidId() + "', getDeviceInfo -> '" + Platform.getDeviceInfo() + "'");
        Platform.shushuTrack("enter_game", "{\"scene\":\"main\"}");
        Platform.tdLogin("10001");
        Platform.setClipText("invite-42");
        // Waits on the looper until the clipboard text can be read back.
        GameHost.until(() -> !Platform.getClipText().isEmpty());
        System.out.println("[game] getClipText -> " + Platform.getClipText());

        // createRole and levelUp are reported to the server as create_role and level_achieved
        // events, as SdkFlowTest checks.
        Platform.doSubmitUserInfo("createRole", "r1", "Hero", "s1", "Server 1", "1", "1700000000", "", "0", "0", "", "100", "50");
        Platform.doSubmitUserInfo("levelUp", "r1", "Hero", "s1", "Server 1", "12", "1700000000", "", "0", "5", "", "100", "80");
        Platform.getVipConfig("{\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,\"roleVip\":5,\"serverName\":\"Server 1\"}");
        GameHost.await("getVipConfigCallback");
        Platform.getQuestionnaireSurvey("{\"balance\":100,\"serverId\":\"s1\",\"roleId\":\"r1\",\"roleLevel\":12,\"roleVip\":5}");
        String survey = GameHost.await("getQuestionnaireSurveyCallback");
        Platform.questionnaireSurvey("{\"url\":\"" + new JSONObject(survey).getJSONObject("data").getString("url") + "\"}");
        GameHost.await("questionnaireSurveyCallback");
        // getNextStartedActivity removes the intent it returns, so each page loop step sees only
        // its own.
        System.out.println("[host] page loaded " + GameHost.openPage(shadowOf(activity).getNextStartedActivity()));
        Runnable[] pages = {Platform::openPrivacy, Platform::openProtocol, Platform::openThirdInfo, Platform::openInfoCollection, Platform::openGameBbs};
        for (Runnable page : pages) {
            page.run();
            System.out.println("[host] page loaded " + GameHost.openPage(shadowOf(activity).getNextStartedActivity()));
        }

        // Needs the earlier login; the chooser dialog appears later on the main looper.
        Platform.recharge("s1", "Server 1", "gem_60", "cp-001", "r1", "Hero", "12", "5", "60钻石", "6", "1", "");
        // Waits for the pay chooser to appear before clicking it.
        GameHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("[player] chooses " + com.belnevex.mtsdk.c.PayDialog.PAY_ITEMS[0]);
        // Picks the first pay option, the same one printed above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GameHost.await("payCallback");

        Platform.loginOut();
        GameHost.await("loginOutBack");
        Platform.exitGame();
        System.out.println("[player] confirms exit");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click on the positive button posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[host] still running: exitGame did not end the process");
    }
}
