package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.data.CmaArchiveInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.dialog.ZmTopIndicatorBottomSheet;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.utils.meeting.MeetingTipHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipPopup;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    private static final String TAG = "ZmMeetingStatusContainer";

    private AvatarView avatarView2;
    private TextView avatarNameView;

    private ZmPairRoomPanel pairRoomPanel;

    private View archiveView2;



    private TipPopup lobbyDialog;

    private View archiveContainer;

    private ZMAppCompatTextButton btnEnhancedMultiShare;

    private AvatarView avatarView;
    private TextView shareInfo;

    private AppCompatImageView backstagePrompt;
    private View backstageOnAir;
    private ZMCommonTextView backstageText;

    private LinearLayout avatarContainer;
    private LinearLayout bottomBar;


    private View btnShareCamera;
    private TextView btnControlCamera;

    private View btnSwitchToShare;

    private Button btnBackToCall;

    private final TopMeetingStatusContainer statusController = new TopMeetingStatusContainer();

    private TextView durationView;
    private View audioBroadcastView;
    private TextView audioWatermarkText;

    private Flow controlFlow;
    private Flow flowTop;

    private View lobbyView;
    private TextView aicTurnOnText;


    private View aicPanel;

    private AppCompatImageView imgNDI;
    private AppCompatImageView govImage;
    private AppCompatImageView recordIcon;
    private View bannerView;
    private AppCompatImageView accessibilityButton;
    private View liveButton;
    private AppCompatImageView bandwidthIcon;
    private AppCompatImageView audioWatermarkImage;
    private AppCompatImageView captionButton;
    // Persistent unmute indicator
    private AppCompatImageView iconView;
    private AppCompatImageView aiOffAnchorIcon;
    private View panelSimulive;
    private TextView simuLiveTitleText;
    private View interpretationButton;
    private TextView statusTextView;
    private View interpretationView;

    private View audioBroadcastPanel;

    private View govPanel;

    private View archiveView;
    private View llSimuliveCountDownTip;
    private View closeTipButton;
    private TextView archiveTextView;
    // Handler that re-runs blinkRunnable once per second.
    private Handler blinkHandler;
    private static final int DELAY_MS = 120;

    /**
     * Each run redraws the Simulive texts and schedules itself again one second later. Ticking
     * stops once blinkHandler is null, so clearing that field is enough to end the loop.
     */
    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            updateSimuLiveTexts();
            if (blinkHandler != null) {
                // Clearing pending posts before re-posting keeps at most one copy queued. Without
                // it, a second start (see updateSimuliveCountdown) would double the tick rate.
                blinkHandler.removeCallbacks(this);
                blinkHandler.postDelayed(this, 1000L);
            }
        }
    };

    private TextView interpretationButtonSecondary;
    private TextView shareSceneSubtext;
    private TextView broadcastingVideoSignLanguageLabel;

    /**
     * Explains the enhanced multi-share indicator. The message wording follows whether private
     * sharing is enabled.
     */
    private void showEnhancedMultiShareDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        boolean enablePrivate = ShareBaseSingleton.getDi().getShareConfig().isPrivateShare();
        String message = context.getString(enablePrivate
                ? R.string.zm_enhanced_multi_share_icon_message_private_660138
                : R.string.zm_enhanced_multi_share_icon_message_public_660138);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setVerticalOptionStyle(true);
        // Offers to stop proctoring only when the user is allowed to. Otherwise the dialog has a
        // single dismiss button and no action.
        if (ConfHelper2.canStopProctoringMode()) {
            builder.setPositiveButton(R.string.zm_enhanced_multi_share_icon_message_btn_660138, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ZmConfMultiInstHelper.getInstance().stopProctoringMode();
                }
            });
        } else {
            builder.setNegativeButton(R.string.zm_btn_got_it, null);
        }
        builder.create().show();
    }

    private void showTopIndicatorSheet() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmTopIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Shows or hides the archive icon from the current CMA state. Several early returns leave the
     * icon's visibility exactly as it was.
     */
    public void refreshCmaIcon(ZMActivity zmActivity) {
        Logger2.debug(getTag(), "refreshCMAIcon: ");
        // Hide the archive icon while in GR
        if (GRMgr.getInstance().isInGR()) {
            // The GR check runs before any CMA lookup, so the icon stays hidden in GR even if
            // archiving is active.
            View view = archiveView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }

        IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
        // Without multiple-CMA support the icon is not touched here at all, not even hidden.
        if (confContext == null || !confContext.isMultipleCMAEnabled()) {
            return;
        }
        Logger2.debug(getTag(), "refreshCMAIcon: ");
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        // Only update the icon while CMA is in progress with options set
        if (!confStatus.hasCMAInProgress() || confStatus.getCMAOptions() <= 0) {
            return;
        }
        Logger2.debug(getTag(), "refreshCMAIcon: getCMAOptions  > 0");
        String cmaRegion = MeetingUtils2.getArchivingContent(zmActivity, confStatus, confStatus.getCMAOptions(), false);
        Logger2.debug(getTag(), "refreshCMAIcon: archivingContent==  > 0" + cmaRegion);
        // An empty archiving text hides the icon. Otherwise the tip text goes to ArchiveStateModel
        // first and only then is the icon shown, so it never appears with stale text.
        if (StringUtils.isEmptyOrNull(cmaRegion)) {
            if (archiveView != null) {
                archiveView.setVisibility(View.GONE);
            }
        } else {
            CharSequence sequence = ConfLayoutHelper.buildArchivingTip(zmActivity, confStatus, confStatus.getCMAOptions(), cmaRegion);
            ArchiveStateModel archiveViewModel =
                    (ArchiveStateModel)ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
            if (archiveViewModel != null) {
                archiveViewModel.setArchivingContent(sequence);
            }
            if (archiveView != null) {
                archiveView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * INVISIBLE, not GONE, so the center panel keeps its space and the surrounding layout does not
     * shift.
     */
    public void hideCenterPanel() {
        View view = audioBroadcastView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only NormalShare sources can match. Any other subtype, and null, yields false without
     * querying the repository.
     */
    private boolean isCmaShareSource(ShareSourceData shareSource) {
        boolean ret = false;
        if (!(shareSource instanceof ShareSourceData.NormalShare)) {
            return ret;
        }
        ret = ShareBaseSingleton.getDi().getShareSourceRepository().getShareSourceType(shareSource.getInstanceType(), shareSource.getShareSourceId()) == 26;
        return ret;
    }

    /**
     * Wires AI state changes to the indicator and entry refreshes, using the activity as lifecycle
     * owner.
     */
    private void observeAicPlusViewModels(ZMActivity zmActivity) {
        ViewModelRegistry
                .getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getAiStateChanged()
                .observe(zmActivity, it -> {
                    updateAiIndicator();
                    updateMeetingAiEntry();
                });
        ViewModelRegistry
                .getInstance()
                .getViewModel(zmActivity, AicPlusUniversalUiViewModel.class)
                .getAiPanelStateChanged()
                .observe(zmActivity, it -> updateAiIndicator());
        ViewModelRegistry
                .getInstance()
                .getViewModel(zmActivity, AicPlusReceiveConfViewModel.class)
                .getLiveNotesStateChanged()
                .observe(zmActivity, it -> {
                    updateAiIndicator();
                    // When live notes turn off, the "started by myself" flag is reset so a later
                    // start is not credited to this user.
                    if (LiveNotesUtils.isLiveNotesOn(null)) {
                        showLiveNotesStartedTip();
                    } else {
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveNotesStartedByMySelf(false);
                    }
                });
    }

    /**
     * Initialize all views.
     */
    @Override
    public void bindView(ViewGroup parent) {
        // The base class binds first, then the top status controller, before the views this
        // container owns.
        super.bindView(parent);
        statusController.onBindView(parent);
        audioBroadcastView = parent.findViewById(R.id.constraintLayoutCenter);
        durationView = parent.findViewById(R.id.txtStartingRecord);
        controlFlow = parent.findViewById(R.id.flowtopleft);
        flowTop = parent.findViewById(R.id.flowtop);
        imgNDI = parent.findViewById(R.id.imgNDI);
        govImage = parent.findViewById(R.id.imgGov);
        // govImage, accessibilityButton, liveButton, interpretationButton,
        // interpretationButtonSecondary, archiveView, interpretationView, btnShareCamera,
        // btnSwitchToShare and btnBackToCall are used without null checks. The layout must contain
        // them or binding throws.
        govImage.setOnClickListener(this);

        recordIcon = parent.findViewById(R.id.imgRecordAnim);
        bannerView = parent.findViewById(R.id.panelFocusMode);
        accessibilityButton = parent.findViewById(R.id.imgViewApps);
        accessibilityButton.setOnClickListener(this);
        liveButton = parent.findViewById(R.id.panelLiveStream);
        liveButton.setOnClickListener(this);
        lobbyView = parent.findViewById(R.id.panelLobby);
        aicTurnOnText = parent.findViewById(R.id.textLobby);
        if (lobbyView != null) {
            lobbyView.setOnClickListener(this);
        }

        aicPanel = parent.findViewById(R.id.panelCCLID);
        audioWatermarkText = parent.findViewById(R.id.textCCLid);
        if (aicPanel != null) {
            aicPanel.setOnClickListener(this);
        }


        bandwidthIcon = parent.findViewById(R.id.imgBandwidthLimit);
        audioWatermarkImage = parent.findViewById(R.id.imgAudioWatermark);

        captionButton = parent.findViewById(R.id.imgUnmuteBtn);
        if (captionButton != null) {
            captionButton.setOnClickListener(this);
        }

        // Persistent Unmute
        iconView = parent.findViewById(R.id.imgPersistentUnmute);

        interpretationButton = parent.findViewById(R.id.showInterpretationLanguage);
        statusTextView = parent.findViewById(R.id.showLanguageImg);

        interpretationButton.setOnClickListener(this);

        bottomBar = parent.findViewById(R.id.showMediaStreamContainer);
        aiOffAnchorIcon = parent.findViewById(R.id.showMeetingAIImg);
        if (aiOffAnchorIcon != null) {
            aiOffAnchorIcon.setOnClickListener(this);
        }

        interpretationButtonSecondary = parent.findViewById(R.id.showSignInterpretationLanguage);

        shareSceneSubtext = parent.findViewById(R.id.showLanguageName);

        interpretationButtonSecondary.setOnClickListener(this);

        archiveContainer = parent.findViewById(R.id.panelBroadcastingVideo);

        broadcastingVideoSignLanguageLabel = parent.findViewById(R.id.broadcastingVideo_sign_language_label);


        if (archiveContainer != null) {
            archiveContainer.setOnClickListener(this);
        }


        interpretationView = parent.findViewById(R.id.pollIndicator);

        btnEnhancedMultiShare = parent.findViewById(R.id.btnEnhancedMultiShare);

        pairRoomPanel = parent.findViewById(R.id.panelPaired);
        if (pairRoomPanel != null) {
            pairRoomPanel.setInMeeting(true);
            pairRoomPanel.setEntranceType(1);
        }

        govPanel = parent.findViewById(R.id.survivabilityMode);

        audioBroadcastPanel = parent.findViewById(R.id.imgAudioBroadcasting);
        if (audioBroadcastPanel != null) {
            audioBroadcastPanel.setOnClickListener(this);
        }

        archiveView = parent.findViewById(R.id.imgArchive);
        archiveView.setOnClickListener(this);

        archiveView2 = parent.findViewById(R.id.panelSwitchShareSource);
        llSimuliveCountDownTip = parent.findViewById(R.id.llSimuliveCountDownTip);
        closeTipButton = parent.findViewById(R.id.ivSimuliveCountTipClose);
        if (closeTipButton != null) {
            closeTipButton.setOnClickListener(this);
        }
        archiveTextView = parent.findViewById(R.id.txtSimuliveCountDownContent);

        // Simulive panel
        panelSimulive = parent.findViewById(R.id.panelSimulive);
        simuLiveTitleText = parent.findViewById(R.id.simuliveInfo);
        if (panelSimulive != null) {
            panelSimulive.setOnClickListener(this);
        }

        avatarView = parent.findViewById(R.id.shareUserAvatar);
        shareInfo = parent.findViewById(R.id.shareInfo);

        if (archiveView2 != null) {
            archiveView2.setOnClickListener(this);
        }

        backstagePrompt = parent.findViewById(R.id.backstagePropmt);
        if (backstagePrompt != null) {
            backstagePrompt.setOnClickListener(this);
        }
        backstageOnAir = parent.findViewById(R.id.backstageOnAir);
        backstageText = parent.findViewById(R.id.backstageText);

        getActivity();
        avatarContainer = parent.findViewById(R.id.presentingPropmt);
        if (avatarContainer != null) {
            avatarContainer.setOnClickListener(this);
        }
        avatarView2 = parent.findViewById(R.id.presentingAvatar);
        if (avatarView2 != null) {
            avatarView2.setOnClickListener(this);
        }
        avatarNameView = parent.findViewById(R.id.backstageWatchWebinar);
        if (avatarNameView != null) {
            avatarNameView.setOnClickListener(this);
        }

        interpretationView.setOnClickListener(this);
        if (btnEnhancedMultiShare != null) {
            btnEnhancedMultiShare.setOnClickListener(this);
        }

        btnShareCamera = parent.findViewById(R.id.btnShareCamera);
        btnShareCamera.setOnClickListener(this);
        btnControlCamera = parent.findViewById(R.id.btnControlCamera);

        btnSwitchToShare = parent.findViewById(R.id.btnSwitchToShare);
        btnSwitchToShare.setOnClickListener(this);
        // When running a device test the switch to share button should be hidden.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            btnSwitchToShare.setVisibility(View.GONE);
        }
        btnBackToCall = parent.findViewById(R.id.btn_back_to_call);
        // Visibility reflects the phone call state only at bind time. Nothing in this method
        // updates it later.
        btnBackToCall.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall()
                ? View.VISIBLE : View.GONE);
        btnBackToCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });
        // A missing control-camera view is reported rather than thrown, and binding continues.
        if (btnControlCamera != null) {
            UiUtils.markAsButton(btnControlCamera);
        } else {
            ThrowUtils.reportNull("btnControlCamera");
        }

        // Runs only after every view above is looked up, because data setup and observers may
        // write to these fields.
        initData();
        initObservers();
    }




    /**
     * Applies a toolbar show/hide to the apps button, the multi-share view, the switch-to-share
     * button, the status controller and the other controls.
     */
    private void updateToolbarVisibility(boolean isVisible) {
        ZMActivity activity = getActivity();
        if (accessibilityButton != null) {
            ConfInstMgr mgr = ConfInstMgr.getInstance();
            CmmConfAppMgr confAppMgr = mgr.getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                // With no conf app manager the apps button is always hidden, whatever isVisible
                // says.
                accessibilityButton.setVisibility(View.GONE);
            } else {
                // The apps tip is shown only when the toolbar hides, so it stays reachable as a
                // hint.
                if (!isVisible && activity != null) {
                    showAccessAppsTip(activity);
                }
                ConfAppViewModel confAppViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfAppViewModel.class.getName());
                // A missing view model counts as disabled. The button shows only when the toolbar
                // is visible and the apps icon is enabled.
                boolean enabled = confAppViewModel == null ? false : confAppViewModel.isAppsIconEnabled();
                accessibilityButton.setVisibility(isVisible && enabled ? View.VISIBLE : View.GONE);
            }
        } else {
            ThrowUtils.reportNull("onToolbarVisibilityChanged");
        }
        // These updates run even when accessibilityButton is missing.
        setMultiShareViewVisible(isVisible);
        updateSwitchToShareButton();
        statusController.refresh();
        updateControlsVisibility(isVisible);
    }

    private void showCaptionLanguageSelect(int signLanguageSelection) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmCaptionSelectLanguageFragment.show(activity, 9, signLanguageSelection);
    }



    /**
     * Turns the progress flag into a CmaArchiveInfo. With a region of "us" and progress true it
     * passes ("us", 1); with progress false, ("us", 2).
     */
    public void onCmaArchiveOptionChanged(boolean isHasCMAProgress) {
        Logger2.debug(getTag(), "handleCMAArchiveOptionChanged: isHasCMAProgress=" + isHasCMAProgress);
        final ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        // Returns without any update when the user in conf instance 1 is not yet known.
        CmmUser myself = confInstMgr.getConfInst(1).getMyself();
        if (myself == null) {
            return;
        }
        String cmaRegion = myself.getCMARegion();
        // A null region becomes "", so CmaArchiveInfo never receives null.
        if (cmaRegion == null) {
            cmaRegion = "";
        }
        final int newStatus = isHasCMAProgress ? 1 : 2;
        CmaArchiveInfo info = new CmaArchiveInfo(cmaRegion, newStatus);
        onCmaRegionChanged(info);
    }


    /**
     * Acts only for a Simulive webinar that has not started; otherwise nothing changes.
     */
    private void updateSimuliveCountdown(long countdownMs) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (ConfHelper2.isSimuliveWebinar() && ConfHelper2.isSimuliveNotStarted()) {
            // Restarts the one-second tick from now, dropping any pending tick first.
            if (blinkHandler != null) {
                blinkHandler.removeCallbacks(blinkRunnable);
                blinkHandler.postDelayed(blinkRunnable, 1000L);
            }
            if (llSimuliveCountDownTip != null) {
                llSimuliveCountDownTip.setVisibility(View.VISIBLE);
                // The text comes from ConfHelper2's countdown time, not from countdownMs. It is
                // announced only while spoken feedback is on.
                String countDownContent = context.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, new Object[]{DateTimeUtils.formatDuration(ConfHelper2.getSimuliveCountdownTime())});
                if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
                    AccessibilityUtils.announceForAccessibility(llSimuliveCountDownTip, countDownContent);
                }
            }
        }
    }



    /**
     * A null stream id shows nothing.
     */
    private void showMediaStreamNotice(String streamId) {
        if (streamId == null) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmRealTimeMediaStreamNoticeBottomSheet.show(streamId, activity.getSupportFragmentManager());
    }

    /* ------------------------------------------------- * Control Update * -------------------------------------------------- */

    /**
     * Refresh indicators.
     */
    @Override
    public void refreshAll() {
        updateMultiInstanceEntry();
        updateLiveButton(true);

        updateGovEnvironmentIcon();
        updateNdiIndicator();
        setIndicatorVisible(true);
        updateGrIndicator();
        updateGrBackstageLabel();
        hideToolbarHint();
        handleBandwidthLimit(true);
        setLidVisible(MeetingUtils2.isCCLidEnabled());
        // The CMA button follows whether proctoring mode has started.
        setCmaButtonVisible(ZmConfMultiInstHelper.getInstance().isProctoringModeStarted());

        updateBroadcastingVideoPanel();
        updateAudioBroadcastIndicator();

        updateArchiveIndicator();


        updateFocusModePanel();

        updateSurvivabilityModeIndicator();
        refreshSimuliveButton();
    }


    /**
     * The lobby start/stop flag is re-enabled even when no dialog is showing.
     */
    public void dismissLobbyDialog() {
        ConfMultiInstStorageManagerForJava
                .getSharedStorage()
                .setCanLobbyStartOrStop(true);
        if (lobbyDialog == null) {
            return;
        }
        lobbyDialog.dismiss();
        // Cleared after dismissing so a later show creates a fresh popup and this one is not
        // dismissed twice.
        lobbyDialog = null;
    }

    /**
     * A toggleAction of 1 reports the host declining to turn AI off. Any other value reports
     * declining to turn it on.
     */
    private void showAiToggleTip(int toggleAction) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String toastMessage = context.getString(
                toggleAction == 1
                        ? R.string.zm_host_decline_turn_off_ai_647125
                        : R.string.zm_host_decline_turn_on_ai_680643);
        // Anchors the tip to the AI icon when it was bound. Otherwise a plain toast with an icon
        // is shown.
        if (aiOffAnchorIcon != null) {
            MeetingTipHelper.showAnchoredTip(toastMessage, aiOffAnchorIcon, context);
        } else {
            ToastHelper.ToastWithIconHelper.show(toastMessage, 1);
        }
    }

}
