package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSimuliveBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.conf.ModeratedUnmuteBottomSheet;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.survivability.SurvivabilityMgr;
import com.belrozo.videobox.utils.meeting.AnchoredToastHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.videomeetings.R;

/**
 * Status strip of the meeting controls. It routes clicks on the status icons and buttons, shows
 * anchored tips, and keeps pending AI companion toasts alive between callbacks.
 */
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    private AvatarView avatarView;
    private AppCompatImageView backstagePrompt;
    private LinearLayout avatarContainer;
    private AvatarView avatarView2;
    private TextView avatarNameView;
    private View btnShareOut;
    private View btnSwitchToShare;
    private View bannerView;
    private AppCompatImageView imgNDI;
    private AppCompatImageView govImage;
    private AppCompatImageView recordIcon;
    private View focusModeIcon;
    private AppCompatImageView captionButton;
    private View liveButton;
    private View lobbyView;
    private View speakingLanguageView;
    private AppCompatImageView audioWatermarkImage;
    private AppCompatImageView moderatedUnmuteIcon;
    private AppCompatImageView accessibilityButton;
    private View interpretationButton;
    private TextView statusTextView;
    private TextView shareSceneSubtext;
    private AppCompatImageView aiOffAnchorIcon;
    private TextView interpretationButtonSecondary;
    private View audioBroadcastPanel;
    private TextView broadcastingVideoSignLanguageLabel;
    private View archiveView;
    private ZMAppCompatTextButton btnEnhancedMultiShare;
    private View aicPanel;
    private ZmPairRoomPanel pairRoomPanel;
    private View survivabilityIcon;
    private View audioBroadcastView;
    private View multiShareLabel;
    private View panelSimulive;
    private TextView archiveTextView;
    private View llSimuliveCountDownTip;
    private View closeTipButton;
    private TextView simuLiveTitleText;
    /**
     * Bound to the looper of the thread that builds the container. Only hideTipsRunnable is posted
     * here, so scheduleHideTips can cancel an earlier post.
     */
    private final Handler handler = new Handler();
    /**
     * Set by the first refreshAllPanels call, so the apps state is pushed only once for this
     * container.
     */
    private boolean languageStateInitialized = false;
    /**
     * Set while a summary is running, so the toast is shown by a later showSummaryToast call once
     * the summary has stopped.
     */
    private boolean summaryToastPending = false;
    /**
     * Set by showAiDisclaimer and by showQueryToast while questions are still running. Cleared
     * only when the toast is actually shown.
     */
    private boolean queryToastPending = false;
    /**
     * Latches a seen smart recording start, so the "stopped" toast fires only on an active to
     * inactive change and not on every inactive check.
     */
    private boolean smartRecordingWasActive = false;
    private final Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.this.hideTips();
        }
    };

    /**
     * Dispatches an ON_SHOW_MEETING_TIP command with a tick icon. Does nothing when there is no
     * activity.
     */
    private void showVotingSubmittedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String message = context.getString(R.string.zm_msg_polling_submit_233656);
        ConfStateManager.getInstance().getDispatcher()
                .dispatchUICmd(new ConfUICommand(new ConfUICmdData(ConfInstMgr.getInstance()
                .getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_VOTE_SUBMITTED,
                message,
                new ImageData(null, null, null, null,
                Integer.valueOf(R.drawable.zm_ic_tick)))));
    }

    private void startViewPresenting() {
        // The green room state must change first, because the refresh calls below read it to
        // decide what to show.
        ConfInstMgr.getInstance().getGreenRoomState().setViewPresenting(true, false);
        refreshViewPresentingViews();
        ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(getActivity());
        ConfLayoutHelper.updateViewPresentingViews(getActivity(), avatarContainer, avatarView2, avatarNameView);
    }

    private void showAiDisclaimer() {
        if (!ConfHelper2.isInMeeting()) {
            return;
        }
        if (!ConfHelper2.isAiDisclaimerNeeded()) {
            return;
        }
        // Set before choosing a path and kept even if the activity or view model turns out to be
        // missing below. A later showQueryToast can still show the toast.
        queryToastPending = true;
        if (AiCompanionController.isAicPlusEnabled()) {
            showAiCompanionDisclaimer();
        } else {
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            ZmBaseConfViewModel model = ConfViewModelMgr.getInstance().getViewModel(activity);
            if (model == null) {
                return;
            }
            MutableState2 mutableLiveData = model.getConfLiveDataMgr()
                    .getMutableLiveData(ZmConfLiveDataType.SHOW_AI_DISCLAIMER);
            if (mutableLiveData != null) {
                mutableLiveData.postValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Consumes a one-shot skip request first. Otherwise the toast waits until meeting questions
     * have stopped, and it shows only if something marked it pending.
     */
    private void showQueryToast() {
        Logger2.debug(MeetingStatusContainer.class.getName(), ",showQueryToast begin");
        MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
        // a one-shot request to skip this toast
        if (sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().shouldSkipToast(2)) {
            sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().setSkipToast(2, false);
            return;
        }
        // Still running: stay pending and leave the toast to a later call.
        if (!ConfHelper2.isMeetingQuestionsStopped()) {
            Logger2.debug(MeetingStatusContainer.class.getName(), ",showQueryToast !meetingQuestionsStop");
            queryToastPending = true;
            return;
        }
        if (getActivity() != null && ConfHelper2.isInMeeting() && queryToastPending) {
            // Cleared before showing, so repeated calls produce a single toast.
            queryToastPending = false;
            showAiCompanionToast(true);
        }
    }

    /**
     * Shows the tip only while the panel is visible (0 is View.VISIBLE). Any existing tip of the
     * same type is dismissed first, so only one is on screen.
     */
    private void showSimuliveTip() {
        if (panelSimulive == null) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (panelSimulive.getVisibility() == 0) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TipMessageType type = TipMessageType.TIP_SIMULIVE;
            TipHelper.dismissTip(supportFragmentManager, type.name());
            MessageTipInfo tipInfo = new MessageTipInfo.Builder(type.name(),
                    0L).setAnchorId(R.id.panelSimulive)
                    .setTitle(ContextCompat.getString(activity,
                    R.string.zm_new_go_live_simulive_tip_title))
                    .setMessage(ContextCompat.getString(activity,
                    R.string.zm_new_go_live_simulive_tip_content)).setArrowDirection(1).setCloseable(true).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
            // Stored so scheduleSimuliveTip and its delayed check never show the tip again once it
            // has appeared.
            ZmdbPreferenceStore.writeBoolean("have_show_simulive", true);
        }
    }

    private void showSmartRecordingToast() {
        // The latch is updated before the activity and in-meeting checks, so a start seen while
        // those fail still counts toward a later stop toast.
        boolean recordingActive = MeetingUtils2.isSmartRecordingStarted();
        boolean recordingStopped = !recordingActive;
        if (recordingActive) {
            smartRecordingWasActive = true;
        }
        Context context = getActivity();
        if (context != null && ConfHelper2.isInMeeting()) {
            if (!ConfHelper2.isSmartRecordingEnabled()) {
                return;
            }
            boolean assetsDeleted = ConfHelper2.hasConfFeature(17);
            Logger2.debug(getLogTag(),
                    " showSmartRecordingToast isSmartRecordingStoped==" + recordingStopped + ",isSmartRecordingAssetsDel==" + assetsDeleted);
            // Only the change from active to inactive shows a toast. Resetting the latch limits it
            // to one toast per stop.
            if (!recordingActive && smartRecordingWasActive) {
                smartRecordingWasActive = false;
                String message = context.getString(R.string.zm_iq_recording_stopped_647125);
                if (assetsDeleted) {
                    message = context.getString(R.string.zm_iq_recording_stopped_647125)
                            + context.getString(R.string.zm_ask_host_turn_off_asset_delete_rc_toast_647125);
                }
                // Anchored next to the AI-off icon when it exists, otherwise a plain toast.
                AppCompatImageView anchor = aiOffAnchorIcon;
                if (anchor != null) {
                    AnchoredToastHelper.showToast(message, anchor, context);
                } else {
                    ToastHelper.Companion.showToast(message, 1);
                }
            }
        }
    }

    /**
     * Consumes a one-shot skip request first. While the current summary runs, the toast is only
     * marked pending, and it is shown by a later call once the summary has stopped.
     */
    private void showSummaryToast() {
        MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
        // a one-shot request to skip this toast
        if (sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().shouldSkipToast(1)) {
            sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().setSkipToast(1, false);
            return;
        }
        if (MeetingUtils2.isCurrentSummaryStarted()) {
            Logger2.debug(MeetingStatusContainer.class.getName(), ",showSummaryToast isCurrentSummaryStarted");
            summaryToastPending = true;
            return;
        }
        if (getActivity() != null && ConfHelper2.isInMeeting() && summaryToastPending) {
            summaryToastPending = false;
            showAiCompanionToast(false);
        }
    }

    private void showSimuliveBottomSheet() {
        if (!ConfHelper2.canShowSimuliveSheet()) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmSimuliveBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Returns early if the tip was already shown, the user was promoted to backstage, green room
     * is off, or this is not a simulive meeting.
     */
    private void scheduleSimuliveTip() {
        if (ZmdbPreferenceStore.readBoolean("have_show_simulive", false)) {
            return;
        }
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag()) {
            return;
        }
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }
        if (!ConfHelper2.isSimuliveMeeting()) {
            return;
        }
        // Waits 1000 ms before showing. Both flags are read again inside run, because the tip may
        // have been shown or the user promoted during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ZmdbPreferenceStore.readBoolean("have_show_simulive", false)
                        && !ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag()) {
                    MeetingStatusContainer.this.showSimuliveTip();
                }
            }
        }, 1000L);
    }

    /**
     * Uses the DoD text in a gov-mil environment. With no conference context it falls back to the
     * gov text. The tip shows only while the icon is visible.
     */
    private void showGovMeetingTip() {
        if (govImage == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int messageRes = R.string.zm_accessibility_left_top_bar_gov_235253;
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isGovMilEnvironment()) {
            messageRes = R.string.zm_accessibility_left_top_bar_dod_715020;
        }
        if (govImage.getVisibility() == 0) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TipMessageType type = TipMessageType.TIP_GOV_MEETING;
            TipHelper.dismissTip(supportFragmentManager, type.name());
            MessageTipInfo tipInfo = new MessageTipInfo.Builder(type.name(),
                    0L).setAnchorId(R.id.imgGov)
                    .setMessage(activity.getString(messageRes)).setArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
        }
    }

    private void checkSpeakingLanguage() {
        LanguageConfirmState state = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (state != null) {
            int spokenLanguage = state.getSpokenLanguage();
            boolean isMandatory = state.isMandatory();
            // A spoken language of -1 shows no dialog.
            if (-1 != spokenLanguage) {
                showSpeakingLanguageDialog(spokenLanguage, isMandatory);
            }
        }
    }

    /**
     * Cancelling before posting restarts the 60 s timer (60000 ms) on each call, so hideTips runs
     * once, 60 s after the last call.
     */
    private void scheduleHideTips() {
        handler.removeCallbacks(hideTipsRunnable);
        handler.postDelayed(hideTipsRunnable, 60000L);
    }

    /**
     * A webinar gets a plain alert. A meeting with lobby streaming running gets a stop-streaming
     * dialog. Any other meeting gets the lobby message.
     */
    private void showLobbyAlert() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        if (context.isWebinar()) {
            SimpleMessageDialog.newInstanceWithTitle(R.string.zm_lobby_webinar_alert_title_335919)
                    .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        } else if (MeetingUtils2.isLobbyStreamingStarted()) {
            ZmDialog dialog = new ZmDialog.Builder(activity).setCancelable(true)
                    .setTitle((CharSequence) activity.getString(R.string.zm_lobby_meeting_stop_alert_title_377018,
                    MeetingUtils2.getLobbyStreamingName())).setButtonsVertical(true)
                    .setPositiveButton(R.string.zm_btn_stop_streaming, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    MeetingUtils2.stopLobbyStreaming(0);
                }
            }).setNegativeButton(R.string.zm_btn_cancel, null).create();
            // Touching outside does not close the dialog, while back still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            SimpleMessageDialog.newInstance(R.string.zm_lobby_alert_msg_297019,
                    R.string.zm_lobby_meeting_alert_title_297019)
                    .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        }
    }

    private void onRecordStatusUpdated() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The icon is refreshed only while the activity is active. The toolbar is told only if the
        // icon is on screen after that refresh.
        if (activity.isActive()) {
            updateRecordIcon();
            View view = recordIcon;
            if (view != null && view.isShown()) {
                getMeetingControlContainer();
                ToolbarController.sendIntent(activity, ToolbarIntent.RecordStateChanged.INSTANCE);
            }
        }
    }

    /**
     * Status views are refreshed before the one-time apps state update, and indicators and banners
     * after it.
     */
    public void refreshAllPanels() {
        refreshStatusViews();
        if (!languageStateInitialized) {
            languageStateInitialized = true;
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
            if (appsViewModel != null) {
                appsViewModel.updateAppsState(false, false);
            }
        }
        refreshIndicators();
        refreshBanners();
    }

    /**
     * Only returns to the webinar when the green room is in view-presenting mode. Otherwise it
     * just logs and returns.
     */
    public void recoverToWatchWebinar() {
        if (!ConfInstMgr.getInstance().getGreenRoomState().isViewPresenting()) {
            Logger2.debug(getLogTag(), "[recoverToWatchWebinar] skip, not view presenting in green room");
            return;
        }
        Logger2.debug(getLogTag(), "[recoverToWatchWebinar] need recover");
        switchToWatchWebinar();
    }

    public void showBannerView() {
        View view = bannerView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Only ever shows the label, never hides it. It needs a visible toolbar and more than one
     * share subscription. The switch panel is updated in every case.
     */
    public void refreshMultiShareLabel() {
        BaseMeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        if (meetingControlContainer != null && meetingControlContainer.isToolbarVisible()) {
            View label = multiShareLabel;
            if (label != null && label.getVisibility() != 0) {
                ShareSubscriptionList value = (ShareSubscriptionList) ShareSourceMgr.INSTANCE.getStates()
                        .getShareSubscriptionLive().getValue();
                if (value != null && value.getItems().size() > 1) {
                    Logger2.info(getLogTag(), "[refreshMultiShareLabel] show show panel");
                    multiShareLabel.setVisibility(0);
                }
            }
        }
        Logger2.info(getLogTag(), "[refreshMultiShareLabel]");
        updateSwitchShareSourcePanel();
    }

    public void refreshSurvivabilityIcon() {
        if (survivabilityIcon != null) {
            if (ConfHelper2.isSurvivabilityMode()) {
                survivabilityIcon.setVisibility(0);
            } else {
                survivabilityIcon.setVisibility(8);
            }
            // The click listener is attached again on every refresh, whether the icon is shown or
            // hidden (8 is View.GONE).
            survivabilityIcon.setOnClickListener(this);
        }
    }

    public void refreshRecordingStatus() {
        refreshRecordingControls();
        refreshArchiveViews();
        RecordStatusInfo recordStatusInfo = getRecordStatusInfo();
        if (recordStatusInfo != null) {
            applyRecordStatus(recordStatusInfo);
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (super.handleActivityResult(requestCode, resultCode, intent)) {
            return true;
        }
        if (resultCode == -1) {
            if (requestCode == 1011) {
                return true;
            }
            if (requestCode == 3001) {
                onRequestResult(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the clicked view by identity against the fields. A field that is still null never
     * matches, because the clicked view is not null.
     */
    @Override
    public void onClick(View view) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArchiveStateModel stateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        if (view == recordIcon) {
            RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst().getRecordMgr();
            if (recordMgr == null) {
                return;
            }
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            // && binds tighter than ||. The method returns with no context, or when manual stop is
            // forbidden and the recording is not paused.
            if (context == null || context.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused()) {
                return;
            }
            if (stateModel != null) {
                stateModel.showDialog(ZmDialogFragmentType.RecordControl);
            }
        } else if (view == liveButton) {
            ConfInstMgr.getInstance().getDefaultConfStatus();
            if (ConfHelper2.isNewLiveStreamEnabled()) {
                ZmNewLiveStreamBottomSheetDialog.show(activity.getSupportFragmentManager());
            }
        } else if (view == imgNDI) {
            DialogUtils2.showSimpleMessageDialog(activity,
                    activity.getResources()
                    .getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356),
                    activity.getResources()
                    .getString(R.string.zm_msg_ndi_join_meeting_privacy_273356,
                    activity.getResources().getString(R.string.zm_title_privacy_policy)),
                    activity.getResources().getString(R.string.zm_btn_ok));
        } else if (view == govImage) {
            showGovMeetingTip();
        } else if (view == btnShareOut) {
            // Repeat clicks caught by isFastClick with a 1500 ms window return before reaching the
            // share-out controller, which also skips the tag check below.
            if (ThrowUtils.isFastClick(view, 1500L)) {
                return;
            }
            SharePresenterMgrFacade.INSTANCE.getDi().getShareOutController().onShareOutButtonClick();
        } else if (view == btnSwitchToShare) {
            // The share source controller is told first, then the scene switches to the share
            // viewer.
            ShareSourceMgr.INSTANCE.getDi().getShareSourceController().onSwitchToShareClicked();
            SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getViewModel(activity);
            if (switchSceneViewModel != null) {
                switchSceneViewModel.sendIntent(new CompositeSceneIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene,
                        SwitchSceneReason.OnSwitchToShareButtonClick));
            }
        } else if (view == interpretationButton) {
            if (stateModel != null) {
                stateModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
            }
        } else if (view == interpretationButtonSecondary) {
            if (stateModel != null) {
                stateModel.showDialog(ZmDialogFragmentType.LanguageInterpretationDialog);
            }
        } else if (view == archiveView) {
            onArchiveViewClick();
        } else if (view == btnEnhancedMultiShare) {
            onEnhancedMultiShareClick();
        } else if (view == aicPanel) {
            onAicPanelClick();
        } else if (view == audioBroadcastView) {
            onAudioBroadcastClick();
        } else if (view == multiShareLabel) {
            onMultiShareLabelClick();
        } else if (view == panelSimulive) {
            showSimuliveBottomSheet();
        } else if (view == closeTipButton) {
            View tipView = llSimuliveCountDownTip;
            if (tipView != null) {
                tipView.setVisibility(8);
            }
        } else if (view == captionButton) {
            onCaptionButtonClick();
        } else if (view == lobbyView) {
            showLobbyAlert();
        } else if (view == focusModeIcon) {
            FocusModeMsgDialog.show(activity.getSupportFragmentManager(), 2);
        } else if (view != avatarContainer && view != avatarView2) {
            if (view == avatarNameView) {
                switchToWatchWebinar();
            } else if (view == backstagePrompt) {
                onBackstagePromptClick();
            } else if (view == aiOffAnchorIcon) {
                onAiOffAnchorIconClick();
            } else if (view == survivabilityIcon) {
                SurvivabilityMgr.showSurvivabilityInfo(getActivity());
            } else if (view == moderatedUnmuteIcon) {
                ModeratedUnmuteBottomSheet.show(activity.getSupportFragmentManager());
            } else if (view == speakingLanguageView) {
                checkSpeakingLanguage();
            }
        } else {
            startViewPresenting();
        }
        // Runs after whichever branch handled the click, unless that branch returned early. A
        // string tag listed as a media stream notice tag also shows that notice.
        Object tag = view.getTag();
        if (tag instanceof String) {
            String tagText = (String) tag;
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
            if (appsViewModel == null) {
                return;
            }
            if (appsViewModel.getMediaStreamNoticeTags().contains(tagText)) {
                showMediaStreamNotice(tagText);
            }
        }
    }
}
