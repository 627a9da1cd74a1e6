/*
 * Java entry to a native conference app object. Public methods forward to private native methods
 * named the same plus Impl; joinMeetingByURL goes through joinFromUrl. No state lives on the Java
 * side. Most calls pass arguments and results straight through, and a few convert at the boundary:
 * a long handle into a MeetingHelper or null, byte arrays into MeetingInfoProtos messages (null
 * when empty or unparsable), and invitation protobufs into bytes.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/** The PT process's side of the native conference app: the active call, call-out and joining. */
public class ZmConfApp {

    /**
     * Wraps the handle in a new MeetingHelper on every call, so two calls give distinct objects
     * over the same handle. A zero handle gives null, which callers must check.
     */
    public MeetingHelper getMeetingHelper() {
        long handle = getMeetingHelperImpl();
        return handle == 0 ? null : new MeetingHelper(handle);
    }

    public boolean hasActiveCall() {
        return hasActiveCallImpl();
    }

    public boolean presentToRoom(int type, String sharingKey, long meetingNo, boolean paringCode) {
        return presentToRoomImpl(type, sharingKey, meetingNo, paringCode);
    }

    public void setDeviceUserName(String userName) {
        setDeviceUserNameImpl(userName);
    }

    public long getActiveMeetingNo() {
        return getActiveMeetingNoImpl();
    }

    public void webJoinConfirm(String uniqueId, boolean confirmed) {
        webJoinConfirmImpl(uniqueId, confirmed);
    }

    public void setCallOutCallerID(String callerId) {
        setCallOutCallerIDImpl(callerId);
    }

    /**
     * Empty bytes count as no active meeting. Protobuf would parse a zero-length array as a
     * default message, so the length check returns null instead.
     */
    public MeetingInfoProtos.MeetingInfoProto getActiveMeetingItem() {
        byte[] bytes = getActiveMeetingItemImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes);
        } catch (Exception e) {
            // A parse failure also yields null, so callers can't tell unreadable bytes from no
            // active meeting.
            return null;
        }
    }

    public String getCallOutCallerID() {
        return getCallOutCallerIDImpl();
    }

    public String getActiveCallId() {
        return getActiveCallIdImpl();
    }

    public String getDeviceUserName() {
        return getDeviceUserNameImpl();
    }

    public int getAltHostCount() {
        return getAltHostCountImpl();
    }

    /**
     * Meant to be read for indexes 0 to getAltHostCount() - 1; the index goes out with no bounds
     * check here. Null or empty bytes and parse failures give null, as in getActiveMeetingItem.
     */
    public MeetingInfoProtos.AlterHost getAltHostAt(int index) {
        byte[] bytes = getAltHostAtImpl(index);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.AlterHost.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean startF2FMeeting(String eventId, long callbackHandle) {
        return startF2FMeetingImpl(eventId, callbackHandle);
    }

    /** Joins the meeting a join link names; confidence marks a link from a trusted source (SSO). */
    public boolean joinFromUrl(String url, String screenName, boolean confidence) {
        return joinFromUrlImpl(url, screenName, confidence);
    }

    /** Joins meeting confNumber (or the vanity URL's meeting) under screenName, with audio/video off as asked. */
    /** Joins from a meeting link with no screen name given, as a tapped link does. */
    public boolean joinMeetingByURL(String url, boolean confidence) {
        // Passes null as screenName, leaving the name to the join itself.
        return joinFromUrl(url, null, confidence);
    }

    /** The app's meeting call status: 0 idle, 2 in a meeting. */
    public int getCallStatus() {
        return getCallStatusImpl();
    }

    /**
     * All six arguments are forwarded without checks, including the password string.
     */
    public boolean joinById(long confNumber, String screenName, String vanityUrl, String password, boolean noAudio, boolean noVideo) {
        return joinByIdImpl(confNumber, screenName, vanityUrl, password, noAudio, noVideo);
    }

    public void forceSyncLeaveCurrentCall() {
        forceSyncLeaveCurrentCallImpl();
    }

    public boolean canRenameWhenJoinMeeting() {
        return canRenameWhenJoinMeetingImpl();
    }

    public boolean isShareScreenNeedDisabled() {
        return isShareScreenNeedDisabledImpl();
    }

    public String getUrlAction() {
        return getUrlActionImpl();
    }

    public String getGiftUpgradeUrl() {
        return getGiftUpgradeUrlImpl();
    }

    public void nos_NotificationReceived(String host, String type) {
        nos_NotificationReceivedImpl(host, type);
    }

    public void getScheduleForProfileByIdFromWeb(String id, String tag) {
        getScheduleForProfileByIdFromWebImpl(id, tag);
    }

    /**
     * Returns the native answer for each call, with no caching on this side.
     */
    public boolean isValidZEOtpGuestAccessToken(String token) {
        return isValidZEOtpGuestAccessTokenImpl(token);
    }

    /**
     * Six arguments go out unchanged; isOtp and thirdParty are plain flags and qrCodeSource a
     * string.
     */
    public void zeJoinLobbyWithOtpGuestAccessToken(String otpToken, String email, long meetingNo, boolean isOtp, boolean thirdParty, String qrCodeSource) {
        zeJoinLobbyWithOtpGuestAccessTokenImpl(otpToken, email, meetingNo, isOtp, thirdParty, qrCodeSource);
    }

    /**
     * Takes an ein instead of a token and email, with the same thirdParty flag and qrCodeSource as
     * the call above.
     */
    public void zeJoinLobbyWithEin(String ein, boolean thirdParty, String qrCodeSource) {
        zeJoinLobbyWithEinImpl(ein, thirdParty, qrCodeSource);
    }

    public boolean isCNMeetingON() {
        return isCNMeetingONImpl();
    }

    public String getH323Gateway() {
        return getH323GatewayImpl();
    }

    public String getH323Password() {
        return getH323PasswordImpl();
    }

    public int getCallOutStatus() {
        return getCallOutStatusImpl();
    }

    /**
     * callId is compared on the native side; getActiveCallId gives the ID of the current call.
     */
    public boolean isCallOutInProgress(String callId) {
        return isCallOutInProgressImpl(callId);
    }

    public boolean cancelCallOut() {
        return cancelCallOutImpl();
    }

    /**
     * All three strings are forwarded unchecked; callerId is given per call, apart from the one
     * setCallOutCallerID stores.
     */
    public boolean inviteCallOutUser(String phoneNumber, String name, String callerId) {
        return inviteCallOutUserImpl(phoneNumber, name, callerId);
    }

    /**
     * Native counterparts are instance methods with no Java body. The native library must be
     * loaded before any public method runs, or the call throws UnsatisfiedLinkError.
     */
    private native long getMeetingHelperImpl();
    private native boolean hasActiveCallImpl();
    private native boolean presentToRoomImpl(int type, String sharingKey, long meetingNo, boolean paringCode);
    private native boolean joinFromUrlImpl(String url, String screenName, boolean confidence);
    private native int getCallStatusImpl();
    private native boolean joinByIdImpl(long confNumber, String screenName, String vanityUrl, String password, boolean noAudio, boolean noVideo);
    private native void setDeviceUserNameImpl(String userName);
    private native long getActiveMeetingNoImpl();
    private native void webJoinConfirmImpl(String uniqueId, boolean confirmed);
    private native void setCallOutCallerIDImpl(String callerId);
    private native byte[] getActiveMeetingItemImpl();
    private native String getCallOutCallerIDImpl();
    private native String getActiveCallIdImpl();
    private native String getDeviceUserNameImpl();
    private native int getAltHostCountImpl();
    private native byte[] getAltHostAtImpl(int index);
    private native boolean startF2FMeetingImpl(String eventId, long callbackHandle);
    private native void forceSyncLeaveCurrentCallImpl();
    private native boolean canRenameWhenJoinMeetingImpl();
    private native boolean isShareScreenNeedDisabledImpl();
    private native String getUrlActionImpl();
    private native String getGiftUpgradeUrlImpl();
    private native void nos_NotificationReceivedImpl(String host, String type);
    private native void getScheduleForProfileByIdFromWebImpl(String id, String tag);
    private native boolean isValidZEOtpGuestAccessTokenImpl(String token);
    private native void zeJoinLobbyWithOtpGuestAccessTokenImpl(String otpToken, String email, long meetingNo, boolean isOtp, boolean thirdParty, String qrCodeSource);
    private native void zeJoinLobbyWithEinImpl(String ein, boolean thirdParty, String qrCodeSource);
    private native boolean isCNMeetingONImpl();
    private native String getH323GatewayImpl();
    private native String getH323PasswordImpl();
    private native int getCallOutStatusImpl();
    private native boolean isCallOutInProgressImpl(String callId);
    private native boolean cancelCallOutImpl();
    private native boolean inviteCallOutUserImpl(String phoneNumber, String name, String callerId);

    /** Accepts the meeting invitation that rings: the native app joins its meeting and tells the caller. */
    public boolean acceptCall(com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem invitation) {
        // toByteArray serializes the whole invitation; a null invitation throws
        // NullPointerException here before anything reaches the native side.
        return acceptCallImpl(invitation.toByteArray());
    }

    /** Declines the meeting invitation that rings; the native app tells the caller. */
    public boolean declineCall(com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem invitation) {
        // Same serialization and null rule as acceptCall.
        return declineCallImpl(invitation.toByteArray());
    }

    /** Starts an instant meeting I host: video on or off, in my personal meeting ID or a new one; source is where it was asked from. */
    public boolean startInstantMeeting(boolean videoOn, boolean usePmi, int source) {
        return startInstantMeetingImpl(videoOn, usePmi, source);
    }

    private native boolean startInstantMeetingImpl(boolean videoOn, boolean usePmi, int source);
    private native boolean acceptCallImpl(byte[] invitation);
    private native boolean declineCallImpl(byte[] invitation);
}
