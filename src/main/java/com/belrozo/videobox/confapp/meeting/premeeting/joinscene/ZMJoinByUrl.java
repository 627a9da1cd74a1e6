package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.telemetry.jni.TelemetryHelper;

/** Joins the meeting a join link names, under the given screen name, through the native conf app. */
public class ZMJoinByUrl implements IStartConfrence {
    private static final String TAG = "ZMJoinByUrl";
    private final String mJoinUrl;
    @Nullable
    private final String mScreenName;
    private final boolean mConfidence;

    public ZMJoinByUrl(String joinUrl, @Nullable String screenName, boolean confidence) {
        this.mJoinUrl = joinUrl;
        this.mScreenName = screenName;
        this.mConfidence = confidence;
    }

    /** Returns 1 for a null context, 11 when the native join call fails, and 0 otherwise. */
    @Override
    public int startConfrence(Context context) {
        TelemetryHelper.getInstance().startLogTraceStep("join-conf", false);
        Logger2.info(TAG, "startConfrence confidence==" + mConfidence);
        if (context == null) {
            return 1;
        }
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(true);
        boolean joined = ZmPTApp.getInstance().getConfApp().joinFromUrl(mJoinUrl, mScreenName, mConfidence);
        if (!joined) {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
        }
        return joined ? 0 : 11;
    }
}
