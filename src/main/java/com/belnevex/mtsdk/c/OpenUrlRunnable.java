/*
 * Opens a URL in one of two ways: inside the SDK's MeritWebJumpActivity, or through a system
 * chooser of apps that handle a VIEW intent. The choice, the activity and the address are fixed at
 * construction and read only when run executes.
 */
package com.belnevex.mtsdk.c;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnevex.mtsdk.activity.MeritWebJumpActivity;

public final class OpenUrlRunnable implements Runnable {

    public final boolean useWebActivity;
    public final Activity activity;
    public final String url;

    public OpenUrlRunnable(boolean useWebActivity, Activity activity, String url) {
        this.useWebActivity = useWebActivity;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (useWebActivity) {
            Intent intent = new Intent(activity, MeritWebJumpActivity.class);
            // The target activity receives the address under the extra key "url".
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // When no installed app resolves the intent, nothing is started and no error is
                // reported. Any exception from building or starting the intent is also swallowed.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            } catch (Exception e) {
            }
        }
    }
}
