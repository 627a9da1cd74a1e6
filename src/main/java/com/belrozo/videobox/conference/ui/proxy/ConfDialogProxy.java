/*
 * Turns conference events into dialogs, tips and toasts on the attached activity. attach wires six
 * groups of observers: user commands, archive state, dialog live data, integer-keyed conference
 * commands, conference live data and UI commands. Most are registered through liveDataObservers
 * with the host activity as owner. Each handler checks its value and the current activity, then
 * calls a private show or dismiss helper. Two maps keyed by type hold the dialogs shown here, so a
 * helper can replace, keep or close the single dialog of its type, and refreshMeetingState and
 * onViewModeChanged sweep those maps when roles or the view mode change. A main-looper Handler
 * carries posted tips and is emptied on detach.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.DigestUtils;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEvent;
import com.belrozo.videobox.common.model.MessageData;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.DeviceTestActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AIRequestDetailInfo;
import com.belrozo.videobox.conference.model.data.AIRequestInfo;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.RecordPermissionRequestList;
import com.belrozo.videobox.conference.model.data.ValueFlagPair;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmAICompanionNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingVerifyCodeSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmCanNotTurnOffSmartRecordingDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewConfAllowTalkDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyErrorDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewIncomingCallDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewLiveStreamDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewRealNameAuthDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSelectURLDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSwitchCallDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmPromptToPanelistDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmReceiveRequestingSmartRecordingDialog;
import com.belrozo.videobox.conference.ui.tip.ZmPhoneAudioTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModelKey;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ElapsedInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.RoomDeviceItem;
import com.belrozo.videobox.dialog.AlertFreeMeetingDialog;
import com.belrozo.videobox.dialog.CannotStartVideoDialog;
import com.belrozo.videobox.dialog.CannotUnmuteDialog;
import com.belrozo.videobox.dialog.CmrFullStorageDialog;
import com.belrozo.videobox.dialog.ConfirmSharePronounsDialog;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.LiveStreamedOnNDIDialog;
import com.belrozo.videobox.dialog.PayerReminderDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.dialog.ShareAlertDialog;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingDialog;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingErrorDialog;
import com.belrozo.videobox.dialog.ZMLiveStreamReminderDialog;
import com.belrozo.videobox.dialog.ZMRealNameConfirmDialog;
import com.belrozo.videobox.dialog.ZmAIDisclaimerDialog;
import com.belrozo.videobox.dialog.ZmAiTipDialog;
import com.belrozo.videobox.dialog.ZmArchiveFailedReminderDialog;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.dialog.ZmAskHostStartSummaryDialog;
import com.belrozo.videobox.dialog.ZmBeforeUpgradeMMRDialog;
import com.belrozo.videobox.dialog.ZmStopQueryDialog;
import com.belrozo.videobox.dialog.ZmSummaryDisclaimerDialog;
import com.belrozo.videobox.dialog.ZmTurnOnAgainDialog;
import com.belrozo.videobox.dialog.conf.CloseOtherMeetingDialog;
import com.belrozo.videobox.dialog.conf.WebinarNeedRegisterDialog;
import com.belrozo.videobox.dialog.conf.ZMLiveTranscriptionRequestDialog;
import com.belrozo.videobox.dialog.conf.ZMRegistrationRequiredDialog;
import com.belrozo.videobox.dialog.conf.ZmMeetingRegisterDialog;
import com.belrozo.videobox.dialog.conf.ZmRemoteAdminDialog;
import com.belrozo.videobox.dialog.conf.ZmWebinarRegisterDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmAICDisclaimerWebViewDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmLiveStreamReminderWebViewDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmRTMSDisclaimerWebViewDialog;
import com.belrozo.videobox.fragment.LocalRecordHelper;
import com.belrozo.videobox.fragment.RecordControlDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.utils.meeting.MeetingFeatureUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.E2ECodeUpdateMessageTip;
import com.belrozo.videobox.view.LanguageInterpretationDialog;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.view.tips.ToastTip;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionCallOutRoomParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.meeting.advisory.helper.AdvisoryMessageCenterHelper;
import us.zoom.meeting.advisory.intent.AdvisoryIntent;
import us.zoom.meeting.advisory.viewmodel.AdvisoryMessageCenterViewModel;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class ConfDialogProxy extends BaseConfUIProxy {
    /**
     * At most one ZmDialog per alert type. onAlertData closes and replaces the entry for its type
     * and dismissAlertDialog removes it, so showing the same type again never leaves two alerts of
     * that type tracked at once.
     */
    protected HashMap<ZmAlertDialogType, ZmDialog> alertDialogs = new HashMap<>();

    /**
     * Dialog fragment last shown for each type. Most show helpers remove the old entry, close it
     * if showing, then put the new one; a few keep a showing dialog and return instead. Some puts
     * store a factory result without a null check, so every reader tests the value for null before
     * use.
     */
    protected HashMap<ZmDialogFragmentType, ZMDialogFragment> dialogFragments =
            new HashMap<>();

    /**
     * Non-null while the host-key progress dialog exists; showVerifyHostKeyDialog uses it to avoid
     * a second copy, and both dismissVerifyHostKeyDialog and the cancel listener set it back to
     * null.
     */
    private ProgressDialog verifyHostKeyDialog = null;

    /**
     * Built once by showKmsKeyNotReadyDialog and reshown on later events; onViewModeChanged drops
     * it only when it is showing at the switch to silent view.
     */
    private ZmDialog unableToRecordDialog;

    /**
     * Cached start-video prompt. showStartVideoDialog builds it on first use and afterwards only
     * reshows it, so the title from the first call stays for later calls; silent view closes and
     * clears it if showing.
     */
    protected ZmDialog startVideoDialog;

    /**
     * Bound to the main looper so posted work runs on the UI thread; detach removes every pending
     * callback and message from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected String getTag() {
        return "ZmConfDialogUIProxy";
    }

    @Override
    public void attach(ZMActivity hostActivity) {
        // The base attach runs before any observer is bound, and every observe method receives the
        // same hostActivity as the lifecycle owner of its handlers.
        super.attach(hostActivity);
        observeUserCmds(hostActivity);
        observeArchiveLiveData(hostActivity);
        observeDialogLiveData(hostActivity);
        observeConfCommands(hostActivity);
        observeConfLiveData(hostActivity);
        observeUiCmds(hostActivity);
    }

    @Override
    public void detach() {
        // Pending posts, such as toast-status tips, are removed before the base detach so none of
        // them runs against the activity after this proxy lets it go.
        mainHandler.removeCallbacksAndMessages(null);
        super.detach();
    }

    /**
     * Shows a waiting-to-join tip for an invited user. A null or empty name, a missing activity or
     * a missing SwitchSceneViewModel shows nothing.
     */
    private void showWaitingToJoinTip(String userName) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(userName)) {
            ZMActivity act = getActivity();
            if (act == null) {
                return;
            }
            SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(act);
            if (model == null) {
                return;
            }
            // Toolbar mode is on only while the drive scene with its default inside scene is
            // showing; the same test is used for the invitation-declined tip.
            boolean toolbarMode = model.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
            TipHelper.showTip(activity.getSupportFragmentManager(), toolbarMode,
                    activity.getString(R.string.zm_msg_conf_waiting_to_join, userName), false, 0L);
        }
    }

    /**
     * Run by user commands 1 and 53 to close dialogs that no longer fit the local user's role.
     * Start-summary and stop-query dialogs are handled only when the user is not host or co-host
     * or summary is off; the remaining helpers decide by isHost, so a host keeps the
     * receive-smart-recording and response dialogs but loses the ask-host-turn-off one.
     */
    private void refreshMeetingState() {
        boolean isHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
        if (!isHost || !ConfHelper2.isSummaryEnabled()) {
            // With false, the start-summary dialog closes only when a summary request is allowed,
            // while the stop-query dialog closes whenever it is showing.
            dismissStartSummaryDialog(false);
            dismissStopQueryDialog(false);
        }
        // Called for hosts and non-hosts alike; its own conditions decide whether the dialog
        // closes.
        dismissAskHostStartSummaryDialog();
        dismissRecvSmartRecordingDialog(isHost);
        dismissAskHostTurnOffAiDialog(isHost);
        dismissResponseAiDialog(isHost);
    }

    /**
     * isStopService true closes a showing dialog at once; false closes it only when
     * MeetingUtils2.isSummaryRequestAllowed. The map entry is removed in either case, so a dialog
     * left open here is no longer tracked.
     */
    private void dismissStartSummaryDialog(boolean isStopService) {
        ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.REQUEST_START_SUMMARY);
        if (dialog != null && dialog.isShowing()) {
            if (isStopService || MeetingUtils2.isSummaryRequestAllowed()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Closes the ask-host dialog when summary or AI companion is off, or when a summary request is
     * allowed; otherwise it stays on screen but leaves the map.
     */
    private void dismissAskHostStartSummaryDialog() {
        ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
        if (dialog != null && dialog.isShowing()) {
            if (!ConfHelper2.isSummaryEnabled()
                    || !ConfHelper2.isAiCompanionEnabled()
                    || MeetingUtils2.isSummaryRequestAllowed()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Opposite sense to dismissStartSummaryDialog: false closes a showing dialog unconditionally,
     * true closes it only if ConfHelper2.isStopQueryDismissable.
     */
    private void dismissStopQueryDialog(boolean isStopService) {
        ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.STOP_QUERY);
        if (dialog != null && dialog.isShowing()) {
            if (!isStopService || ConfHelper2.isStopQueryDismissable()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Plain close for one type, used by the two disclaimer view-model observers when their value
     * turns false.
     */
    private void dismissDialogFragment(ZmDialogFragmentType type) {
        ZMDialogFragment dialog = dialogFragments.remove(type);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the alert of the same type: any tracked one is removed and closed, then a new
     * ZmDialog is created from the supplied builder, shown and recorded. Example: two CMR timeout
     * commands in a row leave only the second alert tracked and open.
     */
    private void onAlertData(AlertDialogData data) {
        ZmDialog dlg = alertDialogs.remove(data.getType());
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
        ZmDialog alertDialog = data.getBuilder().create();
        alertDialog.show();
        alertDialogs.put(data.getType(), alertDialog);
    }

    /**
     * Counterpart of onAlertData; does nothing when no alert of that type is tracked.
     */
    private void dismissAlertDialog(ZmAlertDialogType type) {
        ZmDialog dlg = alertDialogs.remove(type);
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Closes short-lived share UI: the select-URL dialog, the share alert and everything
     * dismissAll closes in the share presenter manager.
     */
    private void dismissTempTips() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmNewSelectURLDialog.dismissSelectUrlDialog(fm);
        ShareAlertDialog.dismissDialog(fm);
        SharePresenterMgrFacade.INSTANCE.getDi().getPresenterMgr().dismissAll();
    }

    /**
     * Polling failure alert. errorResId is passed as a format argument into the failure text, not
     * resolved as a resource here. The alert goes through onAlertData, so a newer failure replaces
     * an older one.
     */
    private void showPollingRetrieveDocFailed(int errorResId) {
        Context context = getActivity();
        // A missing activity is reported through ThrowUtils; the return stops the method if that
        // call comes back normally, and the same pattern is used by the handlers below.
        if (context == null) {
            ThrowUtils.throwNullPointer("showPollingReadDocFailed");
            return;
        }
        String errorMessage = context.getString(R.string.zm_polling_msg_failed_to_fetch_poll, errorResId);

        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(context)
                .setTitle(errorMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        onAlertData(new AlertDialogData(builder, ZmAlertDialogType.POLLING_RETRIEVE_DOC_FAILED));
    }

    /**
     * Used for PT event type 1; a null item, as left by a failed parse, shows nothing.
     */
    private void showNewIncomingCallDialog(PTAppProtos.InvitationItem invitationItem) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (invitationItem == null) {
            return;
        }
        ZmNewIncomingCallDialog.showIncomingCall(activity, invitationItem);
    }

    /**
     * Used for PT event type 2. An empty or null sender name shows nothing.
     */
    private void showInvitationDeclinedTip(PTAppProtos.InvitationItem invitationItem) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (invitationItem == null) {
            return;
        }
        ZMActivity act = getActivity();
        if (act == null) {
            return;
        }
        SwitchSceneViewModel model = SwitchSceneHelper.getSwitchSceneViewModel(act);
        if (model == null) {
            return;
        }
        boolean toolbarMode = model.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
        String fromUserScreenName = invitationItem.getFromUserScreenName();
        if (!StringUtils.isEmptyOrNull(fromUserScreenName)) {
            // getIsTimeOut picks the text: a timed-out invitation gets the timeout message, any
            // other the did-not-answer message.
            String msg = invitationItem.getIsTimeOut()
                    ? activity.getString(R.string.zm_msg_xxx_is_timeout_decline_134181, fromUserScreenName)
                    : activity.getString(R.string.zm_msg_xxx_did_not_answer_93541, fromUserScreenName);
            // 10000L is the display time in milliseconds, matching the ON_TOAST_STATUS_UPDATED
            // handler where seconds are multiplied by 1000, so this tip shows for 10 seconds.
            TipHelper.showTip(activity.getSupportFragmentManager(), toolbarMode, msg, false, 10000L);
        }
    }

    /**
     * Dispatches by event type: 1 parses the payload as an InvitationItem and shows the
     * incoming-call dialog, 2 parses it and shows the declined tip, and every other type is only
     * logged.
     */
    private void onPtCommonEvent(PtCommonEvent event) {
        Logger2.info(getTag(), "onPtCommonEvent ptCommonEventParam=%s ", event.toString());
        int eventType = event.getEventType();
        PTAppProtos.InvitationItem invitationItem = null;
        if (eventType != 1) {
            if (eventType == 2) {
                try {
                    // A parse error is logged and leaves invitationItem null, which both show
                    // methods reject, so a bad payload never reaches the UI.
                    invitationItem = PTAppProtos.InvitationItem.parseFrom(event.getData());
                } catch (InvalidProtocolBufferException e) {
                    Logger2.error(getTag(), e, "parse InvitationItem failed!");
                }
                showInvitationDeclinedTip(invitationItem);
            }
        } else {
            try {
                invitationItem = PTAppProtos.InvitationItem.parseFrom(event.getData());
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(getTag(), e, "parse InvitationItem failed!");
            }
            showNewIncomingCallDialog(invitationItem);
        }
    }

    /**
     * Maps each dialog live-data type to its handler and registers the whole map in one call.
     * Handlers reject a null value, and mostly a missing activity, before doing anything.
     */
    private void observeDialogLiveData(final ZMActivity hostActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfDialogLiveDataType.SHOW_TOAST_TIP, new Observer<MessageData>() {
            @Override
            public void onChanged(MessageData data) {
                ZMActivity activity = getActivity();
                if (data == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_TOAST_TIP");
                    return;
                }
                // Uses hostActivity's fragment manager, not the activity just looked up, and
                // passes the message timestamp in the position other calls use for display time.
                TipHelper.showTip(hostActivity.getSupportFragmentManager(), false, data.getMessage(), false, data.getTimestamp());
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer start) {
                AppCompatActivity activity = getActivity();
                if (activity == null || start == null) {
                    ThrowUtils.throwNullPointer("SHARE_START_FAILED");
                    return;
                }
                // The Integer is unboxed into the share failure code handed to ShareAlertDialog.
                ShareAlertDialog.showDialog(activity, activity.getSupportFragmentManager(), start, true);
            }
        });

        map.put(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    ThrowUtils.throwNullPointer("SHOW_POLLING_RETRIEVE_DOC_FAILED");
                    return;
                }
                showPollingRetrieveDocFailed(integer);
            }
        });

        // Builds the switch-call dialog from the wrapper's fields. The fragment receives them only
        // through these argument keys, so renaming a key here changes what it gets.
        map.put(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG, new Observer<ZMSwitchCallConfIntentWrapper>() {
            @Override
            public void onChanged(ZMSwitchCallConfIntentWrapper wrapper) {
                AppCompatActivity activity = getActivity();
                if (wrapper == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_SWITCH_CALL_DIALOG");
                    return;
                }
                ZmNewSwitchCallDialog connectingDialog = new ZmNewSwitchCallDialog();
                Bundle args = new Bundle();
                args.putString("screenName", wrapper.getmScreenName());
                args.putString("urlAction", wrapper.getmUrlAction());
                args.putBoolean("isStart", wrapper.isStart());
                args.putParcelable("ARG_REMINDER_OPTION", wrapper.getReminderOption());
                args.putBoolean("confidence", wrapper.isConfidence());

                connectingDialog.setArguments(args);
                connectingDialog.show(activity.getSupportFragmentManager(), ZmNewSwitchCallDialog.class.getName());
            }
        });

        // Same dialog as PT event type 1, but reached from live data with an item that is already
        // parsed.
        map.put(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG, new Observer<PTAppProtos.InvitationItem>() {
            @Override
            public void onChanged(PTAppProtos.InvitationItem invitationItem) {
                ZMActivity activity = getActivity();

                if (invitationItem == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_NEW_INCOMING_CALL_DIALOG");
                    return;
                }

                ZmNewIncomingCallDialog.showIncomingCall(activity, invitationItem);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                AppCompatActivity activity = getActivity();
                if (show == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_CANNOT_UNMUTE_DIALOG");
                    return;
                }
                CannotUnmuteDialog.showDialog(activity.getSupportFragmentManager());
            }
        });
        // CMR full-storage details arrive as a DigestUtils value; they are logged and passed to
        // the dialog as is.
        map.put(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG, new Observer<DigestUtils>() {
            @Override
            public void onChanged(DigestUtils info) {
                AppCompatActivity activity = getActivity();
                if (info == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_CMR_FULL_STORAGE_DIALOG");
                    return;
                }

                Logger2.debug("showCmrStorageFull", "showCmrStorageFull==" + info.toString());
                new CmrFullStorageDialog().show(activity.getSupportFragmentManager(),
                        CmrFullStorageDialog.class.getName(),
                        info, true);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show == null) {
                    ThrowUtils.throwNullPointer("SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE");
                    return;
                }
                showCmrPrivilegeError();
            }
        });
        // Toast form of the camera failure: the failed-start title is shown for the duration held
        // in ArchiveStateModel's status, and nothing is shown if that view model is missing.
        map.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_START_CAMERA_FAILED");
                    return;
                }
                ArchiveStateModel archiveStateModel = ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                        ArchiveStateModel.class.getName());
                if (archiveStateModel == null) {
                    return;
                }
                ZmToast.show(activity.getString(R.string.zm_alert_start_camera_failed_title),
                        Toast.LENGTH_LONG, null, 0,
                        archiveStateModel.getStatus().getDuration());
            }
        });
        // Dialog form of the camera failure; showCameraPermissionFailed either asks for the camera
        // permission or explains the failure.
        map.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("SHOW_START_CAMERA_FAILED");
                    return;
                }
                showCameraPermissionFailed();
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                AppCompatActivity activity = getActivity();
                if (status == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_CANNOT_START_VIDEO_DIALOG");
                    return;
                }
                CannotStartVideoDialog.showDialog(activity.getSupportFragmentManager(), status);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT, new Observer<DialogData>() {
            @Override
            public void onChanged(DialogData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("SHOW_DIALOG_FRAGMENT");
                    return;
                }
                showDialogFragment(data);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG, new Observer<AlertDialogData>() {
            @Override
            public void onChanged(AlertDialogData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("SHOW_ALERT_DIALOG");
                    return;
                }
                onAlertData(data);
            }
        });
        // The Long is passed to dismissForMeeting to pick which incoming-call dialog to close.
        map.put(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                ZMActivity activity = getActivity();
                if (aLong == null || activity == null) {
                    ThrowUtils.throwNullPointer("HIDE_NEW_INCOMING_CALL_DIALOG");
                    return;
                }
                ZmNewIncomingCallDialog.dismissForMeeting(activity, aLong);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean l) {
                ZMActivity activity = getActivity();
                if (l == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_REAL_NAME_CONFIRM_DIALOG");
                    return;
                }
                ZMRealNameConfirmDialog.show(activity);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean l) {
                AppCompatActivity activity = getActivity();
                if (l == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_ALERT_FREE_MEETING_DIALOG");
                    return;
                }
                AlertFreeMeetingDialog.showDialog(activity.getSupportFragmentManager(), l);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean l) {
                ZMActivity activity = getActivity();
                if (l == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_PAYER_REMINDER_DIALOG");
                    return;
                }
                showPayerReminderDialog(l);
            }
        });
        // The Long is used as a format argument of the no-host message, shown in a
        // SimpleMessageDialog that is not tracked in the maps.
        map.put(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(Long timestamp) {
                ZMActivity activity = getActivity();
                if (timestamp == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_CONF_NOHOST_DIALOG");
                    return;
                }
                String message = activity.getString(R.string.zm_msg_conf_no_host, timestamp);
                SimpleMessageDialog dlg = SimpleMessageDialog.newInstance(message);
                dlg.show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean l) {
                AppCompatActivity activity = getActivity();
                if (l == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_CLOSE_OTHER_MEETING_DIALOG");
                    return;
                }
                CloseOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
            }
        });
        // Only the presence of a value matters; showKmsKeyNotReadyDialog reuses its cached dialog.
        map.put(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show == null) {
                    ThrowUtils.throwNullPointer("SHOW_CONF_KMS_KEY_NOT_READY_DIALOG");
                    return;
                }
                showKmsKeyNotReadyDialog();
            }
        });
        // SHOW and HIDE waiting events pair by their String: showWaitingDialog uses it as the
        // fragment tag and dismissWaitingDialog looks that tag up, so both events must carry the
        // same text.
        map.put(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (msg == null) {
                    ThrowUtils.throwNullPointer("SHOW_WAITING_DIALOG");
                    return;
                }
                showWaitingDialog(msg);
            }
        });
        map.put(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (msg == null) {
                    ThrowUtils.throwNullPointer("HIDE_WAITING_DIALOG");
                    return;
                }
                dismissWaitingDialog(msg);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show == null) {
                    ThrowUtils.throwNullPointer("SHOW_VERIFY_HOST_KEY_DIALOG");
                    return;
                }
                showVerifyHostKeyDialog();
            }
        });
        // true opens and false closes the allow-talk dialog.
        map.put(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                ZMActivity activity = getActivity();
                if (show == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_VERIFY_HOST_KEY_DIALOG");
                    return;
                }
                showAllowTalkDialog(show);
            }
        });
        // No null check here; showThirdPartyAudioTip ignores a null number itself.
        map.put(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO, new Observer<String>() {
            @Override
            public void onChanged(String formattedphone) {
                showThirdPartyAudioTip(formattedphone);
            }
        });
        map.put(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL, new Observer<RoomDeviceItem>() {
            @Override
            public void onChanged(RoomDeviceItem item) {
                if (item == null) {
                    ThrowUtils.throwNullPointer("SHOW_CALL_ROOM_FAIL");
                    return;
                }
                showCallRoomFailDialog(item);
            }
        });
        // Feeds each pending request from LanguageConfirmState into the transcription request
        // dialog, then clears the list returned by getPendingRequests. A missing state skips the
        // step without any report.
        map.put(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG");
                    return;
                }
                LanguageConfirmState state = ConfViewModelMgr.getInstance().getViewModelByKey(
                        activity, LanguageConfirmState.class.getName());
                if (state != null) {
                    List<ValueFlagPair> requests = state.getPendingRequests();
                    for (ValueFlagPair param : requests) {
                        ZMLiveTranscriptionRequestDialog.addRequest(activity, param);
                    }
                    requests.clear();
                }
            }
        });

        // The Integer is handed on as restRetryCount; see showStartVideoDialog for how the cached
        // dialog is reused.
        map.put(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, new Observer<Integer>() {
            @Override
            public void onChanged(Integer restRetryCount) {
                if (restRetryCount == null) {
                    ThrowUtils.throwNullPointer("SHOW_ASK_START_VIDEO_DLG");
                    return;
                }
                showStartVideoDialog(restRetryCount);
            }
        });

        // Chat tips are suppressed while ConfHelper2.isInSpecialScene is true; the message id is
        // still logged first.
        map.put(ZmConfDialogLiveDataType.SHOW_SHARE_MEETING_CHAT_TIP, new Observer<String>() {
            @Override
            public void onChanged(String msgId) {
                if (msgId == null) {
                    ThrowUtils.throwNullPointer("SHOW_SHARE_MEETING_CHAT_TIP");
                    return;
                }
                Logger2.debug(getTag(), "SHOW_SHARE_MEETING_CHAT_TIP: " + msgId);
                if (ConfHelper2.isInSpecialScene()) {
                    return;
                }

                TipHelper.showChatTip(hostActivity.getSupportFragmentManager(), msgId);
            }
        });
        liveDataObservers.bindObservers(hostActivity, hostActivity, map);
    }

    /**
     * Shows the smart-recording request only if no such dialog is already showing; a request that
     * arrives while one is open is dropped rather than replacing it. info is passed to newInstance
     * without a null check.
     */
    private void showReceiveSmartRecordingDialog(AIRequestDetailInfo info) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMDialogFragment dialog = dialogFragments.get(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = ZmReceiveRequestingSmartRecordingDialog.newInstance(info);
        dialog.show(activity.getSupportFragmentManager(), ZmReceiveRequestingSmartRecordingDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING, dialog);
    }

    /**
     * Entering the drive scene closes the bandwidth-limit alert; other scenes leave alerts as they
     * are.
     */
    public void onSwitchScene(PrincipleScene principleScene, InsideScene insideScene) {
        if (principleScene == PrincipleScene.DriveScene) {
            dismissAlertDialog(ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO);
        }
    }

    /**
     * Host-key result: when an activity is attached, the progress dialog always closes, and any
     * nonzero result then opens the error dialog; 0 shows nothing more.
     */
    private void onHostKeyResult(long result) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        dismissVerifyHostKeyDialog();

        if (result != 0) {
            ZmNewHostKeyErrorDialog.showErrorDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Path for conferences with multiple CMA. The archive tip is shown first; without a conference
     * status the failure dialog is skipped, otherwise it opens with the meeting flag and text
     * MeetingUtils2 derives from the status and errorCode. Unlike showArchiveError it checks
     * neither isMeetingArchivingFailed nor a caller flag.
     */
    private void showArchiveErrorDialogCma(long errorCode) {
        Logger2.debug(getTag(), "showArchiveErrorDialog_CMA");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipHelper.showTipByType(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());

        CmmConfStatus status = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (status == null) {
            return;
        }
        boolean isArchiveFailedForMeeting = MeetingUtils2.isArchiveFailedForMeeting(status, errorCode);
        String errorMsg = MeetingUtils2.getArchiveErrorMessage(activity, status, errorCode, false);

        ZmArchiveFailedReminderDialog.showDialog(activity, errorCode, isArchiveFailedForMeeting, errorMsg);
    }

    /**
     * Wraps PayerReminderDialog; the flag is passed through to newInstance and the dialog is not
     * tracked.
     */
    private void showPayerReminderDialog(boolean isActionAfterAlertDismissed) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PayerReminderDialog.newInstance(isActionAfterAlertDismissed).show(activity.getSupportFragmentManager(),
                PayerReminderDialog.class.getName());
    }

    /**
     * Each event builds and shows a new alert, outside alertDialogs. It can be cancelled with back
     * but not by touching outside.
     */
    private void showCmrPrivilegeError() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_record_msg_start_cmr_error_5537)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        ZmDialog dlg = builder.create();
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    /**
     * Shows a host-key progress dialog unless one is already tracked. It can be cancelled with
     * back but not by touching outside, and cancelling clears the field so a later request can
     * show a new one.
     */
    public void showVerifyHostKeyDialog() {
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        if (verifyHostKeyDialog != null) {
            return;
        }
        verifyHostKeyDialog = new ProgressDialog(context);
        verifyHostKeyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                verifyHostKeyDialog = null;
            }
        });
        verifyHostKeyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verifyHostKeyDialog.setMessage(context.getString(R.string.zm_msg_verifying_hostkey));
        verifyHostKeyDialog.setCanceledOnTouchOutside(false);
        verifyHostKeyDialog.setCancelable(true);

        verifyHostKeyDialog.show();
    }

    /**
     * No-op when nothing is tracked; clearing the field after dismiss lets showVerifyHostKeyDialog
     * show again.
     */
    private void dismissVerifyHostKeyDialog() {
        if (verifyHostKeyDialog == null) {
            return;
        }
        verifyHostKeyDialog.dismiss();
        verifyHostKeyDialog = null;
    }

    /**
     * Builds the modal, non-cancelable unable-to-record alert once and afterwards reshows the same
     * instance, so repeated events never open a second copy. OK has a null listener.
     */
    private void showKmsKeyNotReadyDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (unableToRecordDialog == null) {
            unableToRecordDialog = new ZmAlertDialogBuilder(activity)
                    .setModal(true)
                    .setMessage(R.string.zm_msg_unable_to_record_114474)
                    .setTitle(R.string.zm_title_unable_to_record_114474)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .create();
            unableToRecordDialog.show();
        } else {
            if (!unableToRecordDialog.isShowing()) {
                unableToRecordDialog.show();
            }
        }
    }

    /**
     * tag comes from SHOW_WAITING_DIALOG and names the fragment; the user may cancel the dialog.
     */
    private void showWaitingDialog(String tag) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog dlg = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        dlg.setCancelable(true);
        dlg.show(fragmentManager, tag);
    }

    /**
     * Looks the waiting dialog up by the same tag; anything under that tag that is not a
     * ZMDialogFragment is left alone.
     */
    private void dismissWaitingDialog(String tag) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // dismissAllowingStateLoss lets the dismissal go through even after the activity has saved
        // its state.
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Single switch for the allow-talk dialog, fed by SHOW_CONF_ALLOW_TALK_DIALOG and by
     * MY_VIEW_ONLY_TALK_CHANGED.
     */
    private void showAllowTalkDialog(boolean isNeedShow) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.throwNullPointer("showAllowTalkDialog");
            return;
        }
        if (isNeedShow) {
            ZmNewConfAllowTalkDialog.show(activity.getSupportFragmentManager());
        } else {
            ZmNewConfAllowTalkDialog.dismissDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Alert that puts the formatted phone number into the third-party audio text; a null number or
     * missing activity shows nothing and is not reported.
     */
    private void showThirdPartyAudioTip(String formattedPhoneNumber) {
        if (formattedPhoneNumber == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        new ZmAlertDialogBuilder(context)
                .setTitle(R.string.zm_title_audio_conference)
                .setMessage(context.getString(R.string.zm_3rd_audio_tip_505152, formattedPhoneNumber))
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Removes any toast tip, then asks whether to call the room back. The alert is not cancelable,
     * so the user must pick call back or cancel.
     */
    private void showCallRoomFailDialog(RoomDeviceItem item) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ToastTip.dismiss(activity.getSupportFragmentManager());
        new ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(R.string.zm_sip_callout_failed_27110)
                .setMessage(R.string.zm_msg_call_back_103311)
                .setPositiveButton(R.string.zm_lbl_context_menu_call_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Call back first shows the waiting-to-join tip with the room's display
                        // name, then broadcasts the call-out request over IPC.
                        showWaitingToJoinTip(item.getRoomDevice().getDisplayName());
                        // The address, with null turned into an empty string by safeString, and
                        // the item type are packed into ActionCallOutRoomParam, serialized to
                        // bytes and sent with the action enum's ordinal as the message id.
                        ActionCallOutRoomParam callOutRoomParam = new ActionCallOutRoomParam(StringUtils.
                                safeString(item.getRoomDevice().getAddress()),
                                item.getType());
                        byte[] data = SerializationUtils.serializeToBytes(callOutRoomParam);
                        PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_CALL_OUT_ROOM_SYSTEM.ordinal(), data);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create()
                .show();
    }

    /**
     * Refreshes an open verify-code sheet in place, then shows the E2E code tip.
     */
    private void showE2ECodeUpdateTip(boolean isBeginE2E) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmNewInMeetingVerifyCodeSheet fragment =
                (ZmNewInMeetingVerifyCodeSheet) activity.getSupportFragmentManager()
                        .findFragmentByTag("ZmNewInMeetingVerifyCodeSheet");
        if (fragment != null && fragment.isAdded()) {
            fragment.refresh();
        }
        // The tip shows when E2E is just beginning or the default conference is connected.
        // Example: a code change (isBeginE2E false) before connection refreshes the sheet but
        // shows no tip.
        if (isBeginE2E || ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            E2ECodeUpdateMessageTip.show(activity.getSupportFragmentManager(), isBeginE2E);
        }
    }

    /**
     * Shows the fragment named by data.getType.
     */
    private void showDialogFragment(DialogData data) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.throwNullPointer("showDialogFragment");
            return;
        }
        ZmDialogFragmentType type = data.getType();
        // Any tracked dialog of this type is removed and closed first, even on paths that later
        // return without a replacement, such as the recording reminder while smart recording is
        // on.
        ZMDialogFragment dialogFragment = dialogFragments.remove(type);
        if (dialogFragment != null && dialogFragment.isShowing()) {
            dialogFragment.dismiss();
        }
        // RecordControl, LiveStreamDialog and NDI results are stored without a null check; the
        // language interpretation dialog is shown but never tracked.
        if (type == ZmDialogFragmentType.RecordControl) {
            RecordControlDialog recordControlDialog = RecordControlDialog.showDialog(activity.getSupportFragmentManager());
            dialogFragments.put(type, recordControlDialog);
        } else if (type == ZmDialogFragmentType.LiveStreamDialog) {
            ZmNewLiveStreamDialog dialog = ZmNewLiveStreamDialog.showLiveStreamDialog(activity);
            dialogFragments.put(type, dialog);
        } else if (type == ZmDialogFragmentType.LanguageInterpretationDialog) {
            LanguageInterpretationDialog.show(activity);
        } else if (type == ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED) {
            LiveStreamedOnNDIDialog liveStreamedOnNDIDialog = LiveStreamedOnNDIDialog.showIfPossible(activity);
            dialogFragments.put(type, liveStreamedOnNDIDialog);
        } else if (type == ZmDialogFragmentType.RECORDING_REMINDER_DIALOG) {
            // Recording reminder order: smart recording on ends here, then the advisory center is
            // tried, then the classic reminder is shown unless a special scene is active.
            if (MeetingFeatureUtils.isSmartRecordingOn()) {
                Logger2.info(getTag(),
                        "showDialogFragment: needShowSmartRecordingTurnOnTipsInsteadOfDisclaimer");
                return;
            }
            // AdvisoryMessage
            if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                    AdvisoryMessage.ConsentMessage.INSTANCE,
                    new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                        @Override
                        public Unit invoke(AdvisoryMessageCenterViewModel model) {
                            model.handleIntent(AdvisoryIntent.ConsentIntent.INSTANCE);
                            return Unit.INSTANCE;
                        }
                    })) {
                // Reached when showMessage returned true; the callback sends ConsentIntent to the
                // advisory view model, and no classic reminder follows.
                return;
            }
            // Recording Reminder
            if (!ConfHelper2.isInSpecialScene()) {
                ZMDialogFragment df = dialogFragments.remove(type);
                if (df != null && df.isShowing()) {
                    df.dismiss();
                }

                // The classic reminder is tracked under the same type, so onViewModeChanged can
                // close it in silent view.
                ZMDialogFragment rd = RecordingReminderDialog.newInstance();
                rd.show(activity.getSupportFragmentManager(), RecordingReminderDialog.class.getName());
                dialogFragments.put(type, rd);
            }
        } else if (type == ZmDialogFragmentType.ACR_REMINDER) {
            // ACR and archive reminders need a String payload; any other payload, null included,
            // shows nothing. Both use ZmArchiveReminderDialog with a different key string.
            Object o = data.getData();
            if (o instanceof String) {
                ZmArchiveReminderDialog acrDialog = ZmArchiveReminderDialog.showArchiveReminder(activity, "zoom_phone_acr_des", (String) o);
                // Only the ACR branch skips storing a null result; the archive branch stores
                // whatever showArchiveReminder returns.
                if (acrDialog != null) {
                    dialogFragments.put(type, acrDialog);
                }
            }
        } else if (type == ZmDialogFragmentType.ARCHIVE_REMINDER) {
            Object o = data.getData();
            if (o instanceof String) {
                ZmArchiveReminderDialog archiveDialog = ZmArchiveReminderDialog.showArchiveReminder(activity, "normal_archive_des", (String) o);
                dialogFragments.put(type, archiveDialog);
            }
        }
    }

    /**
     * Closes the request dialog only for non-hosts; for a host the entry is still removed while
     * the dialog stays open.
     */
    private void dismissRecvSmartRecordingDialog(boolean isHost) {
        ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING);
        if (dialog != null && dialog.isShowing() && !isHost) {
            dialog.dismiss();
        }
    }

    /**
     * Only hosts lose this dialog; for others the map entry is left untouched.
     */
    private void dismissAskHostTurnOffAiDialog(boolean isHost) {
        if (!isHost) {
            return;
        }
        ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.ASK_HOST_TURN_OFF_TURN_ON_AI);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces any tracked turn-on-again dialog with one built from the status, which may be null
     * because its observer does not check it.
     */
    private void showTurnOnAgainDialog(ConfAppProtos.AICompanionStatusWhenHostCohostJoin hostCohostJoinStatus) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.TURN_ON_AGAIN);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }

        ZMDialogFragment dialog = ZmTurnOnAgainDialog.newInstance(hostCohostJoinStatus);
        dialog.show(activity.getSupportFragmentManager(), ZmTurnOnAgainDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.TURN_ON_AGAIN, dialog);
    }

    /**
     * An actions value of 2 needs AI companion enabled or supported; any other value only needs a
     * running meeting. Example: actions 1 during a running meeting gives true.
     */
    private boolean canReceiveSmartRecording(AIRequestDetailInfo info) {
        if (info.getActions() == 2) {
            return ConfHelper2.isAiCompanionEnabled() || ConfHelper2.isAiCompanionSupported();
        } else {
            return MeetingUtils2.isMeetingRunning();
        }
    }

    /**
     * Shows the need-register dialog under its class name; it is not tracked in the maps.
     */
    private void showWebinarNeedRegisterDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            new WebinarNeedRegisterDialog().show(fm, WebinarNeedRegisterDialog.class.getName());
        }
    }

    /**
     * Prefills the register dialog with the user name cached for a same-account meeting; with no
     * context or no cache the name passed is null.
     */
    private void showMeetingRegisterDialogByCache() {
        ZmUtils.trace("showMeetingRegisterDialogByCache");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        String cachedName = null;
        if (confContext != null) {
            ConfAppProtos.meetingCacheEmail cache = confContext.getCachedNameForSameAccountMeeting();
            if (cache != null) {
                cachedName = cache.getUserName();
            }
        }
        ZmMeetingRegisterDialog.show(activity, cachedName);
    }

    /**
     * Asks for a screen name before joining the webinar; no precondition besides an attached
     * activity.
     */
    private void showWebinarNameInputDialog() {
        Logger2.info(getTag(), "showWebinarNeedInPutScreenNameDialog");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmWebinarRegisterDialog.showNeedInputScreenName(activity);
    }

    /**
     * The screen name comes from the default conference context; if that is null or empty, the
     * stored screen_name preference is used, with an empty string as its default.
     */
    private void showWebinarRegisterDialog() {
        ZmUtils.trace("showWebinarRegisterDialog");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        String myScreenName = null;
        if (confContext != null) {
            myScreenName = confContext.getMyScreenName();
        }
        ZmWebinarRegisterDialog.show(activity,
                StringUtils.isEmptyOrNull(myScreenName) ? PreferenceUtil.readStringValue("screen_name", "")
                        : myScreenName);
    }

    /**
     * Already registered shows nothing; needRegister false shows the register form. Otherwise a
     * known context with neither conference nor PT login shows registration required, and any
     * other case, logged in or no context, shows need-register. Example: needRegister true,
     * context present, both logins false picks ZMRegistrationRequiredDialog.
     */
    private void showWebinarRegisterDialogIfNeeded(boolean needRegister) {

        if (ConfSdkManager.getInstance().isWebinarRegistered()) {
            Logger2.debug(getTag(), "isShowWebinarRegisterDialog false");
            return;
        }
        if (!needRegister) {
            showWebinarRegisterDialog();
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (null != defaultConfContext) {
            boolean isLogin = defaultConfContext.isConfUserLogin() || defaultConfContext.isPTLogin();
            if (!isLogin) {
                ZMRegistrationRequiredDialog.show(activity);
                return;
            }
        }
        showWebinarNeedRegisterDialog();
    }

    private void showStartVideoDialog(int restRetryCount) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // restRetryCount is used only when the dialog is first built; a later call reshows the
        // cached instance without touching it.
        if (startVideoDialog == null) {
            startVideoDialog = new ZmAlertDialogBuilder(activity)
                    .setTitle(restRetryCount)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_start_my_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Start unmutes video through the VideoPipModel stored under
                            // PipViewModelKey's name, and does nothing if that model is missing.
                            VideoPipModel startVideoViewModel = ConfViewModelMgr.getInstance().getViewModelByKey(
                                    getActivity(), PipViewModelKey.class.getName());
                            if (startVideoViewModel != null) {
                                startVideoViewModel.muteVideo(false);
                            }
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_start_my_video_later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Later sends user command 77 with 0 to the current conference
                            // instance. The prompt is not cancelable, so one of the two buttons
                            // must be chosen.
                            ConfInstMgr.getInstance().getCurrentConfInst().handleUserCmd(77, 0L);
                        }
                    })
                    .create();
            startVideoDialog.show();
        } else if (!startVideoDialog.isShowing()) {
            startVideoDialog.show();
        }
    }

    /**
     * Gated by the shared storage flag. A showing dialog only receives the new delay; otherwise a
     * new one is shown and replaces the tracked entry. Example: delays 30 then 20 while the first
     * is open leave one dialog updated to 20.
     */
    private void showBeforeUpgradeMmrDialog(long delayTime) {
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().getCanShowMmrUpdateAlert()) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMDialogFragment df = dialogFragments.get(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
        if (df instanceof ZmBeforeUpgradeMMRDialog && df.isShowing()) {
            ((ZmBeforeUpgradeMMRDialog) df).updateDelayTime(delayTime);
        } else {
            ZMDialogFragment dialog = ZmBeforeUpgradeMMRDialog.newInstance(delayTime);
            dialog.show(activity.getSupportFragmentManager(), ZmBeforeUpgradeMMRDialog.class.getName());
            dialogFragments.remove(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
            dialogFragments.put(ZmDialogFragmentType.BEFORE_UPGRADE_MMR, dialog);
        }
    }

    /**
     * Run for conference command 231. Unless ConfHelper2.isFocusModeDisabled, it shows a
     * focus-mode message with 4 as its argument; it closes no dialog.
     */
    private void dismissAskHostStartSummaryOnCmd() {
        Logger2.debug(getTag(), "onVideoFocusModeEnding");
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!ConfHelper2.isFocusModeDisabled()) {
            FocusModeMsgDialog.showMessage(activity.getSupportFragmentManager(), 4);
        }
    }

    /**
     * Only non-hosts lose the response dialog; hosts return before the map is touched.
     */
    private void dismissResponseAiDialog(boolean isHost) {
        if (isHost) {
            return;
        }
        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.RESPONSE_TURN_OFF_TURN_ON_AI);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
    }

    /**
     * true picks the cannot-turn-on text and false the cannot-turn-off text; the tip shows for
     * 4000 ms.
     */
    private void showAiCompanionTurnOnTip(boolean turnOnTipShown) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String msg;
        if (turnOnTipShown) {
            msg = activity.getString(R.string.zm_ai_companion_host_cannot_turnon_680643);
        } else {
            msg = activity.getString(R.string.zm_ai_companion_host_cannot_turnoff_647125);
        }
        TipHelper.showTip(activity.getSupportFragmentManager(), false, msg, true,
                4000L);
    }

    private void showArchiveError(boolean isShowErrorMessage, long errorCode) {
        Logger2.debug(getTag(), "showArchiveErrorDialog");
        IConfContext context = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
        if (context == null) {
            return;
        }
        // Conferences with multiple CMA take the separate path and skip the checks below.
        if (context.isMultipleCMAEnabled()) {
            showArchiveErrorDialogCma(errorCode);
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipHelper.showTipByType(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
        IConfStatus status = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        // The failure dialog needs a failed archive. If the failure is not for the meeting and
        // isShowErrorMessage is true it returns silently. Example: a failure not for the meeting
        // with the flag false still opens the dialog.
        if (status != null && status.isMeetingArchivingFailed()) {
            boolean isArchiveFailedForMeeting = MeetingUtils2.isArchiveFailedForMeeting(status, errorCode);
            if (!isArchiveFailedForMeeting && isShowErrorMessage) {
                return;
            }
            String errorMsg = MeetingUtils2.getArchiveErrorMessage(activity, status, errorCode, false);
            ZmArchiveFailedReminderDialog.showDialog(activity, errorCode,
                    isArchiveFailedForMeeting, errorMsg);
        }
    }

    /**
     * Closes the alert, upgrade and upgrade-error free-meeting dialogs first, then shows one of
     * two paid-meeting messages.
     */
    private void showMeetingUpgradedDialogs(boolean isOriginalHost) {
        Logger2.debug(getTag(), "onConfMeetingUpgraded isOriginalHost=%b", isOriginalHost);
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        AlertFreeMeetingDialog.dismissDialog(fragmentManager);
        UpgradeFreeMeetingDialog.dismissDialog(fragmentManager);
        UpgradeFreeMeetingErrorDialog.dismissDialog(fragmentManager);

        // The original host gets the host text and the others the non-host text, each under its
        // own fragment tag, so the two never replace each other.
        if (isOriginalHost) {
            SimpleMessageDialog.newInstance(R.string.zm_meeting_upgrade_host_589192,
                            R.string.zm_msg_host_paid_title)
                    .show(fragmentManager, "SimpleMessageDialog.msg_conf_paid_meeting_start_reminder");
        } else {
            SimpleMessageDialog.newInstance(R.string.zm_meeting_upgrade_nonhost_589192,
                            R.string.zm_msg_host_paid_title)
                    .show(fragmentManager, "SimpleMessageDialog.msg_conf_host_paid_reminder");
        }
    }

    /**
     * Asks ConfLayoutHelper to show the reclaim-host prompt for the given user id.
     */
    private void sinkReclaimHost(long hostId) {
        Logger2.debug(getTag(), "sinkReclaimHost, userId=%d", hostId);
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfLayoutHelper.showReclaimHost(hostId, activity.getSupportFragmentManager());
    }

    /**
     * Silent mode and E2E both suppress the dialog. A present remote admin shows the admin dialog;
     * otherwise it closes only when isPause is true.
     */
    private void showRemoteAdminDialog(boolean isPause) {
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user != null && user.inSilentMode()) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ConfHelper2.isE2eEnabled()) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus != null && confStatus.isRemoteAdminExisting()) {
            ZmRemoteAdminDialog.showDialog(activity.getSupportFragmentManager(), "admin");
        } else if (isPause) {
            ZmRemoteAdminDialog.dismiss(activity.getSupportFragmentManager(), "admin");
        }
    }

    /**
     * A null conference status counts as no assistant, which closes the assistant dialog. It
     * applies the same E2E and silent-mode checks as showRemoteAdminDialog, only in a different
     * order.
     */
    private void showRemoteAssistantDialog() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        boolean inUse = confStatus == null ? false : confStatus.isAssistantAdminExisting();
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ConfHelper2.isE2eEnabled()) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user != null && user.inSilentMode()) {
            return;
        }
        if (inUse) {
            ZmRemoteAdminDialog.showDialog(activity.getSupportFragmentManager(), "assistant");
        } else {
            ZmRemoteAdminDialog.dismiss(activity.getSupportFragmentManager(), "assistant");
        }
    }

    private void showAicCustomizedDisclaimer() {
        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Shown only in legacy disclaimer mode and when MeetingUtils2 reports the customized
        // disclaimer as needed.
        if (ConfHelper2.isLegacyDisclaimerMode()
                && MeetingUtils2.isAicCustomizedNeeded()) {
            showAicDisclaimerWebView(ZmDialogFragmentType.AIC_CUSTOMIZED_DISCLAIMER_IN_AUDIO_VIDEO_CASE);
        }
    }

    /**
     * If LiveNotesUtils handles auto start, nothing is shown. Legacy mode uses the web view;
     * otherwise the advisory center gets an AiSummaryMessage, and only a false result falls back
     * to the live-notes dialog.
     */
    private void showLiveNotesDisclaimerIfNeeded() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (LiveNotesUtils.handleLiveNotesAutoStart()) {
            return;
        }

        if (ConfHelper2.isLegacyDisclaimerMode()) {
            showAicDisclaimerWebView(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
        } else {
            if (!AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                    AdvisoryMessage.AiSummaryMessage.INSTANCE,
                    new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                        @Override
                        public Unit invoke(AdvisoryMessageCenterViewModel model) {
                            model.handleIntent(AdvisoryIntent.AiSummaryIntent.INSTANCE);
                            return Unit.INSTANCE;
                        }
                    })) {
                showLiveNotesDisclaimer();
            }
        }
    }

    /**
     * Replaces any tracked live-notes disclaimer with a new ZmSummaryDisclaimerDialog from
     * newLiveNotesInstance.
     */
    private void showLiveNotesDisclaimer() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }

        ZMDialogFragment dialog = ZmSummaryDisclaimerDialog.newLiveNotesInstance();
        dialog.show(activity.getSupportFragmentManager(), ZmSummaryDisclaimerDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER, dialog);
    }

    private void showAicDisclaimerWebView(ZmDialogFragmentType type) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Only one AIC disclaimer web view dialog is shown at a time
        Collection<ZMDialogFragment> dialogs = dialogFragments.values();
        // Any showing web view dialog in the map, whatever type it is stored under, blocks a new
        // one, so the first request wins.
        for (ZMDialogFragment dialog : dialogs) {
            if (dialog instanceof ZmAICDisclaimerWebViewDialog) {
                if (dialog.isShowing()) {
                    return;
                }
            }
        }

        ZMDialogFragment df = dialogFragments.remove(type);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
        // showNow commits the fragment at once instead of scheduling it, so the dialog is in place
        // before the entry is stored.
        ZMDialogFragment dialog = new ZmAICDisclaimerWebViewDialog();
        dialog.showNow(activity.getSupportFragmentManager(), ZmAICDisclaimerWebViewDialog.class.getName());
        dialogFragments.put(type, dialog);
    }

    /**
     * Replaces any tracked summary disclaimer with a new one.
     */
    private void showSummaryDisclaimerDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
        ZMDialogFragment dialog = ZmSummaryDisclaimerDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), ZmSummaryDisclaimerDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.SUMMARY_DISCLAIMER, dialog);
    }

    /**
     * Replaces any tracked AI disclaimer with a new one.
     */
    private void showAiDisclaimerDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.AI_DISCLAIMER);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
        ZMDialogFragment dialog = ZmAIDisclaimerDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), ZmAIDisclaimerDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.AI_DISCLAIMER, dialog);
    }

    /**
     * Archive error events carry both inputs in ElapsedInfo: isFlag becomes isShowErrorMessage and
     * getElapsed the error code.
     */
    private void observeArchiveLiveData(final ZMActivity hostActivity) {
        HashMap<ZmConfDialogLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer<ElapsedInfo>() {
            @Override
            public void onChanged(ElapsedInfo data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
                    return;
                }
                showArchiveError(data.isFlag(), data.getElapsed());
            }
        });
        liveDataObservers.bindObservers(hostActivity, hostActivity, map);
    }

    /**
     * Conference live-data handlers; the map is registered through addConfLiveDataObservers.
     */
    private void observeConfLiveData(final ZMActivity hostActivity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The summary refresh forces a showing start-summary dialog closed (isStopService
                // true) and rechecks the ask-host one.
                dismissStartSummaryDialog(true);
                dismissAskHostStartSummaryDialog();
            }
        });
        map.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The query refresh closes the stop-query dialog only if ConfHelper2 reports it as
                // dismissable.
                dismissStopQueryDialog(true);
            }
        });
        map.put(ZmConfLiveDataType.MY_VIDEO_STARTED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("MY_VIDEO_STARTED");
                    return;
                }
                // Passes 1 to onMyVideoStarted along with the activity.
                AttendeeVideoUtil.onMyVideoStarted(activity, 1);
            }
        });
        map.put(ZmConfLiveDataType.SHOW_AI_TIP, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_AI_TIP");
                    return;
                }

                showAiTipDialog();
            }
        });
        map.put(ZmConfLiveDataType.SHOW_STOP_QUERY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_QUERY_START_DLG");
                    return;
                }
                showStopQueryDialog();
            }
        });
        map.put(ZmConfLiveDataType.SHOW_ASK_HOST_START_SUMMARY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRequestedByHost) {
                ZMActivity activity = getActivity();
                if (isRequestedByHost == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_ASK_HOST_START_SUMMARY");
                    return;
                }
                showAskHostStartSummaryDialog(isRequestedByHost);
            }
        });
        map.put(ZmConfLiveDataType.SHOW_HOST_OLD_CLIENT_TIP, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aiTipShown) {
                ZMActivity activity = getActivity();
                if (aiTipShown == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_HOST_OLD_CLIENT_TIP");
                    return;
                }
                showAiCompanionTurnOnTip(aiTipShown);
            }
        });
        map.put(ZmConfLiveDataType.SHOW_HOST_CAN_NOT_TURN_OFF_SMART_RECORDING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hostCanNotTurnOffSmartRecording) {
                ZMActivity activity = getActivity();
                if (hostCanNotTurnOffSmartRecording == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_HOST_CAN_NOT_TURN_OFF_SMART_RECORDING");
                    return;
                }
                showSmartRecordingCannotTurnOff();
            }
        });
        map.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode viewMode) {
                ZMActivity activity = getActivity();
                if (viewMode == null || activity == null) {
                    ThrowUtils.throwNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }
                // The view mode is handled in onViewModeChanged, where only SILENT_VIEW changes
                // anything.
                onViewModeChanged(viewMode);
            }
        });
        map.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinished) {
                ZMActivity activity = getActivity();
                if (isFinished == null || activity == null) {
                    ThrowUtils.throwNullPointer("DISMISS_TEMP_TIPS");
                    return;
                }
                dismissTempTips();
            }
        });
        map.put(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_SUMMARY_DISCLAIMER");
                    return;
                }
                // A true result from agreeSmartSummaryDisclaimerIfNeeded skips every disclaimer.
                if (AiCompanionController.agreeSmartSummaryDisclaimerIfNeeded()) {
                    Logger2.info(getTag(), "onChanged: needShowSummaryTurnOnTipsInsteadOfDisclaimer");
                    return;
                }
                // Legacy mode shows the web view under SUMMARY_DISCLAIMER; otherwise the advisory
                // center is offered a ClosedCaptionMessage, and only when it returns false does
                // the summary disclaimer dialog open.
                if (ConfHelper2.isLegacyDisclaimerMode()) {
                    showAicDisclaimerWebView(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
                } else {
                    if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                            AdvisoryMessage.ClosedCaptionMessage.INSTANCE,
                            new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                                @Override
                                public Unit invoke(AdvisoryMessageCenterViewModel model) {
                                    model.handleIntent(AdvisoryIntent.ClosedCaptionIntent.INSTANCE);
                                    return Unit.INSTANCE;
                                }
                            })) {
                        return;
                    }
                    showSummaryDisclaimerDialog();
                }

            }
        });
        map.put(ZmConfLiveDataType.SHOW_AI_DISCLAIMER, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_AI_DISCLAIMER");
                    return;
                }
                // Same order as the summary disclaimer: the agree check, then the legacy web view
                // under AI_DISCLAIMER, then the advisory center with an AiSummaryMessage, and only
                // on false the AI disclaimer dialog.
                if (AiCompanionController.agreeQueryDisclaimerIfNeeded()) {
                    Logger2.info(getTag(), "onChanged: needShowAICompinoinTurnOnTipsInsteadOfDisclaimer");
                    return;
                }
                if (ConfHelper2.isLegacyDisclaimerMode()) {
                    showAicDisclaimerWebView(ZmDialogFragmentType.AI_DISCLAIMER);
                } else {
                    if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                            AdvisoryMessage.AiSummaryMessage.INSTANCE,
                            new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                                @Override
                                public Unit invoke(AdvisoryMessageCenterViewModel model) {
                                    model.handleIntent(AdvisoryIntent.AiSummaryIntent.INSTANCE);
                                    return Unit.INSTANCE;
                                }
                            })) {
                        return;
                    }
                    showAiDisclaimerDialog();
                }
            }
        });
        // No null check on the status; it reaches showTurnOnAgainDialog as received.
        map.put(ZmConfLiveDataType.SHOW_AI_TURN_ON_AGAIN, new Observer<ConfAppProtos.AICompanionStatusWhenHostCohostJoin>() {
            @Override
            public void onChanged(ConfAppProtos.AICompanionStatusWhenHostCohostJoin hostCohostJoinStatus) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_AI_TURN_ON_AGAIN");
                    return;
                }
                showTurnOnAgainDialog(hostCohostJoinStatus);
            }
        });
        // KVS and plain reminders share showLiveStreamReminder; the flag only decides whether the
        // advisory center is bypassed.
        map.put(ZmConfLiveDataType.KVS_LIVE_STREAM_REMINDER, new Observer<CustomizeInfo>() {
            @Override
            public void onChanged(CustomizeInfo listener) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.throwNullPointer("KVS_LIVE_STREAM_REMINDER");
                    return;
                }
                showLiveStreamReminder(listener,true);
            }
        });
        map.put(ZmConfLiveDataType.LIVE_STREAM_REMINDER, new Observer<CustomizeInfo>() {
            @Override
            public void onChanged(CustomizeInfo listener) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.throwNullPointer("LIVE_STREAM_REMINDER");
                    return;
                }
                showLiveStreamReminder(listener,false);
            }
        });
        liveDataObservers.addConfLiveDataObservers(hostActivity, hostActivity, map);
    }

    /**
     * Live stream reminder. An info object with non-empty title and description selects the web
     * view, anything else the plain dialog.
     */
    private void showLiveStreamReminder(CustomizeInfo listener, boolean useKVSReminder) {
        ZMActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // When live streaming is already on, a 4000 ms tip takes the place of any reminder.
        if (MeetingFeatureUtils.isLiveStreamOn()) {
            Logger2.info(getTag(), "onChanged: needShowLiveStreamTurnOnTipsInsteadOfDisclaimer");
            TipHelper.showTip(activity.getSupportFragmentManager(), false,
                    activity.getString(R.string.zm_Livestreaming_turned_on_toast_677202), true, 4000L);
            return;
        }

        AdvisoryMessageCenterHelper advisoryMessageCenterHelper = AdvisoryMessageCenterHelper.INSTANCE;
        AdvisoryMessage.RecordingMessage recordingMessage = AdvisoryMessage.RecordingMessage.INSTANCE;

        // useKVSReminder true bypasses the advisory center, because || stops before showMessage is
        // called; false shows a reminder only when showMessage returns false.
        if (useKVSReminder || !advisoryMessageCenterHelper.showMessage(activity,
                recordingMessage, new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                    @Override
                    public Unit invoke(AdvisoryMessageCenterViewModel model) {
                        model.handleIntent(AdvisoryIntent.RecordingIntent.INSTANCE);
                        return Unit.INSTANCE;
                    }
                })) {
            // The plain reminder replaces any tracked one.
            if (listener == null || StringUtils.isEmptyOrNull(listener.getTitle()) || StringUtils.isEmptyOrNull(listener.getDescription())) {
                ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER);

                if (df != null && df.isShowing()) {
                    df.dismiss();
                }

                ZMDialogFragment dialog = new ZMLiveStreamReminderDialog();
                dialog.show(activity.getSupportFragmentManager(), ZMLiveStreamReminderDialog.class.getName());
                dialogFragments.put(ZmDialogFragmentType.LIVE_STREAM_REMINDER, dialog);
            } else {
                // The web view is not replaced: a showing one wins and the new info is dropped.
                ZMDialogFragment df = dialogFragments.get(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW);
                if (df != null && df.isShowing()) {
                    return;
                }

                ZmLiveStreamReminderWebViewDialog dialog = new ZmLiveStreamReminderWebViewDialog();

                Bundle args = new Bundle();

                // The info object is passed as a Serializable under WebViewDialogListener, and
                // showNow commits the fragment at once.
                args.putSerializable("WebViewDialogListener", listener);
                dialog.setArguments(args);

                dialog.showNow(activity.getSupportFragmentManager(), ZmLiveStreamReminderWebViewDialog.class.getName());
                dialogFragments.put(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW, dialog);
            }
        }
    }

    /**
     * Needs the permission activity; any other activity, or none, is reported to ThrowUtils as a
     * ClassCastException.
     */
    private void showCameraPermissionFailed() {
        ZMActivity activity = getActivity();
        if (!(activity instanceof ZmBaseConfPermissionActivity)) {
            ThrowUtils.wrapAndThrow(
                    new ClassCastException("activity =" + activity));
            return;
        }
        ZmBaseConfPermissionActivity baseActivity = (ZmBaseConfPermissionActivity) activity;
        boolean cameraGranted = PermissionUtils.hasPermission(baseActivity, Manifest.permission.CAMERA);

        if (!cameraGranted) {
            // Without the camera grant it requests the permission with request code 1015 and 500L
            // as the last argument; with the grant, a plain alert explains the failure.
            baseActivity.requestPermission(Manifest.permission.CAMERA, 1015, 500L);
        } else {
            DialogUtils2.showResAlertDialog(baseActivity, R.string.zm_alert_start_camera_failed_title,
                    R.string.zm_alert_start_camera_failed_msg, R.string.zm_btn_ok);
        }
    }

    /**
     * Keeps a showing dialog instead of replacing it; only when none is showing is a new one
     * created and tracked.
     */
    private void showSmartRecordingCannotTurnOff() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMDialogFragment df = dialogFragments.get(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING);
        if (df != null && df.isShowing()) {
            return;
        }

        ZMDialogFragment dialog = ZmCanNotTurnOffSmartRecordingDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), ZmCanNotTurnOffSmartRecordingDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING, dialog);
    }

    /**
     * Replaces any tracked ask-host dialog with one built from isRequestedByHost.
     */
    private void showAskHostStartSummaryDialog(boolean isRequestedByHost) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
        ZMDialogFragment dialog = ZmAskHostStartSummaryDialog.newInstance(isRequestedByHost);
        dialog.show(activity.getSupportFragmentManager(), ZmAskHostStartSummaryDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.ASK_HOST_START_SUMMARY, dialog);
    }

    /**
     * Replaces any tracked stop-query dialog with a new one.
     */
    private void showStopQueryDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.STOP_QUERY);
        if (df != null && df.isShowing()) {
            df.dismiss();
        }
        ZMDialogFragment dialog = ZmStopQueryDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), ZmStopQueryDialog.class.getName());
        dialogFragments.put(ZmDialogFragmentType.STOP_QUERY, dialog);
    }

    /**
     * declined is unboxed for the test, so a null value throws NullPointerException; false shows
     * nothing.
     */
    private void showStartSummaryDeclinedTip(Boolean declined) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (declined) {
            TipHelper.showTip(activity.getSupportFragmentManager(), false,
                    activity.getString(R.string.zm_start_summary_decline_toast_576027), true, 4000L);
        }
    }

    private void showAiTipDialog() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // An active AI companion gets the notice bottom sheet, which is not tracked; otherwise the
        // AI tip dialog replaces any tracked one.
        if (ConfHelper2.isAiCompanionActive()) {
            ZmAICompanionNoticeBottomSheet.show(activity.getSupportFragmentManager());
        } else {
            ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.AI_TIP);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }
            ZMDialogFragment dialog = ZmAiTipDialog.newInstance();
            dialog.show(activity.getSupportFragmentManager(), ZmAiTipDialog.class.getName());
            dialogFragments.put(ZmDialogFragmentType.AI_TIP, dialog);
        }
    }

    /**
     * Conference commands are keyed by int in a SparseArray and registered through
     * addConfCmdObservers at the end.
     */
    private void observeConfCommands(final ZMActivity hostActivity) {
        SparseArray<Observer> map = new SparseArray<>();
        map.put(190, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean pause) {
                if (pause == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_REMOTE_ADMIN_EXIST_STATUS_CHANGED");
                    return;
                }
                // Ignores the received value and always passes true, so when no remote admin
                // exists the admin dialog is closed.
                showRemoteAdminDialog(true);
            }
        });

        // The two disclaimer observers attach straight to AicPlusDisclaimerViewModel's LiveData
        // with hostActivity as owner, not through liveDataObservers. Their Boolean is unboxed, so
        // a null post would throw.
        ViewModelRegistry
                .getInstance()
                .getViewModel(hostActivity, AicPlusDisclaimerViewModel.class)
                .getLiveNotesLiveData()
                .observe(hostActivity, isLiveNotesShowed -> {
                    // true shows the live-notes disclaimer when needed, false closes the tracked
                    // one.
                    if (isLiveNotesShowed) {
                        showLiveNotesDisclaimerIfNeeded();
                    } else {
                        dismissDialogFragment(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
                    }
                });

        ViewModelRegistry
                .getInstance()
                .getViewModel(hostActivity, AicPlusDisclaimerViewModel.class)
                .getAicDialogLiveData()
                .observe(hostActivity, isAicDialogShowed -> {
                    // true shows the customized disclaimer when needed, false closes the tracked
                    // one.
                    if (isAicDialogShowed) {
                        showAicCustomizedDisclaimer();
                    } else {
                        dismissDialogFragment(ZmDialogFragmentType.AIC_CUSTOMIZED_DISCLAIMER_IN_AUDIO_VIDEO_CASE);
                    }
                });

        map.put(215, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ASSISTANT_ADMIN_EXIST_STATUS_CHANGED");
                    return;
                }
                showRemoteAssistantDialog();
            }
        });
        map.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                ZMActivity activity = getActivity();
                if (show == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                    return;
                }
                // Skips when the audio manager reports the selection as handled.
                if (AudioStatusMgrFactory.getInstance().getMgr().isAudioSelectionHandled(activity)) {
                    return;
                }
                IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                // The dialog is wanted when there is no context, auto-show is enabled, or no
                // companion mode is active. Example: a context with auto-show off while in
                // companion mode gives false. The result goes to the model stored under
                // AllowTalkViewModel's name.
                boolean needShowDialog = confContext == null || confContext.isAutoShowJoinAudioDialogEnabled()
                        || !CompanionModeMultiInstHelper.isInCompanionModeAny();
                AudioConfPipModel allowTalkViewModel = ConfViewModelMgr.getInstance()
                        .getViewModelByKey(activity, AllowTalkViewModel.class.getName());
                if (allowTalkViewModel != null) {
                    allowTalkViewModel.setAudioSelectionDialogVisible(needShowDialog);
                }
            }
        });
        map.put(194, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_E2E_SECURITY_CODE_CHANGED");
                    return;
                }
                showE2ECodeUpdateTip(false);
            }
        });
        map.put(231, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_ENDING");
                    return;
                }
                dismissAskHostStartSummaryOnCmd();
            }
        });
        map.put(52, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMActivity activity = getActivity();
                if (value == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CMR_START_TIMEOUT");
                    return;
                }
                // The timeout alert goes through onAlertData, so repeated timeouts keep a single
                // alert.
                ZmAlertDialogBuilder alertDialog = new ZmAlertDialogBuilder(activity)
                        .setTitle(R.string.zm_record_msg_start_cmr_timeout)
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            }
                        })
                        .setCancelable(true);
                onAlertData(new AlertDialogData(alertDialog, ZmAlertDialogType.CMR_TIMEOUT_MESSAGE));
            }
        });
        map.put(96, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean start) {
                ZMActivity activity = getActivity();
                if (start == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_REMINDER_RECORDING");
                    return;
                }

                // Recording reminder with no payload; the reminder branch of showDialogFragment
                // does not read data.
                showDialogFragment(new DialogData(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null));
            }
        });

        map.put(90, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean actionAfterAlertDismissed) {
                AppCompatActivity appCompatActivity = getActivity();
                if (actionAfterAlertDismissed == null || appCompatActivity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_THIRDTIME_PAY_REMIND");
                    return;
                }
                // A suspended free meeting shows nothing. true opens the upgrade dialog, false the
                // payer reminder with its flag false.
                if (ConfSdkManager.getInstance().isFreeMeetingSuspended()) {
                    return;
                }

                if (actionAfterAlertDismissed) {
                    UpgradeFreeMeetingDialog.showDialog(appCompatActivity.getSupportFragmentManager());
                } else {
                    showPayerReminderDialog(false);
                }
            }
        });
        map.put(92, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isOriginalHost) {
                if (isOriginalHost == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_MEETING_UPGRADED");
                    return;
                }
                showMeetingUpgradedDialogs(isOriginalHost);
            }
        });
        map.put(122, new Observer<Long>() {
            @Override
            public void onChanged(Long callStatus) {
                ZMActivity activity = getActivity();
                if (callStatus == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_CALL_OUT_STATUS_CHANGED");
                    return;
                }
                MeetingUtils2.onCallOutStatusChanged(activity, callStatus);
            }
        });

        map.put(67, new Observer<Long>() {
            @Override
            public void onChanged(Long delayTime) {
                if (delayTime == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_BEFORE_UPGRADE_ON_MMR");
                    return;
                }
                showBeforeUpgradeMmrDialog(delayTime);
            }
        });

        map.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                ZMActivity activity = getActivity();
                if (ready == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_READY");
                    return;
                }
                // On conference ready the real-name auth dialog is closed, the E2E tip is shown as
                // beginning when E2E is on, and a simulive notice may follow.
                ZmNewRealNameAuthDialog.dismissRealNameAuthDialog(activity, true);
                if (ConfHelper2.isE2eEnabled()) {
                    showE2ECodeUpdateTip(true);
                }
                // && binds tighter than ||, so the notice shows for (simulive host and enabled) or
                // (allowed, enabled and GR off). Example: a simulive host with simulive enabled
                // gets it even with GR on; an allowed non-host gets none while GR is on. The body
                // text depends on isQaEnabled.
                if (ConfHelper2.isSimuliveHost() && ConfHelper2.isSimuliveEnabled()
                        || ConfHelper2.isSimuliveAllowed()
                        && ConfHelper2.isSimuliveEnabled() && !GRMgr.getInstance().isGREnable()) {
                    String title = activity.getString(R.string.zm_simulive_dialog_title_502727, ConfHelper2.getMeetingTopic());
                    String content;
                    if (ConfHelper2.isQaEnabled()) {
                        content = activity.getString(R.string.zm_simulive_dialog_msg_without_qa_761682);
                    } else {
                        content = activity.getString(R.string.zm_simulive_dialog_msg_502727);
                    }
                    String ok = activity.getString(R.string.zm_btn_ok);
                    DialogUtils.showAlertDialog(activity, title, content, ok);
                }
            }
        });

        map.put(124, new Observer<Long>() {
            @Override
            public void onChanged(Long result) {
                ZMActivity activity = getActivity();
                if (result == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VERIFY_HOSTKEY_STATUS");
                    return;
                }
                // A nonzero result ends in the host-key error dialog; see onHostKeyResult.
                onHostKeyResult(result);
            }
        });

        map.put(267, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                ZMActivity activity = getActivity();
                if (flag == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_COLLECT_CUSTOMER_EMAIL");
                    return;
                }
                showMeetingRegisterDialogByCache();
            }
        });

        map.put(24, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                ZMActivity activity = getActivity();
                if (show == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NOT_SUPPORT_ANNOTATION_JOINED");
                    return;
                }
                showNonAnnotationJoinedAlert();
            }
        });
        map.put(40, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                AppCompatActivity activity = getActivity();
                if (flag == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_AUTO_SHOW_SHARE_PRONOUNS_DLG");
                    return;
                }
                ConfirmSharePronounsDialog.showDialog(activity.getSupportFragmentManager());
            }
        });
        // Unlike its neighbours, this handler does not check the Boolean, so a null post still
        // opens the device test sheet.
        map.put(41, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.throwNullPointer("CMD_AUTO_SHOW_DEVICE_WIZARD");
                    return;
                }
                Logger2.debug(getTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                DeviceTestActionSheet.show(activity.getSupportFragmentManager());
            }
        });

        liveDataObservers.addConfCmdObservers(hostActivity, hostActivity, map);
    }

    private void showNonAnnotationJoinedAlert() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new ZmAlertDialogBuilder(activity).setCancelable(true).setMessage(R.string.zm_alert_non_annotation_joined)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * UI command handlers, registered through addConfUICmdObservers.
     */
    private void observeUiCmds(ZMActivity hostActivity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.ON_RECEIVE_REQUEST_TO_START_SMART_RECORDING, new Observer<AIRequestDetailInfo>() {
            @Override
            public void onChanged(AIRequestDetailInfo info) {
                // No null check here; showReceiveSmartRecordingDialog passes info on as received.
                showReceiveSmartRecordingDialog(info);
            }
        });

        map.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer<PtCommonEvent>() {
            @Override
            public void onChanged(PtCommonEvent value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("PT_COMMON_EVENT");
                    return;
                }
                onPtCommonEvent(value);
            }
        });

        map.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer viewOnlyTalk) {
                if (viewOnlyTalk == null) {
                    ThrowUtils.throwNullPointer("MY_VIEW_ONLY_TALK_CHANGED");
                    return;
                }
                // Only 32 opens the allow-talk dialog; every other value closes it.
                boolean show = viewOnlyTalk == 32;
                showAllowTalkDialog(show);
            }
        });

        map.put(ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needRegister) {
                if (needRegister == null) {
                    ThrowUtils.throwNullPointer("JB_WEBINAR_NEED_REGISTER");
                    return;
                }
                // See showWebinarRegisterDialogIfNeeded for which dialog each case gets.
                showWebinarRegisterDialogIfNeeded(needRegister);
            }
        });

        map.put(ZmConfUICmdType.JB_WEBINAR_LITE_REGREQUIRED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("JB_WEBINAR_LITE_REGREQUIRED");
                    return;
                }
                showWebinarRegisterDialog();
            }
        });

        map.put(ZmConfUICmdType.JB_WEBINAR_NEED_INPUT_SCREEN_NAME, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("JB_WEBINAR_NEED_INPUT_SCREEN_NAME");
                    return;
                }
                showWebinarNameInputDialog();
            }
        });

        map.put(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean upload) {
                AppCompatActivity activity = getActivity();
                if (upload == null || activity == null) {
                    ThrowUtils.throwNullPointer("CHANGE_WEBINAR_ROLE_RECEIVE");
                    return;
                }
                ZmPromptToPanelistDialog.showPromptToPanelistDialog(activity.getSupportFragmentManager());
            }
        });

        map.put(ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                AppCompatActivity activity = getActivity();
                if (status == null || activity == null) {
                    ThrowUtils.throwNullPointer("UPGRADE_THIS_FREE_MEETING");
                    return;
                }
                UpgradeFreeMeetingErrorDialog.showDialog(activity.getSupportFragmentManager(), status);
            }
        });

        map.put(ZmConfUICmdType.PT_INVITATION_SENT, new Observer<String>() {
            @Override
            public void onChanged(String userName) {
                ZMActivity activity = getActivity();
                if (userName == null || activity == null) {
                    ThrowUtils.throwNullPointer("PT_INVITATION_SENT");
                    return;
                }
                showWaitingToJoinTip(userName);
            }
        });

        map.put(ZmConfUICmdType.ON_REQUEST_LOCAL_LIVESTREAM_PRIVILEGE_RECEIVED, new Observer<ConfAppProtos.ReqLocalLiveStreamParam>() {
            @Override
            public void onChanged(ConfAppProtos.ReqLocalLiveStreamParam param) {
                if (param == null) {
                    ThrowUtils.throwNullPointer("ON_REQUEST_LOCAL_LIVESTREAM_PRIVILEGE_RECEIVED");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Requests are ignored in GR or when local live stream is restricted, and also
                // when the requester is unknown to the default conference.
                if (GRMgr.getInstance().isInGR() || ConfHelper2.isLocalLiveStreamRestricted()) {
                    return;
                }
                CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(param.getUserId());
                if (user == null) {
                    return;
                }
                String msg = activity.getResources().getString(
                        R.string.zm_on_request_local_livestream_privilege_received_alert_msg_426839,
                        StringUtils.safeString(user.getScreenName()), StringUtils.safeString(param.getReqId()));
                String rename = param.getReqName();
                // With a non-empty request name the three-argument message replaces the
                // two-argument one; a null screen name or request id becomes an empty string via
                // safeString.
                if (!StringUtils.isEmptyOrNull(rename)) {
                    msg = activity.getResources().getString(
                            R.string.zm_on_request_local_livestream_privilege_received_alert_msg_488724,
                            StringUtils.safeString(user.getScreenName()), StringUtils.safeString(param.getReqId()),
                            rename);
                }
                // Grant and deny both forward the same param to the default conference instance.
                DialogUtils.showConfirmDialog(activity,
                        activity.getResources().getString(
                                R.string.zm_on_request_local_livestream_privilege_received_alert_title_426839), msg,
                        R.string.zm_on_request_local_livestream_privilege_received_alert_grant_btn_426839,
                        R.string.zm_on_request_local_livestream_privilege_received_alert_deny_btn_426839, true,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfInstMgr.getInstance().getDefaultConfInst().grantLocalLiveStreamPrivilege(param);
                            }

                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfInstMgr.getInstance().getDefaultConfInst().rejectLocalLiveStreamPrivilege(param);
                            }

                        });
            }
        });

        map.put(ZmConfUICmdType.ON_PBX_COMPLIANT_MEETING_CALL_STATUS_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer callStatus) {
                AppCompatActivity activity = getActivity();
                if (callStatus == null || activity == null) {
                    ThrowUtils.throwNullPointer("ON_PBX_COMPLIANT_MEETING_CALL_STATUS_CHANGED");
                    return;
                }
                ZmPhoneAudioTip.updateIfExists(activity.getSupportFragmentManager());
            }
        });

        map.put(ZmConfUICmdType.ON_LOCAL_RECORD_PERMISSION_REQ_RECEIVED, new Observer<RecordPermissionRequestList>() {
            @Override
            public void onChanged(RecordPermissionRequestList list) {
                AppCompatActivity activity = getActivity();
                if (list == null || activity == null) {
                    ThrowUtils.throwNullPointer("ON_LOCAL_RECORD_PERMISSION_REQ_RECEIVED");
                    return;
                }
                Logger2.info("OnLocalRecord", list.toString());
                // The list is cleared right after it is passed to showLocalRecordRequest.
                LocalRecordHelper.getInstance().showLocalRecordRequest(activity.getSupportFragmentManager(), list);
                list.clear();
            }
        });
        map.put(ZmConfUICmdType.ON_PROCTORING_MODE_SHARE_STOPPED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                ZMActivity activity = getActivity();
                if (result == null || activity == null) {
                    ThrowUtils.throwNullPointer("ON_PROCTORING_MODE_SHARE_STOPED");
                    return;
                }
                // true shows the stopped alert through onAlertData; false closes it through
                // dismissAlertDialog.
                if (result) {
                    ZmAlertDialogBuilder alertDialog = new ZmAlertDialogBuilder(activity)
                            .setTitle(R.string.zm_proctoring_mode_alert_stoped_458775)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .setCancelable(true);
                    onAlertData(new AlertDialogData(alertDialog, ZmAlertDialogType.PROCTORING_MODE_STOPPED));
                } else {
                    dismissAlertDialog(ZmAlertDialogType.PROCTORING_MODE_STOPPED);
                }
            }
        });

        map.put(ZmConfUICmdType.ON_COMMON_DISCLAIMER_RECEIVED, new Observer<ConfAppProtos.CommonDisclaimerReceivedProto>() {
            @Override
            public void onChanged(ConfAppProtos.CommonDisclaimerReceivedProto proto) {
                if (proto == null) {
                    ThrowUtils.throwNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
                    return;
                }
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A null disclaimer is ignored. The advisory center gets a GenericMessage built
                // from it, and only when showMessage returns false is the RTMS web view shown with
                // the raw info.
                ConfAppProtos.CmmDisclaimerInfo disclaimerInfo = proto.getCmmDisclaimer();
                if (disclaimerInfo == null) {
                    return;
                }
                Logger2.debug("ON_COMMON_DISCLAIMER_RECEI1", "notice_id= " + proto.getNoticeId() + " notice_status= " + proto.getStatus() + " disclaimer= " + disclaimerInfo + " ");
                AdvisoryMessage.GenericMessage message = new AdvisoryMessage.GenericMessage(disclaimerInfo);
                if (!AdvisoryMessageCenterHelper.INSTANCE.showMessage(activity,
                        message,
                        new Function1<AdvisoryMessageCenterViewModel, Unit>() {
                            @Override
                            public Unit invoke(AdvisoryMessageCenterViewModel model) {
                                model.handleIntent(new AdvisoryIntent.GenericIntent(message));
                                return Unit.INSTANCE;
                            }
                        })) {
                    ZmRTMSDisclaimerWebViewDialog.show(activity.getSupportFragmentManager(), disclaimerInfo);
                }
            }
        });

        map.put(ZmConfUICmdType.ON_INDICATOR_APP_STATUS_UPDATED, new Observer<ConfAppProtos.IndicatorAppStatusUpdatedProto>() {
            @Override
            public void onChanged(ConfAppProtos.IndicatorAppStatusUpdatedProto proto) {
                if (proto == null) {
                    ThrowUtils.throwNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
                    return;
                }
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Logs the notice id and indicator app only; nothing is shown.
                Logger2.debug("ON_COMMON_DISCLAIMER_RECEI2", "notice_id= " + proto.getNoticeId() + " disclaimer= " + proto.getCmmIndicatorApp() + " ");
            }
        });

        map.put(ZmConfUICmdType.ON_TOAST_STATUS_UPDATED, new Observer<ConfAppProtos.ToastStatusUpdatedProto>() {
            @Override
            public void onChanged(ConfAppProtos.ToastStatusUpdatedProto proto) {
                if (proto == null) {
                    ThrowUtils.throwNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ConfAppProtos.CmmToast toast = proto.getCmmToast();
                if (toast == null) {
                    return;
                }
                // The tip text is looked up in the toast's status-to-text map by the current
                // status; an unmapped status shows nothing.
                String tip = toast.getStatusToastCtx().get(proto.getStatus());
                if (tip == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getAutoDisappearSec is in seconds and times 1000 gives milliseconds,
                        // e.g. 5 gives 5000L. The post runs later on mainHandler, and detach drops
                        // it if it is still pending.
                        TipHelper.showTip(activity.getSupportFragmentManager(), false, tip, true, toast.getAutoDisappearSec() * 1000L);
                    }
                });
                Logger2.debug("ON_COMMON_DISCLAIMER_RECEI3", "notice_id= " + proto.getNoticeId() + " notice_status= " + proto.getStatus() + " disclaimer= " + proto.getCmmToast() + " ");
            }
        });

        map.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer<ConfAppProtos.IndicatorTabReceivedProto>() {
            @Override
            public void onChanged(ConfAppProtos.IndicatorTabReceivedProto proto) {
                if (proto == null) {
                    ThrowUtils.throwNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
                    return;
                }
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Logs the tab id only; nothing is shown.
                Logger2.debug("ON_COMMON_DISCLAIMER_RECEI4", "notice_id= " + proto.getTabId() + " ");
            }
        });

        map.put(ZmConfUICmdType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST_MSG, new Observer<AIRequestInfo>() {
            @Override
            public void onChanged(AIRequestInfo info) {
                Context context = getActivity();
                if (info == null || context == null) {
                    return;
                }

                String reqId = info.getReqId();
                // An empty request id or an unknown requester shows nothing and is not reported.
                if (StringUtils.isEmptyOrNull(reqId)) {
                    return;
                }
                // The requester is looked up in conference instance 1, not the default one.
                CmmUser user = ConfInstMgr.getInstance().getConfInst(1).getUserById(info.getUserId());
                if (user == null) {
                    return;
                }
                ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(context)
                        .setTitle(R.string.zm_clinical_notes_request_cancel_alert_title_940523)
                        .setMessage(context.getString(R.string.zm_clinical_notes_request_cancel_alert_msg_940523,
                                StringUtils.safeString(user.getScreenName())))
                        .setPositiveButton(R.string.zm_btn_confirm_19898, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm answers the request with false and then cancels the
                                // clinical note.
                                ZmClinicalNoteHelper.INSTANCE
                                        .respondToSwitchClinicalNote(reqId, info.getUserId(), info.getActions(), false);
                                ZmClinicalNoteHelper.INSTANCE.cancelClinicalNote();
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Decline answers with true and leaves the note running.
                                ZmClinicalNoteHelper.INSTANCE
                                        .respondToSwitchClinicalNote(reqId, info.getUserId(), info.getActions(), true);
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // Not cancelable, and routed through onAlertData, so a newer request replaces an
                // older one.
                onAlertData(new AlertDialogData(builder, ZmAlertDialogType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST));
            }
        });

        map.put(ZmConfUICmdType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_RESPONSE_MSG, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean info) {
                ZMActivity activity = getActivity();
                if (info == null || activity == null) {
                    return;
                }
                // A 3000 ms tip; only a null value or a missing activity skips it, so false still
                // shows it.
                TipHelper.showTip(activity.getSupportFragmentManager(), false,
                        activity.getString(R.string.zm_clinical_notes_request_cancel_declined_940523), true, 3000L);
            }
        });

        liveDataObservers.addConfUICmdObservers(hostActivity, hostActivity, map);
    }

    /**
     * Only SILENT_VIEW acts; other view modes change nothing.
     */
    private void onViewModeChanged(ZmConfViewMode newViewMode) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Silent view removes and closes every tracked dialog of the listed types; entries of
        // other types, such as RecordControl and LiveStreamDialog, stay in the map.
        if (newViewMode == ZmConfViewMode.SILENT_VIEW) {
            // The cached alert is dropped only if it was showing; one that is hidden is kept and
            // reused by the next showKmsKeyNotReadyDialog.
            if (unableToRecordDialog != null && unableToRecordDialog.isShowing()) {
                unableToRecordDialog.dismiss();
                unableToRecordDialog = null;
            }
            ZMDialogFragment recordingReminder = dialogFragments.remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
            if (recordingReminder != null && recordingReminder.isShowing()) {
                recordingReminder.dismiss();
            }

            ZMDialogFragment df = dialogFragments.remove(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            ZMDialogFragment dialog = dialogFragments.remove(ZmDialogFragmentType.AI_TIP);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // The AI companion notice sheet is not in the map, so it is checked and closed through
            // its fragment manager.
            ZmAICompanionNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());

            df = dialogFragments.remove(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.REQUEST_START_SUMMARY);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.RESPONSE_TURN_OFF_TURN_ON_AI);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.AI_DISCLAIMER);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.ARCHIVE_REMINDER);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.ACR_REMINDER);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.STOP_QUERY);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.TURN_ON_AGAIN);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            df = dialogFragments.remove(ZmDialogFragmentType.ASK_HOST_TURN_OFF_TURN_ON_AI);
            if (df != null && df.isShowing()) {
                df.dismiss();
            }

            ConfHelper.reset();

            // Same rule as the unable-to-record alert: a hidden start-video prompt survives and is
            // reshown later.
            if (startVideoDialog != null && startVideoDialog.isShowing()) {
                startVideoDialog.dismiss();
                startVideoDialog = null;
            }
            CannotStartVideoDialog.dismissDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * User commands keyed by int, registered through addUserCmdObservers.
     */
    private void observeUserCmds(ZMActivity hostActivity) {
        SparseArray<Observer> map = new SparseArray<>();
        // Commands 1 and 53 both rerun refreshMeetingState; the ConfCmdData itself is not read.
        map.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                refreshMeetingState();
            }
        });
        map.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                refreshMeetingState();
            }
        });
        map.put(77, new Observer<String>() {
            @Override
            public void onChanged(String screenName) {
                ZMActivity activity = getActivity();
                if (screenName == null || activity == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_PARTICIPANT_UNMUTE_LATE");
                    return;
                }
                // Toast naming the user who will start video later, shown for the duration from
                // ArchiveStateModel; it is skipped if that model is missing.
                String msg = activity.getString(R.string.zm_msg_video_xxx_will_start_video_later, screenName);
                ArchiveStateModel archiveStateModel = ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                        ArchiveStateModel.class.getName());
                if (archiveStateModel == null) {
                    return;
                }
                ZmToast.show(msg, Toast.LENGTH_LONG, null, 0,
                        archiveStateModel.getStatus().getDuration());
            }
        });
        map.put(95, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_PROMPT_RECLAIM_HOST");
                    return;
                }
                // Passes the user id from the command data to sinkReclaimHost.
                sinkReclaimHost(value.getUserId());
            }
        });
        map.put(49, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                Logger2.info(getTag(), "CMD_USER_NAME_CHANGED");
                ZmUtils.trace("CMD_USER_NAME_CHANGED");
                // Only a rename of the local user matters, and nothing happens in a special scene.
                if (ConfHelper2.isMyself(value.getInstType(), value.getUserId())) {
                    ZMActivity activity = getActivity();
                    CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(value.getUserId());
                    if (user == null || activity == null) {
                        return;
                    }
                    if (ConfHelper2.isInSpecialScene()) {
                        return;
                    }
                    // A temp screen name that differs from the current one is reset to empty.
                    // Example: temp A with current B is cleared; temp B with current B is kept.
                    if (!StringUtils.isSameString(ConfMultiInstStorageManagerForJava.getSharedStorage().getTempScreenName(),
                            user.getScreenName())) {
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setTempScreenName("");
                    }
                }
            }
        });
        liveDataObservers.addUserCmdObservers(hostActivity, hostActivity, map);
    }
}
