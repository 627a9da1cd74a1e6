/*
 * A lazily created singleton registers itself with native code through nativeInit and keeps the
 * returned handle. It also holds a copy-on-write list of listeners, which each protected callback
 * walks in registration order. Listeners either implement the whole interface or extend the empty
 * adapter and override only the events they need. Callers obtain the handle through
 * getInstance().getNativeHandle(), so the constructor, and with it nativeInit, has always run
 * first.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.jni.bean.NativeDeclineMeetingParam;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.bean.NativePresenceInfoItem;
import us.zoom.internal.jni.bean.NativeProfileInfoItem;

/**
 * Sink of the PT app's SDK API: the native side calls the protected callbacks, which go to every
 * registered listener. Its handle is given to the SDK app (ZmSdkApp.setPTAppAPI4SDKSnk).
 */
public class PTAppAPI4SDKSinkUI {

    private static final String TAG = "PTAppAPI4SDKSinkUI";

    /**
     * Each method mirrors the outer class's protected callback of the same name and arguments. A
     * new event therefore needs a method here, a dispatch loop below and an empty body in the
     * adapter, or every direct implementer fails to compile.
     */
    public interface IPTAppAPI4SDKSinkUIListener {
        void Notify_AuthTokenExpiredNotification();

        void Notify_VideoConfInstanceDestroyed();

        void onClientSDKAuthResultNotification(int result);

        void onZpnsNotify(int state);

        void onGetContactProfiles(List<NativeProfileInfoItem> profiles, String uuid);

        void onGetStarContactList(List<String> jidList, String message);

        void onContactPresenceUpdate(NativePresenceInfoItem presence, String uuid);

        void onGetContactPresence(List<NativePresenceInfoItem> presenceList, String uuid);

        void onInviteBuddyToMeeting(NativeMeetingSDKInvitationInfo invitation);

        void onStarContact(List<String> jidList, String uuid);

        void onUnstarContact(List<String> jidList, String uuid);

        void onCancelMeetingInvitation(long meetingNo);

        void onAcceptMeetingInvitation(long meetingNo);

        void onDeclineMeetingInvitation(NativeDeclineMeetingParam param);
    }

    /** Does nothing on each event: subclasses override what they need. */
    public static class SimplePTAppAPI4SDKSinkUIListener implements IPTAppAPI4SDKSinkUIListener {
        @Override
        public void Notify_AuthTokenExpiredNotification() {
        }

        @Override
        public void Notify_VideoConfInstanceDestroyed() {
        }

        @Override
        public void onClientSDKAuthResultNotification(int result) {
        }

        @Override
        public void onZpnsNotify(int state) {
        }

        @Override
        public void onGetContactProfiles(List<NativeProfileInfoItem> profiles, String uuid) {
        }

        @Override
        public void onGetStarContactList(List<String> jidList, String message) {
        }

        @Override
        public void onContactPresenceUpdate(NativePresenceInfoItem presence, String uuid) {
        }

        @Override
        public void onGetContactPresence(List<NativePresenceInfoItem> presenceList, String uuid) {
        }

        @Override
        public void onInviteBuddyToMeeting(NativeMeetingSDKInvitationInfo invitation) {
        }

        @Override
        public void onStarContact(List<String> jidList, String uuid) {
        }

        @Override
        public void onUnstarContact(List<String> jidList, String uuid) {
        }

        @Override
        public void onCancelMeetingInvitation(long meetingNo) {
        }

        @Override
        public void onAcceptMeetingInvitation(long meetingNo) {
        }

        @Override
        public void onDeclineMeetingInvitation(NativeDeclineMeetingParam param) {
        }
    }

    /**
     * Set on the first getInstance call and never reset, so a failed nativeInit is not retried
     * while this class stays loaded.
     */
    private static PTAppAPI4SDKSinkUI instance;

    /**
     * Copy-on-write: each dispatch loop iterates a snapshot, so a listener may add or remove
     * listeners from inside a callback without a ConcurrentModificationException. Such a change
     * takes effect from the next event.
     */
    private final List<IPTAppAPI4SDKSinkUIListener> listeners = new CopyOnWriteArrayList<>();
    private long mNativeHandle = 0;

    private PTAppAPI4SDKSinkUI() {
        // Catching Throwable also covers UnsatisfiedLinkError, so construction always completes
        // and getInstance does not throw for a native failure; the handle then stays 0.
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init PTAppAPI4SDKSinkUI failed");
        }
    }

    /**
     * Synchronized on the class, so two threads making the first call at once cannot both run
     * nativeInit and create two native sinks.
     */
    public static synchronized PTAppAPI4SDKSinkUI getInstance() {
        if (instance == null) {
            instance = new PTAppAPI4SDKSinkUI();
        }
        return instance;
    }

    /** 0 when the native init failed. */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void addListener(IPTAppAPI4SDKSinkUIListener listener) {
        // Null is ignored, and a listener already present by equals is not added again, so each
        // registered listener gets each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IPTAppAPI4SDKSinkUIListener listener) {
        // Removing null or a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    protected void Notify_AuthTokenExpiredNotification() {
        // An exception thrown by a listener ends the loop, so listeners after it miss the event;
        // every dispatch method below works the same way.
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.Notify_AuthTokenExpiredNotification();
        }
    }

    protected void Notify_VideoConfInstanceDestroyed() {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.Notify_VideoConfInstanceDestroyed();
        }
    }

    protected void onClientSDKAuthResultNotification(int result) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onClientSDKAuthResultNotification(result);
        }
    }

    protected void onZpnsNotify(int state) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onZpnsNotify(state);
        }
    }

    /**
     * The same list and uuid objects go to every listener without copying, so a listener that
     * changes the list changes what later listeners see.
     */
    protected void onGetContactProfiles(List<NativeProfileInfoItem> profiles, String uuid) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onGetContactProfiles(profiles, uuid);
        }
    }

    protected void onGetStarContactList(List<String> jidList, String message) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onGetStarContactList(jidList, message);
        }
    }

    protected void onContactPresenceUpdate(NativePresenceInfoItem presence, String uuid) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onContactPresenceUpdate(presence, uuid);
        }
    }

    protected void onGetContactPresence(List<NativePresenceInfoItem> presenceList, String uuid) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onGetContactPresence(presenceList, uuid);
        }
    }

    protected void onInviteBuddyToMeeting(NativeMeetingSDKInvitationInfo invitation) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onInviteBuddyToMeeting(invitation);
        }
    }

    protected void onStarContact(List<String> jidList, String uuid) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onStarContact(jidList, uuid);
        }
    }

    protected void onUnstarContact(List<String> jidList, String uuid) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onUnstarContact(jidList, uuid);
        }
    }

    protected void onCancelMeetingInvitation(long meetingNo) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onCancelMeetingInvitation(meetingNo);
        }
    }

    protected void onAcceptMeetingInvitation(long meetingNo) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onAcceptMeetingInvitation(meetingNo);
        }
    }

    protected void onDeclineMeetingInvitation(NativeDeclineMeetingParam param) {
        for (IPTAppAPI4SDKSinkUIListener l : listeners) {
            l.onDeclineMeetingInvitation(param);
        }
    }

    /**
     * Its result is stored in mNativeHandle; the constructor is its only caller in this class.
     */
    private native long nativeInit();
}
