/*
 * Participant lookups, role checks, permission toggles and host actions reach native code through
 * one lazily created shared object. Each public method forwards to a private native method of the
 * same name plus Impl. Users are identified either by long user ids or by jid strings, and
 * getUserIdByJid converts between the two. Results come back untranslated: native objects such as
 * CmmUser and ZoomQABuddy, int codes, booleans, id lists and strings. Some permission queries fill
 * a caller-supplied boolean array instead of returning a value.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

/**
 * Singleton facade over native participant calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKParticipantHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKParticipantHelper instance;

    private ZoomMeetingSDKParticipantHelper() {
    }

    public static ZoomMeetingSDKParticipantHelper getInstance() {
        // The first check skips the lock after creation; the second, under the lock, keeps two
        // racing threads from building two instances.
        if (instance == null) {
            synchronized (ZoomMeetingSDKParticipantHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKParticipantHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Static, unlike the other wrappers, so it can be called without getInstance; it forwards to a
     * static native method.
     */
    public static boolean isMyself(long userId) {
        return isMyselfImpl(userId);
    }

    private static native boolean isMyselfImpl(long userId);

    /**
     * Two native overloads share this name. JNI then binds each one by a long-form symbol that
     * includes its parameter signature, so the native library must export both forms.
     */
    private native CmmUser getUserByIdImpl(long userId);

    public CmmUser getUserById(long userId) {
        return getUserByIdImpl(userId);
    }

    /**
     * The second overload takes a share source id and an int layout type instead of a user id;
     * both values are forwarded untouched.
     */
    private native CmmUser getUserByIdImpl(long shareSourceId, int layoutType);

    public CmmUser getUserById(long shareSourceId, int layoutType) {
        return getUserByIdImpl(shareSourceId, layoutType);
    }

    private native String getMyJidImpl();

    public String getMyJid() {
        return getMyJidImpl();
    }

    private native long getUserIdByJidImpl(String jid);

    /**
     * Turns a jid string into a long user id, which is the key that most other methods in this
     * class expect; the jid is passed without a null check.
     */
    public long getUserIdByJid(String jid) {
        return getUserIdByJidImpl(jid);
    }

    private native ZoomQABuddy getQABuddyByJidImpl(String jid);

    public ZoomQABuddy getQABuddyByJid(String jid) {
        return getQABuddyByJidImpl(jid);
    }

    private native ZoomQABuddy getQABuddyByUserIdImpl(long userId);

    public ZoomQABuddy getQABuddyByUserId(long userId) {
        return getQABuddyByUserIdImpl(userId);
    }

    /**
     * Returns nothing. Native code can write its answer into the caller's array because arrays are
     * passed by reference, so the caller must allocate it and read it afterwards.
     */
    private native void canReclaimHostImpl(boolean[] canReclaimHost);

    public void canReclaimHost(boolean[] canReclaimHost) {
        canReclaimHostImpl(canReclaimHost);
    }

    /**
     * Follows the same array-passing pattern as canReclaimHost, in contrast to
     * isAllowParticipantsUnmuteSelf just below, which returns its answer directly.
     */
    private native void isParticipantsRenameAllowedImpl(boolean[] canRename);

    public void isParticipantsRenameAllowed(boolean[] canRename) {
        isParticipantsRenameAllowedImpl(canRename);
    }

    private native boolean isAllowParticipantsUnmuteSelfImpl();

    public boolean isAllowParticipantsUnmuteSelf() {
        return isAllowParticipantsUnmuteSelfImpl();
    }

    /**
     * isHostOrCoHost, isHost, isHostUser and isCoHost are four separate native calls; none is
     * built from the others on the Java side.
     */
    private native boolean isHostOrCoHostImpl(long userId);

    public boolean isHostOrCoHost(long userId) {
        return isHostOrCoHostImpl(userId);
    }

    private native boolean isHostImpl(long userId);

    public boolean isHost(long userId) {
        return isHostImpl(userId);
    }

    private native boolean isHostUserImpl(long userId);

    public boolean isHostUser(long userId) {
        return isHostUserImpl(userId);
    }

    private native boolean isCoHostImpl(long userId);

    public boolean isCoHost(long userId) {
        return isCoHostImpl(userId);
    }

    private native boolean isUserInMeetingImpl(long userId);

    public boolean isUserInMeeting(long userId) {
        return isUserInMeetingImpl(userId);
    }

    private native boolean isRaisedHandImpl(long userId);

    public boolean isRaisedHand(long userId) {
        return isRaisedHandImpl(userId);
    }

    private native boolean isSelfOriginalHostImpl();

    public boolean isSelfOriginalHost() {
        return isSelfOriginalHostImpl();
    }

    private native int allowParticipantsToRenameImpl(boolean allow);

    /**
     * The allowParticipantsTo setters each return the native int unchanged, and this class gives
     * no meaning to its values; the matching is...Allowed queries further down read the state
     * back.
     */
    public int allowParticipantsToRename(boolean allow) {
        return allowParticipantsToRenameImpl(allow);
    }

    private native int allowParticipantsToRequestCloudRecordingImpl(boolean allow);

    public int allowParticipantsToRequestCloudRecording(boolean allow) {
        return allowParticipantsToRequestCloudRecordingImpl(allow);
    }

    private native int allowParticipantsToRequestLocalRecordingImpl(boolean allow);

    public int allowParticipantsToRequestLocalRecording(boolean allow) {
        return allowParticipantsToRequestLocalRecordingImpl(allow);
    }

    private native int allowParticipantsToShareWhiteBoardImpl(boolean allow);

    public int allowParticipantsToShareWhiteBoard(boolean allow) {
        return allowParticipantsToShareWhiteBoardImpl(allow);
    }

    private native int allowParticipantsToStartVideoImpl(boolean allow);

    public int allowParticipantsToStartVideo(boolean allow) {
        return allowParticipantsToStartVideoImpl(allow);
    }

    private native int allowParticipantsToUnmuteSelfImpl(boolean allow);

    public int allowParticipantsToUnmuteSelf(boolean allow) {
        return allowParticipantsToUnmuteSelfImpl(allow);
    }

    private native int autoAllowLocalRecordingRequestImpl(boolean allow);

    public int autoAllowLocalRecordingRequest(boolean allow) {
        return autoAllowLocalRecordingRequestImpl(allow);
    }

    private native int hideParticipantProfilePicturesImpl(boolean hide);

    public int hideParticipantProfilePictures(boolean hide) {
        return hideParticipantProfilePicturesImpl(hide);
    }

    /**
     * Returns an int, while isParticipantProfilePicturesHidden returns a boolean; both are
     * forwarded as native code produces them.
     */
    private native int canHideParticipantProfilePicturesImpl();

    public int canHideParticipantProfilePictures() {
        return canHideParticipantProfilePicturesImpl();
    }

    private native boolean isParticipantProfilePicturesHiddenImpl();

    public boolean isParticipantProfilePicturesHidden() {
        return isParticipantProfilePicturesHiddenImpl();
    }

    private native boolean isParticipantsUnmuteSelfAllowedImpl();

    public boolean isParticipantsUnmuteSelfAllowed() {
        return isParticipantsUnmuteSelfAllowedImpl();
    }

    private native boolean isParticipantRequestLocalRecordingAllowedImpl();

    public boolean isParticipantRequestLocalRecordingAllowed() {
        return isParticipantRequestLocalRecordingAllowedImpl();
    }

    private native boolean isParticipantsShareWhiteBoardAllowedImpl();

    public boolean isParticipantsShareWhiteBoardAllowed() {
        return isParticipantsShareWhiteBoardAllowedImpl();
    }

    private native boolean isParticipantsStartVideoAllowedImpl();

    public boolean isParticipantsStartVideoAllowed() {
        return isParticipantsStartVideoAllowedImpl();
    }

    private native boolean isParticipantRequestCloudRecordingAllowedImpl();

    public boolean isParticipantRequestCloudRecordingAllowed() {
        return isParticipantRequestCloudRecordingAllowedImpl();
    }

    private native boolean canEnableParticipantRequestCloudRecordingImpl();

    public boolean canEnableParticipantRequestCloudRecording() {
        return canEnableParticipantRequestCloudRecordingImpl();
    }

    private native boolean isAutoAllowLocalRecordingRequestImpl();

    public boolean isAutoAllowLocalRecordingRequest() {
        return isAutoAllowLocalRecordingRequestImpl();
    }

    private native int assignCohostImpl(long userId);

    /**
     * assignCohost, revokeCohost, makeHost and removeUser forward a single user id and return the
     * native int without interpreting it.
     */
    public int assignCohost(long userId) {
        return assignCohostImpl(userId);
    }

    private native int revokeCohostImpl(long userId);

    public int revokeCohost(long userId) {
        return revokeCohostImpl(userId);
    }

    private native int makeHostImpl(long userId);

    public int makeHost(long userId) {
        return makeHostImpl(userId);
    }

    private native int removeUserImpl(long userId);

    public int removeUser(long userId) {
        return removeUserImpl(userId);
    }

    private native int canBeCohostImpl(long userId);

    public int canBeCohost(long userId) {
        return canBeCohostImpl(userId);
    }

    private native int changeNameImpl(long userId, String name, boolean isWebinarAttendee);

    /**
     * The name and webinar attendee flag are passed through as given; no check is made on the name
     * first.
     */
    public int changeName(long userId, String name, boolean isWebinarAttendee) {
        return changeNameImpl(userId, name, isWebinarAttendee);
    }

    private native int claimHostWithHostKeyImpl(String hostKey);

    /**
     * The host key string goes to native code unchanged; the wrapper keeps no copy of it.
     */
    public int claimHostWithHostKey(String hostKey) {
        return claimHostWithHostKeyImpl(hostKey);
    }

    private native int reclaimHostImpl();

    public int reclaimHost() {
        return reclaimHostImpl();
    }

    private native int lowerAllHandsImpl(boolean ignore);

    /**
     * The boolean is forwarded as is; lowerHand below acts on one user id instead.
     */
    public int lowerAllHands(boolean ignore) {
        return lowerAllHandsImpl(ignore);
    }

    private native int lowerHandImpl(long userId);

    public int lowerHand(long userId) {
        return lowerHandImpl(userId);
    }

    private native long getBotAuthorizedUserIdImpl(long userId);

    public long getBotAuthorizedUserId(long userId) {
        return getBotAuthorizedUserIdImpl(userId);
    }

    private native long getCompanionParentUserIdImpl(long userId);

    public long getCompanionParentUserId(long userId) {
        return getCompanionParentUserIdImpl(userId);
    }

    private native List<Long> getAuthorizedBotListByUserIDImpl(long userId);

    /**
     * Returns the native List of Long user ids as is; the wrapper makes no copy, so callers get
     * exactly the object native code produced.
     */
    public List<Long> getAuthorizedBotListByUserID(long userId) {
        return getAuthorizedBotListByUserIDImpl(userId);
    }

    private native List<Long> getCompanionChildListImpl(long userId);

    public List<Long> getCompanionChildList(long userId) {
        return getCompanionChildListImpl(userId);
    }

    private native String getPersistentIdImpl(long userId);

    public String getPersistentId(long userId) {
        return getPersistentIdImpl(userId);
    }

    private native int raiseMyHandImpl();

    /**
     * Takes no user id and returns the native int; lowerHand is the call that acts on a given id.
     */
    public int raiseMyHand() {
        return raiseMyHandImpl();
    }
}
