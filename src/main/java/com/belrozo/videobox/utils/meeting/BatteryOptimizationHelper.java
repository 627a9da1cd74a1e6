package com.belrozo.videobox.utils.meeting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;

/** Asks the system to exempt the app from battery optimizations, so meeting reminders arrive on time. */
public class BatteryOptimizationHelper {

    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimizations(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        ActivityLauncher.startActivity(activity, intent);
    }
}
