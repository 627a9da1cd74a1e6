/*
 * Each public request passes its arguments to a private native method and converts the int result
 * through SdkErrorHelper into a MobileRTCSDKError. The event and status listener are held only as
 * plain references set by their setters. onNotificationServiceStatus relays a status and error to
 * whichever listener is current. init() and unInit() start and tear down the native side, and
 * unInit() drops both references first.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.sdk.INotificationServiceEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKNotificationServiceError;
import us.zoom.sdk.ZoomSDKAuthenticationListener;

/**
 * Singleton facade over the native notification service: registration with a token, meeting transfer between
 * devices, and the service status reported to the SDK's authentication listener.
 */
public class NotificationServiceHelper {
    /**
     * Created on the first getInstance() call and then reused; the synchronized getter keeps two
     * threads from creating separate instances.
     */
    private static NotificationServiceHelper sInstance;

    /**
     * Set by setEvent and reset to null by unInit().
     */
    private INotificationServiceEvent event;
    private ZoomSDKAuthenticationListener statusListener;
    /**
     * False until enableAutoRegisterForLogin(true) is called; it gates autoRegisterForLogin().
     */
    private boolean autoRegisterForLogin;

    public static synchronized NotificationServiceHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationServiceHelper();
        }
        return sInstance;
    }

    /** Listener with no-op callbacks, to override only what is needed. */
    public static abstract class SimpleAuthenticationListener implements ZoomSDKAuthenticationListener {
        @Override
        public void onZoomSDKLoginResult(long result) {
        }

        @Override
        public void onZoomSDKLogoutResult(long result) {
        }

        @Override
        public void onZoomIdentityExpired() {
        }

        @Override
        public void onZoomAuthIdentityExpired() {
        }

        @Override
        public void onNotificationServiceStatus(SDKNotificationServiceStatus status, SDKNotificationServiceError error) {
        }
    }

    public void setEvent(INotificationServiceEvent event) {
        this.event = event;
    }

    public void setStatusListener(ZoomSDKAuthenticationListener listener) {
        this.statusListener = listener;
    }

    public MobileRTCSDKError register(String token) {
        // The native result is mapped by ordinal. For example, 0 becomes SDKERR_SUCCESS, while a
        // negative code or one at or past the enum's size becomes SDKERR_OTHER_ERROR. This
        // overload does not log failures.
        return SdkErrorHelper.toSdkError(registerImpl(token));
    }

    public MobileRTCSDKError unregister() {
        return SdkErrorHelper.toSdkError(unregisterImpl());
    }

    public void enableAutoRegisterForLogin(boolean enable) {
        autoRegisterForLogin = enable;
    }

    /** When enabled, registers with the logged-in user's credentials; true when registration started. */
    public boolean autoRegisterForLogin() {
        // This short-circuits: with the flag off, the native call is skipped entirely and false is
        // returned.
        return autoRegisterForLogin && autoRegisterForLoginImpl();
    }

    /** Answers a meeting invitation: accept (joining with {@code screenName}), decline, or let it time out. */
    public MobileRTCSDKError respondInvitation(NativeMeetingSDKInvitationInfo invitation, String screenName,
                                              boolean accept, boolean timeout) {
        // invitation must be non-null, because its nativeHandle is read here before the native
        // call.
        return SdkErrorHelper.toSdkError(respondInvitationImpl(invitation.nativeHandle, screenName, accept, timeout));
    }

    /** Invites the contacts (jids) to the current meeting. */
    public MobileRTCSDKError inviteContacts(List<String> jidList) {
        return SdkErrorHelper.toSdkError(inviteContactsImpl(jidList));
    }

    public void init() {
        initImpl();
    }

    public void unInit() {
        // The references are cleared before the native teardown, so a status relayed during or
        // after it finds no listener and is dropped.
        event = null;
        statusListener = null;
        unInitImpl();
    }

    public MobileRTCSDKError transferMeeting(int type) {
        return SdkErrorHelper.toSdkError(transferMeetingImpl(type));
    }

    public MobileRTCSDKError transferMeetingByTransfer(String meetingNumber) {
        return SdkErrorHelper.toSdkError(transferMeetingByTransferImpl(meetingNumber));
    }

    public MobileRTCSDKError transferMeetingAsCompanion(String meetingNumber) {
        return SdkErrorHelper.toSdkError(transferMeetingAsCompanionImpl(meetingNumber));
    }

    private void onNotificationServiceStatus(ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status,
                                             SDKNotificationServiceError error) {
        // The field is read once into a local, so a concurrent setStatusListener(null) or unInit()
        // between the check and the call cannot cause a null dereference.
        ZoomSDKAuthenticationListener listener = statusListener;
        if (listener != null) {
            listener.onNotificationServiceStatus(status, error);
        }
    }

    private native int registerImpl(String token);

    private native int unregisterImpl();

    private native boolean autoRegisterForLoginImpl();

    private native void initImpl();

    private native void unInitImpl();

    /**
     * This takes the invitation's native handle rather than the Java bean; respondInvitation
     * extracts it.
     */
    private native int respondInvitationImpl(long invitationHandle, String screenName, boolean accept, boolean timeout);

    private native int inviteContactsImpl(List<String> jidList);

    private native int transferMeetingImpl(int type);

    private native int transferMeetingByTransferImpl(String meetingNumber);

    private native int transferMeetingAsCompanionImpl(String meetingNumber);
}
