package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The dial-in page of the audio sheet; callers only open it for a result. Its content is not rebuilt here.
 */
public class CallInActivity extends ZMActivity {

    public static void show(@Nullable Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        ActivityLauncher.startActivityForResult(activity, new Intent(activity, CallInActivity.class), requestCode);
    }
}
