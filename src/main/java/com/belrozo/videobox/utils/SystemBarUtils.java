package com.belrozo.videobox.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.WindowInsetsUtils;

/** Heights of the activity window's system bars from its current insets; 0 without an activity or insets. */
public class SystemBarUtils {

    public static int getStatusBarHeight(@Nullable Activity activity) {
        if (activity == null) {
            return 0;
        }
        return WindowInsetsUtils.StatusBarInsets.getStatusBarHeight(activity.getWindow().getDecorView());
    }

    public static int getNavigationBarHeight(@Nullable Activity activity) {
        if (activity == null) {
            return 0;
        }
        return WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight(activity.getWindow().getDecorView());
    }
}
