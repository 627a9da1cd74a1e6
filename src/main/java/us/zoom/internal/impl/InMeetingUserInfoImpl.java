/*
 * Holds the SDK-facing view of one meeting participant, keyed by a user id fixed at construction.
 * Most fields are plain values pushed in through setters and returned unchanged by the getters.
 * Other getters look the user up live through the participant, name-tag and production studio
 * helpers on each call. Several setters, including those of the inner audio and attendee status
 * objects, drop the new value when the local user is a webinar attendee without access to this
 * user's info.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.bean.CmmSmartNameTagUser;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKProductionStudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVirtualSmartNameHelper;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.ZoomSDKVirtualNameTag;

public class InMeetingUserInfoImpl implements InMeetingUserInfo {
    /**
     * Used for every live lookup and for the attendee access check. No setter changes it after
     * construction.
     */
    private long userId;
    private String customerKey;
    private String userName;
    private String avatarPath;
    private boolean screenSharing;
    private boolean inWaitingRoom;
    private boolean h323User;
    private boolean pureCallInUser;
    private String interpreterActiveLanguage;
    private boolean botUser;
    private String botAppName;
    private boolean inWebinarBackstage;
    /**
     * Starts as USERROLE_NONE, so isHost returns false until a role is set.
     */
    private InMeetingUserRole inMeetingUserRole = InMeetingUserRole.USERROLE_NONE;
    /**
     * The three status objects exist from construction, so their getters return an object until a
     * setter stores something else.
     */
    private WebinarAttendeeStatus webinarAttendeeStatus = new WebinarAttendeeStatusImpl();
    private VideoStatus videoStatus = new VideoStatusImpl();
    private AudioStatus audioStatus = new AudioStatusImpl();
    private boolean hasCamera = false;

    public InMeetingUserInfoImpl(long userId) {
        this.userId = userId;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * A non-static inner class, so its setter can read the enclosing user's id for the attendee
     * access check. allowTalk starts as false.
     */
    public class WebinarAttendeeStatusImpl implements WebinarAttendeeStatus {
        private boolean allowTalk = false;

        public WebinarAttendeeStatusImpl() {

        }

        public void setAllowTalk(boolean allowTalk) {
            // When the local user is a webinar attendee who cannot access this user's info, the
            // update is ignored and the old value stays.
            if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

            this.allowTalk = allowTalk;
        }

        @Override
        public boolean isAllowTalk() {
            return allowTalk;
        }
    }

    /**
     * A static nested class with no access check, unlike the audio and attendee status classes, so
     * its setters always store the value.
     */
    public static class VideoStatusImpl implements VideoStatus {
        private int videoQuality;
        private boolean sending;

        public void setSending(boolean sending) {
            this.sending = sending;
        }

        @Override
        public int getVideoQuality() {
            return videoQuality;
        }

        @Override
        public boolean isSending() {
            return sending;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }
    }

    /**
     * A non-static inner class for the same reason as the attendee status. Its muted, talking and
     * audio type setters each apply the attendee access check, so a blocked update keeps the
     * earlier values, which start as false and 0.
     */
    public class AudioStatusImpl implements AudioStatus {
        private boolean muted;
        private long audioType;
        private boolean talking;

        public void setMuted(boolean muted) {
            if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

            this.muted = muted;
        }

        public void setTalking(boolean talking) {
            if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

            this.talking = talking;
        }

        @Override
        public long getAudioType() {
            return audioType;
        }

        @Override
        public boolean isMuted() {
            return muted;
        }

        @Override
        public boolean isTalking() {
            return talking;
        }

        public void setAudioType(long audioType) {
            if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

            this.audioType = audioType;
        }
    }

    @Override
    public AudioStatus getAudioStatus() {
        return audioStatus;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    @Override
    public String getBotAppName() {
        return botAppName;
    }

    @Override
    public String getCustomerKey() {
        return customerKey;
    }

    @Override
    public MobileRTCEmojiFeedbackType getEmojiFeedbackType() {
        // Looks the user up by id on every call. A user that is not found gives the None type;
        // otherwise the state helper converts the user's feedback value.
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None;

        return MeetingStateHelper.toEmojiFeedbackType(user.getFeedback());
    }

    @Override
    public String getInterpreterActiveLanguage() {
        return interpreterActiveLanguage;
    }

    @Override
    public String getPersistentId() {
        // A webinar attendee without access to this user gets an empty string. Everyone else gets
        // the value from the participant helper.
        if (MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return "";

        return ZoomMeetingSDKParticipantHelper.getInstance().getPersistentId(userId);
    }

    @Override
    public long getProductionStudioParent() {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        // Returns 0 when the user is not found, which is the same value isCompanionModeUser treats
        // as having no parent.
        if (user == null) return 0;

        return user.getParentUserId();
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public InMeetingUserRole getInMeetingUserRole() {
        return inMeetingUserRole;
    }

    @Override
    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    @Override
    public List<ZoomSDKVirtualNameTag> getVirtualNameTagList() {

        // Returns null for any webinar attendee and when the user is not found. It returns an
        // empty list when the user exists but has no tags, so callers must handle both cases.
        if (MeetingStateHelper.isSelfWebinarAttendee()) return null;

        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (cmmUser == null) return null;

        List<ZoomSDKVirtualNameTag> virtualNameTags = new ArrayList<>();

        // Tags are looked up by the user's node id, not by the SDK user id.
        List<CmmSmartNameTagUser> list = ZoomMeetingSDKVirtualSmartNameHelper.getInstance().getSmartNameTagUsers(cmmUser.getNodeId());
        if (list == null || list.isEmpty()) return virtualNameTags;

        for (CmmSmartNameTagUser cmmSmartNameTagUser : list) {
            // Null entries are skipped, so the result can be shorter than the helper's list.
            if (cmmSmartNameTagUser == null) continue;
            virtualNameTags.add(toVirtualNameTag(cmmSmartNameTagUser));
        }
        return virtualNameTags;
    }

    @Override
    public WebinarAttendeeStatus getWebinarAttendeeStatus() {
        return webinarAttendeeStatus;
    }

    @Override
    public boolean hasCamera() {
        return hasCamera;
    }

    @Override
    public boolean hasRawLiveStreamPrivilege() {
        // Every webinar attendee gets false here, whatever their access rights. The guarded
        // setters, by contrast, still let attendees with access through.
        if (MeetingStateHelper.isSelfWebinarAttendee()) return false;

        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        return user.hasLocalLiveStreamPrivilege();
    }

    @Override
    public boolean isBotUser() {
        return botUser;
    }

    @Override
    public boolean isClosedCaptionSender() {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        return user.canEditCC();
    }

    @Override
    public boolean isCompanionModeUser() {
        if (MeetingStateHelper.isSelfWebinarAttendee()) return false;

        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        long parentUserId = user.getParentUserId();
        // Both conditions must hold. For example, a user flagged as an improved companion user
        // whose parent id is 0 returns false.
        return user.isImprovedCompanionUser() && parentUserId != 0;
    }

    @Override
    public boolean isH323User() {
        return h323User;
    }

    @Override
    public boolean isHost() {
        // Uses only the stored role, so the result follows the last setInMeetingUserRole call and
        // not live meeting state.
        return inMeetingUserRole == InMeetingUserRole.USERROLE_HOST;
    }

    @Override
    public boolean isInWaitingRoom() {
        return inWaitingRoom;
    }

    @Override
    public boolean isInWebinarBackstage() {
        return inWebinarBackstage;
    }

    @Override
    public boolean isInterpreter() {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        return user.isInterpreter();
    }

    @Override
    public boolean isMySelf() {
        SDKCmmConfStatus sdkCmmConfStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        // Returns false when the conference status is unavailable; otherwise the status object
        // decides whether this id belongs to the local user.
        return sdkCmmConfStatus != null && sdkCmmConfStatus.isMyself(userId);
    }

    @Override
    public boolean isProductionStudioUser() {
        // Compares this id with the production studio user id from its helper on every call.
        return ZoomMeetingSDKProductionStudioHelper.getInstance().getProductionStudioUserId() == userId;
    }

    @Override
    public boolean isPureCallInUser() {
        return pureCallInUser;
    }

    @Override
    public boolean isRaisedHand() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isRaisedHand(userId);
    }

    @Override
    public boolean isRawLiveStreaming() {
        if (MeetingStateHelper.isSelfWebinarAttendee()) return false;

        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        return user.isLocalLiveStreaming();
    }

    @Override
    public boolean isSignLanguageInterpreter() {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) return false;

        return user.isSignLanguageInterpreter();
    }

    @Override
    public boolean isVirtualNameTagEnabled() {
        if (MeetingStateHelper.isSelfWebinarAttendee()) return false;

        CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (cmmUser == null) return false;

        return ZoomMeetingSDKVirtualSmartNameHelper.getInstance().isSmartNameTagEnabled(cmmUser.getNodeId());
    }

    public void setH323User(boolean h323User) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.h323User = h323User;
    }

    public void setCustomerKey(String customerKey) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.customerKey = customerKey;
    }

    public void setInMeetingUserRole(InMeetingUserRole inMeetingUserRole) {
        this.inMeetingUserRole = inMeetingUserRole;
    }

    public void setInterpreterActiveLanguage(String interpreterActiveLanguage) {
        this.interpreterActiveLanguage = interpreterActiveLanguage;
    }

    public void setInWebinarBackstage(boolean inWebinarBackstage) {
        this.inWebinarBackstage = inWebinarBackstage;
    }

    public void setPureCallInUser(boolean pureCallInUser) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.pureCallInUser = pureCallInUser;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    public void setScreenSharing(boolean screenSharing) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.screenSharing = screenSharing;
    }

    /**
     * Package-private. Replacing the whole audio status is also blocked for an attendee without
     * access, so the old object and its values stay in place.
     */
    void setAudioStatus(AudioStatus audioStatus) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.audioStatus = audioStatus;
    }

    public void setBotAppName(String botAppName) {
        this.botAppName = botAppName;
    }

    public void setBotUser(boolean botUser) {
        this.botUser = botUser;
    }

    public void setInWaitingRoom(boolean inWaitingRoom) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.inWaitingRoom = inWaitingRoom;
    }

    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * The same attendee access check guards replacing the whole attendee status object.
     */
    void setWebinarAttendeeStatus(WebinarAttendeeStatus webinarAttendeeStatus) {
        if(MeetingStateHelper.isSelfWebinarAttendee() && !MeetingStateHelper.canAccessUserInfo(userId)) return;

        this.webinarAttendeeStatus = webinarAttendeeStatus;
    }

    /**
     * Copies only the tag id and the display name into a new SDK tag, and returns null for null
     * input.
     */
    private ZoomSDKVirtualNameTag toVirtualNameTag(CmmSmartNameTagUser cmmSmartNameTagUser) {
        if (cmmSmartNameTagUser == null) return null;

        ZoomSDKVirtualNameTag zoomSDKVirtualNameTag = new ZoomSDKVirtualNameTag();
        zoomSDKVirtualNameTag.tagID = cmmSmartNameTagUser.tagID;
        zoomSDKVirtualNameTag.tagName = cmmSmartNameTagUser.displayName;

        return zoomSDKVirtualNameTag;
    }
}
