package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The app's launcher page. Notification handlers open it with one of IMActivity's ACTION_SHOW_*
 * actions and the page's bundle; the join helpers check whether it sits in the activity stack.
 * What the page does with the action is not rebuilt here.
 */
public class LauncherActivity extends ZMActivity {

    /**
     * Opens the launcher with the IMActivity action and its bundle kept whole, under the same
     * extras CustomLauncherInterceptor routes to the launcher with.
     */
    public static void showLauncherActivity(@NonNull ZMActivity activity, @NonNull String action, @Nullable Bundle args) {
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.putExtra("actionForIMActivity", action);
        intent.putExtra("extrasForIMActivity", args);
        ActivityLauncher.startActivity(activity, intent);
    }
}
