package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.module.ZmShareModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewSharedScreensActionSheet;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ConfStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfTipViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.StatusRefreshRequest;
import com.belrozo.videobox.dialog.ZmAudioBroadcastIndicatorBottomSheet;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipPopup;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import java.util.ArrayList;
import us.zoom.aicplus.conf.data.AICConfData;
import us.zoom.aicplus.conf.mgr.AICConfMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.ZmNewBOEventSink;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;

/**
 * Top status area of the meeting screen. Each indicator is shown or hidden from conference state,
 * and refreshAll reapplies every one of them. The click listener is attached to videoIndicator
 * only while that indicator is visible.
 */
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {
    private static final String TAG = "ZmMeetingStatusContainer";
    //  倒计时剩余秒数不超过该值时高亮显示
    private static final int SIMULIVE_HIGHLIGHT_SECONDS = 120;
    private AvatarView shareSourceAvatar;
    private TextView shareSourceCountText;
    private AppCompatImageView grIndicator;
    private LinearLayout userInfoPanel;
    private AvatarView userInfoAvatar;
    private TextView userInfoName;
    private View grBackstagePanel;
    private ZMCommonTextView grBackstageText;
    private View noticePanel;
    private TextView noticeText;
    private View switchToShareButton;
    private Button sipCallButton;
    private TextView headerText;
    private Flow primaryFlow;
    private TipPopup tipPopup;
    private View popupAnchor;
    private Flow secondaryFlow;
    private AppCompatImageView ndiIndicator;
    private AppCompatImageView govIndicator;
    private AppCompatImageView headerIcon;
    private View videoIndicator;
    private AppCompatImageView secondaryIcon;
    private View infoPanel;
    private Handler countdownHandler;
    private View labelPanel;
    private TextView labelText;
    private View captionPanel;
    private TextView captionText;
    private AppCompatImageView leadingIcon;
    private AppCompatImageView audioWatermarkIcon;
    private AppCompatImageView trailingIcon;
    private AppCompatImageView badgeIcon;
    private View detailPanel;
    private TextView detailTitle;
    private TextView detailText;
    private AppCompatImageView detailIcon;
    private LinearLayout itemsLayout;
    private TextView itemsText;
    private View signLanguagePanel;
    private TextView signLanguageText;
    private View actionPanel;
    private ZMAppCompatTextButton actionButton;
    private View audioBroadcastIndicator;
    private ZmPairRoomPanel pairRoomPanel;
    private View hintPanel;
    private View overlayView;
    private View switchShareSourcePanel;
    private View livePanel;
    private TextView simuliveTitle;
    private View goLivePanel;
    private View goLiveActionView;
    private TextView goLiveCountdownTip;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this container. It
     * drives the tip-hide timeout.
     */
    private final Handler handler = new Handler();
    private final ArrayList<DispatchingStatusViewOwner> meetingStatusItems = new ArrayList<>();
    private final TopMeetingStatusContainer statusController = new TopMeetingStatusContainer();
    private boolean isStarted = false;
    private final int redDotAnimRes = us.zoom.videomeetings.R.anim.zm_red_dot_shark_anim;
    private boolean showingTip = false;
    private boolean showingPanel = false;
    private boolean showingBadge = false;
    private boolean observedState = false;
    /**
     * Null values are ignored. A non-null value is cached in observedState before it is applied.
     */
    private final Observer<Boolean> stateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean state) {
            if (state == null) {
                return;
            }
            MeetingStatusContainer.this.observedState = state;
            MeetingStatusContainer.this.applyObservedState(state.booleanValue());
        }
    };
    /**
     * A null value is reported as an illegal state, and the button's visibility is left unchanged.
     */
    private final Observer<Boolean> sipCallEventObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean visible) {
            if (visible == null) {
                ThrowUtils.reportIllegalState("SIP_CALL_EVENT");
                return;
            }
            View view = MeetingStatusContainer.this.sipCallButton;
            if (view != null) {
                view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            }
        }
    };
    //  每秒刷新一次倒计时
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.this.updateSimuliveCountdown();
            MeetingStatusContainer container = MeetingStatusContainer.this;
            Handler countdown = container.countdownHandler;
            if (countdown != null) {
                countdown.removeCallbacks(container.countdownRunnable);
                MeetingStatusContainer current = MeetingStatusContainer.this;
                current.countdownHandler.postDelayed(current.countdownRunnable, 1000L);
            }
        }
    };
    private final Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.this.onHideTipTimeout();
        }
    };

    /**
     * A null app manager does nothing. The waiting dialog appears only after the request is
     * accepted. A refused request shows the failure instead, with no dialog.
     */
    private void requestAppList() {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        if (!confAppMgr.requestConfAppList()) {
            showAppListFailed(true);
            return;
        }
        showWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
    }

    private void showSharedScreensSheet() {
        if (switchShareSourcePanel == null) {
            return;
        }
        AppCompatActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }
        ZmNewSharedScreensActionSheet.show(activity.getSupportFragmentManager());
    }

    /**
     * Shows the CMA status only when one is in progress with nonzero options. This method never
     * hides it.
     */
    private void checkCMAInProgress() {
        IConfStatus confStatusBySceneSetting = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatusBySceneSetting == null) {
            return;
        }
        if (confStatusBySceneSetting.hasCMAInProgress() && confStatusBySceneSetting.getCMAOptions() > 0L) {
            showCMAStatus(true);
        }
    }

    private void updateSimuliveCountdown() {
        Context context = getAttachedActivity();
        if (context == null) {
            return;
        }
        long countdown = ConfHelper2.getSimuliveCountdown();
        String time = DateTimeUtils.formatCountdown(ConfHelper2.getSimuliveCountdown());
        if (simuliveTitle != null) {
            // Precedence is (!host && !coHost) || countdown == 0 || countdown > 120. So the plain
            // title is used for anyone who is not host or co-host, and whenever the countdown is
            // zero or above SIMULIVE_HIGHLIGHT_SECONDS. Only a host or co-host with a nonzero
            // countdown of at most 120 seconds gets the highlighted title.
            if (!ConfHelper2.isHost() && !ConfHelper2.isCoHost() || countdown == 0L
                    || countdown > SIMULIVE_HIGHLIGHT_SECONDS) {
                simuliveTitle.setText(context.getResources().getString(us.zoom.videomeetings.R.string.zm_new_simulive_title, time));
            } else {
                String title = context.getResources()
                        .getString(us.zoom.videomeetings.R.string.zm_new_simulive_title, time);
                SpannableString spannable = new SpannableString(title);
                // The span starts where the formatted time first appears and runs to the end of
                // the string, so any text after the time is colored too.
                int indexOf = title.indexOf(time);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        us.zoom.videomeetings.R.color.zm_v1_yellow_B700)), indexOf, title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                simuliveTitle.setText(spannable);
            }
            simuliveTitle.setContentDescription(context.getResources()
                    .getString(us.zoom.videomeetings.R.string.zm_new_simulive_titl_content_description, time));
        }
        // The go-live tip is only touched while goLivePanel is visible. It is shown to the host
        // only, unlike the title highlight, which also applies to co-hosts.
        View panel = goLivePanel;
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            if (goLiveCountdownTip != null && ConfHelper2.isHost()) {
                goLiveCountdownTip.setVisibility(View.VISIBLE);
                String tip = context.getResources()
                        .getString(us.zoom.videomeetings.R.string.zm_new_go_live_simulive_countdown_time_tip, time);
                SpannableString spannable = new SpannableString(tip);
                int indexOf = tip.indexOf(time);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        us.zoom.videomeetings.R.color.zm_v1_yellow_B700)), indexOf, tip.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goLiveCountdownTip.setText(spannable);
            } else {
                goLiveCountdownTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The AI Companion indicators are skipped when restricted, unless AICConfData is enabled. The
     * status view model refresh runs only outside a new-BO transform. When multiple CMA is enabled
     * it is replaced by checkCMAInProgress. The user panel is updated last.
     */
    private void refreshAll() {
        if (!ConfHelper2.isAICompanionRestricted() || AICConfData.INSTANCE.isEnabled()) {
            refreshAICompanionIndicator();
            refreshAICompanionSummary();
        }
        refreshTopStatus();
        refreshIfNeedShowTurnOnAgain();
        updateVideoIndicator();
        refreshEncryptionStatus(false);
        updateGovIndicator();
        updateNDIIndicator();
        refreshLiveTranscriptStatus(false);
        updateGRIndicator();
        updateGRBackstageStatus();
        refreshExtraStatus();
        refreshTranslationStatus(false);
        refreshFocusModeStatus();
        refreshLiveStreamStatus();
        refreshShareStatus();
        updateStatusBadge(MeetingUtils2.shouldShowStatusBadge());
        onNDIBroadcastStatusChanged();
        refreshStatusItems();
        onCaptionStatusChanged(CaptionHelper.getCaptionStatus());
        // This may be null. It is used only in the non-transform branch below, where null skips
        // the refresh request.
        ConfStatusViewModel statusViewModel = (ConfStatusViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getAttachedActivity(), ConfStatusViewModel.class.getName());
        refreshSimuliveStatus();
        if (!ZmNewBOEventSink.getsInstance().isTransForm()) {
            IConfContext confContextBySceneSetting = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            if (confContextBySceneSetting != null && confContextBySceneSetting.isMultipleCMAEnabled()) {
                checkCMAInProgress();
            } else if (statusViewModel != null) {
                statusViewModel.requestStatusRefresh(new StatusRefreshRequest(true, true));
            }
        }
        ConfLayoutHelper.updateUserPanel(getAttachedActivity(), userInfoPanel, userInfoAvatar, userInfoName);
    }

    private void updateNDIIndicator() {
        if (ndiIndicator == null) {
            return;
        }
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        Logger2.d(getLogTag(), "updateNDIIndicator: confStatus.isNDIBroadcasting()" + status.isNDIBroadcasting());
        ndiIndicator.setVisibility(!status.isNDIBroadcasting() ? View.GONE : View.VISIBLE);
    }

    /**
     * The pending timeout is removed first, so it cannot fire after the tip is already hidden.
     * Caption status is then re-evaluated because the tip no longer occupies the area.
     */
    private void hideTip() {
        handler.removeCallbacks(hideTipRunnable);
        ConfTipViewModel tipViewModel = (ConfTipViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getAttachedActivity(), ConfTipViewModel.class.getName());
        if (tipViewModel != null) {
            tipViewModel.setTipVisible(false);
        }
        onCaptionStatusChanged(CaptionHelper.getCaptionStatus());
    }

    /**
     * Returns true only when every check passes and the panel has been filled in. The views and
     * activity must exist, switching must be allowed, a selected source and source list must be
     * present, there must be more than one source, and the sharing user must be found. Sources are
     * refreshed before the selection and list are read.
     */
    private boolean updateSwitchShareSourcePanel() {
        if (switchShareSourcePanel != null && shareSourceAvatar != null && shareSourceCountText != null) {
            Context context = getAttachedActivity();
            if (context == null) {
                return false;
            }
            if (!canSwitchShareSource()) {
                Logger2.e(getLogTag(), "[updateSwitchShareSourcePanel] Faild, can not switch share source");
                hideSwitchShareSourcePanel();
                return false;
            }
            ShareSourceMgr shareSourceMgr = ShareSourceMgr.INSTANCE;
            shareSourceMgr.getDi().getShareSourceRepository().refreshShareSources();
            ShareSourceData shareSource = shareSourceMgr.getDi().getShareSourceRepository().getSelectedShareSource();
            ShareSubscriptionList value = (ShareSubscriptionList) shareSourceMgr.getStates().getShareSourceListState()
                    .getValue();
            if (shareSource != null && value != null) {
                int size = value.getShareSources().size();
                // With zero or one source there is nothing to switch to, so the panel is hidden.
                // With 3 sources, the count text is formatted with 3.
                if (size <= 1) {
                    hideSwitchShareSourcePanel();
                    return false;
                }
                shareSourceCountText.setText(context.getResources()
                        .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_315033, Integer.valueOf(size)));
                CmmUser userById = ConfInstMgr.getInstance().getConfInst(shareSource.getConfInstType())
                        .getUserById(shareSource.getUserId());
                Logger2.e(getLogTag(), "[updateSwitchShareSourcePanel] user:" + userById);
                // An unknown user returns false without hiding the panel, so the panel keeps its
                // previous content and visibility.
                if (userById == null) {
                    return false;
                }
                String screenName = userById.getScreenName();
                // Avatar precedence: call-in users get the phone icon, H.323 users the H.323 icon,
                // and an empty path when avatars are not allowed. Everyone else gets the user's
                // small picture.
                AvatarView.ParamsBuilder builder = new AvatarView.ParamsBuilder(0, true);
                builder.setName(screenName, screenName);
                if (userById.isPureCallInUser()) {
                    builder.setResource(us.zoom.videomeetings.R.drawable.avatar_phone_green, null);
                } else if (userById.isH323User()) {
                    builder.setResource(us.zoom.videomeetings.R.drawable.zm_h323_avatar, null);
                } else if (!MeetingCommonUtils.isAvatarAllowed()) {
                    builder.setPath("");
                } else {
                    builder.setPath(userById.getSmallPicPath());
                }
                shareSourceAvatar.show(builder);
                String description;
                // The content description depends on the source kind: whiteboard, docs, or
                // generic. Each one carries the presenter name and source count, then ", " and the
                // menu-button accessibility label.
                if (shareSource instanceof ShareSourceData.Whiteboard || isWhiteboardShare(shareSource)) {
                    description = context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_ax_for_white_board_695133,
                                    screenName, Integer.valueOf(size)) + ", " + context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_accessibility_menu_button_705928);
                } else if (shareSource instanceof ShareSourceData.ZoomDocs || isZoomDocsShare(shareSource)) {
                    description = context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_ax_for_zoom_docs_740757,
                                    screenName, Integer.valueOf(size)) + ", " + context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_accessibility_menu_button_705928);
                } else {
                    description = context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_ax_315033, screenName,
                                    Integer.valueOf(size)) + ", " + context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_accessibility_menu_button_705928);
                }
                switchShareSourcePanel.setContentDescription(description);
                return true;
            }
            hideSwitchShareSourcePanel();
        }
        return false;
    }

    /**
     * A missing status view model is reported as an illegal state. The indicator itself is still
     * updated first.
     */
    private void onNDIBroadcastStatusChanged() {
        updateNDIIndicator();
        ConfStatusViewModel statusViewModel = (ConfStatusViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getAttachedActivity(), ConfStatusViewModel.class.getName());
        if (statusViewModel != null) {
            statusViewModel.notifyNDIStatusChanged();
        } else {
            ThrowUtils.reportIllegalState("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * The button is visible only in the main speaker scene, when sharing is possible, the control
     * container allows it, and share is not hidden. Missing views are reported as an illegal
     * state.
     */
    private void updateSwitchToShareButton() {
        ZMActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getViewModel(activity);
        if (sceneViewModel == null) {
            return;
        }
        boolean inSpeakerScene = sceneViewModel.isCurrentScene(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
        BaseMeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        if (switchToShareButton != null && meetingControlContainer != null) {
            boolean canShare = ShareBaseSingleton.INSTANCE.getDi().getShareController().canShare();
            if (inSpeakerScene && canShare && meetingControlContainer.canShowSwitchToShare()
                    && !ZmShareModule.getInstance().isShareHidden()) {
                switchToShareButton.setVisibility(View.VISIBLE);
            } else {
                switchToShareButton.setVisibility(View.GONE);
            }
        } else {
            ThrowUtils.reportIllegalState("updateSwitchToShareButton");
        }
    }

    /**
     * Scene flags are cleared and the share state reset before the share controller is attached
     * and asked to switch.
     */
    private void onClickSwitchToShare() {
        ConfInstMgr.getInstance().getConfSceneMgr().setSceneFlags(false, false);
        resetShareState();
        ShareBaseSingleton shareBase = ShareBaseSingleton.INSTANCE;
        shareBase.getDi().getShareController().attach(getAttachedActivity());
        // When the switch is refused, the scene goes back to the speaker view and the user panel
        // is redrawn for that view.
        if (!shareBase.getDi().getShareController().switchToShare(1)) {
            //  切换失败时回到演讲者视图
            SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getViewModel(getAttachedActivity());
            if (sceneViewModel != null) {
                sceneViewModel.dispatch(new CompositeSceneIntent(PrincipleScene.MainScene, MainInsideScene.SpeakerScene,
                        SwitchSceneReason.WatchWebniar));
            }
            ConfLayoutHelper.updateUserPanel(getAttachedActivity(), userInfoPanel, userInfoAvatar, userInfoName);
        }
    }

    private void refreshSwitchShareSourcePanel() {
        if (switchShareSourcePanel == null) {
            return;
        }
        if (getAttachedActivity() == null) {
            return;
        }
        updateSwitchShareSourcePanel();
    }

    /**
     * The broadcast bottom sheet is dismissed when broadcasting stops, even if the indicator view
     * is not bound.
     */
    private void updateAudioBroadcastIndicator() {
        boolean broadcasting = ConfAudioHelper.isAudioBroadcasting();
        View indicator = audioBroadcastIndicator;
        if (indicator != null) {
            indicator.setVisibility(broadcasting ? View.VISIBLE : View.GONE);
        }
        AppCompatActivity activity = getAttachedActivity();
        if (activity != null && !broadcasting) {
            ZmAudioBroadcastIndicatorBottomSheet.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * With no conference context the icon keeps its current visibility.
     */
    private void updateAudioWatermarkIndicator() {
        if (audioWatermarkIcon == null) {
            return;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            audioWatermarkIcon.setVisibility(context.isAudioWatermarkEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When GR is disabled or its indicator is turned off, the view is left untouched rather than
     * hidden. Inside GR it is hidden only in the default drive scene.
     */
    private void updateGRIndicator() {
        if (GRMgr.getInstance().isGREnable() && !ConfHelper.isGRIndicatorDisabled()) {
            if (grIndicator == null) {
                return;
            }
            ZMActivity activity = getAttachedActivity();
            if (activity == null) {
                return;
            }
            SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getViewModel(activity);
            if (sceneViewModel == null) {
                return;
            }
            if (!sceneViewModel.isCurrentScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)
                    && GRMgr.getInstance().isInGR()) {
                grIndicator.setVisibility(View.VISIBLE);
                return;
            }
            grIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Off-air is checked before on-air. Each state sets its own label, and any other state hides
     * the panel. As with the GR indicator, nothing changes when GR or its indicator is off.
     */
    private void updateGRBackstageStatus() {
        if (GRMgr.getInstance().isGREnable() && !ConfHelper.isGRIndicatorDisabled()) {
            if (grBackstagePanel == null) {
                return;
            }
            if (MeetingCommonUtils.isGRBackstageOffAir()) {
                grBackstagePanel.setVisibility(View.VISIBLE);
                TextView view = grBackstageText;
                if (view != null) {
                    view.setText(us.zoom.videomeetings.R.string.zm_gr_backstage_offair_267913);
                    // Clears the drawable a previous on-air state may have set.
                    grBackstageText.setCompoundDrawables(null, null, null, null);
                }
            } else if (MeetingCommonUtils.isGRBackstageOnAir()) {
                grBackstagePanel.setVisibility(View.VISIBLE);
                TextView view = grBackstageText;
                if (view != null) {
                    view.setText(us.zoom.videomeetings.R.string.zm_gr_backstage_onair_label_267913);
                    if (getAttachedActivity() != null) {
                        grBackstageText.setCompoundDrawablesWithIntrinsicBounds(getAttachedActivity()
                                .getDrawable(us.zoom.videomeetings.R.drawable.zm_live_webinar_inprogress), null, null,
                                null);
                    }
                }
            } else {
                grBackstagePanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The panel is hidden first and shown again only when every check passes. Each early return
     * therefore leaves it hidden.
     */
    private void updateSignLanguageInterpreter() {
        refreshInterpretationStatus();
        View panel = signLanguagePanel;
        if (panel != null && signLanguageText != null) {
            panel.setVisibility(View.GONE);
            SignInterpretationMgr signInterpretationObj = ConfInstMgr.getInstance().getDefaultConfInst()
                    .getSignInterpretationObj();
            CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
            if (signInterpretationObj != null && MeetingUtils2.isSignInterpretationStarted(signInterpretationObj)
                    && myself != null && myself.isSignLanguageInterpreter()) {
                ConfAppProtos.SignInterpretationLanguageDetail signLanguageDetail = signInterpretationObj.getSignLanguageDetail(myself.getSignLanguageInterpreterLanguage());
                if (signLanguageDetail == null) {
                    return;
                }
                String displayName = signLanguageDetail.getDisplayName();
                if (StringUtils.isEmptyOrNull(displayName)) {
                    return;
                }
                if (getAttachedActivity() != null) {
                    signLanguageText.setEnabled(false);
                    signLanguageText.setText(displayName);
                    signLanguagePanel.setVisibility(View.VISIBLE);
                    signLanguagePanel.setContentDescription(VideoBoxApplication.getNonNullInstance()
                            .getString(us.zoom.videomeetings.R.string.zm_language_interpretation_sign_label_broadcasting_330759)
                            + "," + displayName);
                }
            }
        }
    }

    /**
     * The click listener is removed while hidden, so a gone indicator keeps no click handling.
     */
    private void updateVideoIndicator() {
        if (videoIndicator == null) {
            return;
        }
        if (ZmVideoMultiInstHelper.isVideoIndicatorVisible()) {
            videoIndicator.setVisibility(View.VISIBLE);
            videoIndicator.setOnClickListener(this);
        } else {
            videoIndicator.setVisibility(View.GONE);
            videoIndicator.setOnClickListener(null);
        }
    }

    /**
     * The mil environment is checked first, so it wins when both environment flags are set.
     * Without a context nothing changes.
     */
    private void updateGovIndicator() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (govIndicator != null && context != null) {
            if (context.isGovMilEnvironment()) {
                govIndicator.setVisibility(View.VISIBLE);
                govIndicator.setImageResource(us.zoom.videomeetings.R.drawable.zm_mini_controller_element_dod);
            } else if (context.isGovEnvironment()) {
                govIndicator.setVisibility(View.VISIBLE);
                govIndicator.setImageResource(us.zoom.videomeetings.R.drawable.zm_mini_controller_element_gov);
            } else {
                govIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only for the host, not co-hosts, with AI Companion enabled. The dialog is offered only
     * when the join-time AIC option is nonzero.
     */
    private void refreshIfNeedShowTurnOnAgain() {
        if (ConfHelper2.isHost() && ConfHelper2.isAICompanionEnabled()) {
            ConfAppProtos.AICompanionStatusWhenHostCohostJoin status = ConfHelper2.getAICompanionStatusWhenHostCohostJoin();
            if (status == null) {
                return;
            }
            Logger2.d(getLogTag(),
                    " refreshIfNeedShowTurnOnAgain aiCompanionStatusWhenHostCohostJoin==" + status.toString());
            if (status.getAicOption() != 0L) {
                AppCompatActivity activity = getAttachedActivity();
                if (activity == null) {
                    return;
                }
                AICConfMgr.getInstance()
                        .showTurnOnAgainDialog(activity.getSupportFragmentManager(), status.getAicOption(),
                                status.getAssetsOption());
            }
        }
    }
}
