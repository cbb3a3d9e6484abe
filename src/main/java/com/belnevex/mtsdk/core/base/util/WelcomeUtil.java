/*
 * Adds and removes a full-screen overlay on the activity's decor view while permission is being
 * requested. A shared view tag links the two calls.
 */
package com.belnevex.mtsdk.core.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 申请权限时盖在界面上的说明层
 */
public class WelcomeUtil {

    public static final String VIEW_TAG = "merit_welcome";

    /**
     * Must run on the UI thread, like any change to the view tree.
     */
    public static void addViewToDocorView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The tag check makes repeated calls add only one overlay.
        if (decor.findViewWithTag(VIEW_TAG) != null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setTag(VIEW_TAG);
        view.setText("为保障账号安全，需要获取设备信息权限");
        view.setTextColor(Color.WHITE);
        // ARGB value: black at about 80% opacity, so the game stays faintly visible underneath.
        view.setBackgroundColor(0xCC000000);
        view.setGravity(Gravity.CENTER);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void delViewToDocorView(Activity activity) {
        // Does nothing if no overlay with the tag exists, so it is harmless to call twice.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(VIEW_TAG);
        if (view != null) {
            decor.removeView(view);
        }
    }
}
