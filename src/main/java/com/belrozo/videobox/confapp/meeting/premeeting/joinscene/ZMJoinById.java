package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Joins a meeting by its number (or vanity URL) under the given screen name, through the native
 * conf app, with audio and video off when asked.
 */
public class ZMJoinById implements IStartConfrence {
    private static final String TAG = "ZMJoinById";
    private final long mConfNumber;
    @Nullable
    private final String mScreenName;
    @Nullable
    private final String mVanityUrl;
    @Nullable
    private final String mPassword;
    private final boolean mNoAudio;
    private final boolean mNoVideo;

    public ZMJoinById(long confNumber, @Nullable String screenName, @Nullable String vanityUrl,
                      @Nullable String password, boolean noAudio, boolean noVideo) {
        this.mConfNumber = confNumber;
        this.mScreenName = screenName;
        this.mVanityUrl = vanityUrl;
        this.mPassword = password;
        this.mNoAudio = noAudio;
        this.mNoVideo = noVideo;
    }

    /** Returns 1 for a null context, 11 when the native join call fails, and 0 otherwise. */
    @Override
    public int startConfrence(Context context) {
        TelemetryHelper.getInstance().startLogTraceStep("join-conf", false);
        Logger2.info(TAG, "startConfrence confNumber==" + mConfNumber);
        if (context == null) {
            return 1;
        }
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(true);
        boolean joined = ZmPTApp.getInstance().getConfApp()
                .joinById(mConfNumber, mScreenName, mVanityUrl, mPassword, mNoAudio, mNoVideo);
        if (!joined) {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
        }
        return joined ? 0 : 11;
    }
}
