package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

/** Waiting dialogs shown over the front activity by callers that hold no activity of their own. */
public class WaitingDialogUtils {

    /** Shows the waiting dialog under tag on the front activity; nothing without a front activity. */
    public static void show(@NonNull String tag) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtils2.showWaitingDialogById(activity.getSupportFragmentManager(), R.string.zm_msg_waiting, tag);
    }
}
