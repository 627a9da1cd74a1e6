/*
 * Meeting state queries and meeting actions reach native code through one lazily created object.
 * Each public method other than getInstance forwards its arguments to a private native method of
 * the same name plus Impl. The Java side keeps no state beyond the shared instance. Results come
 * back untranslated, whether int, boolean, long, int array or the protobuf MeetingInfoProto. A
 * call throws UnsatisfiedLinkError if no loaded native library provides the matching Impl symbol.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/**
 * Singleton facade over native meeting calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKMeetingHelper {
    /**
     * volatile makes sure a thread that reads a non-null value also sees a fully constructed
     * object, which the unlocked first check in getInstance relies on.
     */
    private static volatile ZoomMeetingSDKMeetingHelper instance;

    /**
     * Private, so getInstance is the only way to obtain an object and at most one is created.
     */
    private ZoomMeetingSDKMeetingHelper() {
    }

    public static ZoomMeetingSDKMeetingHelper getInstance() {
        // The unlocked check avoids taking the class lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each constructing an
        // instance.
        if (instance == null) {
            synchronized (ZoomMeetingSDKMeetingHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKMeetingHelper();
                }
            }
        }
        return instance;
    }

    private native MeetingInfoProtos.MeetingInfoProto getMeetingInfoImpl();

    /**
     * Every call goes back to native code; nothing is cached on the Java side, so callers that
     * need a consistent view must keep the returned proto themselves.
     */
    public MeetingInfoProtos.MeetingInfoProto getMeetingInfo() {
        return getMeetingInfoImpl();
    }

    private native void inputNameImpl(String name, boolean cancel);

    /**
     * The name and cancel flag are handed over unchanged; this wrapper does not check name for
     * null or empty before the native call.
     */
    public void inputName(String name, boolean cancel) {
        inputNameImpl(name, cancel);
    }

    private native void leaveMeetingImpl(boolean endMeeting);

    public void leaveMeeting(boolean endMeeting) {
        leaveMeetingImpl(endMeeting);
    }

    private native void setLeaveReasonImpl(String reason, boolean isEndMeeting, boolean isHost);

    /**
     * All three arguments go to native code as given; the wrapper does not relate isEndMeeting or
     * isHost to any state it holds, because it holds none.
     */
    public void setLeaveReason(String reason, boolean isEndMeeting, boolean isHost) {
        setLeaveReasonImpl(reason, isEndMeeting, isHost);
    }

    private native void setMeetingNamePasswordImpl(String meetingName, String password, boolean rememberMyNameAndEmail, boolean cancel);

    public void setMeetingNamePassword(String meetingName, String password, boolean rememberMyNameAndEmail, boolean cancel) {
        setMeetingNamePasswordImpl(meetingName, password, rememberMyNameAndEmail, cancel);
    }

    private native void setRegisterWebinarInfoImpl(String firstName, String lastName, boolean rememberMyNameAndEmail);

    public void setRegisterWebinarInfo(String firstName, String lastName, boolean rememberMyNameAndEmail) {
        setRegisterWebinarInfoImpl(firstName, lastName, rememberMyNameAndEmail);
    }

    private native boolean isLocalRecordingImpl();

    public boolean isLocalRecording() {
        return isLocalRecordingImpl();
    }

    private native boolean isMeetingConnectedImpl();

    public boolean isMeetingConnected() {
        return isMeetingConnectedImpl();
    }

    private native boolean isWaterMarkEnabledImpl();

    public boolean isWaterMarkEnabled() {
        return isWaterMarkEnabledImpl();
    }

    private native boolean isWebinarAttendeeImpl();

    public boolean isWebinarAttendee() {
        return isWebinarAttendeeImpl();
    }

    private native int turnFocusModeOnImpl(boolean on);

    public int turnFocusModeOn(boolean on) {
        return turnFocusModeOnImpl(on);
    }

    private native boolean isFocusModeOnImpl();

    public boolean isFocusModeOn() {
        return isFocusModeOnImpl();
    }

    private native boolean isFocusModeEnabledImpl();

    public boolean isFocusModeEnabled() {
        return isFocusModeEnabledImpl();
    }

    /**
     * Returns whatever int array native code produces for this user id; the wrapper checks neither
     * its length nor whether it is null.
     */
    private native int[] getUserVideoSizeImpl(long userId);

    public int[] getUserVideoSize(long userId) {
        return getUserVideoSizeImpl(userId);
    }

    private native long getActiveVideoUserIdImpl(boolean isActive);

    public long getActiveVideoUserId(boolean isActive) {
        return getActiveVideoUserIdImpl(isActive);
    }

    /**
     * A separate native method from getActiveVideoUserIdImpl. JNI binds each by its exact name, so
     * these two names, which differ only in the case of Id, resolve to different native symbols.
     */
    private native long getActiveVideoUserIDImpl(boolean isActive);

    public long getActiveVideoUserID(boolean isActive) {
        return getActiveVideoUserIDImpl(isActive);
    }

    private native long getGiftFreeTrialEndTimeImpl();

    public long getGiftFreeTrialEndTime() {
        return getGiftFreeTrialEndTimeImpl();
    }

    private native int lockMeetingImpl();

    /**
     * lockMeeting and unlockMeeting each return the native int as is; this class gives no meaning
     * to its values.
     */
    public int lockMeeting() {
        return lockMeetingImpl();
    }

    private native int unlockMeetingImpl();

    public int unlockMeeting() {
        return unlockMeetingImpl();
    }

    private native boolean canSetMeetingTopicImpl();

    public boolean canSetMeetingTopic() {
        return canSetMeetingTopicImpl();
    }

    private native boolean endOtherMeetingImpl();

    public boolean endOtherMeeting() {
        return endOtherMeetingImpl();
    }

    /**
     * canLeaveCompanionToJoinMeeting and leaveCompanionToJoinMeeting are independent native calls;
     * the wrapper does not require the query to be made before the action.
     */
    private native boolean canLeaveCompanionToJoinMeetingImpl();

    public boolean canLeaveCompanionToJoinMeeting() {
        return canLeaveCompanionToJoinMeetingImpl();
    }

    private native void leaveCompanionToJoinMeetingImpl();

    public void leaveCompanionToJoinMeeting() {
        leaveCompanionToJoinMeetingImpl();
    }
}
