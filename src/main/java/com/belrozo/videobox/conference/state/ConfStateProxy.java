/*
 * Routes conference callbacks and native messages to the UI side. User and status callbacks go to
 * ConfStatusManager, the bridge notifier and the immersive module. Native messages are sorted by
 * command type in onConfNativeMsg, and most end in a single ConfEventDispatcher that the
 * constructor creates and that the message handler, the event listener and the private process
 * methods all share. Several types first update singletons such as ConfStatusManager or
 * ConfActiveVideoModule. On Android Q or later, when the conference activity is not in its normal
 * state, many are queued on ActivityTaskQueue or consumed instead of dispatched. Return values
 * tell the caller whether a message was taken.
 */
package com.belrozo.videobox.conference.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.premeeting.ZMConfirmMeetingTask;
import com.belrozo.videobox.confapp.meeting.premeeting.ZmWebinarRoleChangeTask;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.premeeting.ZmCmdConfStatusChangedParm;
import com.belrozo.videobox.confapp.premeeting.ZmConfirmMeetingInfoParm;
import com.belrozo.videobox.confapp.premeeting.ZmConfirmMeetingStatusParam;
import com.belrozo.videobox.confapp.premeeting.ZmWebinarRegisterParm;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.ConfMessageHandler;
import com.belrozo.videobox.conference.model.IConfStateProxy;
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.MyVideoDeviceRunResult;
import com.belrozo.videobox.conference.model.data.VideoLayoutDownloadResult;
import com.belrozo.videobox.conference.model.data.WebinarEmojiData;
import com.belrozo.videobox.conference.model.data.ZmGRStatusChangeEvent;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.ConfUIStatusMgr;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.ShareOutModule;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.model.ActivityTaskQueue;

public class ConfStateProxy implements IConfStateProxy {

    private static final String TAG = "ZmConfStateProxy";
    /**
     * The one dispatcher for this proxy: getEventListener returns it directly and the message
     * handler forwards to it, so both routes reach the same object.
     */
    private final ConfEventDispatcher stateHandler;

    public ConfStateProxy() {
        this.stateHandler = new ConfEventDispatcher();
    }

     @Override
     public boolean onUserEvent(int inst, int evt, long userId, long ltvalue, int state) {
         // Only tells ConfStatusManager about the user change; ltvalue and state are unused, and
         // the method always returns false.
         ConfStatusManager.getInstance().onMeetingUserChanged(inst, evt, userId);

         return false;
     }

     /**
      * The bridge notifier and ConfStatusManager are told first, so they see every status change
      * even when the immersive module consumes it. Returns true only when ImmersiveStatusMgr
      * handles the change.
      */
     @Override
     public boolean onUserStatusChanged(int inst, int cmd, long userId, int userStatus, boolean uniqueUserIDFlag) {
         MeetingBridgeNotifier.getInstance().postUserCmdEvent(inst, cmd, userId, userStatus, uniqueUserIDFlag);

         ConfStatusManager.getInstance().onConfEvent(inst, cmd, userId, userStatus, uniqueUserIDFlag);

         // Only statuses 7 and 8 trigger a layout refresh; every other status skips it.
         if (userStatus == 8 || userStatus == 7) {
             ConfLayoutHelper.onUserStatusUpdated();
         }

         if (ImmersiveStatusMgr.getInstance().onUserStatusChanged2(inst, cmd)) {
             return true;
         }

         return false;
     }

     @NonNull
     @Override
     public ConfEventListener getEventListener() {

         return stateHandler;
     }

    /** Commands and events go to the event dispatcher; native messages take the same route as onConfNativeMsg. */
    @NonNull
    @Override
    public ConfMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * The anonymous handler reads stateHandler only when one of its methods runs, so it sees the
     * value the constructor assigns even though this field initializer runs before the constructor
     * body.
     */
    private final ConfMessageHandler messageHandler = new ConfMessageHandler() {
        @Override
        public boolean isActive() {
            return stateHandler.hasConfUINativeEvents();
        }

        @Override
        public <T> boolean handleConfUICmd(@Nullable ConfUICommand<T> uiCommand) {
            // A null command returns false without touching the dispatcher; otherwise the
            // dispatcher's answer is returned.
            return uiCommand != null && stateHandler.sendUICommand(uiCommand);
        }

        @Override
        public <T> boolean handleConfNativeMsg(@NonNull ConfNativeMessage<T> msg) {
            // Goes through the proxy's full routing rather than straight to the dispatcher, so the
            // background queuing and silent-mode checks apply here too.
            return onConfNativeMsg(msg);
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isMyMsg, @NonNull List<ChatMessage> msgList) {
            // The list and per-user callbacks from here down pass straight to the dispatcher with
            // no filtering and return its result.
            return stateHandler.onChatMessagesReceived(confInstType, isMyMsg, msgList);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isMyMsg, int eventType, @NonNull List<ZmConfUserEventInfo> list) {
            return stateHandler.onUserEvents(confInstType, isMyMsg, eventType, list);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isMyMsg, int cmd, @NonNull List<Long> list) {
            return stateHandler.onUsersStatusChanged(confInstType, isMyMsg, cmd, list);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int param) {
            return stateHandler.onUserStatusChanged(confInstType, cmd, userId, param);
        }
    };

    @Override
    public <T> boolean onConfNativeMsg(@NonNull ConfNativeMessage<T> msg) {
        Logger2.debug("ZmConfStateProxy", "onConfNativeMsg, msg=%s", new Object[]{msg.toString()});
        T obj = msg.getPayload();

        ConfNativeMessageData msgData = msg.getMessageData();

        // The command type picks the branch and each branch checks its payload with instanceof. A
        // payload of the wrong type returns false in the first three branches, but in most later
        // ones it falls through to the final return true without being dispatched.
        ZmConfNativeMsgType t = msgData.getCmd();
        if (t == ZmConfNativeMsgType.CONF_STATUS_CHANGED) {
           // A conference status arrives as an Integer; any other payload is refused with false.
           if (obj instanceof Integer){
               return processConfStatus(msg, (Integer)obj);
            }
             return false;
        } else if (t == ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED) {
           if (obj instanceof ConfStatusData){
                return processConfCmdStatus(msg, (ConfStatusData)obj);
            }
             return false;
        } else if (t == ZmConfNativeMsgType.DEVICE_STATUS_CHANGED) {
            if (obj instanceof ConfStatusData) {
                // In silent mode a device change is refused before any state is touched or
                // dispatched.
                if (ConfHelper2.isInSilentMode()) {
                    return false;
                }

                ConfStatusData confStatusData = (ConfStatusData)obj;
                // Only the pair cmd 3 with value 26 marks video as started in
                // ConfActiveVideoModule; the message itself is dispatched for every cmd.
                if (confStatusData.getCmd() == 3 && confStatusData.getValue() == 26L) {
                    ConfActiveVideoModule.getInstance().setVideoStarted(true);
                }

                stateHandler.onConfNativeMsg(msg);
                return true;
            }

            return false;
        }  else if (t == ZmConfNativeMsgType.LAUNCH_CONF_PARAM_READY) {
            // ConfStatusManager is told before the dispatcher, and no payload check is made for
            // this type.
            ConfStatusManager.getInstance().onLaunchConfParamReady();
            stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.PT_ASK_TO_LEAVE) {
            if (obj instanceof Integer){
                Integer reason = (Integer)obj;

                Logger2.info(
                        "ZmConfStateProxy", "onPTAskToLeave, reason=%d", reason);
                // If ConfStatusManager intercepts the reason, neither the dispatcher nor
                // onConfLeaveRequested runs and true is returned.
                if (ConfStatusManager.getInstance().interceptCallStatus(reason)) {
                    return true;
                }
                // The dispatcher sees the leave request before ConfStatusManager acts on it.
                stateHandler.onConfNativeMsg(msg);
                ConfStatusManager.getInstance().onConfLeaveRequested(reason);
            }
        } else if (t == ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO) {
            if (obj instanceof Boolean){
                // In the background on Android Q or later the info is wrapped with the instance
                // type and queued as a ZMConfirmMeetingTask instead, and the confirm flag is left
                // unset.
                if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                    Logger2.info("ZmConfStateProxy", "onJoinConfConfirmMeetingInfo android Q Conf Activity Normal background");
                    ZmConfirmMeetingInfoParm confirmMeetingInfoParm = new ZmConfirmMeetingInfoParm(msgData.getInstType());
                    ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), confirmMeetingInfoParm));
                    return true;
                }
                // The flag is set before dispatch, so handlers already see it as true; the
                // dispatcher's result is returned.
                ConfStatusManager.getInstance().setConfirmMeetingFlag(true);
                return stateHandler.onConfNativeMsg(msg);
            }
        } else if (t == ZmConfNativeMsgType.JB_REAUEST_WAITING_FOR_HOST) {
            // This and the next three message types share one rule: on Android Q or later with the
            // activity not normal they are consumed with true and nothing is queued for later.
            if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                Logger2.info("ZmConfStateProxy", "requestwaitingforhost android Q Conf Activity Normal background");
                return true;
            }
             return stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.JB_ON_CONNECTING_MMR) {
            if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                Logger2.info("ZmConfStateProxy", "JB_ON_CONNECTING_MMR android Q Conf Activity Normal background");
                return true;
            }
            return stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.JB_ON_WaitingRoomPresetAudioStatusChanged) {
            if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                Logger2.info("ZmConfStateProxy", "JB_ON_WaitingRoomPresetAudioStatusChanged android Q Conf Activity Normal background");
                return true;
            }
            return stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.JB_ON_WaitingRoomPresetVideoStatusChanged) {
            if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                Logger2.info("ZmConfStateProxy", "JB_ON_WaitingRoomPresetVideoStatusChanged android Q Conf Activity Normal background");
                return true;
            }
            return stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER) {
            if (obj instanceof Boolean){
                if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                    Logger2.info("ZmConfStateProxy", "onWebinarNeedRegister android Q Conf Activity Normal background");
                    // The Boolean payload becomes the second constructor argument; on the
                    // foreground path the message is dispatched and the method still returns true
                    // whatever the dispatcher reports.
                    ZmWebinarRegisterParm parm = new ZmWebinarRegisterParm(msgData.getInstType(), ((Boolean)obj).booleanValue(), false);
                    ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), parm));
                    return true;
                }
                stateHandler.onConfNativeMsg(msg);
            }
        } else if (t == ZmConfNativeMsgType.JB_WEBINAR_LITE_REGREQUIRED) {
            if (obj instanceof Boolean){
                if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                    Logger2.info("ZmConfStateProxy", "onWebinarLiteRegRequired android Q Conf Activity Normal background");
                    // Lite registration queues the fixed flags false and true, so the Boolean
                    // payload's value is not used, only its type.
                    ZmWebinarRegisterParm parm = new ZmWebinarRegisterParm(msgData.getInstType(), false, true);
                    ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), parm));
                    return true;
                }
                stateHandler.onConfNativeMsg(msg);
            }
        } else if (t == ZmConfNativeMsgType.JB_WEBINAR_NEED_INPUT_SCREEN_NAME) {
            if (obj instanceof Boolean){
                if (ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
                    Logger2.info("ZmConfStateProxy", "onWebinarNeedInputScreenName android Q Conf Activity Normal background");
                    // The four-argument form sets only its last flag; the payload's value is again
                    // unused.
                    ZmWebinarRegisterParm parm = new ZmWebinarRegisterParm(msgData.getInstType(), false, false, true);
                    ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), parm));
                    return true;
                }
                stateHandler.onConfNativeMsg(msg);
            }
        } else if (t == ZmConfNativeMsgType.CHANGE_WEBINAR_ROLE_RECEIVE) {
            // This checks the activity with no Android version check. The queued task carries
            // no payload.
            if (!ConfLayoutHelper.isConfActivityNormal()) {
                Logger2.info("ZmConfStateProxy", "onChangeWebinarRoleReceive android Q Conf Activity Normal background");
                ActivityTaskQueue.getInstance().addTask(new ZmWebinarRoleChangeTask(ZmWebinarRoleChangeTask.class.getName()));
                return true;
            }
            stateHandler.onConfNativeMsg(msg);
        } else if (t == ZmConfNativeMsgType.JB_CONFIRM_MEETING_STATUS) {
            if (obj instanceof Boolean) {
                // Unlike the branches above, there is no Android version test here. Only the
                // foreground path sets the confirm flag; the background path queues the payload
                // Boolean with the instance type.
                if (ConfLayoutHelper.isConfActivityNormal()) {
                    ConfStatusManager.getInstance().setConfirmMeetingFlag(true);
                    return stateHandler.onConfNativeMsg(msg);
                }
                Logger2.info("ZmConfStateProxy", "JB_CONFIRM_MEETING_STATUS android Q Conf Activity Normal background");
                ZmConfirmMeetingStatusParam confirmMeetingStatusParam = new ZmConfirmMeetingStatusParam(msgData.getInstType(), (Boolean)obj);
                ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), confirmMeetingStatusParam));
                return true;
            }
        } else if (t == ZmConfNativeMsgType.MY_VIDEO_DEVICE_RUN_STARTED) {
            if (obj instanceof MyVideoDeviceRunResult) {
                MyVideoDeviceRunResult result = (MyVideoDeviceRunResult) obj;
                // The video module sees the result before the dispatcher, whose answer is
                // returned.
                ConfActiveVideoModule.getInstance().onMeetingStatusChanged(result);
                return stateHandler.onConfNativeMsg(msg);
            }
        } else if (t == ZmConfNativeMsgType.ON_VIDEO_LAYOUT_DOWNLOAD) {
            if (obj instanceof VideoLayoutDownloadResult) {
                VideoLayoutDownloadResult result = (VideoLayoutDownloadResult) obj;
                // The result comes from ImmersiveStatusMgr alone, and the dispatcher never sees
                // this message.
                return ImmersiveStatusMgr.getInstance().onLayoutDownloadStatus(msgData.getInstType(), result);
            }
        } else if (t == ZmConfNativeMsgType.ANNOTATE_STARTED_UP) {
            if (obj instanceof AnnotateStartedUpEvent) {
                AnnotateStartedUpEvent event = (AnnotateStartedUpEvent) obj;
                long viewHandle = event.getViewHandle();
                if (event.isMySelfAnnotation()) {
                    Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_STARTED_UP, reset MainAnnotationFocusHandle to 0 because of self-annotation", new Object[0]);
                    // Clearing the focus handle first changes the match test below: for
                    // self-annotation, only a zero view handle is forwarded.
                    ConfInstMgr.getInstance().getShareStatus().setMainAnnotationFocusHandle(0L);
                }

                Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_STARTED_UP, viewHandle = [" + viewHandle + "]", new Object[0]);
                // A zero handle always matches; a nonzero handle must equal the current focus
                // handle or the message is not dispatched. Example: after a self-annotation reset
                // the focus is 0, so handle 5 fails (5 != 0 and 5 != 0) while handle 0 passes.
                if (viewHandle != 0 && viewHandle != ConfInstMgr.getInstance().getShareStatus().getMainAnnotationFocusHandle()) {
                    Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_STARTED_UP, mismatch", new Object[0]);
                } else {
                    Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_STARTED_UP, match", new Object[0]);
                    stateHandler.onConfNativeMsg(msg);
                }
            }
        } else if (t == ZmConfNativeMsgType.ANNOTATE_SHUTDOWN) {
            if (obj instanceof Long){
                // Uses the same matching rule as start-up, but the focus handle is not reset
                // first.
                long viewHandle = ((Long) obj).longValue();
                Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_SHUTDOWN, viewHandle = [" + viewHandle + "]", new Object[0]);
                if (viewHandle != 0 && viewHandle != ConfInstMgr.getInstance().getShareStatus().getMainAnnotationFocusHandle()) {
                    Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_SHUTDOWN, mismatch", new Object[0]);
                } else {
                    Logger2.debug(TAG, "ZmConfNativeMsgType.ANNOTATE_SHUTDOWN, match", new Object[0]);
                    stateHandler.onConfNativeMsg(msg);
                }
            }
        } else if (t == ZmConfNativeMsgType.GR_USER_STATUS_CHANGED) {
            // The dispatcher is told before the payload is read, so it sees skipped events and
            // unexpected payloads as well.
            stateHandler.onConfNativeMsg(msg);
            if (obj instanceof ZmGRStatusChangeEvent) {
                ZmGRStatusChangeEvent event = (ZmGRStatusChangeEvent) obj;
                if (!event.isSkipped()) {
                    int userAction = event.getUserAction();
                    // User actions arrive as ints and are compared with the enum's ordinal, so the
                    // enum's order must match the values sent.
                    if (userAction == ZmGRStatusChangeEvent.ZmGRUserAction.ZmGRUserAction_LEAVE.ordinal()) {
                        ShareOutModule.Companion.getDi().getShareOutMgr().onGRLeave();
                        // While a whiteboard share is in progress no leave countdown starts and
                        // true is returned; otherwise the countdown of LEAVE_GR_COUNTDOWN starts
                        // for this instance type.
                        if (ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress()) {
                            return true;
                        } else {
                            ConfUIStatusMgr.getInstance().startLeaveGrCountDown(msgData.getInstType(), ZmGRStatusChangeEvent.LEAVE_GR_COUNTDOWN);
                        }
                    } else if (userAction == ZmGRStatusChangeEvent.ZmGRUserAction.ZmGRUserAction_JOIN.ordinal()) {
                        GRMgr.getInstance().joinGR();
                    }
                }
            }
        } else if (t == ZmConfNativeMsgType.NEW_EMOJI_REACTION_RECEIVED_IN_WEBINAR) {
            if (obj instanceof WebinarEmojiData) {
                // Emoji reactions only feed the bullet emoji cache; the dispatcher is never called
                // for them.
                ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().offerCachingEmojis((WebinarEmojiData) obj);
            }
        } else if (t == ZmConfNativeMsgType.RAISE_HAND_INDEX_ARRAY_CHANGED) {
            // The payload is ignored; only the gallery cache for the instance type is refreshed
            // and nothing is dispatched.
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(msgData.getInstType());
        } else {
            // Types not listed above go to the dispatcher, but its result is dropped.
            stateHandler.onConfNativeMsg(msg);
        }
        // Most branches end here, including ones whose payload had the wrong type, so the caller
        // sees the message as handled.
        return true;
    }

    @Override
    public boolean handleConfEvent(@NonNull String accountName, int accountType, boolean isEnable, @NonNull String accountId, long status, @NonNull String ssoToken, @NonNull String zak, @NonNull String email, @NonNull String extraData, long extraValue) {

        // Ignores every argument and always returns false.
        return false;
    }

    private <T> boolean processConfStatus(@NonNull ConfNativeMessage<T> msg, int status) {
        Logger2.info(TAG, "start processConfStatus, status=%d", new Object[]{Integer.valueOf(status)});
        // The dispatcher runs first, and whether it used the message is passed on to
        // ConfStatusManager; the method returns true either way.
        boolean used = stateHandler.onConfNativeMsg(msg);
        ConfStatusManager.getInstance().onConfStatusChanged(status, used);
        Logger2.info(TAG, "end processConfStatus", new Object[0]);
        return true;
    }

    private <T> boolean processConfCmdStatus(@NonNull ConfNativeMessage<T> msg, ConfStatusData statusData) {
        int cmd = statusData.getCmd();
        Logger2.info(TAG, "start processConfCmdStatus isInSilentMode =%b", new Object[]{Boolean.valueOf(ConfHelper2.isInSilentMode())});
        // Command 2 in the background on Android Q or later is queued with its status data before
        // the silent-mode check, so it is queued even in silent mode.
        if (cmd == 2 && ZmOsUtils.isAtLeastQ() && !ConfLayoutHelper.isConfActivityNormal()) {
            Logger2.info("ZmConfStateProxy", "onjoinfail android Q Conf Activity Normal background");
            ZmCmdConfStatusChangedParm cmdConfStatusChangedParm = new ZmCmdConfStatusChangedParm(msg.getMessageData().getInstType(), statusData);
            ActivityTaskQueue.getInstance().addTask(new ZMConfirmMeetingTask(ZMConfirmMeetingTask.class.getName(), cmdConfStatusChangedParm));
            return true;
        }

        // In silent mode only commands in ConfStateManager's pass-through set go on; the rest
        // return false before ConfStatusManager hears of them.
        if (ConfHelper2.isInSilentMode() && !ConfStateManager.getInstance().getPassThroughCmds().contains(Integer.valueOf(cmd))) {
            Logger2.info(TAG, "processConfCmdStatus need not process the cmd=%d", new Object[]{Integer.valueOf(cmd)});
            // sdk is in silent mode, ui need not process it
            return false;
        }
        // ConfStatusManager always sees a command that passes the checks above, before the
        // immersive module can consume it.
        ConfStatusManager.getInstance().onConfCommand(msg.getMessageData().getInstType(), statusData);
        // If the immersive module takes the command, the bridge notifier, the UI command
        // dispatcher, the event dispatcher and the after-notify step are all skipped.
        if (ImmersiveStatusMgr.getInstance().onConfCmdStatus2(msg.getMessageData().getInstType(), statusData)) {
            return true;
        }
        MeetingBridgeNotifier.getInstance().onConfStatusChanged(msg.getMessageData().getInstType(), statusData);
        ConfUICommandDispatcher.getInstance().dispatchNativeMessage(msg);
        boolean used = stateHandler.onConfNativeMsg(msg);
        // The post-notify hook gets the event dispatcher's used flag; true is returned whether or
        // not it was used.
        ConfStatusManager.getInstance().onConfCmdStatusAfterNotifyUI(statusData, used);
        Logger2.info(TAG, "end processConfCmdStatus", new Object[0]);
        return true;
    }
}
