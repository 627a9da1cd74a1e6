/*
 * Answers participant-list questions, and sends a few host commands, for the conference instances
 * that ConfInstMgr manages. The singleton holds two Settings. One is fixed at instance type 1. The
 * other is at type 0, which ConfInstMgr resolves to the current instance on each lookup, and the
 * current, scene and instance-type accessors all return it. Most checks become one native call
 * taking the instance type plus a user's native handle or id. Lock state, rename and branding
 * instead go through the meeting SDK, with instance info built from the type and the default room
 * id. Nothing but the two fixed Settings is stored, so every answer reflects the instance resolved
 * at call time.
 */
package com.belrozo.videobox.confapp.meeting.plist;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/**
 * Participant-list queries on the conference instances: the default (main) one, and the current
 * one that the participant list's scene shows.
 */
public class ZmPListMultiInstHelper {

    /**
     * Created when the class loads; the two Settings below are its only state.
     */
    private static final ZmPListMultiInstHelper instance = new ZmPListMultiInstHelper();

    /**
     * Always looks up type 1 through ConfInstMgr, whichever instance is current.
     */
    private final Settings defaultSettings = new Settings(1);
    // 0 resolves to the current conference instance in ConfInstMgr.getConfInst
    private final Settings currentSettings = new Settings(0);

    public static ZmPListMultiInstHelper getInstance() {
        return instance;
    }

    public Settings getDefaultSettings() {
        return defaultSettings;
    }

    public Settings getCurrentSettings() {
        return currentSettings;
    }

    /**
     * Same object as getCurrentSettings, so scene-based callers read whatever instance is current.
     */
    public Settings getSettingsByScene() {
        return currentSettings;
    }

    /**
     * Also returns currentSettings, so its answers follow the current instance too.
     */
    public Settings getSettingsByInstType() {
        return currentSettings;
    }

    /**
     * Resolves type 0 to the current conference and returns that conference's own type, so the
     * native checks below get a concrete type rather than 0.
     */
    public int getSceneConfInstType() {
        return getSettingsByScene().getConfInst().getConfinstType();
    }

    /** Makes the user a co-host of the scene's conference (user command 53, CMD_USER_ASSIGNCOHOST). */
    public boolean sendAssignCoHostCmd(long userId) {
        // Goes through the instance's generic user command with the user id; its boolean result is
        // passed back unchanged.
        return getSettingsByScene().getConfInst().handleUserCmd(53, userId);
    }

    /** Passes the host role to the user in the scene's conference; the engine carries it out. */
    public boolean sendUserPassHostCmd(long userId) {
        // Unlike the co-host command, this uses a dedicated native call keyed by the scene's
        // instance type.
        return sendUserPassHostCmdImpl(getSceneConfInstType(), userId);
    }

    private native boolean sendUserPassHostCmdImpl(int instType, long userId);

    // Participant-list action checks of the scene's instance; the engine holds the answers.
    public boolean isCanLoadPlistAction(CmmUser user) {
        // A null user reaches the engine as handle 0 through handleOf.
        return isCanLoadPlistActionImpl(getSceneConfInstType(), handleOf(user));
    }

    private native boolean isCanLoadPlistActionImpl(int instType, long userHandle);

    /**
     * Takes a user id rather than a CmmUser, so no handle conversion is needed before the native
     * call.
     */
    public boolean isHostCoHostActionCanUserBeMovedToWebinar(long userId) {
        return isHostCoHostActionCanUserBeMovedToWebinarImpl(getSceneConfInstType(), userId);
    }

    private native boolean isHostCoHostActionCanUserBeMovedToWebinarImpl(int instType, long userId);

    public boolean isHostCoHostActionCanUserBeMovedToGR(long userId) {
        return isHostCoHostActionCanUserBeMovedToGRImpl(getSceneConfInstType(), userId);
    }

    private native boolean isHostCoHostActionCanUserBeMovedToGRImpl(int instType, long userId);

    /**
     * The role flags are the caller's; only the user is turned into a handle, and it is sent last.
     */
    public boolean isCanShowMarkHostCoHostAction(boolean isBOModerator, boolean isHost, boolean isMovedWebinarUser, CmmUser user) {
        return isCanShowMarkHostCoHostActionImpl(getSceneConfInstType(), isBOModerator, isHost, isMovedWebinarUser, handleOf(user));
    }

    private native boolean isCanShowMarkHostCoHostActionImpl(int instType, boolean isBOModerator, boolean isHost, boolean isMovedWebinarUser, long userHandle);

    public boolean isCanMarkHost(long userId) {
        return isCanMarkHostImpl(getSceneConfInstType(), userId);
    }

    private native boolean isCanMarkHostImpl(int instType, long userId);

    /**
     * Same pattern: scene type first, then the user's handle.
     */
    public boolean isCanShowRemoveLiveStream(CmmUser user) {
        return isCanShowRemoveLiveStreamImpl(getSceneConfInstType(), handleOf(user));
    }

    private native boolean isCanShowRemoveLiveStreamImpl(int instType, long userHandle);

    /** A user's native handle, 0 for none. */
    static long handleOf(CmmUser user) {
        // Every user-taking check in this file, in both classes, goes through here, so a null user
        // does not throw at this point and reaches the engine as 0.
        return user == null ? 0 : user.getNativeHandle();
    }

    /** The participant list as one conference instance type sees it. */
    public static class Settings {
        /**
         * Set at construction and never changed; passed unchanged to ConfInstMgr on every lookup.
         */
        private final int confInstType;

        /**
         * Package-private, so only code in this package can create a Settings.
         */
        Settings(int confInstType) {
            this.confInstType = confInstType;
        }

        /**
         * Looked up on every call and never cached, so currentSettings follows a switch of the
         * current instance as soon as ConfInstMgr reports it.
         */
        public IConfInst getConfInst() {
            return ConfInstMgr.getInstance().getConfInst(confInstType);
        }

        /**
         * Always the default instance, whatever this Settings' own type is.
         */
        public IDefaultConfInst getDefaultInst() {
            return ConfInstMgr.getInstance().getDefaultConfInst();
        }

        /**
         * Forwards to the instance resolved at this moment; no null check is made on the looked-up
         * instance here.
         */
        public CmmUser getMyself() {
            return getConfInst().getMyself();
        }

        public CmmUser getUserById(long userId) {
            return getConfInst().getUserById(userId);
        }

        public CmmConfStatus getConfStatusObj() {
            return getConfInst().getConfStatusObj();
        }

        /** Hands a participant's branding (name tag) change for this instance to the meeting. */
        public boolean setSessionBrandingAppearance(CmmSessionBrandingAppearanceConfig config) {
            // The SDK takes instance info, so it is built from the resolved instance's type and
            // the default room id; the SDK's boolean result is returned as is.
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getMeetingActions().setBrandingAppearance(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID), config);
        }

        public boolean isWebinar() {
            // A missing conference context counts as not a webinar.
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isWebinar();
        }

        public int getAttendeeChatPriviledge() {
            CmmConfStatus status = getConfStatusObj();
            // With no status object the privilege reads as 0.
            return status == null ? 0 : status.getAttendeeChatPriviledge();
        }

        public boolean isMyself(long userId) {
            CmmConfStatus status = getConfStatusObj();
            // False when there is no status object, even for the caller's own id.
            return status != null && status.isMyself(userId);
        }

        public boolean isSignInterpretationStarted() {
            // Reads the default instance's sign interpretation object rather than this Settings'
            // instance, so both Settings give the same answer; a null object counts as not
            // started.
            SignInterpretationMgr mgr = getDefaultInst().getSignInterpretationObj();
            return mgr != null && MeetingUtils2.isSignInterpretationStarted(mgr);
        }

        public boolean supportPutUserinWaitingListUponEntryFeature() {
            // Same null rule as the other context checks: no context means the feature reads as
            // off.
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.supportPutUserinWaitingListUponEntryFeature();
        }

        public boolean isRecordDisabled() {
            // A global SDK setting; this Settings' instance type plays no part, so both Settings
            // agree.
            return ConfSdkManager.getInstance().isRecordDisabled();
        }

        public boolean isMeetingSupportSilentMode() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isSilentModeEnabled();
        }

        public boolean isVideoFeatureForbidden() {
            // No context gives false, so video then reads as not forbidden.
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isVideoFeatureForbidden();
        }

        public boolean isConfLocked() {
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            // Instance info is built the same way as for branding and rename: the resolved type
            // plus the default room id.
            return meeting.getConfigApi().isConfLocked(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID));
        }

        public boolean isConfUnLocked() {
            // Plain negation of isConfLocked, so it makes the same SDK query.
            return !isConfLocked();
        }

        /** Unlocks the meeting of this instance. */
        public boolean sendUnLockMeetingCmd() {
            // Native unlock keyed by the resolved instance type; the engine's boolean result is
            // returned unchanged.
            return sendUnLockMeetingCmdImpl(getConfInst().getConfinstType());
        }

        private native boolean sendUnLockMeetingCmdImpl(int instType);

        // How this instance's list shows a user, and whether its invite is on; the engine holds the answers.
        public boolean isDisplayAsHost(CmmUser user) {
            // Both display checks send the resolved type and the user's handle, with 0 standing
            // for a null user.
            return isDisplayAsHostImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isDisplayAsHostImpl(int instType, long userHandle);

        public boolean isDisplayAsCohost(CmmUser user) {
            return isDisplayAsCohostImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isDisplayAsCohostImpl(int instType, long userHandle);

        public boolean isPListInviteEnabled() {
            return isPListInviteEnabledImpl(getConfInst().getConfinstType());
        }

        private native boolean isPListInviteEnabledImpl(int instType);

        public boolean isAllowParticipantRename() {
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getConfigApi().isAllowParticipantRename(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID));
        }

        /** Removing a participant is a host / co-host right of the acting user. */
        public boolean isHostCoHostCanRemoveUser(CmmUser myself, CmmUser user, boolean isMovedWebinarUser) {
            // True only when both users are present and myself is host or co-host; the target
            // user's own role is not looked at here.
            return myself != null && user != null && myself.isHostCoHost();
        }

        // Participant-list action checks of this instance; the engine holds the answers (merge checks
        // read the instance's own user list there).
        public boolean isPanelistCanShowChat(CmmUser user) {
            // Each check in this group resolves the instance now and sends its type first,
            // followed by the caller's arguments in their order.
            return isPanelistCanShowChatImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isPanelistCanShowChatImpl(int instType, long userHandle);

        public boolean isPanelistCanShowCameraControlAction(CmmUser user) {
            return isPanelistCanShowCameraControlActionImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isPanelistCanShowCameraControlActionImpl(int instType, long userHandle);

        /**
         * Takes a user id, so the id goes to the engine as given.
         */
        public boolean isPanelistCanControltheCam(long userId) {
            return isPanelistCanControltheCamImpl(getConfInst().getConfinstType(), userId);
        }

        private native boolean isPanelistCanControltheCamImpl(int instType, long userId);

        public boolean canInviteToPBO(CmmUser user) {
            return canInviteToPBOImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean canInviteToPBOImpl(int instType, long userHandle);

        public boolean isSelfCanControlSpotlightAction(int confInstType, CmmUser user) {
            // Two types reach the engine: this Settings' resolved instance type first, then the
            // caller's confInstType.
            return isSelfCanControlSpotlightActionImpl(getConfInst().getConfinstType(), confInstType, handleOf(user));
        }

        private native boolean isSelfCanControlSpotlightActionImpl(int instType, int confInstType, long userHandle);

        /**
         * Keyed by user id, not handle, like the other id-based checks.
         */
        public boolean isCanShowCancelSpotlightVideo(long userId) {
            return isCanShowCancelSpotlightVideoImpl(getConfInst().getConfinstType(), userId);
        }

        private native boolean isCanShowCancelSpotlightVideoImpl(int instType, long userId);

        public boolean isSelfCanShowSpotlightVideo(CmmUser user) {
            return isSelfCanShowSpotlightVideoImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isSelfCanShowSpotlightVideoImpl(int instType, long userHandle);

        /**
         * No user is involved; only the two instance types are compared by the engine.
         */
        public boolean isCanControlRaiseHandActionWithType(int confInstType) {
            return isCanControlRaiseHandActionWithTypeImpl(getConfInst().getConfinstType(), confInstType);
        }

        private native boolean isCanControlRaiseHandActionWithTypeImpl(int instType, int confInstType);

        /**
         * Keyed by the user's GUID string rather than by a handle or an id.
         */
        public boolean canSetSessionBrandingAppearance(String userGuid) {
            return canSetSessionBrandingAppearanceImpl(getConfInst().getConfinstType(), userGuid);
        }

        private native boolean canSetSessionBrandingAppearanceImpl(int instType, String userGuid);

        public boolean isSelfCanShowRenameAction(CmmUser user) {
            return isSelfCanShowRenameActionImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isSelfCanShowRenameActionImpl(int instType, long userHandle);

        public boolean isCanShowShareMyPronouns(CmmUser user) {
            return isCanShowShareMyPronounsImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isCanShowShareMyPronounsImpl(int instType, long userHandle);

        public boolean isCanShowUnShareMyPronouns(CmmUser user) {
            return isCanShowUnShareMyPronounsImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isCanShowUnShareMyPronounsImpl(int instType, long userHandle);

        /**
         * Sends this instance's type and the caller's type; no user is passed.
         */
        public boolean isCanShowMergeAudioOrVideo(int confInstType) {
            return isCanShowMergeAudioOrVideoImpl(getConfInst().getConfinstType(), confInstType);
        }

        private native boolean isCanShowMergeAudioOrVideoImpl(int instType, int confInstType);

        public boolean isCanShowMergeAudio(CmmUser user) {
            return isCanShowMergeAudioImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isCanShowMergeAudioImpl(int instType, long userHandle);

        public boolean isCanShowSeparateAudioVideo(CmmUser user) {
            return isCanShowSeparateAudioVideoImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isCanShowSeparateAudioVideoImpl(int instType, long userHandle);

        /**
         * All flags come from the caller; only the instance type is read from this Settings.
         */
        public boolean isHostCoHostCanShowExpelAndOnHoldAction(int confInstType, boolean isUserInSilentMode, boolean isMovedWebinarUser) {
            return isHostCoHostCanShowExpelAndOnHoldActionImpl(getConfInst().getConfinstType(), confInstType, isUserInSilentMode, isMovedWebinarUser);
        }

        private native boolean isHostCoHostCanShowExpelAndOnHoldActionImpl(int instType, int confInstType, boolean isUserInSilentMode, boolean isMovedWebinarUser);

        /**
         * The caller's confInstType follows this instance's type, then the user's handle.
         */
        public boolean onlyMeInWebinar(int confInstType, CmmUser user) {
            return onlyMeInWebinarImpl(getConfInst().getConfinstType(), confInstType, handleOf(user));
        }

        private native boolean onlyMeInWebinarImpl(int instType, int confInstType, long userHandle);

        public boolean isHostCoHostCanShowChatAction(CmmUser user, boolean isMovedWebinarUser) {
            return isHostCoHostCanShowChatActionImpl(getConfInst().getConfinstType(), handleOf(user), isMovedWebinarUser);
        }

        private native boolean isHostCoHostCanShowChatActionImpl(int instType, long userHandle, boolean isMovedWebinarUser);

        public boolean isCanShowSpotlightAction(int confInstType, boolean isBOModerator, CmmUser user) {
            return isCanShowSpotlightActionImpl(getConfInst().getConfinstType(), confInstType, isBOModerator, handleOf(user));
        }

        private native boolean isCanShowSpotlightActionImpl(int instType, int confInstType, boolean isBOModerator, long userHandle);

        /**
         * The two call-out and camera flags go before the user's handle.
         */
        public boolean isCanShowAskToStarVideoAction(boolean inMyCallOut, boolean hasCamera, CmmUser user) {
            return isCanShowAskToStarVideoActionImpl(getConfInst().getConfinstType(), inMyCallOut, hasCamera, handleOf(user));
        }

        private native boolean isCanShowAskToStarVideoActionImpl(int instType, boolean inMyCallOut, boolean hasCamera, long userHandle);

        public boolean isHostCoHostCanControlCC(boolean isMovedWebinarUser, int confInstType, CmmUser user) {
            return isHostCoHostCanControlCCImpl(getConfInst().getConfinstType(), isMovedWebinarUser, confInstType, handleOf(user));
        }

        private native boolean isHostCoHostCanControlCCImpl(int instType, boolean isMovedWebinarUser, int confInstType, long userHandle);

        /**
         * Both users become handles; the target user goes before myself in the native call, so
         * swapping the arguments changes the answer.
         */
        public boolean isHostCoHostCanShowRenameAction(CmmUser user, CmmUser myself) {
            return isHostCoHostCanShowRenameActionImpl(getConfInst().getConfinstType(), handleOf(user), handleOf(myself));
        }

        private native boolean isHostCoHostCanShowRenameActionImpl(int instType, long userHandle, long myselfHandle);

        public boolean isHostCoHostCanShowRCHP(int confInstType, boolean isHost, boolean isMovedWebinarUser, CmmUser user) {
            return isHostCoHostCanShowRCHPImpl(getConfInst().getConfinstType(), confInstType, isHost, isMovedWebinarUser, handleOf(user));
        }

        private native boolean isHostCoHostCanShowRCHPImpl(int instType, int confInstType, boolean isHost, boolean isMovedWebinarUser, long userHandle);

        public boolean isHostCohostCanCameraControl(int confInstType, CmmUser user, boolean isMovedWebinarUser) {
            return isHostCohostCanCameraControlImpl(getConfInst().getConfinstType(), confInstType, handleOf(user), isMovedWebinarUser);
        }

        private native boolean isHostCohostCanCameraControlImpl(int instType, int confInstType, long userHandle, boolean isMovedWebinarUser);

        public boolean isHostCoHostCanMergeVideo(CmmUser user, CmmUserList userList) {
            return isHostCoHostCanMergeVideoImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isHostCoHostCanMergeVideoImpl(int instType, long userHandle);

        public boolean isHostCoHostCanMergeAudio(CmmUser user, CmmUserList userList) {
            return isHostCoHostCanMergeAudioImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isHostCoHostCanMergeAudioImpl(int instType, long userHandle);

        /**
         * Separation is checked per user handle; the action itself is onClickSeparateAudio below.
         */
        public boolean isHostCoHostCanSeparate(CmmUser user) {
            return isHostCoHostCanSeparateImpl(getConfInst().getConfinstType(), handleOf(user));
        }

        private native boolean isHostCoHostCanSeparateImpl(int instType, long userHandle);

        /**
         * No user here: the check depends only on the two types and the flag.
         */
        public boolean isHostCoHostCanShowRecordLocalFile(int confInstType, boolean isMovedWebinarUser) {
            return isHostCoHostCanShowRecordLocalFileImpl(getConfInst().getConfinstType(), confInstType, isMovedWebinarUser);
        }

        private native boolean isHostCoHostCanShowRecordLocalFileImpl(int instType, int confInstType, boolean isMovedWebinarUser);

        public boolean isCanShowMultiPinAction(int confInstType, CmmUser user) {
            return isCanShowMultiPinActionImpl(getConfInst().getConfinstType(), confInstType, handleOf(user));
        }

        private native boolean isCanShowMultiPinActionImpl(int instType, int confInstType, long userHandle);

        /**
         * The three flags reach the engine in the order given, after both types.
         */
        public boolean isCanShowPutOnHoldAction(int confInstType, boolean isBOModerator, boolean isSilentModeConference, boolean isMovedWebinarUser) {
            return isCanShowPutOnHoldActionImpl(getConfInst().getConfinstType(), confInstType, isBOModerator, isSilentModeConference, isMovedWebinarUser);
        }

        private native boolean isCanShowPutOnHoldActionImpl(int instType, int confInstType, boolean isBOModerator, boolean isSilentModeConference, boolean isMovedWebinarUser);

        /**
         * The user handle is sent last, after the caller's type and flag.
         */
        public boolean isHostCoHostCanShowChangeAttendeeRole(int confInstType, boolean isMovedWebinarUser, CmmUser user) {
            return isHostCoHostCanShowChangeAttendeeRoleImpl(getConfInst().getConfinstType(), confInstType, isMovedWebinarUser, handleOf(user));
        }

        private native boolean isHostCoHostCanShowChangeAttendeeRoleImpl(int instType, int confInstType, boolean isMovedWebinarUser, long userHandle);

        /** Asks the engine to separate the user's phone audio from their video; true when it accepted. */
        public boolean onClickSeparateAudio(long userId) {
            // Sends the user id unchanged with the resolved instance type and returns the engine's
            // answer.
            return onClickSeparateAudioImpl(getConfInst().getConfinstType(), userId);
        }

        private native boolean onClickSeparateAudioImpl(int instType, long userId);

        /** Whether the engine's attention status event concerns the given user of this instance. */
        public boolean OnCurrentUserAttentionStatusChanged(long statusEventId, long userId) {
            // Only forwards the event id and user id with the instance type and returns the
            // engine's answer; nothing on the Java side changes.
            return OnCurrentUserAttentionStatusChangedImpl(getConfInst().getConfinstType(), statusEventId, userId);
        }

        private native boolean OnCurrentUserAttentionStatusChangedImpl(int instType, long statusEventId, long userId);

        /** The identity-verification "learn more" link the engine holds for this instance; empty or null when none. */
        public String getIdpLearnMoreLink() {
            // The string comes back from the engine unchanged, so callers must check it before
            // use.
            return getIdpLearnMoreLinkImpl(getConfInst().getConfinstType());
        }

        private native String getIdpLearnMoreLinkImpl(int instType);
    }
}
