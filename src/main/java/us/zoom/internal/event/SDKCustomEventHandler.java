/*
 * Receives meeting events from native code and passes each one on to every registered
 * ISDKCustomEventHandlerListener. One lazily created instance holds both the native handle and the
 * listener registry. initialize obtains the handle through nativeInit and unInit releases it
 * through nativeUninit, so the two calls belong in that order. Each private event method wraps its
 * arguments in a Dispatch lambda, and dispatch runs that lambda on every registry entry that
 * implements the listener interface. Callers interested in only a few of the twenty-seven events
 * can extend SimpleSDKCustomEventHandlerListener instead of implementing them all.
 */
package us.zoom.internal.event;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.jni.bean.MeetingParameterInternal;
import us.zoom.internal.jni.bean.ReqRawLiveStreamPrivilegeParam;

/** Singleton that forwards the native custom meeting events (recording, live stream, AI companion, waiting room, real-name auth...) to listeners. */
public class SDKCustomEventHandler {
    /**
     * Log tag that Logger2 receives when initialize fails.
     */
    private static final String TAG = "SDKCustomEventHandler";
    /**
     * Created on the first getInstance call; nothing in this class sets it back to null.
     */
    private static SDKCustomEventHandler sInstance;

    /**
     * Handle returned by nativeInit. Zero means no native side is held, and unInit relies on that
     * value to decide whether there is anything to release.
     */
    private long mNativeHandle = 0;
    /**
     * Registered listeners. dispatch reads them back as ZmMarker and filters them by type, so the
     * registry itself does not need to know the listener interface.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the class lock, stops a thread that waited on the lock from building a second
     * instance after another thread already created one.
     */
    public static SDKCustomEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKCustomEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKCustomEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Callback set for the events this handler forwards. Extending ZmMarker is what lets instances
     * be stored in the registry and recognized by dispatch. Each method receives exactly the
     * arguments of the private entry method of the same name below.
     */
    public interface ISDKCustomEventHandlerListener extends ZmMarker {
        void OnNetWorkStatusChanged(int type, boolean sending, int score);
        void onAICompanionFeatureCanNotBeTurnedOff(long featureMask);
        void onAICompanionNoticeActive();
        void onAllowDisallowStartVideoNotification(boolean isAllow);
        void onAttendeeCanTalkStatusChanged(long userId, boolean audioStatus, boolean videoStatus);
        void onAutoAICompanionFeatureBeTurnOffNotification(long featureMask, long nativeFeatures);
        void onConfCmdRawLiveStreamStatusChangeNotification();
        void onConfCmd_CollectCustomerEmail(long userId);
        void onConfCmd_MeetingParam_Noitification(MeetingParameterInternal internal);
        void onConfCmd_RecordStatus_Notification(boolean isFromMMR, int recordStatus);
        void onDocsPermissionChanged(int createOption, int sharingOption);
        void onHostChangeAttendeeName(List<Long> userList);
        void onJoinMeetingDisclaimer();
        void onLiveStreamReminderStatusChanged(boolean success, boolean enable);
        void onLocal_RecordStatus_Notification(int userId, int status);
        void onNeedRealNameAuthMeetingNotification(ArrayList<MeetingInfoProtos.CountryCode> countryCodes, String errorMessage);
        void onRawdataSubscribeVideoFail(int error, int type, long userId);
        void onRequestRawLiveStreamPrivilegeNotification(ReqRawLiveStreamPrivilegeParam param);
        void onRequestRealNameAuthSMSNotification(int returnValue);
        void onShareMeetingChatStatusChanged(boolean isStart);
        void onSpotlightGroupChanged();
        void onUserConfirmRecoverMeeting(long requestId);
        void onUserConfirmStartArchive(long requestId);
        void onUserThresholdReachedForLiveStream(int threshold);
        void onVerifySMSCodeResultNotification(int returnValue);
        void onWaitingRoomCustomizeDataInfoUpdated(int status);
        void onWebinarNeedInputScreenName();
    }

    /**
     * Every callback is implemented as an empty body, so a subclass overrides only the events it
     * needs. Because the class is abstract, it must be subclassed, for example anonymously, before
     * it can be registered.
     */
    public static abstract class SimpleSDKCustomEventHandlerListener implements ISDKCustomEventHandlerListener {
        @Override public void OnNetWorkStatusChanged(int type, boolean sending, int score) {}
        @Override public void onAICompanionFeatureCanNotBeTurnedOff(long featureMask) {}
        @Override public void onAICompanionNoticeActive() {}
        @Override public void onAllowDisallowStartVideoNotification(boolean isAllow) {}
        @Override public void onAttendeeCanTalkStatusChanged(long userId, boolean audioStatus, boolean videoStatus) {}
        @Override public void onAutoAICompanionFeatureBeTurnOffNotification(long featureMask, long nativeFeatures) {}
        @Override public void onConfCmdRawLiveStreamStatusChangeNotification() {}
        @Override public void onConfCmd_CollectCustomerEmail(long userId) {}
        @Override public void onConfCmd_MeetingParam_Noitification(MeetingParameterInternal internal) {}
        @Override public void onConfCmd_RecordStatus_Notification(boolean isFromMMR, int recordStatus) {}
        @Override public void onDocsPermissionChanged(int createOption, int sharingOption) {}
        @Override public void onHostChangeAttendeeName(List<Long> userList) {}
        @Override public void onJoinMeetingDisclaimer() {}
        @Override public void onLiveStreamReminderStatusChanged(boolean success, boolean enable) {}
        @Override public void onLocal_RecordStatus_Notification(int userId, int status) {}
        @Override public void onNeedRealNameAuthMeetingNotification(ArrayList<MeetingInfoProtos.CountryCode> countryCodes, String errorMessage) {}
        @Override public void onRawdataSubscribeVideoFail(int error, int type, long userId) {}
        @Override public void onRequestRawLiveStreamPrivilegeNotification(ReqRawLiveStreamPrivilegeParam param) {}
        @Override public void onRequestRealNameAuthSMSNotification(int returnValue) {}
        @Override public void onShareMeetingChatStatusChanged(boolean isStart) {}
        @Override public void onSpotlightGroupChanged() {}
        @Override public void onUserConfirmRecoverMeeting(long requestId) {}
        @Override public void onUserConfirmStartArchive(long requestId) {}
        @Override public void onUserThresholdReachedForLiveStream(int threshold) {}
        @Override public void onVerifySMSCodeResultNotification(int returnValue) {}
        @Override public void onWaitingRoomCustomizeDataInfoUpdated(int status) {}
        @Override public void onWebinarNeedInputScreenName() {}
    }

    /**
     * Throwable is caught so that a failing native call, such as a native library that is not
     * loaded, is logged instead of thrown to the caller. On failure mNativeHandle keeps its
     * previous value, which is zero if initialize never succeeded, so a later unInit does nothing.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Resetting the handle to zero after release makes a second unInit call, or one made without a
     * successful initialize, a no-op instead of passing a released handle back to native code.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * A null listener is ignored here, so dispatch never has to guard against null entries added
     * through this method.
     */
    public void addListener(ISDKCustomEventHandlerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * The argument is passed straight to the registry without a null check, unlike addListener.
     */
    public void removeListener(ISDKCustomEventHandlerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Its result becomes mNativeHandle. A result of zero leaves the handler looking uninitialized
     * to unInit.
     */
    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    /**
     * Single-method interface, so each event method can express its per-listener call as a lambda.
     */
    private interface Dispatch {
        void on(ISDKCustomEventHandlerListener listener);
    }

    /**
     * Only entries that implement the listener interface are called, which also makes the cast
     * valid. For example, a registry holding one ISDKCustomEventHandlerListener and one other
     * ZmMarker produces exactly one call. The loop has no try/catch, so an exception thrown by one
     * listener ends the loop and the remaining listeners are not called for that event.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKCustomEventHandlerListener) {
                call.on((ISDKCustomEventHandlerListener) l);
            }
        }
    }

    /**
     * Each private method below is the entry point for one event. Its arguments are captured
     * unchanged in the lambda, so every listener receives the same values.
     */
    private void OnNetWorkStatusChanged(int type, boolean sending, int score) { dispatch(l -> l.OnNetWorkStatusChanged(type, sending, score)); }
    private void onAICompanionFeatureCanNotBeTurnedOff(long featureMask) { dispatch(l -> l.onAICompanionFeatureCanNotBeTurnedOff(featureMask)); }
    private void onAICompanionNoticeActive() { dispatch(l -> l.onAICompanionNoticeActive()); }
    private void onAllowDisallowStartVideoNotification(boolean isAllow) { dispatch(l -> l.onAllowDisallowStartVideoNotification(isAllow)); }
    private void onAttendeeCanTalkStatusChanged(long userId, boolean audioStatus, boolean videoStatus) { dispatch(l -> l.onAttendeeCanTalkStatusChanged(userId, audioStatus, videoStatus)); }
    private void onAutoAICompanionFeatureBeTurnOffNotification(long featureMask, long nativeFeatures) { dispatch(l -> l.onAutoAICompanionFeatureBeTurnOffNotification(featureMask, nativeFeatures)); }
    private void onConfCmdRawLiveStreamStatusChangeNotification() { dispatch(l -> l.onConfCmdRawLiveStreamStatusChangeNotification()); }
    private void onConfCmd_CollectCustomerEmail(long userId) { dispatch(l -> l.onConfCmd_CollectCustomerEmail(userId)); }
    /**
     * The same MeetingParameterInternal reference is handed to every listener, so any change one
     * listener makes to it is visible to the listeners called after it.
     */
    private void onConfCmd_MeetingParam_Noitification(MeetingParameterInternal internal) { dispatch(l -> l.onConfCmd_MeetingParam_Noitification(internal)); }
    private void onConfCmd_RecordStatus_Notification(boolean isFromMMR, int recordStatus) { dispatch(l -> l.onConfCmd_RecordStatus_Notification(isFromMMR, recordStatus)); }
    private void onDocsPermissionChanged(int createOption, int sharingOption) { dispatch(l -> l.onDocsPermissionChanged(createOption, sharingOption)); }
    /**
     * The list is not copied: every listener receives the same List reference.
     */
    private void onHostChangeAttendeeName(List<Long> userList) { dispatch(l -> l.onHostChangeAttendeeName(userList)); }
    private void onJoinMeetingDisclaimer() { dispatch(l -> l.onJoinMeetingDisclaimer()); }
    private void onLiveStreamReminderStatusChanged(boolean success, boolean enable) { dispatch(l -> l.onLiveStreamReminderStatusChanged(success, enable)); }
    private void onLocal_RecordStatus_Notification(int userId, int status) { dispatch(l -> l.onLocal_RecordStatus_Notification(userId, status)); }
    /**
     * Both arguments are passed through as received, with no null or empty check, so listeners
     * must handle a missing country list or error message themselves.
     */
    private void onNeedRealNameAuthMeetingNotification(ArrayList<MeetingInfoProtos.CountryCode> countryCodes, String errorMessage) { dispatch(l -> l.onNeedRealNameAuthMeetingNotification(countryCodes, errorMessage)); }
    private void onRawdataSubscribeVideoFail(int error, int type, long userId) { dispatch(l -> l.onRawdataSubscribeVideoFail(error, type, userId)); }
    private void onRequestRawLiveStreamPrivilegeNotification(ReqRawLiveStreamPrivilegeParam param) { dispatch(l -> l.onRequestRawLiveStreamPrivilegeNotification(param)); }
    private void onRequestRealNameAuthSMSNotification(int returnValue) { dispatch(l -> l.onRequestRealNameAuthSMSNotification(returnValue)); }
    private void onShareMeetingChatStatusChanged(boolean isStart) { dispatch(l -> l.onShareMeetingChatStatusChanged(isStart)); }
    /**
     * Events that carry no data still go through dispatch, so entries that are not listeners are
     * skipped in the same way as for the events with arguments.
     */
    private void onSpotlightGroupChanged() { dispatch(l -> l.onSpotlightGroupChanged()); }
    private void onUserConfirmRecoverMeeting(long requestId) { dispatch(l -> l.onUserConfirmRecoverMeeting(requestId)); }
    private void onUserConfirmStartArchive(long requestId) { dispatch(l -> l.onUserConfirmStartArchive(requestId)); }
    private void onUserThresholdReachedForLiveStream(int threshold) { dispatch(l -> l.onUserThresholdReachedForLiveStream(threshold)); }
    private void onVerifySMSCodeResultNotification(int returnValue) { dispatch(l -> l.onVerifySMSCodeResultNotification(returnValue)); }
    private void onWaitingRoomCustomizeDataInfoUpdated(int status) { dispatch(l -> l.onWaitingRoomCustomizeDataInfoUpdated(status)); }
    private void onWebinarNeedInputScreenName() { dispatch(l -> l.onWebinarNeedInputScreenName()); }
}
