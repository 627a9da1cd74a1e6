package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.ZmNewBOEventSink;
import us.zoom.feature.newbo.ZmNewBOMgr;
import us.zoom.feature.newbo.BOUtils;
import us.zoom.feature.newbo.model.BOList;

/** Meeting, breakout-room and user questions answered from the conference instances. */
public class ConfHelper {

    private ConfHelper() {
    }

    /** Myself is present in the new breakout-room instance (type 5). */
    public static boolean isInNewBOMeeting() {
        return ConfInstMgr.getInstance().getConfInst(5).getMyself() != null;
    }

    /** Myself is in a new breakout room, or a join, leave or switch of one is under way. */
    public static boolean isJoiningOrInNewBOSession() {
        ZmNewBOEventSink sink = ZmNewBOEventSink.getsInstance();
        return sink.isInNewBO() || sink.isTransForm();
    }

    /** The secondary (new breakout-room, type 5) instance is the current one. */
    public static boolean useSecondaryConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInstType() == 5;
    }

    public static boolean isMultiShareEnabled() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getMeetingActions().isMultiShareEnabled(meeting.getCurrentConfInstInfo());
    }

    /** The meeting requires the legacy in-meeting chat; false without a conference context. */
    public static boolean isLegacyChatRequired() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isLegacyChatRequired();
    }

    /** Users who entered a new breakout room are filtered out of the user lookups; false without a conference context. */
    public static boolean isEnterNewBOFilterEnabled() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isEnterNewBOFilterEnabled();
    }

    /** Inviting others is blocked in this meeting; false without a conference context. */
    public static boolean isInviteBlocked() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isInviteBlocked();
    }

    /** The share's audio session is turned off in this meeting; false without a conference context. */
    public static boolean isShareAudioSessionDisabled() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isShareAudioSessionDisabled();
    }

    /** The green-room indicator is turned off in this meeting; false without a conference context. */
    public static boolean isGRIndicatorDisabled() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isGRIndicatorDisabled();
    }

    /** Switching scene or room is blocked in this meeting; false without a conference context. */
    public static boolean isSwitchBlocked() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isSwitchBlocked();
    }

    /** Notes are unavailable in this meeting; false without a conference context. */
    public static boolean isNotesUnavailableInConf() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isNotesUnavailableInConf();
    }

    public static boolean isInBOMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return myself != null && myself.isInBOMeeting();
    }

    public static long getCurrentRoomId() {
        return ZmNewBOMgr.getInstance().getCurrentRoomId();
    }

    public static String getRoomName(long roomId) {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        return boList == null ? null : boList.getRoomName(roomId);
    }

    public static CmmUser getUserById(long userId) {
        return ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userId);
    }

    public static boolean isHostNode(int confInstType, long nodeId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(nodeId);
        return user != null && user.isHost();
    }

    /** That node of the given instance is a user the meeting chat can send to. */
    public static boolean isValidChatUser(int confInstType, long nodeId) {
        return ConfInstMgr.getInstance().getConfInst(confInstType).isValidChatUser(nodeId);
    }

    public static long getMyLocalNodeId() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        return myself == null ? 0 : myself.getNodeId();
    }

    /** The conference id (meeting id) of the given conference instance; null without its context. */
    public static String getConfIdByType(int confInstType) {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfInst(confInstType).getConfContext();
        return confContext == null ? null : confContext.getMeetingId();
    }

    /**
     * The seconds the rooms count down after "end all"; 0 when the countdown after closing is off.
     * BOUtils.getSelectedRoomId computes exactly this.
     */
    public static int getBOTimeLimit() {
        return (int) BOUtils.getSelectedRoomId();
    }

    /**
     * Myself may leave the breakout room: as host or co-host, or when the rooms let participants
     * return to the main session at any time. BOUtils.canManageBO computes exactly this.
     */
    public static boolean canLeaveBo() {
        return BOUtils.canManageBO();
    }

    /** Leaves the breakout room myself is in; true when the engine accepted it. */
    public static boolean leaveBORoom() {
        return BOControl.getInstance().leaveBO();
    }

    /** The meeting title of the given conference instance, as the meeting actions report it. */
    public static String getMeetingTitle(int confInstType) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions()
                .getMeetingTitle(ConfInstInfoKt.getConfInstInfo(confInstType));
    }

    public static String getSurvivabilityModeLearnMoreLink() {
        return ZmPTApp.getInstance().getCommonApp().getSurvivabilityModeLearnMoreLink();
    }

    /** Myself is present in the breakout-room master instance (type 2), the instance the share controllers tie this flag to. */
    public static boolean isShareRecording() {
        return ConfInstMgr.getInstance().getConfInst(2).getMyself() != null;
    }

    /**
     * A user who could take over as host when I leave (MeetingCommonUtils.hasActiveMasterUser): not me, not waiting
     * in silent mode, and neither a pure call-in nor a view-only user.
     */
    public static boolean isQualifiedUser(CmmUser user) {
        if (user == null) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        if (myself != null && myself.getNodeId() == user.getNodeId()) {
            return false;
        }
        return !user.inSilentMode() && !user.isPureCallInUser() && !user.isViewOnlyUser();
    }

    /** The conference-UI callback that the host registered with the service bridge; null when none is registered. */
    @androidx.annotation.Nullable
    public static us.zoom.common.model.ConfUiCallback getConfUiCallback() {
        return us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.common.model.ConfUiCallback.class);
    }


    /** The meeting's own dialogs and tips stay away while the app shows its customized meeting UI. */
    public static boolean isDialogSuppressed() {
        return com.belrozo.videobox.sdk.ConfSdkManager.getInstance().isCustomizedMeetingUiEnabled();
    }

    /**
     * I was moved to the waiting room (silent view), which closed the meeting's dialogs: the webinar archive
     * reminder closed there shows again once I am back, so its shown-once flag is cleared.
     */
    public static void reset() {
        com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava.getSharedStorage()
                .setWebinarArchiveShowed(false);
    }
}
