/*
 * Gives Java one shared entry point to the native SDK bridge: lifecycle hooks, API call tracking,
 * access to the current user, conference status and user list, contact presence and profile
 * requests, and room system call-out. Each public method forwards to a private native twin
 * unchanged and keeps no Java-side state, so any call order the bridge needs is not enforced here.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.ptapp.RoomDevice;

import java.util.List;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.confapp.SDKCmmUserList;

/**
 * Singleton facade over the native SDK bridge: meeting state, contacts/presence and API call tracking.
 * Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKBridgeHelper {
    /**
     * volatile guarantees that the unlocked read in getInstance sees a fully constructed helper.
     */
    private static volatile ZoomMeetingSDKBridgeHelper instance;

    private ZoomMeetingSDKBridgeHelper() {
    }

    public static ZoomMeetingSDKBridgeHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKBridgeHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKBridgeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * init and unInit only forward to native code; nothing here tracks whether init ran, so
     * repeated or unmatched calls reach native code as made.
     */
    private native void initImpl();

    public void init() {
        initImpl();
    }

    private native void unInitImpl();

    public void unInit() {
        unInitImpl();
    }

    /**
     * onMeetingStarted and onMeetingEnding push notifications into native code and return nothing.
     */
    private native void onMeetingStartedImpl();

    public void onMeetingStarted() {
        onMeetingStartedImpl();
    }

    private native void onMeetingEndingImpl();

    public void onMeetingEnding() {
        onMeetingEndingImpl();
    }

    /**
     * Records one API call by class name, API name and result code, passing all three unchanged.
     */
    private native void trackApiCallImpl(String className, String apiName, int result);

    public void trackApiCall(String className, String apiName, int result) {
        trackApiCallImpl(className, apiName, result);
    }

    private native CmmUser getMyselfImpl();

    public CmmUser getMyself() {
        return getMyselfImpl();
    }

    private native long getMyUserIdImpl();

    public long getMyUserId() {
        return getMyUserIdImpl();
    }

    private native SDKCmmConfStatus getConfStatusImpl();

    public SDKCmmConfStatus getConfStatus() {
        return getConfStatusImpl();
    }

    private native CmmConfContext getConfContextImpl();

    public CmmConfContext getConfContext() {
        return getConfContextImpl();
    }

    private native SDKCmmUserList getUserListImpl();

    public SDKCmmUserList getUserList() {
        return getUserListImpl();
    }

    /**
     * devices is an out-parameter: native code receives the list reference and can add entries to
     * it, while the boolean carries the native result.
     */
    private native boolean getRoomDevicesImpl(List<RoomDevice> devices);

    public boolean getRoomDevices(List<RoomDevice> devices) {
        return getRoomDevicesImpl(devices);
    }

    /**
     * The return type is Object, so callers must cast the result to the type native code builds; a
     * wrong cast fails with ClassCastException at the call site.
     */
    private native Object getCurrentMeetingImpl();

    public Object getCurrentMeeting() {
        return getCurrentMeetingImpl();
    }

    private native boolean isTransferMeetingEnabledImpl();

    public boolean isTransferMeetingEnabled() {
        return isTransferMeetingEnabledImpl();
    }

    private native boolean canSuspendParticipantsActivitiesImpl();

    public boolean canSuspendParticipantsActivities() {
        return canSuspendParticipantsActivitiesImpl();
    }

    private native int suspendParticipantsActivitiesImpl();

    public int suspendParticipantsActivities() {
        return suspendParticipantsActivitiesImpl();
    }

    private native void cancelMeetingInvitationImpl(long meetingNumber);

    public void cancelMeetingInvitation(long meetingNumber) {
        cancelMeetingInvitationImpl(meetingNumber);
    }

    private native boolean isPresenceSupportedImpl();

    public boolean isPresenceSupported() {
        return isPresenceSupportedImpl();
    }

    private native boolean isPresenceFeatureEnabledImpl();

    public boolean isPresenceFeatureEnabled() {
        return isPresenceFeatureEnabledImpl();
    }

    /**
     * The presence, profile and star calls take contact ids as strings and return a native string
     * unchanged; this class does not interpret it.
     */
    private native String subscribePresenceImpl(List<String> buddyJIDs);

    public String subscribePresence(List<String> buddyJIDs) {
        return subscribePresenceImpl(buddyJIDs);
    }

    private native String unsubscribePresenceImpl(List<String> buddyJIDs);

    public String unsubscribePresence(List<String> buddyJIDs) {
        return unsubscribePresenceImpl(buddyJIDs);
    }

    private native String requestContactProfilesImpl(List<String> users);

    public String requestContactProfiles(List<String> users) {
        return requestContactProfilesImpl(users);
    }

    private native String starContactImpl(String jid);

    public String starContact(String jid) {
        return starContactImpl(jid);
    }

    private native String unstarContactImpl(String jid);

    public String unstarContact(String jid) {
        return unstarContactImpl(jid);
    }

    /**
     * pageIndex is a mutable StringBuilder, so native code can both read and rewrite it, and the
     * caller sees any change after return.
     */
    private native int requestStarContactListImpl(StringBuilder pageIndex);

    public int requestStarContactList(StringBuilder pageIndex) {
        return requestStarContactListImpl(pageIndex);
    }

    /**
     * deviceType and encrypt are raw ints forwarded unchanged, with no range check here.
     */
    private native boolean callOutRoomSystemImpl(String address, int deviceType, int encrypt);

    public boolean callOutRoomSystem(String address, int deviceType, int encrypt) {
        return callOutRoomSystemImpl(address, deviceType, encrypt);
    }

    private native boolean cancelCallOutRoomSystemImpl();

    public boolean cancelCallOutRoomSystem() {
        return cancelCallOutRoomSystemImpl();
    }

    /**
     * Both arguments go to native code unchanged, and the boolean result comes back as is.
     */
    private native boolean sendMeetingPairingCodeImpl(long userId, String meetingCode);

    public boolean sendMeetingPairingCode(long userId, String meetingCode) {
        return sendMeetingPairingCodeImpl(userId, meetingCode);
    }
}
