/*
 * Serves as the entry object for the car layer. It builds the audio, car action, meeting action
 * and info helpers on first request and caches them, and it listens to conference events to push
 * call state and caller name to the car manager. Construction registers it as an outer listener on
 * the default conference callback. release unregisters it and detaches the activity from the
 * helpers that hold one. The activity is held weakly: helpers that need it are created only while
 * it is alive, and the event handlers return false without it.
 */
package com.belrozo.videobox.auto;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.IZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.zauto.AutoManager;
import com.belrozo.zauto.api.AutoAudioEventCallback;
import com.belrozo.zauto.api.AutoCarActionCallback;
import com.belrozo.zauto.api.AutoMeetingActionCallback;
import com.belrozo.zauto.api.AutoMeetingInfoProvider;
import com.belrozo.zauto.api.ZmAutoApi;

import java.lang.ref.WeakReference;

import us.zoom.uicommon.activity.ZMActivity;

public class AutoMeetingCallback implements ZmAutoApi, IZmConfCallback {

    /**
     * The helpers below are created on first request and then reused. They stay cached after
     * release.
     */
    @Nullable
    private AutoAudioEventCallback audioCallback = null;
    @Nullable
    private AutoCarActionCallback carActionCallback = null;
    @Nullable
    private AutoMeetingActionCallback meetingActionCallback = null;
    private AutoMeetingInfoProvider meetingInfoProvider = null;
    @Nullable
    private WeakReference<ZMActivity> activityRef = null;

    public AutoMeetingCallback(ZMActivity activity) {
        // The no-argument constructor runs first, so both constructors register with the
        // conference callback.
        this();
        this.activityRef = new WeakReference<>(activity);
    }

    public AutoMeetingCallback() {
        ZmConfDefaultCallback.getInstance().registerOuterListener(this);
    }

    /**
     * Swaps the activity used for later helper creation and event handling. Helpers already built
     * keep the activity they were given.
     */
    public void setActivity(ZMActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Nullable
    @Override
    public AutoMeetingActionCallback getCallInfo() {
        // Returns null while there is no live activity. Once created, the same instance is
        // returned even if the activity later goes away.
        if (meetingActionCallback == null && activityRef != null && activityRef.get() != null) {
            meetingActionCallback = new MeetingActionCallback(activityRef.get());
        }
        return meetingActionCallback;
    }

    @Nullable
    @Override
    public AutoCarActionCallback getAudioState() {
        // Returns the car action adapter, created on first call. It needs no activity, so it is
        // never null.
        if (carActionCallback == null) {
            carActionCallback = new CarPlayActionAdapter();
        }
        return carActionCallback;
    }

    @Nullable
    @Override
    public AutoAudioEventCallback getMeetingAudio() {
        if (audioCallback == null && activityRef != null && activityRef.get() != null) {
            audioCallback = new AudioEventCallback(activityRef.get());
        }
        return audioCallback;
    }

    @Override
    public void release() {
        // Stops conference events first. The cached helpers remain and the getters still return
        // them, but they no longer hold an activity.
        ZmConfDefaultCallback.getInstance().unregisterOuterListener(this);
        activityRef = null;
        if (audioCallback != null) {
            audioCallback.clearActivity();
        }
        if (meetingActionCallback != null) {
            meetingActionCallback.clearActivity();
        }
    }

    @Override
    public boolean onUserEvent(int confInstType, int eventType, long eventCode, long userId, int userCount) {

        // Returning false marks the event as not handled here.
        if (activityRef == null) {
            return false;
        }
        final ZMActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        switch (eventType) {
            case 1:
            case 0:
                // For event types 0 and 1, the first participant count is sent to the car manager
                // as call state and the event is reported as handled. Other types go to the
                // interface default.
                int[] participants = ConfHelper2.getParticipantCounts();
                AutoManager.getInstance(activity.getApplicationContext()).setCallState(participants[0]);
                return true;
            default:
                return IZmConfCallback.super.onUserEvent(confInstType, eventType, eventCode, userId, userCount);
        }
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int status, long userId, int userCount, boolean mute) {
        if (activityRef == null) {
            return false;
        }
        final ZMActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        // Statuses 8, 9, 13 and 15 replace the car's caller name with the active user's name.
        // Other statuses go to the interface default.
        switch (status) {
            case 8:
            case 9:
            case 13:
            case 15:
                String callerName = ZmVideoMultiInstHelper.getActiveUserName();
                AutoManager.getInstance(activity.getApplicationContext()).setCallerName(callerName);
                return true;
            default:
                return IZmConfCallback.super.onUserStatusChanged(confInstType, status, userId, userCount, mute);
        }
    }

    @Nullable
    @Override
    public AutoMeetingInfoProvider getMeetingInfoProvider() {
        // Created on first call. It needs no activity, so it is never null.
        if (meetingInfoProvider == null) {
            meetingInfoProvider = new MeetingInfoProvider();
        }
        return meetingInfoProvider;
    }
}
