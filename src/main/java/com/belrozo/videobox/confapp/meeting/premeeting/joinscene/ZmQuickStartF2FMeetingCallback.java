/*
 * A process-wide singleton that owns a native callback handle and relays face-to-face meeting
 * start events to registered listeners. init creates the handle lazily and finalize frees it.
 * ZMStartF2FMeeting passes that handle to the native start call. NotifyStartF2FMeetingStart
 * reports whether the request was issued. NotifyStartF2FMeetingResult reports the final result,
 * then either schedules the conference activity or clears the preloaded UI flag and shows the
 * error.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMStartConfrenceConfIntentWrapper;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.videomeetings.R;

public class ZmQuickStartF2FMeetingCallback {
    private static final String TAG = "ZmQuickStartF2FMeetingCallback";
    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static ZmQuickStartF2FMeetingCallback sIntance;
    private final ListenerRegistry mStartVoiceRecorderMeetingStateListeners = new ListenerRegistry();
    /**
     * A value of 0 means no native callback exists. init replaces it only while it is still 0, and
     * nothing sets it back to 0 afterwards.
     */
    private long mNativeHandle = 0;

    public interface IStartVoiceRecorderMeetingStateListener extends ZmMarker {
        void onStartVoiceRecorderMeetingStateEnd(boolean success);

        void onStartVoiceRecorderMeetingStateStart(boolean success);
    }

    /**
     * Tries to create the native handle at construction. If that throws, the handle stays 0 and a
     * later init call tries again.
     */
    private ZmQuickStartF2FMeetingCallback() {
        init();
    }

    public static ZmQuickStartF2FMeetingCallback getInstance() {
        if (sIntance == null) {
            sIntance = new ZmQuickStartF2FMeetingCallback();
        }
        return sIntance;
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Listeners are told first, with success meaning result 0. On success, runOnMainDelayed starts
     * the conference activity from the front activity 2000 ms later, and skips it if no activity
     * is in front at that point. Any non-zero result clears the preloaded flag that
     * ZMStartF2FMeeting set, and shows errorMsg as a toast only when an activity is in front.
     */
    void NotifyStartF2FMeetingResult(int result, final String info, final String errorMsg) {
        Logger2.debug(TAG, "NotifyStartF2FMeetingResult() called with: result = [" + result + "], info = [" + info + "], errorMsg = [" + errorMsg + "]");
        Logger2.debug(TAG, "NotifyStartF2FMeetingResult: hasF2FMeeting: " + ConfIPCHelper.getInstance().hasF2FMeeting());
        for (ZmMarker zmMarker : this.mStartVoiceRecorderMeetingStateListeners.getAll()) {
            ((IStartVoiceRecorderMeetingStateListener) zmMarker).onStartVoiceRecorderMeetingStateEnd(result == 0);
        }
        if (result == 0) {
            MeetingCallerInfoUtil.runOnMainDelayed(new Runnable() {
                @Override
                public void run() {
                    ZMActivity frontActivity = ZMActivity.getFrontActivity();
                    if (frontActivity != null) {
                        MeetingCallerInfoUtil.startConfActivity(frontActivity, new ZMStartConfrenceConfIntentWrapper());
                    }
                }
            }, 2000L);
            return;
        }
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
        if (ZMActivity.getFrontActivity() != null) {
            ToastHelper.ToastWithIconHelper.show(errorMsg, 1, R.drawable.zm_ic_warning);
        }
    }

    public void NotifyStartF2FMeetingStart(boolean success) {
        for (ZmMarker zmMarker : this.mStartVoiceRecorderMeetingStateListeners.getAll()) {
            ((IStartVoiceRecorderMeetingStateListener) zmMarker).onStartVoiceRecorderMeetingStateStart(success);
        }
    }

    public void addStartVoiceRecorderMeetingStateListener(IStartVoiceRecorderMeetingStateListener iStartVoiceRecorderMeetingStateListener) {
        // an earlier registration of the same listener is dropped before adding it again
        ZmMarker[] listeners = this.mStartVoiceRecorderMeetingStateListeners.getAll();
        for (int i = 0; i < listeners.length; i++) {
            ZmMarker zmMarker = listeners[i];
            // Uses an identity comparison, so distinct listener objects that are equal to each
            // other are all kept.
            if (zmMarker == iStartVoiceRecorderMeetingStateListener) {
                removeStartVoiceRecorderMeetingStateListener((IStartVoiceRecorderMeetingStateListener) zmMarker);
            }
        }
        this.mStartVoiceRecorderMeetingStateListeners.add(iStartVoiceRecorderMeetingStateListener);
    }

    /**
     * Frees the native handle only when the garbage collector finalizes this object. While
     * sIntance refers to the singleton, the singleton stays reachable.
     */
    @Override
    protected void finalize() throws Throwable {
        long handle = this.mNativeHandle;
        if (handle != 0) {
            nativeUninit(handle);
        }
        super.finalize();
    }

    protected long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * Does nothing once a non-zero handle exists. Catching Throwable means errors from the native
     * method, such as link errors, are logged instead of propagated, and the handle stays 0.
     */
    public void init() {
        if (initialized()) {
            return;
        }
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZmQuickStartF2FMeetingCallback failed");
        }
    }

    public void removeStartVoiceRecorderMeetingStateListener(IStartVoiceRecorderMeetingStateListener iStartVoiceRecorderMeetingStateListener) {
        this.mStartVoiceRecorderMeetingStateListeners.remove(iStartVoiceRecorderMeetingStateListener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);
}
