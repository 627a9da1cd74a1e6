package com.belrozo.videobox.utils.meeting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.model.intent.IntegrationLauncher;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.uicommon.activity.ZMActivity;

/** Brings the meeting screen back to the front through the integration activity's return-to-conf step. */
public class ConfActivityLauncher {

    /** Whether the conference activity is not already the front activity. */
    public static boolean isLaunchNeeded() {
        Class<?> confActivityClass = MeetingCommonUtils.getConfActivityClass();
        if (confActivityClass == null) {
            return false;
        }
        ZMActivity front = ZMActivity.getFrontActivity();
        return front == null || !confActivityClass.isInstance(front);
    }

    public static void launch(@NonNull Context context, int flags) {
        new IntegrationLauncher(flags, IntegrationActions.RETURN_TO_CONF, null).launch(context);
    }
}
