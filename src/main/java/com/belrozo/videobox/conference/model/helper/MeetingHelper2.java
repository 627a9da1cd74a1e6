/*
 * Turns meeting-launch states and join failures into actions on the conference and into IPC
 * broadcasts, with no state of its own: every conference read or change goes through ConfInstMgr's
 * default instance and context. Join failures pass through two parallel dispatchers with the same
 * branches. handleJoinErrorWithDesc also closes the ConfActivity. processJoinError takes no
 * activity and returns whether a dedicated branch took the code. In most branches a dispatcher
 * records a leave reason mapped by getLeaveReason, packs the details into a serializable param and
 * broadcasts it through PtIpcHelper under an IZmPTAwareMessage ordinal. The other helpers read
 * flags from the context or end or leave the call, finishing the activity before the conference is
 * told.
 */
package com.belrozo.videobox.conference.model.helper;

import com.google.gson.Gson;
import com.belrozo.videobox.broadcast.model.conf.FullJoinError;
import com.belrozo.videobox.broadcast.model.conf.JoinError;
import com.belrozo.videobox.broadcast.model.conf.NetworkJoinError;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionFullJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNetWorkErrorJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNormalJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.belrozo.mdm.MdmControlHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;

public class MeetingHelper2 {
    /**
     * Log tag shared by every Logger2 call in this class.
     */
    private static final String TAG = "ZmMeetingHelper";

    /**
     * Ends or leaves the call only when confNumber is the default context's conference number, the
     * conference is a call and its launch reason is 1. The original host ends it for everyone
     * through endCall; anyone else only leaves through leaveCall.
     */
    public static void handleCallLaunch(ConfActivity confActivity, long confNumber) {
        // Zero is treated as "no conference number", so nothing is compared against the context.
        if (confActivity == null || confNumber == 0) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        // A stale or foreign conference number falls through with no effect. For example, 12345
        // against a context number of 67890 does nothing.
        if (confNumber == context.getConfNumber()) {
            int launchReason = context.getLaunchReason();
            if (context.isCall() && launchReason == 1) {
                if (context.getOrginalHost()) {
                    endCall(confActivity);
                } else {
                    leaveCall(confActivity);
                }
            }
        }
    }

    // Meeting numbers of 10 or 11 digits that start with "16".
    private static boolean isSixteenPrefixedMeeting() {
        // Unlike most helpers here, this reads the context through
        // getDefaultConfInst().getConfContext() and returns false when that context or its meeting
        // item is missing.
        CmmConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        if (confContext == null) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return false;
        }
        // String concatenation turns the numeric meeting number into its decimal digits so that
        // both length and prefix can be checked.
        String str = "" + meetingItem.getMeetingNumber();
        int length = str.length();
        // Example: 1612345678 gives "1612345678", which has length 10 and prefix "16", so the
        // result is true. 161234567 has only 9 digits and gives false. The length check runs
        // first, so substring(0, 2) is reached only for strings with at least 10 characters.
        return (length == 10 || length == 11) && StringUtils.isSameString(str.substring(0, 2), "16");
    }

    /**
     * True only when the meeting item's schedule type number is 1. A missing context or meeting
     * item gives false, and the type is logged before the comparison.
     */
    public static boolean isInstantMeeting() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        if (confContext == null) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return false;
        }
        int meetingScheduleType = meetingItem.getType().getNumber();
        Logger2.info(TAG, "isInstantMeeting meetingScheduleType = " + meetingScheduleType);
        if (meetingScheduleType == 1) {
            return true;
        }
        return false;
    }

    /**
     * Sends a leave reason that depends on the conference status, then leaves through leaveCall.
     * Status 8 or 9 sends "10"; any other status sends "1". The reason is sent before leaving, so
     * it is already recorded when the conference is left.
     */
    public static void leaveCallWithReason(ConfActivity confActivity) {
        int confStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        if (confStatus == 8 || confStatus == 9) {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(10), true);
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
        }
        // If confActivity is null, the leave reason has still been sent but leaveCall does
        // nothing.
        leaveCall(confActivity);
    }

    /**
     * Passes through the context's screen-name prompt flag; with no default context it reports
     * false. isScreenNameSet inverts this result.
     */
    public static boolean needInputScreenName() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }
        return context.needPromptInputScreenName();
    }

    /** True unless the meeting still needs a screen name to be entered. */
    public static boolean isScreenNameSet() {
        // Because needInputScreenName returns false without a context, this returns true in that
        // case.
        return !needInputScreenName();
    }

    /**
     * Passes through the context's confirm-before-join-or-start flag; with no default context it
     * reports false.
     */
    public static boolean needUserConfirmToJoin() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }
        return context.needUserConfirmToJoinOrStartMeeting();
    }

    /**
     * Starts the debrief on the default conference instance. The activity is used only as a
     * non-null guard and is never touched.
     */
    public static void startDebrief2(ConfActivity confActivity) {
        if (confActivity != null) {
            ConfInstMgr.getInstance().getDefaultConfInst().startDebrief();
        }
    }

    /**
     * Has the same status-to-reason mapping as leaveCallWithReason: status 8 or 9 sends "10",
     * others send "1", then the call is left through leaveCall.
     */
    public static void exitCallWithReason(ConfActivity confActivity) {
        int confStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        if (confStatus == 8 || confStatus == 9) {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(10), true);
        } else {
            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
        }
        leaveCall(confActivity);
    }

    /**
     * Finishes the activity first and then leaves the conference. A null activity skips both
     * steps, so the conference is not left either.
     */
    public static void leaveCall(ConfActivity confActivity) {
        if (confActivity != null) {
            Logger2.info(TAG, "leaveCall");
            confActivity.finish(true);
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        }
    }

    /**
     * True only when MDM is enabled, a default context exists, the user is the original host,
     * ConfHelper2 reports no prompt exemption and the launch reason is not 11. Example: MDM on,
     * original host, not exempt, launch reason 1 gives true; the same with launch reason 11 gives
     * false.
     */
    public static boolean isMdmRestrictedCall() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean isLaunchReason11 = false;
        // The null check sits inside this expression so that getOrginalHost is never called on a
        // missing context. A null context therefore makes isMdmHost false.
        boolean isMdmHost = MdmControlHelper.isMdmEnabled() && context != null && context.getOrginalHost();
        boolean isExempt = ConfHelper2.isMdmPromptExempt();
        if (context != null && context.getLaunchReason() == 11) {
            isLaunchReason11 = true;
        }
        if (!isMdmHost || isExempt || isLaunchReason11) {
            return false;
        }
        return true;
    }

    /**
     * Same as handleJoinErrorWithDesc without the context's leave-reason error description.
     */
    public static void handleJoinError(ConfActivity confActivity, int errorCode) {
        handleJoinErrorWithDesc(confActivity, errorCode, false);
    }

    /**
     * Reports a failed join for errorCode and closes the activity. Codes 10, 66, 23, 82, 83 and 72
     * to 76 each have a dedicated branch with a fixed IPC action. Every other code builds a
     * JoinError, picking a subtype for 9 or 1, and broadcasts it before leaving. useErrorDesc
     * matters only in that generic path, where it attaches the context's LeaveReasonErrorDesc as
     * JSON.
     */
    public static void handleJoinErrorWithDesc(ConfActivity confActivity, int errorCode, boolean useErrorDesc) {
        String zak;
        String meetingNumber;
        IDefaultConfInst inst = ConfInstMgr.getInstance().getDefaultConfInst();
        // Read once up front so that every branch's param carries the same report-problem flag.
        boolean isNeedReportProblem = inst.isNeedReportProblem();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // meetingNumber and zak come from the context. Without a context both become empty
        // strings, so the params are always built with non-null values for them.
        if (context != null) {
            meetingNumber = StringUtils.safeString(context.getLocalMeetingNumber());
            zak = StringUtils.safeString(context.getHostJoinZak());
            Logger2.debug(TAG, "zak present=" + !StringUtils.isEmptyOrNull(zak));
        } else {
            meetingNumber = "";
            zak = "";
        }
        // These two codes leave the conference before broadcasting and send no leave reason,
        // unlike every later branch.
        if (errorCode == 10 || errorCode == 66) {
            Logger2.info(TAG, "errorCode==" + errorCode);
            inst.leaveConference();
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else if (errorCode == 23) {
            Logger2.info(TAG, "leaveAndLogin");
            Logger2.info(TAG, "errorCode=" + errorCode);
            // Sets the enforce-login flag on the instance before the leave reason is sent and the
            // error is broadcast. Codes 82, 83 and 72 to 75 do the same.
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            // Only code 23 fills the special-meeting-number slot, with the result of
            // isSixteenPrefixedMeeting. The other dedicated branches pass false.
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", isSixteenPrefixedMeeting(), meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else if (errorCode == 83 || errorCode == 82) {
            Logger2.info(TAG, "leaveAndLogin");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else if (errorCode == 72 || errorCode == 73) {
            Logger2.info(TAG, "panelist join failed");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            // Panelist failures use their own action ordinal but otherwise carry the same plain
            // param as codes 82 and 83.
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_PANELIST_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else if (errorCode == 74 || errorCode == 75) {
            Logger2.info(TAG, "attendee join failed");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            // Only the attendee branch among the dedicated ones fills the webinar-attendee flag
            // and the attendee join info; the others pass false and "".
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", ConfHelper2.isWebinarAttendee(), MeetingUtils2.getAttendeeJoinInfo(), false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_ATTENDEE_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else if (errorCode == 76) {
            Logger2.info(TAG, "e2e join policy");
            // The leave reason is recorded before leaveConference here, which is the reverse of
            // the order used for codes 10 and 66.
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            inst.leaveConference();
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_E2E_JOIN_POLICY.ordinal(), SerializationUtils.serializeToBytes(param));
            confActivity.finish(true);
        } else {
            LeaveReasonErrorDesc leaveReasonErrorDesc;
            // The description is fetched only when the caller asks for it and a context exists;
            // otherwise every JoinError below gets a null description.
            if (!useErrorDesc || context == null) {
                leaveReasonErrorDesc = null;
            } else {
                leaveReasonErrorDesc = context.getLeaveReasonErrorDesc();
            }
            // Conference-full and network errors carry extra details; all others use the plain error.
            JoinError joinError;
            if (context != null) {
                if (errorCode == 9) {
                    // Code 9 with a context builds a FullJoinError from the serialized
                    // description, the meeting number, the attendee join info and the
                    // webinar-attendee flag.
                    FullJoinError fullJoinError = new FullJoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber, MeetingUtils2.getAttendeeJoinInfo(), ConfHelper2.isWebinarAttendee());
                    fullJoinError.setParticipantLimit(context.getParticipantLimit());
                    String liveStreamViewUrl = context.getLiveStreamViewUrl();
                    // The live-stream URL is set only when it is non-empty, so the getter can
                    // still return null later. The broadcast below maps that null to "".
                    if (!StringUtils.isEmptyOrNull(liveStreamViewUrl)) {
                        fullJoinError.setLiveStreamViewUrl(liveStreamViewUrl);
                    }
                    joinError = fullJoinError;
                } else if (errorCode == 1) {
                    // Code 1 with a context builds a NetworkJoinError. The instance's last network
                    // error code is stored on it right after it is assigned to joinError.
                    NetworkJoinError networkJoinError = new NetworkJoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber);
                    joinError = networkJoinError;
                    networkJoinError.setNetworkErrorCode(inst.getLastNetworkErrorCode());
                } else {
                    joinError = null;
                }
            } else {
                joinError = null;
            }
            // The third argument is true only for code 1. It is sent after the subtype choice and
            // before the fallback JoinError is built.
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, errorCode == 1);
            // Any code other than 9 or 1, and any code at all when the context is missing, falls
            // back to a plain JoinError.
            if (joinError == null) {
                joinError = new JoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), ConfHelper2.isWebinarAttendee(), MeetingUtils2.getAttendeeJoinInfo(), meetingNumber);
            }
            // The runtime subtype picks both the param class and the action ordinal. Descriptions
            // and join info go through StringUtils.safeString before they are placed in the param.
            if (joinError instanceof FullJoinError) {
                FullJoinError fullError = (FullJoinError) joinError;
                String liveStreamUrl = fullError.getLiveStreamViewUrl();
                // Only the full variant carries the participant limit and live-stream URL. It also
                // drops zak, which the plain param below keeps.
                ActionFullJmfParam param = new ActionFullJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, fullError.getParticipantLimit(), liveStreamUrl == null ? "" : liveStreamUrl);
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_FULL.ordinal(), SerializationUtils.serializeToBytes(param));
            } else if (joinError instanceof NetworkJoinError) {
                // The network variant carries the stored network error code in place of zak.
                ActionNetWorkErrorJmfParam param = new ActionNetWorkErrorJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, ((NetworkJoinError) joinError).getNetworkErrorCode());
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_NETWORK.ordinal(), SerializationUtils.serializeToBytes(param));
            } else {
                ActionNormalJmfParam param = new ActionNormalJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, zak);
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            }
            // Unlike the dedicated branches, which call finish directly, the generic path closes
            // through leaveCall, so the conference is left only if the activity is non-null.
            leaveCall(confActivity);
        }
    }

    /**
     * Takes the same branches as handleJoinErrorWithDesc but never touches an activity. Each
     * dedicated branch returns true; the generic path returns false. Codes 10, 66 and 76 still
     * call leaveConference here, while the generic path neither leaves nor finishes.
     */
    public static boolean processJoinError(int errorCode, boolean useErrorDesc) {
        String zak;
        String meetingNumber;
        IDefaultConfInst inst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean isNeedReportProblem = inst.isNeedReportProblem();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            meetingNumber = StringUtils.safeString(context.getLocalMeetingNumber());
            zak = StringUtils.safeString(context.getHostJoinZak());
            Logger2.debug(TAG, "zak present=" + !StringUtils.isEmptyOrNull(zak));
        } else {
            meetingNumber = "";
            zak = "";
        }
        // Example: code 66 leaves the conference, broadcasts ACTION_SHOW_JOIN_ERROR and returns
        // true.
        if (errorCode == 10 || errorCode == 66) {
            Logger2.info(TAG, "errorCode==" + errorCode);
            inst.leaveConference();
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        } else if (errorCode == 23) {
            Logger2.info(TAG, "leaveAndLogin");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", isSixteenPrefixedMeeting(), meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        } else if (errorCode == 83 || errorCode == 82) {
            Logger2.info(TAG, "leaveAndLogin");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        } else if (errorCode == 72 || errorCode == 73) {
            Logger2.info(TAG, "panelist join failed");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_PANELIST_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        } else if (errorCode == 74 || errorCode == 75) {
            Logger2.info(TAG, "attendee join failed");
            Logger2.info(TAG, "errorCode=" + errorCode);
            inst.setConfEnforceLogin(true);
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", ConfHelper2.isWebinarAttendee(), MeetingUtils2.getAttendeeJoinInfo(), false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_ATTENDEE_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        } else if (errorCode != 76) {
            // The generic path repeats the JoinError construction and broadcast of
            // handleJoinErrorWithDesc, so a change to one should be made in both.
            LeaveReasonErrorDesc leaveReasonErrorDesc;
            if (!useErrorDesc || context == null) {
                leaveReasonErrorDesc = null;
            } else {
                leaveReasonErrorDesc = context.getLeaveReasonErrorDesc();
            }
            // Conference-full and network errors carry extra details; all others use the plain error.
            JoinError joinError;
            if (context != null) {
                if (errorCode == 9) {
                    FullJoinError fullJoinError = new FullJoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber, MeetingUtils2.getAttendeeJoinInfo(), ConfHelper2.isWebinarAttendee());
                    fullJoinError.setParticipantLimit(context.getParticipantLimit());
                    String liveStreamViewUrl = context.getLiveStreamViewUrl();
                    if (!StringUtils.isEmptyOrNull(liveStreamViewUrl)) {
                        fullJoinError.setLiveStreamViewUrl(liveStreamViewUrl);
                    }
                    joinError = fullJoinError;
                } else if (errorCode == 1) {
                    NetworkJoinError networkJoinError = new NetworkJoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), meetingNumber);
                    joinError = networkJoinError;
                    networkJoinError.setNetworkErrorCode(inst.getLastNetworkErrorCode());
                } else {
                    joinError = null;
                }
            } else {
                joinError = null;
            }
            // As in the activity variant, only code 1 passes true as the third argument.
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, errorCode == 1);
            if (joinError == null) {
                joinError = new JoinError(isNeedReportProblem, errorCode, leaveReasonErrorDesc == null ? null : new Gson().toJson(leaveReasonErrorDesc), ConfHelper2.isWebinarAttendee(), MeetingUtils2.getAttendeeJoinInfo(), meetingNumber);
            }
            if (joinError instanceof FullJoinError) {
                FullJoinError fullError = (FullJoinError) joinError;
                String liveStreamUrl = fullError.getLiveStreamViewUrl();
                ActionFullJmfParam param = new ActionFullJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, fullError.getParticipantLimit(), liveStreamUrl == null ? "" : liveStreamUrl);
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_FULL.ordinal(), SerializationUtils.serializeToBytes(param));
            } else if (joinError instanceof NetworkJoinError) {
                ActionNetWorkErrorJmfParam param = new ActionNetWorkErrorJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, ((NetworkJoinError) joinError).getNetworkErrorCode());
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR_NETWORK.ordinal(), SerializationUtils.serializeToBytes(param));
            } else {
                ActionNormalJmfParam param = new ActionNormalJmfParam(joinError.isNeedReportProblem(), joinError.getErrorCode(), StringUtils.safeString(joinError.getErrorDesc()), joinError.isWebinarAttendee(), StringUtils.safeString(joinError.getAttendeeJoinInfo()), joinError.isSpecialMeetingNumber(), meetingNumber, zak);
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal(), SerializationUtils.serializeToBytes(param));
            }
            // False marks the generic path. Example: code 9 broadcasts ACTION_SHOW_JOIN_ERROR_FULL
            // and returns false, while code 23 returns true.
            return false;
        } else {
            Logger2.info(TAG, "e2e join policy");
            inst.notifyConfLeaveReason(String.valueOf(getLeaveReason(errorCode)), true, false);
            inst.leaveConference();
            ActionNormalJmfParam param = new ActionNormalJmfParam(isNeedReportProblem, errorCode, "", false, "", false, meetingNumber, zak);
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_E2E_JOIN_POLICY.ordinal(), SerializationUtils.serializeToBytes(param));
            return true;
        }
    }

    /**
     * Works like leaveCall but ends the conference instead of leaving it. A null activity skips
     * both steps.
     */
    public static void endCall(ConfActivity confActivity) {
        if (confActivity != null) {
            Logger2.info(TAG, "endCall");
            confActivity.finish(true);
            ConfInstMgr.getInstance().getDefaultConfInst().endConference();
        }
    }

    /**
     * Maps a join error code through MeetingCommonUtils.mapVideoCodeToId. The dispatchers turn the
     * result into a string for notifyConfLeaveReason.
     */
    public static int getLeaveReason(int errorCode) {
        return MeetingCommonUtils.mapVideoCodeToId(errorCode);
    }

    /**
     * Every condition must hold: the prompt flag is set, the transcription notice is not yet confirmed,
     * the CC tips have not been shown, captions are available, and the user is not in GR. A null
     * context gives false.
     */
    public static boolean shouldShowCaptionsDisclaimer() {
        // The checks run from cheapest to costliest, and the null check comes first so the
        // context's flag is never read on null.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null || !context.needPromptCaptionsDisclaimer() || ConfMultiInstStorageManagerForJava.getSharedStorage().isTranscriptionLegelNoticeConfirmed() || ConfMultiInstStorageManagerForJava.getSharedStorage().isCCTurnOnTipsShowed()) {
            return false;
        }
        // Caption support and the GR state are checked only after all the storage flags have
        // passed.
        if (!ConfInstMgr.getInstance().getConfStatusHelper().isLiveCaptionsSupported() || GRMgr.getInstance().isInGR()) {
            return false;
        }
        return true;
    }
}
