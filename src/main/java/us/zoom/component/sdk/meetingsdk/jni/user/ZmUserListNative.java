/*
 * Exposes meeting participant lookups, counts and flags by handing each query to native code.
 * Every public method follows the same steps. It returns a neutral value if the meeting SDK is not
 * initialized, encodes the ConfInstInfo argument with toMeetingBytes, and calls the matching
 * native method with any extra arguments passed unchanged. For user results, it decodes the
 * returned bytes through ProtoUtils. The neutral values are null for a single user or a list, zero
 * for counts and for hasCoHostUser, and false for boolean checks. Apart from the constant tag, the
 * class holds no state, so each call is independent of earlier ones.
 */
package us.zoom.component.sdk.meetingsdk.jni.user;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoProvider;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmUserListNative implements UserInfoProvider {

    private static final String TAG = "ZmUserListNative";

    /**
     * Decodes one native reply into a UserInfo. Every single-user lookup in this class goes
     * through here, so a change to how those replies are decoded belongs here or in ProtoUtils.
     */
    private UserInfo parseUser(byte[] data) {
        return ProtoUtils.INSTANCE.decodeUserInfo(data);
    }

    /**
     * List counterpart of parseUser, used by the methods whose native call returns several users
     * in one encoded reply.
     */
    private List<UserInfo> parseUserList(byte[] data) {
        return ProtoUtils.INSTANCE.decodeUserInfos(data);
    }

    /**
     * Repeats the initialization check and returns null instead of encoding when the SDK is not
     * ready. The public methods have already checked by the time they call this, so from them the
     * encoding branch is the normal path.
     */
    private byte[] toMeetingBytes(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return ProtoUtils.INSTANCE.encodeConfInstInfo(meeting);
    }

    @Override
    public List<UserInfo> getLeftUsers(ConfInstInfo meeting) {
        // Returning null rather than an empty list means callers must null-check the result before
        // iterating over it.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Encoding, native lookup and decoding run as one expression, and the meeting is
        // re-encoded on every call rather than cached between calls.
        return parseUserList(getLeftUsersImpl(toMeetingBytes(meeting)));
    }

    @Override
    public UserInfo getHostUser(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Single-user lookups all take this shape: the native reply goes straight to parseUser, so
        // the result for a user that does not exist depends on what the native side returns and
        // how ProtoUtils decodes it.
        return parseUser(getHostUserImpl(toMeetingBytes(meeting)));
    }

    @Override
    public UserInfo getLeftUserById(ConfInstInfo meeting, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // userId is forwarded unchanged to a native lookup that is separate from the one
        // getUserById uses, so the two can give different results for the same id.
        return parseUser(getLeftUserByIdImpl(toMeetingBytes(meeting), userId));
    }

    @Override
    public UserInfo getUserByUniqueUserId(ConfInstInfo meeting, long uniqueId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByUniqueUserIdImpl(toMeetingBytes(meeting), uniqueId));
    }

    @Override
    public List<UserInfo> getLocalLiveStreamingUserList(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUserList(getLocalLiveStreamingUserListImpl(toMeetingBytes(meeting)));
    }

    @Override
    public UserInfo getCCEditorUser(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getCCEditorUserImpl(toMeetingBytes(meeting)));
    }

    @Override
    public int getNDIBroadcastingUserCount(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // When the SDK is not initialized, count queries return zero, and callers cannot tell that
        // apart from a real count of zero.
        return getNDIBroadcastingUserCountImpl(toMeetingBytes(meeting));
    }

    @Override
    public UserInfo getSimuliveMasterVideoPlayer(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getSimuliveMasterVideoPlayerImpl(toMeetingBytes(meeting)));
    }

    @Override
    public UserInfo getE2EELeaderUser(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getE2EELeaderUserImpl(toMeetingBytes(meeting)));
    }

    @Override
    public int getLocalLiveStreamUserCount(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLocalLiveStreamUserCountImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasSpeechToBoUserInMeeting(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Boolean queries return false when the SDK is not initialized, which looks the same to
        // callers as a negative answer from native code.
        return hasSpeechToBoUserInMeetingImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasSupportControlAICompanionHostCoHost(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportControlAICompanionHostCoHostImpl(toMeetingBytes(meeting));
    }

    @Override
    public int getUserCount(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasCoHostUserInMeeting(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasCoHostUserInMeetingImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasSupportEnableSummaryAdmin(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportEnableSummaryAdminImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasSupportStartQueryHostCoHost(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportStartQueryHostCoHostImpl(toMeetingBytes(meeting));
    }

    @Override
    public boolean hasSupportStartSummaryHostCohost(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasSupportStartSummaryHostCohostImpl(toMeetingBytes(meeting));
    }

    @Override
    public UserInfo getPeerUser(ConfInstInfo meeting, boolean isSelf, boolean fromLeftList) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // isSelf and fromLeftList are passed through unchanged. No Java-side logic combines or
        // validates the two flags.
        return parseUser(getPeerUserImpl(toMeetingBytes(meeting), isSelf, fromLeftList));
    }

    @Override
    public UserInfo getLeftUserByUniqueUserId(ConfInstInfo meeting, long uniqueId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getLeftUserByUniqueUserIdImpl(toMeetingBytes(meeting), uniqueId));
    }

    @Override
    public UserInfo getUserByUserId(ConfInstInfo meeting, String zmid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The string id goes to native code without a null or empty check on the Java side, as do
        // the other string keys in this class.
        return parseUser(getUserByUserIdImpl(toMeetingBytes(meeting), zmid));
    }

    @Override
    public UserInfo getLeftUserByConfUserID(ConfInstInfo meeting, String confUserId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getLeftUserByConfUserIDImpl(toMeetingBytes(meeting), confUserId));
    }

    @Override
    public List<UserInfo> getNoAudioClientUsers(ConfInstInfo meeting, boolean onPhoto) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // onPhoto is forwarded as the native method's onPhone argument.
        return parseUserList(getNoAudioClientUsersImpl(toMeetingBytes(meeting), onPhoto));
    }

    @Override
    public int getRaiseHandCount(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getRaiseHandCountImpl(toMeetingBytes(meeting));
    }

    @Override
    public UserInfo getUserAt(ConfInstInfo meeting, int pos) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // pos is passed without a range check on the Java side, so an out-of-range index reaches
        // native code as given.
        return parseUser(getUserAtImpl(toMeetingBytes(meeting), pos));
    }

    @Override
    public UserInfo getMyself(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getMyselfImpl(toMeetingBytes(meeting)));
    }

    @Override
    public boolean hasNoAudioClientUser(ConfInstInfo meeting, boolean onPhone) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasNoAudioClientUserImpl(toMeetingBytes(meeting), onPhone);
    }

    @Override
    public UserInfo getUserByUniqueJoinIndex(ConfInstInfo meeting, long index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The long index is forwarded as is. This is a different native lookup from the id-based
        // and position-based ones above.
        return parseUser(getUserByUniqueJoinIndexImpl(toMeetingBytes(meeting), index));
    }

    @Override
    public int getSilentModeUserCount(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSilentModeUserCountImpl(toMeetingBytes(meeting));
    }

    @Override
    public UserInfo getUserByGuid(ConfInstInfo meeting, String guid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByGuidImpl(toMeetingBytes(meeting), guid));
    }

    @Override
    public List<UserInfo> getPureCallInUsers(ConfInstInfo meeting, boolean fromLeftList) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUserList(getPureCallInUsersImpl(toMeetingBytes(meeting), fromLeftList));
    }

    @Override
    public boolean isUserinviteByMe(ConfInstInfo meeting, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // userId is handed over unchanged, and the boolean answer comes straight from native code.
        return isUserinviteByMeImpl(toMeetingBytes(meeting), userId);
    }

    @Override
    public boolean hasHostCoHostUserInMeeting(ConfInstInfo meeting, boolean notInWR) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // notInWR is passed through as the only extra argument, alongside the encoded meeting.
        return hasHostCoHostUserInMeetingImpl(toMeetingBytes(meeting), notInWR);
    }

    @Override
    public long hasCoHostUser(ConfInstInfo meeting, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The native result is a long and is returned without conversion. An uninitialized SDK
        // also yields zero, so zero alone does not show whether the native call ran.
        return hasCoHostUserImpl(toMeetingBytes(meeting), flag);
    }

    @Override
    public UserInfo getUserById(ConfInstInfo meeting, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByIdImpl(toMeetingBytes(meeting), userId));
    }

    @Override
    public UserInfo getUserByBeFilteredByEnterNewBOAt(ConfInstInfo meeting, int pos) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // pos is forwarded without bounds checking, like in getUserAt, but it goes to a different
        // native method, so the two positions are not interchangeable.
        return parseUser(getUserByBeFilteredByEnterNewBOAtImpl(toMeetingBytes(meeting), pos));
    }

    @Override
    public int getUserCountForAutoWR(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getUserCountForAutoWRImpl(toMeetingBytes(meeting));
    }

    @Override
    public UserInfo getUserByConfUserID(ConfInstInfo meeting, String confUserId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parseUser(getUserByConfUserIDImpl(toMeetingBytes(meeting), confUserId));
    }

    @Override
    public int getUserCountWithUserConstraint(ConfInstInfo meeting, int[] users) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The users array goes to native code exactly as received, including null or empty arrays,
        // because nothing on the Java side inspects it.
        return getUserCountWithUserConstraintImpl(toMeetingBytes(meeting), users);
    }

    @Override
    public boolean hasPureCallInUser(ConfInstInfo meeting, boolean inPresentingMeeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // inPresentingMeeting is forwarded unchanged, and the result is the native boolean as
        // returned.
        return hasPureCallInUserImpl(toMeetingBytes(meeting), inPresentingMeeting);
    }

    /**
     * Each native entry point takes the serialized meeting as its first argument, and those
     * returning byte[] return an encoded user or user list for parseUser or parseUserList.
     */
    private native byte[] getLeftUsersImpl(byte[] meeting);

    private native byte[] getHostUserImpl(byte[] meeting);

    private native byte[] getLeftUserByIdImpl(byte[] meeting, long userId);

    private native byte[] getUserByUniqueUserIdImpl(byte[] meeting, long uniqueId);

    private native byte[] getLocalLiveStreamingUserListImpl(byte[] meeting);

    private native byte[] getCCEditorUserImpl(byte[] meeting);

    /**
     * Native counts come back as plain int values and reach callers without adjustment.
     */
    private native int getNDIBroadcastingUserCountImpl(byte[] meeting);

    private native byte[] getSimuliveMasterVideoPlayerImpl(byte[] meeting);

    private native byte[] getE2EELeaderUserImpl(byte[] meeting);

    private native int getLocalLiveStreamUserCountImpl(byte[] meeting);

    private native boolean hasSpeechToBoUserInMeetingImpl(byte[] meeting);

    private native boolean hasSupportControlAICompanionHostCoHostImpl(byte[] meeting);

    private native int getUserCountImpl(byte[] meeting);

    private native boolean hasCoHostUserInMeetingImpl(byte[] meeting);

    private native boolean hasSupportEnableSummaryAdminImpl(byte[] meeting);

    private native boolean hasSupportStartQueryHostCoHostImpl(byte[] meeting);

    private native boolean hasSupportStartSummaryHostCohostImpl(byte[] meeting);

    /**
     * Both flags are plain booleans with no Java-side defaults.
     */
    private native byte[] getPeerUserImpl(byte[] meeting, boolean isSelf, boolean fromLeftList);

    private native byte[] getLeftUserByUniqueUserIdImpl(byte[] meeting, long uniqueId);

    private native byte[] getUserByUserIdImpl(byte[] meeting, String zmid);

    private native byte[] getLeftUserByConfUserIDImpl(byte[] meeting, String confUserId);

    private native byte[] getNoAudioClientUsersImpl(byte[] meeting, boolean onPhone);

    private native int getRaiseHandCountImpl(byte[] meeting);

    private native byte[] getUserAtImpl(byte[] meeting, int pos);

    private native byte[] getMyselfImpl(byte[] meeting);

    private native boolean hasNoAudioClientUserImpl(byte[] meeting, boolean onPhone);

    private native byte[] getUserByUniqueJoinIndexImpl(byte[] meeting, long index);

    private native int getSilentModeUserCountImpl(byte[] meeting);

    private native byte[] getUserByGuidImpl(byte[] meeting, String guid);

    private native byte[] getPureCallInUsersImpl(byte[] meeting, boolean fromLeftList);

    private native boolean isUserinviteByMeImpl(byte[] meeting, long userId);

    private native boolean hasHostCoHostUserInMeetingImpl(byte[] meeting, boolean notInWR);

    /**
     * Declared to return long, which hasCoHostUser passes on unchanged.
     */
    private native long hasCoHostUserImpl(byte[] meeting, boolean flag);

    private native byte[] getUserByIdImpl(byte[] meeting, long userId);

    private native byte[] getUserByBeFilteredByEnterNewBOAtImpl(byte[] meeting, int pos);

    private native int getUserCountForAutoWRImpl(byte[] meeting);

    private native byte[] getUserByConfUserIDImpl(byte[] meeting, String confUserId);

    /**
     * Takes the raw int array alongside the meeting bytes, with no encoding step for the array.
     */
    private native int getUserCountWithUserConstraintImpl(byte[] meeting, int[] users);

    private native boolean hasPureCallInUserImpl(byte[] meeting, boolean inPresentingMeeting);
}
