/*
 * Shows and tracks the in-meeting dialogs of the main conference activity. The constructor adds UI
 * command and inner message types to the sets inherited from DialogSession. onSessionStart
 * subscribes this session to those sets on the two event nodes, and onActivityDestroy unsubscribes
 * it with the same sets. handleUICommand and handleMessage branch on the event type; several
 * branches push an EventTask whose run method opens a dialog on the target activity. Shown alerts
 * and dialog fragments are kept in the inherited maps keyed by type, so a new dialog of a type
 * dismisses the previous one, and later events can close a dialog by type.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;
import com.belrozo.videobox.dialog.JoinExternalMeetingDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewLiveStreamDialog;
import com.belrozo.videobox.dialog.LiveStreamedOnNDIDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.dialog.SelectPersonalLinkToJoinDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewRealNameAuthDialog;
import com.belrozo.videobox.fragment.RecordControlDialog;
import com.belrozo.videobox.view.LanguageInterpretationDialog;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 会议内用于管理对话框的session
 */
public class MainDialogSession extends DialogSession {
    /**
     * Used only by the log in showRecordingDisclaimer; the other handlers log under
     * getClass().getName().
     */
    private static final String TAG = "ZmConfMainDialogSession";

    public MainDialogSession(@NonNull ConfUIEventsNode uiEventsNode,
            @NonNull ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
        // The first three are join-time confirmations, each answered by pushing a task that opens
        // a confirmation dialog.
        uiCommandTypes.add(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO);
        uiCommandTypes.add(ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS);
        uiCommandTypes.add(ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT);
        uiCommandTypes.add(ZmConfUICmdType.ON_UI_JOIN_LEAVE_NEWBO_RESULT);
        uiCommandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);

        // These extend the two show-dialog types placed by DialogSession. A view-mode change can
        // close the recording reminder, and a driver-mode switch closes the bandwidth-limit alert.
        innerMsgTypes.add(ZmConfInnerMsgType.MODE_VIEW_CHANGED);
        innerMsgTypes.add(ZmConfInnerMsgType.SWITCH_TO_OR_OUT_DRIVER_MODE);
    }

    @Override
    public void onSessionStart(@NonNull ZMActivity activity,
            @NonNull ZmContextGroupSessionType groupSessionType) {
        super.onSessionStart(activity, groupSessionType);

        // A missing node is reported through ThrowUtils instead of thrown, and that subscription
        // is then skipped.
        if (uiEventsNode != null) {
            uiEventsNode.addConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("addConfUICommands");
        }

        if (innerMsgNode != null) {
            innerMsgNode.addConfInnerMsgTypes(this, innerMsgTypes);
        } else {
            ThrowUtils.report("addConfInnerMsgTypes");
        }
    }

    @Override
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        super.onActivityDestroy(activity);

        // Removes the same set objects that onSessionStart registered, so this session's entries
        // are matched type for type.
        if (uiEventsNode != null) {
            uiEventsNode.removeConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("removeConfUICommands");
        }

        if (innerMsgNode != null) {
            innerMsgNode.removeConfInnerMsgTypes(this, innerMsgTypes);
        } else {
            ThrowUtils.report("removeConfInnerMsgTypes");
        }
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
        Logger2.logf(getClass().getName(),
                "handleUICommand cmd=%s mActivity=" + mActivity, cmd.toString());
        // Without an activity there is nothing to show dialogs on, so the command is declined here
        // and super never sees it.
        if (mActivity == null) {
            return false;
        }
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        T value = cmd.getData();
        // Each join confirmation is deferred through the activity's EventTaskManager under its own
        // task name. The target activity is resolved only when the task runs. In this branch a
        // target that is not a ZMActivity is ignored without a report, unlike the next two
        // branches.
        if (type == ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO) {
            mActivity.getNonNullEventTaskManagerOrThrowException().push(
                    "sinkJoinConfVerifyMeetingInfo",
                    new EventTask("sinkJoinConfVerifyMeetingInfo") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof ZMActivity) {
                                ZmNewRealNameAuthDialog.showRealNameAuthDialog((ZMActivity) target);
                            }
                        }
                    });
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS) {
            mActivity.getNonNullEventTaskManagerOrThrowException().push(
                    "sinkJoinConfConfirmMultiVanityURLs",
                    new EventTask("sinkJoinConfConfirmMultiVanityURLs") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof ZMActivity) {
                                SelectPersonalLinkToJoinDialog
                                        .showDialog(((ZMActivity) target).getSupportFragmentManager());
                            } else {
                                ThrowUtils.report("ZmConfMainDialogSession "
                                        + "JB_CONFIRM_MULTI_VANITY_URLS");
                            }
                        }
                    });
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL) {
            mActivity.getNonNullEventTaskManagerOrThrowException().push(
                    "sinkJoinConfConfirmUnreliableVanityURL",
                    new EventTask("sinkJoinConfConfirmUnreliableVanityURL") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof ZMActivity) {
                                // The confirmation info is read from the default conference
                                // context when the task runs, not when the command arrives. If
                                // there is no default context, the dialog is skipped without a
                                // report.
                                IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance()
                                        .getDefaultConfContext();
                                if (defaultConfContext == null) {
                                    return;
                                }

                                CustomizeInfo customizeInfo = defaultConfContext
                                        .getJoinMeetingConfirmInfo();
                                JoinExternalMeetingDialog.showJoinConfirmDialog(
                                        ((ZMActivity) target).getSupportFragmentManager(),
                                        customizeInfo);
                            } else {
                                ThrowUtils.report("ZmConfMainDialogSession "
                                        + "JB_CONFIRM_UNRELIABLE_VANITY_URL");
                            }
                        }
                    });
            return true;
        } else if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            // Status codes 96 and 52 are consumed and return true. Any other code, or a value that
            // is not ConfStatusData, falls through to super.
            if (value instanceof ConfStatusData) {
                int status = ((ConfStatusData) value).getCmd();
                if (status == 96) {
                    showRecordingDisclaimer();
                    return true;
                } else if (status == 52) {
                    showCmrTimeoutAlert();
                    return true;
                }
            }
        } else if (type == ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT) {
            // Only a successful leave (isJoin false and isSuccess true) can lead to the
            // disclaimer, and only when the record manager asks for it. For example, a successful
            // join does nothing here. This branch never returns true, so super still sees the
            // command.
            if (value instanceof ZmMoveGrResultInfo) {
                ZmMoveGrResultInfo resultInfo = (ZmMoveGrResultInfo) value;
                if (!resultInfo.isJoin() && resultInfo.isSuccess()) {
                    RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst()
                            .getRecordMgr();
                    if (recordMgr != null && recordMgr.needPromptRecordingDisclaimer()) {
                        showRecordingDisclaimer();
                    }
                }
            }
        }
        // Reached by command types with no branch here, by status codes other than 96 and 52, and
        // by the backstage branch.
        return super.handleUICommand(cmd);
    }

    /**
     * 显示开始CMR录制超时提示
     */
    private void showCmrTimeoutAlert() {
        // Checked before pushing, because the task manager is taken from mActivity.
        if (mActivity == null) {
            return;
        }

        mActivity.getNonNullEventTaskManagerOrThrowException()
                .push(
                        "sinkCMRStartTimeOut",
                        new EventTask("sinkCMRStartTimeOut") {
                            @Override
                            public void run(@NonNull EventTarget target) {
                                if (target instanceof ZMActivity) {
                                    // The builder is handed to showAlertDialog rather than shown
                                    // directly. That way the alert is tracked as
                                    // CMR_TIMEOUT_MESSAGE, and a repeated timeout replaces the
                                    // earlier alert instead of stacking a second one.
                                    ZmDialog.ZmAlertDialogBuilder dlgBuilder =
                                            new ZmDialog.ZmAlertDialogBuilder(
                                                    (ZMActivity) target)
                                                    .setMessage(
                                                            R.string
                                                                    .zm_record_msg_start_cmr_timeout)
                                                    .setPositiveButton(
                                                            R.string.zm_btn_ok,
                                                            (dialog, which) -> {
                                                            })
                                                    .setCancelable(true);
                                    showAlertDialog(new AlertDialogData(dlgBuilder,
                                            ZmAlertDialogType.CMR_TIMEOUT_MESSAGE));
                                } else {
                                    ThrowUtils.report("ZmConfMainDialogSession sinkCMRStartTimeOut");
                                }
                            }
                        });
    }

    /**
     * 显示录制免责声明
     */
    private void showRecordingDisclaimer() {
        // Reached from status 96 and from leaving the backstage. Both push under the same task
        // name with postUniqueAction.
        Logger2.log(TAG, "sinkReminderRecording");
        // The reminder itself is shown later from the queued task, so this guard only stops the
        // posting.
        if (mActivity == null) {
            return;
        }

        // The task does not call this instance. It asks ConfContextManager for the Dialog-type
        // session of the target activity, creating one if needed, and calls showRecordingReminder
        // on that session. The reminder is therefore tracked by the session bound to the activity
        // the task actually runs on.
        mActivity.getNonNullEventTaskManagerOrThrowException().postUniqueAction(
                "sinkReminderRecording",
                new EventTask("sinkReminderRecording") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        // A target that is not a ZMActivity is ignored without a report; only a
                        // wrong session type is reported.
                        if (target instanceof ZMActivity) {
                            ZMActivity activity = (ZMActivity) target;
                            ConfContext context = ConfContextManager.getInstance()
                                    .getOrCreateContext(activity, ZmUISessionType.Dialog);
                            if (context instanceof MainDialogSession) {
                                ((MainDialogSession) context).showRecordingReminder();
                            } else {
                                ThrowUtils.report(
                                        "ZmConfMainDialogSession sinkReminderRecording");
                            }
                        }
                    }
                }, false);
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int result, long userId,
            int action) {
        Logger2.logf(getClass().getName(),
                "onUserStatusChanged cmd=%d userId=%d userAction=%d", result, userId, action);
        // Result 1 closes the record-control and live-stream fragments. Their map entries are
        // removed even when the fragment is not showing, so the next SHOW_DIALOG_FRAGMENT for
        // either type starts without a stale entry. Every result, 1 or not, still reaches super.
        if (result == 1) {
            if (dialogFragments.containsKey(ZmDialogFragmentType.RecordControl)) {
                ZMDialogFragment fragment =
                        dialogFragments.remove(ZmDialogFragmentType.RecordControl);
                if (fragment != null && fragment.isShowing()) {
                    fragment.dismiss();
                }
            }

            if (dialogFragments.containsKey(ZmDialogFragmentType.LiveStreamDialog)) {
                ZMDialogFragment fragment =
                        dialogFragments.remove(ZmDialogFragmentType.LiveStreamDialog);
                if (fragment != null && fragment.isShowing()) {
                    fragment.dismiss();
                }
            }
        }

        return super.onUserStatusChanged(confInstType, result, userId, action);
    }

    @Override
    public <T> boolean handleMessage(@NonNull ConfInnerMessage<T> msg) {
        Logger2.logf(getClass().getName(),
                "handleInnerMsg cmd=%s mActivity=" + mActivity, msg.toString());
        ZmConfInnerMsgType type = msg.getType();
        T value = msg.getData();
        // Consumed and answered true even when the value is not AlertDialogData, and no mActivity
        // check is made on this path.
        if (type == ZmConfInnerMsgType.SHOW_ALERT_DIALOG) {
            if (value instanceof AlertDialogData) {
                showAlertDialog((AlertDialogData) value);
            }
            return true;
        } else if (type == ZmConfInnerMsgType.SHOW_DIALOG_FRAGMENT) {
            // Fragment requests are declined while there is no activity or it is not active,
            // before any tracked fragment is touched.
            if (mActivity == null || !mActivity.isActive()) {
                return false;
            }

            if (value instanceof ZmDialogFragmentType) {
                ZmDialogFragmentType fragmentType = (ZmDialogFragmentType) value;
                // Any tracked fragment of the requested type is dismissed and removed first. For
                // example, requesting RecordControl twice leaves one open dialog and one map
                // entry.
                ZMDialogFragment fragment = dialogFragments.remove(fragmentType);
                if (fragment != null && fragment.isShowing()) {
                    fragment.dismiss();
                }

                if (fragmentType == ZmDialogFragmentType.RecordControl) {
                    fragment = RecordControlDialog.showDialog(mActivity.getSupportFragmentManager());
                    dialogFragments.put(fragmentType, fragment);
                } else if (fragmentType == ZmDialogFragmentType.LiveStreamDialog) {
                    fragment = ZmNewLiveStreamDialog.showLiveStreamDialog(mActivity);
                    dialogFragments.put(fragmentType, fragment);
                } else if (fragmentType == ZmDialogFragmentType.LanguageInterpretationDialog) {
                    // Not stored in dialogFragments, so neither a later request of this type nor
                    // any other handler here dismisses it.
                    LanguageInterpretationDialog.show(mActivity);
                } else if (fragmentType == ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED) {
                    // Stored exactly as showIfPossible returns it.
                    ZMDialogFragment dlg = LiveStreamedOnNDIDialog.showIfPossible(mActivity);
                    dialogFragments.put(fragmentType, dlg);
                }
            }
            return true;
        } else if (type == ZmConfInnerMsgType.MODE_VIEW_CHANGED) {
            if (value instanceof ZmConfViewMode) {
                ZmConfViewMode viewMode = (ZmConfViewMode) value;
                // Only SILENT_VIEW acts. The message is consumed for any value, including other
                // view modes.
                if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                    // 切换到SILENT_VIEW时关闭录制提醒窗口
                    ZMDialogFragment dlg = dialogFragments
                            .remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
                    if (dlg != null && dlg.isShowing()) {
                        dlg.dismiss();
                    }
                }
            }
            return true;
        } else if (type == ZmConfInnerMsgType.SWITCH_TO_OR_OUT_DRIVER_MODE) {
            // Dismisses only the tracked alert of this type; a missing entry is a no-op.
            dismissAlertDialog(ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO);
            return true;
        }

        return super.handleMessage(msg);
    }

    /**
     * Replaces the alert of the same type. For example, two CMR_TIMEOUT_MESSAGE requests: the
     * first alert is removed and dismissed if showing, then the second is built, shown and stored,
     * so the map holds only the second.
     */
    private void showAlertDialog(@NonNull AlertDialogData dialogData) {
        ZmDialog dialog = alertDialogs.remove(dialogData.getType());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = dialogData.getBuilder().build();
        dialog.show();
        alertDialogs.put(dialogData.getType(), dialog);
    }

    private void dismissAlertDialog(@NonNull ZmAlertDialogType type) {
        // The entry is removed even if the dialog is no longer showing, so the map does not keep
        // closed dialogs.
        ZmDialog dlg = alertDialogs.remove(type);
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    private void showRecordingReminder() {
        // When any of these checks fails, nothing changes, and an already open reminder stays
        // open.
        if (mActivity == null || !mActivity.isActive() || ConfHelper2.shouldSkipRecordingReminder()) {
            return;
        }
        ZMDialogFragment fragment = dialogFragments
                .remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
        if (fragment != null && fragment.isShowing()) {
            fragment.dismiss();
        }
        // Shown with the class name as fragment tag, and tracked so that a later switch to
        // SILENT_VIEW can dismiss it.
        fragment = RecordingReminderDialog.newInstance();
        fragment.show(mActivity.getSupportFragmentManager(),
                RecordingReminderDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, fragment);
    }
}
