package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belnevex.mtsdk.activity.MeritWebJumpActivity;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.blankj.utilcode.util.Utils;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import sdkserver.SdkServer;

/**
 * What the Cocos host and the player do around Platform: start the SDK server stand-in, start
 * AppActivity, answer the permission request, and wait for callByNative lines.
 */
public class GameHost {

    /**
     * Shared by all tests; tests that stop it also set it to null so that server() starts a fresh
     * one.
     */
    public static SdkServer server;
    /**
     * Index into CocosJavascriptJavaBridge.evaluated of the first line no await has consumed yet.
     */
    private static int seen;

    public static SdkServer server() throws Exception {
        if (server == null) {
            server = new SdkServer(RuntimeEnvironment.getApplication().getString(R.string.MERIT_SDK_URL), PlatformConfig.gameId);
        }
        return server;
    }

    public static AppActivity start() throws Exception {
        server();
        Utils.init(RuntimeEnvironment.getApplication());
        // Taken before the activity is built, so lines left by earlier tests in the static list
        // are never matched.
        seen = CocosJavascriptJavaBridge.evaluated.size();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** READ_PHONE_STATE is granted, as after the player allowed it once. */
    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The player answers the READ_PHONE_STATE request; the system's answer also ends the pending request. */
    public static void answerPermission(AppActivity activity, boolean allow) {
        // Clears the activity's pending-request flag before the answer is delivered.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        if (allow) {
            grant();
        }
        // Uses the SDK's own request code, so the activity handles this as the READ_PHONE_STATE
        // request.
        activity.onRequestPermissionsResult(NetWorkConst.PERMISSION_CODE_OF_READ_PHONE_STATES,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Android creates the started MeritWebJumpActivity from its intent; returns the URL that its WebView loaded. */
    public static String openPage(Intent intent) {
        MeritWebJumpActivity page = Robolectric.buildActivity(MeritWebJumpActivity.class, intent).setup().get();
        // Takes the first child of the content view as the WebView; a page laid out differently
        // would fail the cast.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    /** Runs the main looper until the next callByNative(func, ...) line arrives; returns its value as JS gets it. */
    public static String await(String func) throws InterruptedException {
        // For func "initCallback" the prefix is callByNative('initCallback', ' and the value
        // follows it.
        String prefix = "callByNative('" + func + "', '";
        // 500 tries with a 20 ms sleep each give roughly ten seconds plus looper time.
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> lines = CocosJavascriptJavaBridge.evaluated;
            for (int i = seen; i < lines.size(); i++) {
                if (lines.get(i).startsWith(prefix)) {
                    // Moving past the match means a repeated await for the same func waits for a
                    // newer line; unmatched lines between the old cursor and the match are skipped
                    // for good.
                    seen = i + 1;
                    // Drops the prefix and the closing two characters ') ; e.g.
                    // callByNative('initCallback', 'success||1|2|merit') yields
                    // success||1|2|merit.
                    return unescape(lines.get(i).substring(prefix.length(), lines.get(i).length() - 2));
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + func + " callback");
    }

    /** The value as the game's JavaScript receives it from the single-quoted literal. */
    private static String unescape(String literal) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // A backslash escapes the next character; a lone backslash at the very end is kept as
            // it is.
            if (c == '\\' && i + 1 < literal.length()) {
                c = literal.charAt(++i);
                // Only \n and \r become control characters; any other escaped character, such as
                // \' or \\, becomes itself, so it\'s 1 yields it's 1.
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
            }
            value.append(c);
        }
        return value.toString();
    }

    /** Runs the main looper until cond holds. */
    public static void until(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // The condition is checked before each idle, so one that already holds returns without
        // running the looper.
        for (int tries = 0; tries < 500 && !cond.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop, so a condition that became true during the last idle still
        // passes.
        if (!cond.getAsBoolean()) {
            throw new AssertionError("condition not met");
        }
    }
}
