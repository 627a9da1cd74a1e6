package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ActivityLauncher;

/**
 * Whether the app may run in the background, so meeting reminders fire while it is closed, and the
 * way to the system page that allows it.
 */
public class MeetingAutoRunManager {

    private static final MeetingAutoRunManager INSTANCE = new MeetingAutoRunManager();

    public static MeetingAutoRunManager getInstance() {
        return INSTANCE;
    }

    private MeetingAutoRunManager() {
    }

    /** False while the user has restricted the app's background activity (Android 9 and later). */
    public boolean isAutoRunEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) VideoBoxApplication.getNonNullInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager == null || !activityManager.isBackgroundRestricted();
    }

    /** Opens the app's system settings page, where background activity is allowed. */
    public void openAutoRunSettings(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        ActivityLauncher.startActivity(activity, intent);
    }
}
