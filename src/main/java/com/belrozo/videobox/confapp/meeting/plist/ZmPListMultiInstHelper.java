package com.belrozo.videobox.confapp.meeting.plist;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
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

    private static final ZmPListMultiInstHelper instance = new ZmPListMultiInstHelper();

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

    public Settings getSettingsByScene() {
        return currentSettings;
    }

    public Settings getSettingsByInstType() {
        return currentSettings;
    }

    public int getSceneConfInstType() {
        return getSettingsByScene().getConfInst().getConfinstType();
    }

    /** Makes the user a co-host of the scene's conference (user command 53, CMD_USER_ASSIGNCOHOST). */
    public boolean sendAssignCoHostCmd(long userId) {
        return getSettingsByScene().getConfInst().handleUserCmd(53, userId);
    }

    /** The participant list as one conference instance type sees it. */
    public static class Settings {
        private final int confInstType;

        Settings(int confInstType) {
            this.confInstType = confInstType;
        }

        public IConfInst getConfInst() {
            return ConfInstMgr.getInstance().getConfInst(confInstType);
        }

        public IDefaultConfInst getDefaultInst() {
            return ConfInstMgr.getInstance().getDefaultConfInst();
        }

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
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getMeetingActions().setBrandingAppearance(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID), config);
        }

        public boolean isWebinar() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isWebinar();
        }

        public int getAttendeeChatPriviledge() {
            CmmConfStatus status = getConfStatusObj();
            return status == null ? 0 : status.getAttendeeChatPriviledge();
        }

        public boolean isMyself(long userId) {
            CmmConfStatus status = getConfStatusObj();
            return status != null && status.isMyself(userId);
        }

        public boolean isSignInterpretationStarted() {
            SignInterpretationMgr mgr = getDefaultInst().getSignInterpretationObj();
            return mgr != null && MeetingUtils2.isSignInterpretationStarted(mgr);
        }

        public boolean supportPutUserinWaitingListUponEntryFeature() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.supportPutUserinWaitingListUponEntryFeature();
        }

        public boolean isRecordDisabled() {
            return ConfSdkManager.getInstance().isRecordDisabled();
        }

        public boolean isMeetingSupportSilentMode() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isSilentModeEnabled();
        }

        public boolean isVideoFeatureForbidden() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isVideoFeatureForbidden();
        }

        public boolean isConfLocked() {
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getConfigApi().isConfLocked(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID));
        }

        public boolean isConfUnLocked() {
            return !isConfLocked();
        }

        public boolean isAllowParticipantRename() {
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getConfigApi().isAllowParticipantRename(
                    meeting.newConfInstInfo(getConfInst().getConfinstType(), MeetingEntryPoint.DEFAULT_ROOM_ID));
        }

        /** Removing a participant is a host / co-host right of the acting user. */
        public boolean isHostCoHostCanRemoveUser(CmmUser myself, CmmUser user, boolean isMovedWebinarUser) {
            return myself != null && user != null && myself.isHostCoHost();
        }
    }
}
