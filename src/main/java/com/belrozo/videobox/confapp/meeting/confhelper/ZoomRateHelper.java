package com.belrozo.videobox.confapp.meeting.confhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Rating prompt support: the quality of the meeting that just ended, and the store page of the app. */
public class ZoomRateHelper {

    /** Preference key counting good meetings, one count per app package. */
    public static String getGoodQualityMeetingTimesKey(Context context) {
        return "good_quality_meeting_times_" + context.getPackageName();
    }

    public static void launchGooglePlayAppDetail(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public int getMeetingScore() {
        return getMeetingScoreImpl();
    }

    public int getMeetingElapsedMinute() {
        return getMeetingElapsedMinuteImpl();
    }

    private native int getMeetingScoreImpl();
    private native int getMeetingElapsedMinuteImpl();
}
