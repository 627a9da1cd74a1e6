/*
 * Static helpers for companion mode across conference instances. Queries read the current
 * instance's CmmConfContext and answer false when it is null, and the compound checks are ANDs and
 * ORs of those queries. Leave and enter actions act on instance type 1, and also on the current or
 * given instance when that is not 1; they return instance 1's outcome or both outcomes combined.
 * The nested messenger sends leave requests and responses through an instance's status object and
 * posts received ones to ConfStateManager as native messages.
 */
package com.belrozo.videobox.conference.multiinst.companionmode;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.meeting.IZmMeetingService;

public final class CompanionModeMultiInstHelper {
    private static final String TAG = "ZmCompanionModeMultiInstHelper";

    public static class CompanionModeMessenger {
        private final static String TAG = "PlistWrapper";

        /**
         * getConfInst(instType) is used without a check, so the instance must exist; a missing
         * status object gives false without sending anything.
         */
        public static boolean sendLeaveRequest(int instType, long leavingUserNodeId) {
            Logger2.info(TAG, "sendLeaveCompanionModeRequest => userNodeId: " + leavingUserNodeId);
            IConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(instType).getConfStatusObj();
            if (confStatusObj == null) return false;
            return confStatusObj.sendLeaveCompanionModeRequest(leavingUserNodeId);
        }

        public static boolean sendLeaveResponse(int instType, boolean accept, long confirmingUserNodeId) {
            Logger2.info(TAG, "sendLeaveCompanionModeResponse => userNodeId: " + confirmingUserNodeId);
            IConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(instType).getConfStatusObj();
            if (confStatusObj == null) return false;
            return confStatusObj.sendLeaveCompanionModeResponse(accept, confirmingUserNodeId);
        }

        /**
         * The leaving user's node id travels as the message payload, boxed as a Long.
         */
        public static void postLeaveRequestReceived(int instType, long leavingUserNodeId) {
            Logger2.info(TAG, "onLeaveCompanionModeReqReceived => confInstType: " + instType);
            // Any Throwable, Errors included, is handed to the default uncaught-exception handler
            // with the current thread instead of propagating to whoever posted the event.
            try {
                ConfStateManager.getInstance().handleNativeMsgState(new ConfNativeMessage(new ConfNativeMessageData(instType, ZmConfNativeMsgType.ON_LEAVE_COMPANION_MODE_REQ_REVEIVED), Long.valueOf(leavingUserNodeId)));
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }

        public static void postLeaveResponseReceived(int instType, boolean accept, long confirmingUserNodeId) {
            Logger2.info(TAG, "onLeaveCompanionModeRspReceived => confInstType: " + instType);
            try {
                // The result fields are private, but this code can set them because Java lets an
                // enclosing class reach a nested class's private members.
                LeaveCompanionModeResult leaveCompanionModeResult = new LeaveCompanionModeResult();
                leaveCompanionModeResult.accepted = accept;
                leaveCompanionModeResult.userNodeId = confirmingUserNodeId;
                ConfStateManager.getInstance().handleNativeMsgState(new ConfNativeMessage(new ConfNativeMessageData(instType, ZmConfNativeMsgType.ON_LEAVE_COMPANION_MODE_RSP_REVEIVED), leaveCompanionModeResult));
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }


        /**
         * Payload of ON_LEAVE_COMPANION_MODE_RSP_REVEIVED messages; outside code can only read
         * whether the leave was accepted and the confirming user's node id.
         */
        public static class LeaveCompanionModeResult {
            private boolean accepted;
            private long userNodeId;

            public boolean isAccepted() {
                return this.accepted;
            }

            public long getUserNodeId() {
                return this.userNodeId;
            }

        }
    }

    /**
     * Instance 1 is always left first; for any other instType that instance is left as well, and
     * the result is true only when both calls return true. Example: instance 1 returns true and
     * instance 2 returns false, so leaveCompanionModeForInstance(2, ...) returns false; with
     * instType 1 the result is instance 1's alone.
     */
    public static boolean leaveCompanionModeForInstance(int instType, boolean fromRemote, boolean keepVideo, boolean isVideoOff) {
        boolean leaveWithState;
        boolean leaveWithState2 = true;
        // isVideoOff picks leaveCompanionModeWithVideoOff over leaveCompanionMode for both
        // instances, passing the same fromRemote and keepVideo.
        if (isVideoOff) {
            leaveWithState = ConfInstMgr.getInstance().getConfInst(1).leaveCompanionModeWithVideoOff(fromRemote, keepVideo);
        } else {
            leaveWithState = ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(fromRemote, keepVideo);
        }
        Logger2.info(TAG, "leaveCompanionMode => success: " + leaveWithState);
        if (instType != 1) {
            if (isVideoOff) {
                // The other instance's call sits on the left of the OR, so it runs even when
                // instance 1 already failed.
                if (true != ConfInstMgr.getInstance().getConfInst(instType).leaveCompanionModeWithVideoOff(fromRemote, keepVideo) || true != leaveWithState) {
                    leaveWithState2 = false;
                }
                leaveWithState = leaveWithState2;
            } else {
                if (true != ConfInstMgr.getInstance().getConfInst(instType).leaveCompanionMode(fromRemote, keepVideo) || true != leaveWithState) {
                    leaveWithState2 = false;
                }
                leaveWithState = leaveWithState2;
            }
        }
        Logger2.info(TAG, "leaveCompanionMode  success: " + leaveWithState);
        return leaveWithState;
    }

    public static boolean isJoinZEAudioCompanion() {
        return isJoinZEWithCompanionMode() && isInAudioCompanionMode();
    }

    /**
     * All four must hold: a ZR join in companion mode, a device that AppUtil does not report as
     * tablet or TV, a registered meeting service and a paired ZR. The null check on the service
     * comes before isPairedZR, so a missing service gives false.
     */
    public static boolean isZrcControlAllowed() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return isZRInCompanion() && !AppUtil.isTabletOrTV() && meetingService != null && meetingService.isPairedZR();
    }

    public static boolean isInCompanionModeAny() {
        return isZRInCompanion() || isZEInCompanion();
    }

    public static boolean isInAudioCompanionMode() {
        // getCurrentConfInst() is dereferenced directly; only a null context is handled.
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isInAudioCompanionMode();
    }

    public static boolean isInCompanionMode() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isInCompanionMode();
    }

    public static boolean isInCompanionModeSession() {
        // Needs companion mode itself plus either a companion-mode conference per ConfHelper2 or a
        // ZR companion join; a ZE join alone does not qualify.
        return isInCompanionMode() && (ConfHelper2.isCompanionModeConf() || isJoinZRWithCompanionMode());
    }

    public static boolean isInVideoCompanionMode() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isInVideoCompanionMode();
    }

    public static boolean isJoinZoomCompanion() {
        return isJoinZRWithCompanionMode() || isJoinZEWithCompanionMode();
    }

    public static boolean isJoinZECompanionModeWithSessionImage() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isJoinZECompanionModeWithSessionImage();
    }

    public static boolean isJoinZEWithCompanionMode() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isJoinZEWithCompanionMode();
    }

    public static boolean isJoinZRWithCompanionMode() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isJoinZRWithCompanionMode();
    }

    public static boolean isSwitchCompanionModeEnabled() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.isSwitchCompanionModeEnabled();
    }

    /**
     * The ZE and ZR variants differ only in the join check; both also require isInCompanionMode.
     */
    public static boolean isZEInCompanion() {
        return isJoinZEWithCompanionMode() && isInCompanionMode();
    }

    public static boolean isZRInCompanion() {
        return isJoinZRWithCompanionMode() && isInCompanionMode();
    }

    /**
     * When the current instance is not type 1 it is left first and its result is ignored; the
     * returned value is instance 1's only. The four methods below follow the same order.
     */
    public static boolean leaveCompanionModeKeepingVideo() {
        if (ConfInstMgr.getInstance().getCurrentConfInstType() != 1) ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionMode(true, true);
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(true, true);
    }

    public static boolean leaveCompanionModeVideoOff() {
        if (ConfInstMgr.getInstance().getCurrentConfInstType() != 1) ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionModeWithVideoOff(true, true);
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionModeWithVideoOff(true, true);
    }

    public static boolean leaveImprovedCompanionMode2() {
        if (ConfInstMgr.getInstance().getCurrentConfInstType() != 1) ConfInstMgr.getInstance().getCurrentConfInst().leaveImprovedCompanionMode();
        return ConfInstMgr.getInstance().getConfInst(1).leaveImprovedCompanionMode();
    }

    /**
     * Differs from leaveCompanionModeKeepingVideo only in passing false as the first argument.
     */
    public static boolean leaveCompanionModeWithoutVideo() {
        if (ConfInstMgr.getInstance().getCurrentConfInstType() != 1) ConfInstMgr.getInstance().getCurrentConfInst().leaveCompanionMode(false, true);
        return ConfInstMgr.getInstance().getConfInst(1).leaveCompanionMode(false, true);
    }

    /**
     * Entering follows the same pattern: a current instance other than 1 enters first, and only
     * instance 1's result is returned.
     */
    public static boolean enterCompanionMode2() {
        if (ConfInstMgr.getInstance().getCurrentConfInstType() != 1) ConfInstMgr.getInstance().getCurrentConfInst().enterCompanionMode();
        return ConfInstMgr.getInstance().getConfInst(1).enterCompanionMode();
    }
}
