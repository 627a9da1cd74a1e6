package com.belrozo.videobox;

import android.content.Intent;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The in-meeting settings page opened from the more-actions sheet. The int the callers pass (0 or 1) travels as
 * ARG_SHOW_TYPE; the page's content is not rebuilt here.
 */
public class InMeetingSettingsActivity extends ZMActivity {

    public static final String ARG_SHOW_TYPE = "ARG_SHOW_TYPE";

    public static void show(@Nullable ZMActivity activity, int showType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InMeetingSettingsActivity.class);
        intent.putExtra(ARG_SHOW_TYPE, showType);
        ActivityLauncher.startActivity(activity, intent);
    }

    /** Asks an open settings page to refresh; this page shows no content yet, so there is nothing to refresh. */
    public static void updateIfExists() {
    }
}
