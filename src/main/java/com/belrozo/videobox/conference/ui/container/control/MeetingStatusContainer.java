/*
 * Runs the meeting status indicator area. bindView finds the indicator views and makes this
 * container their click listener, then initData and initObservers register observers for
 * conference commands, live data, UI commands, share and docs events, so each later change arrives
 * as a callback that redraws a few indicators. refreshAll, reached from initContainer, the
 * session-ready event and refreshAllPanels, redraws the whole area from the conference, scene and
 * view model state. Most clicks land in onClick, which picks the action by view identity and then
 * opens the media stream notice for views tagged with a listed app indicator id. Shared state
 * includes meetingStatusItems and their delegates, the apps view model's conf apps list that
 * mirrors the dynamic buttons in bottomBar, and handler, whose pending work unbindView drops.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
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
import us.zoom.aicplus.conf.data.AiCompanionState;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.DelayHideStatusView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.SharingAwareStatusViewDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusViewDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.Callback2;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.utils.AiCompanionController;
import us.zoom.aicplus.conf.utils.LiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.videomeetings.R;
import android.content.DialogInterface;
import android.content.Intent;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSimuliveBottomSheet;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.conf.ModeratedUnmuteBottomSheet;
import com.belrozo.videobox.dialog.conf.ZmNewLiveStreamBottomSheetDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.survivability.SurvivabilityMgr;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ToastHelper;
import android.util.SparseArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveRefreshData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ElapsedInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.MeetingStatusInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.StartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import java.util.HashMap;
import us.zoom.aicplus.conf.data.AiCompanionState;
import us.zoom.captions.LiveTranslationHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.module.data.model.PollingStatusData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.feature.gr.ZmMoveGrResultInfo;
import com.belrozo.videobox.conference.model.data.OnAudioStatusChangedInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.GalleryPlusChangeInfo;
import com.belrozo.videobox.conference.model.data.BooleanFlagPair;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ZmCMARegionChangeEvent;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.utils.ZoomDocsHelper;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.share.base.data.ShareSource;
import android.view.ViewGroup;
import com.belrozo.videobox.dialog.ZmTopIndicatorBottomSheet;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment;
import us.zoom.libtools.utils.UiUtils;
import android.content.res.Resources;
import android.view.ViewParent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import com.belrozo.videobox.utils.InvitationTipUtils;
import us.zoom.business.BusinessConfig;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Toast;
import androidx.annotation.AnimRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.viewmodel.model.ui.UIStatusInfo;
import com.belrozo.videobox.utils.meeting.MeetingUiUtils;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.uicommon.widget.view.ZMTextButton;
import android.view.MotionEvent;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.conference.viewmodel.model.LobbyModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils;



public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    /**
     * Only the clinical note observer logs with this tag; every other log call in the class uses
     * getLogTag, which returns a different string.
     */
    @NonNull
    private static final String TAG = "ZmMeetingStatusContainer";
    //  倒计时剩余秒数不超过该值时高亮显示
    private static final int SIMULIVE_HIGHLIGHT_SECONDS = 120;
    /**
     * Set in bindView to the same view as avatarView; updateSwitchShareSourcePanel draws the
     * selected share's presenter into it.
     */
    private AvatarView shareSourceAvatar;
    /**
     * Set in bindView to the same view as shareInfo; it receives the share count text built from
     * zm_multi_share_btn_315033.
     */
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

    @Nullable
    private ZmPairRoomPanel pairRoomPanel;
    private View hintPanel;
    private View overlayView;
    /**
     * Set in bindView to the same view as archiveView2. updateSwitchShareSourcePanel fills it, and
     * hideSwitchShareSourcePanel and resetShareState hide it.
     */
    private View switchShareSourcePanel;
    private View livePanel;
    private TextView simuliveTitle;
    private View goLivePanel;
    private View goLiveActionView;
    private TextView goLiveCountdownTip;
    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * builds this container. Tip hiding, the clinical note check after each indicator add, the
     * delayed record control refresh and the delayed invitations tip all post here, and unbindView
     * removes every pending callback and message.
     */
    private final Handler handler = new Handler();

    /**
     * Status owners whose dispatchers are switched together by checkMeetingStatusView.
     */
    @NonNull
    private final ArrayList<DispatchingStatusViewOwner> meetingStatusItems = new ArrayList<>();
    /**
     * A second container for the top status rows. bindView binds it, refreshTopStatus,
     * updateToolbarVisibility and refreshPracticeSessionStatus refresh it, onSceneChanged passes
     * scene changes to it, and unbindView hides it.
     */
    private final TopMeetingStatusContainer statusController = new TopMeetingStatusContainer();
    private boolean isStarted = false;
    private final int redDotAnimRes = us.zoom.videomeetings.R.anim.zm_red_dot_shark_anim;
    private boolean showingTip = false;
    private boolean showingPanel = false;
    /**
     * The last value given to updateStatusBadge, kept even when the badge view is missing.
     */
    private boolean showingBadge = false;
    /**
     * A null value is reported as an illegal state and changes nothing. true shows the SIP call
     * button and false removes it from layout with GONE. initData registers sipCallObserver, which
     * behaves the same way.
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
            // The countdown text is redrawn first. Calling removeCallbacks before postDelayed
            // keeps a single pending copy at 1000 ms, so the loop ticks once a second. When
            // countdownHandler is unset the runnable runs only once.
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
    /**
     * Wraps hideTip so it can be posted on handler and cancelled; hideTip removes this runnable
     * before it does its work.
     */
    private final Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.this.hideTip();
        }
    };

    /**
     * Asks the default conference's app manager for the app list. A refused request goes to
     * showAppListFailed, which hides the waiting dialog and shows the load-failed alert. A sent
     * request opens the waiting dialog under APPS_SIGNALING_TAG, the tag that
     * showAppsSignalingDialog later hides.
     */
    private void requestAppList() {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return;
        }
        // The manager's false return takes the failure path, so the waiting dialog is never opened
        // for a request that did not go out.
        if (!confAppMgr.requestConfAppList()) {
            showAppListFailed(true);
            return;
        }
        showWaitingDialog(true, ZmDialogTagType.APPS_SIGNALING_TAG.name());
    }

    /**
     * Opens the shared screens action sheet from the multi share label click. Nothing happens
     * before bindView has found the switch share source panel, or when no activity is attached.
     */
    private void showSharedScreensSheet() {
        if (switchShareSourcePanel == null) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmNewSharedScreensActionSheet.showSharedScreensSheet(activity.getSupportFragmentManager());
    }

    /**
     * Acts only while CMA is in progress with options greater than 0. It then replays the change
     * as in progress, which onCmaArchiveOptionChanged turns into status 1 and
     * onCmaRegionStatusChanged sends on to checkToShowCMAReminder.
     */
    private void checkCMAInProgress() {
        IConfStatus confStatusBySceneSetting = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatusBySceneSetting == null) {
            return;
        }
        if (confStatusBySceneSetting.hasCMAInProgress() && confStatusBySceneSetting.getCMAOptions() > 0L) {
            onCmaArchiveOptionChanged(true);
        }
    }

    /**
     * Redraws the simulive title and, while the go-live panel is visible, the host's countdown
     * tip. Both texts come from ConfHelper2.getSimuliveCountdown, formatted as hours, minutes and
     * seconds; the value is read once for the check and again for the text.
     */
    private void updateSimuliveCountdown() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        long countdown = ConfHelper2.getSimuliveCountdown();
        String time = DateTimeUtils.formatHoursMinutesSeconds(ConfHelper2.getSimuliveCountdown());
        if (simuliveTitle != null) {
            // The plain title is used unless a host or co-host has between 1 and 120 left. Worked
            // example: a host at 90 takes the coloured branch, while a host at 0 or at 150, or an
            // attendee at 90, gets the plain title.
            if (!ConfHelper2.isHost() && !ConfHelper2.isCoHost() || countdown == 0L
                    || countdown > SIMULIVE_HIGHLIGHT_SECONDS) {
                simuliveTitle.setText(context.getResources().getString(us.zoom.videomeetings.R.string.zm_new_simulive_title, time));
            } else {
                String title = context.getResources()
                        .getString(us.zoom.videomeetings.R.string.zm_new_simulive_title, time);
                // The yellow span runs from the first place the time text appears to the end of
                // the title, so any words after the time are coloured as well.
                SpannableString spannable = new SpannableString(title);
                int indexOf = title.indexOf(time);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        us.zoom.videomeetings.R.color.zm_v1_yellow_B700)), indexOf, title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                simuliveTitle.setText(spannable);
            }
            // The content description always holds the uncoloured time, so screen readers get the
            // same words in both branches.
            simuliveTitle.setContentDescription(context.getResources()
                    .getString(us.zoom.videomeetings.R.string.zm_new_simulive_titl_content_description, time));
        }
        View panel = goLivePanel;
        // The tip is only touched while the go-live panel is visible. Only the host sees it, with
        // the time coloured from its first occurrence to the end; any other user gets it hidden
        // with GONE.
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
     * The AI Companion indicators are skipped when restricted, unless AiCompanionState is enabled. The
     * status view model refresh runs only outside a new-BO transform. When multiple CMA is enabled
     * it is replaced by checkCMAInProgress. The user panel is updated last.
     */
    private void refreshAll() {
        if (!ConfHelper2.isAICompanionRestricted() || AiCompanionState.INSTANCE.getEnabled()) {
            updateAiIndicator();
            checkSummaryDisclaimer();
        }
        // Order matters for the caption language label. refreshLiveTranscriptStatus shows it while
        // the live transcript or captions are on, and the onCaptionStatusChanged call further down
        // hides it again when captions alone are off, so the later call decides.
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
        updateLiveButton(false);
        // Refreshes the share source repository from the conference's share status, then sends a
        // scene refresh intent, in that order.
        refreshShareState();
        updateStatusBadge(MeetingUtils2.shouldShowStatusBadge());
        onNDIBroadcastStatusChanged();
        // The status item list and its delegates are rebuilt on every full refresh from the views
        // that the two flows reference at that moment.
        rebuildStatusItems();
        onCaptionStatusChanged(CaptionHelper.isCaptionOn());
        // This lookup runs before the simulive refresh, but its result is only used in the branch
        // outside a new-BO transform below.
        ConfStatusViewModel statusViewModel = (ConfStatusViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfStatusViewModel.class.getName());
        refreshSimuliveStatus();
        if (!ZmNewBOEventSink.getsInstance().isTransForm()) {
            IConfContext confContextBySceneSetting = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            if (confContextBySceneSetting != null && confContextBySceneSetting.isMultipleCMAEnabled()) {
                checkCMAInProgress();
            } else if (statusViewModel != null) {
                // Passes a StatusRefreshRequest with both flags true.
                statusViewModel.requestStatusRefresh(new StatusRefreshRequest(true, true));
            }
        }
        // The presenter avatar is drawn last. Many observers call this same helper with the same
        // three views: the container, the avatar and the name.
        ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
    }

    /**
     * Shows the NDI icon only while the default conference status reports NDI broadcasting. A
     * missing view or a missing status leaves the icon as it was.
     */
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
     * Cancels a pending hideTipRunnable, marks the tip hidden in the tip view model, then works
     * out the caption label again from the caption state.
     */
    private void hideTip() {
        handler.removeCallbacks(hideTipRunnable);
        ConfTipViewModel tipViewModel = (ConfTipViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfTipViewModel.class.getName());
        if (tipViewModel != null) {
            tipViewModel.setTipVisible(false);
        }
        onCaptionStatusChanged(CaptionHelper.isCaptionOn());
    }

    /**
     * Returns true only when the panel was filled. That needs all three views bound, an activity,
     * permission to switch, a selected source, at least two shares and a known presenter. Most
     * false cases hide the panel, but an unbound view, a missing activity or an unknown presenter
     * returns false and leaves it as it was.
     */
    private boolean updateSwitchShareSourcePanel() {
        if (switchShareSourcePanel != null && shareSourceAvatar != null && shareSourceCountText != null) {
            Context context = getActivity();
            if (context == null) {
                return false;
            }
            if (!canSwitchShareSource()) {
                Logger2.e(getLogTag(), "[updateSwitchShareSourcePanel] Faild, can not switch share source");
                hideSwitchShareSourcePanel();
                return false;
            }
            ShareSourceMgr shareSourceMgr = ShareSourceMgr.INSTANCE;
            // The repository is asked to refresh before the selected source and the share list are
            // read, so both values come from the same refresh.
            shareSourceMgr.getDi().getShareSourceRepository().refreshShareSources();
            ShareSourceData shareSource = shareSourceMgr.getDi().getShareSourceRepository().getSelectedShareSource();
            ShareSubscriptionList value = (ShareSubscriptionList) shareSourceMgr.getStates().getShareList()
                    .getValue();
            if (shareSource != null && value != null) {
                int size = value.getItems().size();
                // With one share or none there is nothing to switch to, so the panel is hidden.
                // With 2 shares the text is zm_multi_share_btn_315033 formatted with 2.
                if (size <= 1) {
                    hideSwitchShareSourcePanel();
                    return false;
                }
                shareSourceCountText.setText(context.getResources()
                        .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_315033, Integer.valueOf(size)));
                CmmUser userById = ConfInstMgr.getInstance().getConfInst(shareSource.getInstanceType())
                        .getUserById(shareSource.getPresenterId());
                Logger2.e(getLogTag(), "[updateSwitchShareSourcePanel] user:" + userById);
                if (userById == null) {
                    return false;
                }
                String screenName = userById.getScreenName();
                // Avatar sources are tried in order: the green phone icon for pure call-in users,
                // the H323 icon, an empty path when avatars are not allowed for this user, and
                // otherwise the user's small picture path.
                AvatarView.ParamsBuilder builder = new AvatarView.ParamsBuilder(0, true);
                builder.setName(screenName, screenName);
                if (userById.isPureCallInUser()) {
                    builder.setResource(us.zoom.videomeetings.R.drawable.avatar_phone_green, null);
                } else if (userById.isH323User()) {
                    builder.setResource(us.zoom.videomeetings.R.drawable.zm_h323_avatar, null);
                } else if (!MeetingCommonUtils.isAvatarAllowedForCurrent()) {
                    builder.setPath("");
                } else {
                    builder.setPath(userById.getSmallPicPath());
                }
                shareSourceAvatar.show(builder);
                String description;
                // The accessibility text depends on the kind of share. Direct shares and
                // category-26 normal shares get the whiteboard wording, application shares and
                // category-24 normal shares get the docs wording, and all others get the generic
                // wording. Each version adds ", " and the menu-button suffix.
                if (shareSource instanceof ShareSourceData.DirectShare || isWhiteboardShare(shareSource)) {
                    description = context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_multi_share_btn_ax_for_white_board_695133,
                                    screenName, Integer.valueOf(size)) + ", " + context.getResources()
                            .getString(us.zoom.videomeetings.R.string.zm_accessibility_menu_button_705928);
                } else if (shareSource instanceof ShareSourceData.ApplicationShare || isZoomDocsShare(shareSource)) {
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
     * The icon is updated here first, then the status view model is notified. A missing view model
     * is reported as an illegal state instead of being dereferenced.
     */
    private void onNDIBroadcastStatusChanged() {
        updateNDIIndicator();
        ConfStatusViewModel statusViewModel = (ConfStatusViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), ConfStatusViewModel.class.getName());
        if (statusViewModel != null) {
            statusViewModel.notifyNDIStatusChanged();
        } else {
            ThrowUtils.reportIllegalState("onNDIBroadCastStatusChanged");
        }
    }

    /**
     * The button shows only in the main speaker scene, when the share controller can share, the
     * control container allows switching to share and share is not hidden. A missing button or
     * control container is reported and leaves the visibility as it was.
     */
    private void updateSwitchToShareButton() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (sceneViewModel == null) {
            return;
        }
        boolean inSpeakerScene = sceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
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
     * Clears both scene flags and hides the share source views, then attaches the share controller
     * to this activity and asks it to switch to share. The flags and views are reset before the
     * switch, so a failed switch still leaves them cleared.
     */
    private void switchToWatchWebinar() {
        ConfInstMgr.getInstance().getConfSceneMgr().setSceneFlags(false, false);
        resetShareState();
        ShareBaseSingleton shareBase = ShareBaseSingleton.INSTANCE;
        shareBase.getDi().getShareController().attach(getActivity());
        // A refused switch sends the speaker scene intent with reason WatchWebniar and redraws the
        // presenter avatar, so the user is not left on an empty share view.
        if (!shareBase.getDi().getShareController().switchToShare(1)) {
            //  切换失败时回到演讲者视图
            SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
            if (sceneViewModel != null) {
                sceneViewModel.sendUiIntent(new CompositeSceneIntent(PrincipleScene.MainScene, MainInsideScene.SpeakerScene,
                        SwitchSceneReason.WatchWebniar));
            }
            ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
        }
    }

    /**
     * A guarded call to updateSwitchShareSourcePanel that drops its boolean result;
     * updateShareAction uses it.
     */
    private void refreshSwitchShareSourcePanel() {
        if (switchShareSourcePanel == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        updateSwitchShareSourcePanel();
    }

    /**
     * Shows the indicator while audio is broadcast. When broadcasting stops, it also dismisses the
     * broadcast indicator bottom sheet, so a sheet about a finished broadcast does not stay open.
     * That dismissal does not need the indicator view.
     */
    private void updateAudioBroadcastIndicator() {
        boolean broadcasting = ConfAudioHelper.isAudioBroadcasting();
        View indicator = audioBroadcastIndicator;
        if (indicator != null) {
            indicator.setVisibility(broadcasting ? View.VISIBLE : View.GONE);
        }
        AppCompatActivity activity = getActivity();
        if (activity != null && !broadcasting) {
            ZmAudioBroadcastIndicatorBottomSheet.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Shows the watermark icon while the default conference context enables the audio watermark.
     * Without a context the icon keeps its earlier state.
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
     * Does nothing unless GR is enabled and its indicator is not disabled. After that, the icon is
     * visible only while in GR and outside the drive scene's default view; a missing view,
     * activity or scene model returns early.
     */
    private void updateGRIndicator() {
        if (GRMgr.getInstance().isGREnable() && !ConfHelper.isGRIndicatorDisabled()) {
            if (grIndicator == null) {
                return;
            }
            ZMActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (sceneViewModel == null) {
                return;
            }
            if (!sceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)
                    && GRMgr.getInstance().isInGR()) {
                grIndicator.setVisibility(View.VISIBLE);
                return;
            }
            grIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Three states under the same GR gate: an off-air label with no drawable, an on-air label with
     * the in-progress drawable on its left, or the panel hidden. The off-air check runs first, so
     * it wins if both checks report true.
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
                    // The drawables are cleared so that an on-air icon from an earlier call does
                    // not stay beside the off-air text.
                    grBackstageText.setCompoundDrawables(null, null, null, null);
                }
            } else if (MeetingCommonUtils.isGRBackstageOnAir()) {
                grBackstagePanel.setVisibility(View.VISIBLE);
                TextView view = grBackstageText;
                if (view != null) {
                    view.setText(us.zoom.videomeetings.R.string.zm_gr_backstage_onair_label_267913);
                    if (getActivity() != null) {
                        grBackstageText.setCompoundDrawablesWithIntrinsicBounds(getActivity()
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
     * Refreshes the spoken interpretation button first. The sign language panel then shows only
     * for a user who is a sign language interpreter while sign interpretation has started, with
     * their language's display name and a broadcasting label for accessibility.
     */
    private void updateSignLanguageInterpreter() {
        refreshInterpretation();
        View panel = signLanguagePanel;
        if (panel != null && signLanguageText != null) {
            // Hidden first, so every early return below leaves the panel hidden.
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
                if (getActivity() != null) {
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
     * The click listener is attached only while focus mode is on and the icon is visible, and it
     * is removed when hidden, so a hidden icon has no click handler.
     */
    private void updateVideoIndicator() {
        if (videoIndicator == null) {
            return;
        }
        if (ZmVideoMultiInstHelper.isFocusModeOn()) {
            videoIndicator.setVisibility(View.VISIBLE);
            videoIndicator.setOnClickListener(this);
        } else {
            videoIndicator.setVisibility(View.GONE);
            videoIndicator.setOnClickListener(null);
        }
    }

    /**
     * The mil check runs first, so a context that reports both environments gets the dod drawable.
     * Without the view or the context nothing changes.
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
     * For a host with AI Companion enabled, a non-zero AIC option in the join-time status opens
     * the turn-off-again features dialog with that option and the assets option. An option of 0, a
     * missing status or a missing activity shows nothing.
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
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                AicDialogManager.getInstance()
                        .showTurnOffAgainFeatures(activity.getSupportFragmentManager(), status.getAicOption(),
                                status.getAssetsOption());
            }
        }
    }
  /**
   * Bound to survivabilityMode; bindView also stores the same view in survivabilityIcon.
   */
  private View govPanel;
    @Nullable
    private Flow controlFlow;
  /**
   * The NDI icon clicked in onClick; a click shows the NDI privacy alert with an OK button.
   */
  private AppCompatImageView imgNDI;
    @Nullable
    private AppCompatImageView captionButton;

    @Nullable
    private View aicPanel;
    // Persistent unmute indicator
    private AppCompatImageView iconView;
  /**
   * The apps button, imgViewApps. Both refreshAppsUI and updateToolbarVisibility set its
   * visibility, and refreshAppsUI also anchors the first-time notice tip to it.
   */
  private AppCompatImageView accessibilityButton;

    /**
     * Holds the dynamic indicator buttons, each tagged with its indicator id string.
     * refreshIndicatorButtons, addIndicatorButton and removeIndicator keep it in step with the
     * conf apps list.
     */
    @Nullable
    private LinearLayout bottomBar;
    @Nullable
    private AppCompatImageView recordIcon;
    @Nullable
    private View interpretationButton;
  private TextView interpretationButtonSecondary;

    /**
     * The simulive panel. refreshSimuliveStatus sets its visibility, clicks open the simulive
     * bottom sheet, and showSimuliveTip shows its tip only while it is visible.
     */
    @Nullable
    private View panelSimulive;
  private View llSimuliveCountDownTip;
  private AppCompatImageView backstagePrompt;
    /**
     * The AI indicator. It also serves as the anchor for the AI, smart recording and toggle
     * toasts; when it is missing, those toasts fall back to plain toasts.
     */
    @Nullable
    private AppCompatImageView aiOffAnchorIcon;
  private AppCompatImageView govImage;
  private View studio_panel;
  private TextView inactiveButtonText;
  private TextView studioInfo;
  private Flow flowTop;
  private View lobbyView;
  private TextView shareSceneSubtext;

    /**
     * Bound to showLanguageImg; refreshInterpretation writes the active language's icon content
     * into it.
     */
    @Nullable
    private TextView statusTextView;
  private View bannerView;
  private TextView text_audio_watermark;
  private TextView shareInfo;

    /**
     * The archive icon, imgArchive. The CMA and archive refresh paths set its visibility, and a
     * click shows the archive tip.
     */
    @Nullable
    private View archiveView;
    // Handler that re-runs blinkRunnable once per second.
    private Handler blinkHandler;

    /**
     * The blink animation shared by the record icon, the AI indicator, the language label, the
     * poll indicator and the dynamic indicator buttons.
     */
    private final int recordIndicatorAnim = us.zoom.videomeetings.R.anim.zm_red_dot_shark_anim;
  /**
   * Set to true by checkSummaryDisclaimer whenever a summary disclaimer is needed.
   */
  private boolean hasShownTip = false;

    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            // The countdown is redrawn first. Calling removeCallbacks before postDelayed keeps one
            // pending copy on blinkHandler, so the loop repeats every 1000 ms until unbindView
            // removes it.
            updateSimuliveCountdown();
            if (blinkHandler != null) {
                blinkHandler.removeCallbacks(this);
                blinkHandler.postDelayed(this, 1000L);
            }
        }
    };

  /**
   * Exits early, in this order, when there is no activity, the conference is not connected or the
   * apps feature is off. After that, a missing app manager or apps that cannot be shown hide the
   * button and dismiss the access apps tip.
   */
  private void refreshAppsUI() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
      return;
    }
    if (!ConfHelper2.isAppsFeatureEnabled()) {
      return;
    }
    if (accessibilityButton == null) {
      ThrowUtils.throwNullPointer("refreshImgViewAppsUI");
    }
    CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
    if (confAppMgr == null) {
      showAccessAppsTip(activity);
      accessibilityButton.setVisibility(View.GONE);
      return;
    }
    if (!ConfHelper2.canShowApps()) {
      showAccessAppsTip(activity);
      accessibilityButton.setVisibility(View.GONE);
      return;
    }
    // The work below runs only when the button turns from hidden to visible, so the toolbar intent
    // and the first-time tip fire once per show and not on every list update.
    if (accessibilityButton.getVisibility() != View.VISIBLE) {
      if (getMeetingControlContainer() == null) {
        return;
      }
      ToolbarController.sendIntent(accessibilityButton, ToolbarIntents.AppsButtonShown.INSTANCE);

      accessibilityButton.setVisibility(View.VISIBLE);

      // The notice tip is skipped for view-only users, direct share clients and companion mode.
      // Otherwise the earlier copy is dismissed, a new one anchored to imgViewApps with arrow
      // direction 1 is shown, and the manager records that the tip was shown.
      if (confAppMgr.canShow() && !ConfHelper2.isViewOnly()
          && !ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()
          && !CompanionModeMultiInstHelper.isInCompanionMode()) {
        showAccessAppsTip(activity);
        MessageTipInfo messageTipInfo =
            new MessageTipInfo.MessageTipBuilder(
                TipMessageType.TIP_ACCESS_APPS_DES.name(), 0).withAnchor(R.id.imgViewApps)
                .withMessage(activity.getString(R.string.zm_third_app_notice_tip_285462))
                .withArrowDirection(1)
                .build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), messageTipInfo);
        confAppMgr.setTipShowed(true);
      }
    }
  }

  /**
   * The button is hidden first, then shown only for a non-interpreter who listens to an active
   * language while interpretation is available and started. A missing view, manager or language
   * detail, or a language id of -1, ends here with the button hidden.
   */
  private void refreshInterpretation() {
    if (interpretationButton == null || shareSceneSubtext == null || statusTextView == null) {
      return;
    }
    interpretationButton.setVisibility(View.GONE);
    InterpretationMgr interpretationMgr = ConfInstMgr.getInstance()
        .getDefaultConfInst().getInterpretationObj();
    if (interpretationMgr == null) {
      return;
    }
    if (!MeetingUtils2.isInterpretationAvailable(interpretationMgr)) {
      return;
    }

    if (!MeetingUtils2.isInterpretationStarted(interpretationMgr)) {
      return;
    }
    if (MeetingUtils2.isInterpreter(interpretationMgr)) {
      return;
    }
    int lanId = interpretationMgr.getParticipantActiveLan();
    if (lanId == -1) {
      return;
    }

    final ConfAppProtos.CustomInterpreteLanInfo info = interpretationMgr.getInterpreteLanDetailByIntID(lanId);
    if (info == null) {
      return;
    }
    LiveTranslationHelper.bindCaptionText(statusTextView, info.getIconContent());
    String displayName = info.getDisplayName();
    if (!StringUtils.isEmptyOrNull(displayName)) {
      // Names longer than 8 characters keep their first 5 plus "...". Worked example: "Portuguese"
      // has 10 characters and becomes "Portu...", while "Spanish" has 7 and stays whole.
      if (displayName.length() > 8) {
        displayName = displayName.substring(0, 5) + "...";
      }
      if (shareSceneSubtext != null) {
        shareSceneSubtext.setText(displayName);
      }
    }
    // The icon and name above are set even when no activity is attached; only the content
    // description and the visibility need it.
    Context context = getActivity();
    if (context == null) {
      return;
    }
    interpretationButton.setContentDescription(
        context.getResources().getString(
            R.string.zm_accessibility_language_interpretation_88102, displayName));

    interpretationButton.setVisibility(View.VISIBLE);
  }

  /**
   * Gates in order: AI Companion enabled, live notes enabled, AI Companion not starting,
   * disclaimer still needed. Live notes that started on their own get the auto-start toast instead
   * of a disclaimer. Otherwise every registered disclaimer view model is triggered.
   */
  private void checkLiveNotesDisclaimer() {
    if (!ConfHelper2.isAiCompanionEnabled()) {
      return;
    }
    if (!LiveNotesUtils.isLiveNotesEnabled(null)) {
      return;
    }
    if (ConfInstMgr.getInstance().getAiCompanionStatus().isStarting()) {
      return;
    }
    if (!LiveNotesUtils.needShowDisclaimer(null)) {
      return;
    }
    if (LiveNotesUtils.isAutoStarted()) {
      checkAndShowAIAutoStartToast();
      return;
    }
    // show live notes disclaimer
    List<AicPlusDisclaimerViewModel> models = ViewModelRegistry.getInstance()
        .getViewModelsByClass(AicPlusDisclaimerViewModel.class);
    for (AicPlusDisclaimerViewModel model : models) {
      model.triggerLiveNotesDisclaimer();
    }
  }

  /**
   * Adds a button for each listed id that no child carries as its tag yet, so repeated calls
   * create no duplicates; buttons are never removed here. Worked example: list [a, b] with a child
   * tagged a adds only b. The bar is hidden when the list is empty.
   */
  private void refreshIndicatorButtons() {
    if (bottomBar == null) {
      return;
    }
    AppsViewModel appsViewModel =
        (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
            getActivity(), AppsViewModel.class.getName());
    if (appsViewModel == null) {
      return;
    }

    // Tags are collected into a set so that each listed id costs a single lookup, whatever the
    // number of children.
    List<String> confIndicatorUrls = appsViewModel.getConfAppsList();
    Set<String> set = new HashSet<>();
    for (int i = 0; i < bottomBar.getChildCount(); i++) {
      String url = (String) bottomBar.getChildAt(i).getTag();
      set.add(url);
    }

    for (String url : confIndicatorUrls) {
      if (set.contains(url)) {
        continue;
      }
      addIndicatorButton(url);
    }
    bottomBar.setVisibility(confIndicatorUrls.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Visible when the conference status reports the AI Companion indicator active. Otherwise it
   * falls back to a started smart summary, when that feature is enabled, or a started meeting
   * query. AI Companion being disabled hides it at once.
   */
  private void updateAiIndicator() {
    if (aiOffAnchorIcon == null) {
      return;
    }
    IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
    if (defaultConfContext == null) {
      return;
    }
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    if (confStatus == null) {
      return;
    }

    if (!ConfHelper2.isAiCompanionEnabled()) {
      aiOffAnchorIcon.setVisibility(View.GONE);
      return;
    }

    // The context read above is only used in the debug log; the decision comes from the status and
    // the helper calls.
    boolean isVisibile = confStatus.isAICompanionIndicatorActive();

    Logger2.info(getLogTag(), "，refreshMeetingAIIcon isVisibile==" + isVisibile);
    if (!isVisibile) {

      boolean isCurrentSummaryStarted = ConfHelper2.isSmartSummaryEnabled() && MeetingUtils2.isSummaryStarted();
      Logger2.info(getLogTag(), "，refreshMeetingAIIcon isCurrentSummaryStarted==" + isCurrentSummaryStarted);
      boolean needPromptQueryDisclaimer = ConfHelper2.isMeetingQueryStarted();
      Logger2.debug(getLogTag(),
          "，refreshMeetingAIIcon needPromptSmartSummaryDisclaimer=" + defaultConfContext
              .needPromptSmartSummaryDisclaimer() + ", getMeetingQueryStatus=" + confStatus
              .getMeetingQueryStatus() + ", needPromptQueryDisclaimer=" + defaultConfContext
              .needPromptQueryDisclaimer());
      isVisibile = isCurrentSummaryStarted || needPromptQueryDisclaimer;
    }

    // The animation is loaded on every call, but only the visible branch starts it; the hidden
    // branch clears any running blink before removing the icon.
    Animation animation = AnimationUtils.loadAnimation(
        getActivity(), recordIndicatorAnim);
    if (isVisibile) {
      aiOffAnchorIcon.setVisibility(View.VISIBLE);
      aiOffAnchorIcon.startAnimation(animation);
    } else {
      aiOffAnchorIcon.clearAnimation();
      aiOffAnchorIcon.setVisibility(View.GONE);
    }
  }

  /**
   * When a summary disclaimer is needed, it sets hasShownTip, then either shows the auto-start
   * toast or posts true to SHOW_SUMMARY_DISCLAIMER on the conference view model. A missing
   * activity, view model or live data ends it silently.
   */
  private void checkSummaryDisclaimer() {
    if (!ConfHelper2.isAiCompanionEnabled()) {
      return;
    }
    if (ConfHelper2.needShowSummaryDisclaimer(MeetingUtils2.isSummaryStarted())) {
      hasShownTip = true;
      if (AiCompanionController.isAutoStartEnabled()) {
        checkAndShowAIAutoStartToast();
        return;
      }
      ZMActivity activity = getActivity();
      if (activity == null) {
        return;
      }

      ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance().getViewModel(activity);
      if (vm == null) {
        return;
      }
      MutableState2<Boolean> data =
          vm.getMutableLiveData(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER);
      if (data != null) {
        data.postValue(true);
      }
    }
  }

  private void updateIconVisibility() {
    if (iconView == null || getActivity() == null) {
      return;
    }
    iconView.setVisibility(View.GONE);
    iconView.setVisibility(isSelfMutedAndAllowedToTalk() ? View.VISIBLE : View.GONE);
    // This override runs after the talk check, so the simulive rule wins even when talking would
    // be allowed.
    if (ConfHelper2.isSimuliveWebinar()
        && !ConfHelper2.isHostOrCoHost()
        && !GRMgr.getInstance().isInGR()) {
      iconView.setVisibility(View.GONE);
    }
  }

  /**
   * The intent is built before the activity check. It reaches the switch scene view model only
   * when an activity and its view model exist.
   */
  private void refreshMainScene() {
    Logger2.debug(getLogTag(), "refreshMainScene");
    RefreshSceneIntent intent = new RefreshSceneIntent(
        RefreshSceneReason.OnShareSwitchInGr);

    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
    if (viewModel == null) {
      return;
    }
    viewModel.sendUiIntent(intent);
  }

  /**
   * Tells the share source repository whether a share is currently active, based on the conference
   * share status.
   */
  private void refreshShareSource() {
    Logger2.debug(getLogTag(), "refreshShareSource");
    boolean hasUserShared = ConfInstMgr.getInstance().getShareStatus().isActive();
    ShareSourceMgr.INSTANCE.getDi().getShareSourceRepository().refreshShareSource(hasUserShared);
  }

  /**
   * The secondary interpretation button, for a chosen sign language. It is hidden first and shown
   * with the language's display name only when a sign language id is stored, the sign language
   * scene is showing, sign interpretation has started and the name is not empty.
   */
  private void updateSignLanguageLabel() {
    if (interpretationButtonSecondary == null) {
      return;
    }
    interpretationButtonSecondary.setVisibility(View.GONE);
    String signLanguageId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
    if (StringUtils.isEmptyOrNull(signLanguageId)) {
      return;
    }

    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
    if (viewModel == null) {
      return;
    }

    if (!viewModel.isSceneShowingByPrinciple(PrincipleScene.SignLanguageScene)) {
      return;
    }

    SignInterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
    if (mgr == null || !MeetingUtils2.isSignInterpretationStarted(mgr)) {
      return;
    }
    ConfAppProtos.SignInterpretationLanguageDetail languageDetail = mgr.getSignLanguageDetail(signLanguageId);
    if (languageDetail == null) {
      return;
    }
    String displayName = languageDetail.getDisplayName();
    if (StringUtils.isEmptyOrNull(displayName)) {
      return;
    }

    if (getActivity() != null) {
      interpretationButtonSecondary.setText(displayName);
      interpretationButtonSecondary.setContentDescription(VideoBoxApplication.getNonNullInstance().getString(
          R.string.zm_accessibility_button_99142, displayName));
      interpretationButtonSecondary.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The panel is visible only in a simulive webinar that is live or counting down; outside a
   * simulive webinar the countdown tip is hidden too. While visible, it may show the tip once,
   * redraws the countdown and starts the 1 s blink loop.
   */
  private void refreshSimuliveStatus() {
    if (panelSimulive == null) {
      return;
    }
    if (!ConfHelper2.isSimuliveWebinar()) {
      panelSimulive.setVisibility(View.GONE);
      if (llSimuliveCountDownTip != null) {
        llSimuliveCountDownTip.setVisibility(View.GONE);
      }
      return;
    }
    if (ConfHelper2.isSimuliveLive()
        || ConfHelper2.isSimuliveCountingDown()) {
      panelSimulive.setVisibility(View.VISIBLE);
    } else {
      panelSimulive.setVisibility(View.GONE);
    }

    if (panelSimulive.getVisibility() == View.VISIBLE) {
      // The persisted have_show_simulive flag limits the tip to one showing for hosts and co-hosts
      // when GR is off; showSimuliveTip sets the flag.
      boolean haveShow = ZmdbPreferenceStore.getBoolean("have_show_simulive", false);
      if (!haveShow
          && ConfHelper2.isHostOrCoHost()
          && !GRMgr.getInstance().isGREnable()) {
        showSimuliveTip();
      }
      updateSimuliveCountdown();
      // A new blinkHandler is made on every visible refresh; the runnable is then posted 1000 ms
      // ahead on it.
      blinkHandler = new Handler();
      blinkHandler.removeCallbacks(blinkRunnable);
      blinkHandler.postDelayed(blinkRunnable, 1000);
    }
  }

  private void updateAudioStatus() {
    if (captionButton == null) {
      return;
    }
    // Without an audio session the button keeps its state, but the persistent unmute icon below is
    // refreshed in every case that gets past the missing-view check.
    AudioSessionMgr sessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
    Context context = getActivity();
    if (sessionMgr != null) {
      if (sessionMgr.canHostCohostUnmuteMeDirectly() && !ConfHelper2.isViewOnly()) {
        captionButton.setVisibility(View.VISIBLE);
        if (context != null) {
          String strContentDescription;
          if (ConfHelper2.isWebinar()) {
            strContentDescription =
                context.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866))
                    + context.getString(R.string.zm_meeting_opens_pop_up_872841);
          } else {
            strContentDescription =
                context.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866,
                    context.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866))
                    + context.getString(R.string.zm_meeting_opens_pop_up_872841);
          }
          captionButton.setContentDescription(strContentDescription);
        }
      } else {
        captionButton.setVisibility(View.GONE);
      }
    }
    updateIconVisibility();
  }

  private void onZoomRoomStateChanged() {
    if (pairRoomPanel != null) {
      pairRoomPanel.refreshIfReady();
    }
  }

  /**
   * Tells the conference apps service to force-hide its indicator while StatusViewDelegate reports
   * sharing, and to release it otherwise. Without the service nothing happens.
   */
  private void refreshZappIndicator() {
    IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
    if (service == null) {
      return;
    }
    boolean shouldHideIcon = StatusViewDelegate.Companion.isSharing();
    if (shouldHideIcon) {
      Logger2.info(getLogTag(), "，refreshZappTimer hide, shouldHideIcon==true");
    }
    service.setForceHideIndicator(shouldHideIcon);
  }

  /**
   * The repository is refreshed before the scene refresh intent, so the scene is rebuilt from the
   * updated share source.
   */
  private void refreshShareState() {
    refreshShareSource();
    refreshMainScene();
  }

  private void updateTitleColor() {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (text_audio_watermark != null) {
      text_audio_watermark.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
    }
  }

  /**
   * Gathers the owners referenced by both flows. Bottom-flow owners also get a callback that
   * recomputes the flow padding, and each owner then gets a delegate chosen by view.
   */
  private void rebuildStatusItems() {
    // Cleared first, so repeated full refreshes do not add the same owners twice.
    meetingStatusItems.clear();
    ArrayList<DispatchingStatusViewOwner> bottomIndicators =
        getReferencedIndicators(controlFlow);

    // Only indicators referenced by controlFlow get the padding callback, so a visibility change
    // in the top flow does not trigger updateFlowPadding.
    bottomIndicators.forEach(new Consumer<DispatchingStatusViewOwner>() {
      @Override
      public void accept(DispatchingStatusViewOwner dispatchingStatusViewOwner) {
        dispatchingStatusViewOwner.getViewDispatcher()
            .addCallback(new Callback2() {
              @Override
              public void run() {
                updateFlowPadding();
              }
            });
      }
    });

    meetingStatusItems.addAll(bottomIndicators);

    // Top-flow owners are added after the bottom ones. They get delegates but no padding callback.
    meetingStatusItems.addAll(getReferencedIndicators(flowTop));

    meetingStatusItems.forEach(new Consumer<DispatchingStatusViewOwner>() {
      @Override
      public void accept(DispatchingStatusViewOwner owner) {
        // These are identity comparisons against the bound views. The AI and record icons get the
        // delayed-hide delegate, and every other owner gets the sharing-aware delegate.
        if (owner == aiOffAnchorIcon || owner == recordIcon) {
          owner.attachDelegate(new DelayHideStatusView(owner));
        } else {
          owner.attachDelegate(new SharingAwareStatusViewDelegate(owner));
        }
      }
    });
  }

  /**
   * Posts true to SHOW_AI_TIP on the conference view model; a click on the AI indicator leads
   * here.
   */
  private void showAiTipFromViewModel() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    ZmBaseConfViewModel vm = ConfViewModelMgr.getInstance().getViewModel(activity);
    if (vm == null) {
      return;
    }
    MutableState2<Boolean> data = vm.getMutableLiveData(ZmConfLiveDataType.SHOW_AI_TIP);
    if (data != null) {
      data.postValue(true);
    }
  }

  // 展示归档提示消息
  private void showArchiveTip() {
    if (archiveView == null) {
      return;
    }
    // No archive tip for view-only users, direct share clients or companion mode.
    if (ConfHelper2.isViewOnly()
        || ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()
        || CompanionModeMultiInstHelper.isInCompanionMode()) {
      return;
    }
    AppCompatActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ArchiveStateModel stateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
    if (stateModel == null) {
      return;
    }

    // Only while the archive icon is visible. The earlier tip is dismissed, then a new one
    // anchored to imgArchive is built with withMovementMethod(true, ...) and the model's tip
    // message; a null message becomes an empty string.
    if (archiveView.getVisibility() == View.VISIBLE) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      TipHelper.dismissTip(fragmentManager, TipMessageType.TIP_ARCHIVE_DES.name());
      MessageTipInfo messageTipInfo =
          new MessageTipInfo.MessageTipBuilder(
              TipMessageType.TIP_ARCHIVE_DES.name(), 0).withAnchor(R.id.imgArchive)
              .withMovementMethod(true, stateModel.getArchiveTipMessage() == null ? "" : stateModel.getArchiveTipMessage())
              .withArrowDirection(1)
              .build();
      NormalMessageTip.show(activity.getSupportFragmentManager(), messageTipInfo);
    }
  }

  // 展示后台提示消息
  private void showBackstageTip() {
    if (backstagePrompt == null) {
      return;
    }
    // The same exclusions as the archive tip: view-only users, direct share clients and companion
    // mode.
    if (ConfHelper2.isViewOnly()
        || ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()
        || CompanionModeMultiInstHelper.isInCompanionMode()) {
      return;
    }
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    // Only while the backstage prompt is visible. The old tip is dismissed, then a new one names
    // the backstage through MeetingUtils2.getBackstageDisplayName.
    if (backstagePrompt.getVisibility() == View.VISIBLE) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      TipHelper.dismissTip(fragmentManager, TipMessageType.TIP_BACKSTAGE.name());
      MessageTipInfo messageTipInfo =
          new MessageTipInfo.MessageTipBuilder(
              TipMessageType.TIP_BACKSTAGE.name(), 0).withAnchor(R.id.backstagePropmt)
              .withMessage(activity.getString(R.string.zm_gr_icon_message_344378, MeetingUtils2.getBackstageDisplayName()))
              .withArrowDirection(1)
              .build();
      NormalMessageTip.show(fragmentManager, messageTipInfo);
    }
  }

    /**
     * Set in bindView to shareUserAvatar and also stored as shareSourceAvatar.
     */
    private AvatarView avatarView;

    /**
     * The container, avatar and name below are always passed together to
     * ConfLayoutHelper.updatePresenterAvatar. Clicking the container or the avatar starts view
     * presenting, and clicking the name switches to watching the webinar.
     */
    @Nullable
    private LinearLayout avatarContainer;

    @Nullable
    private AvatarView avatarView2;

    @Nullable
    private TextView avatarNameView;
    private View btnShareOut;
    private View btnSwitchToShare;
    private View focusModeIcon;
    @Nullable
    private View liveButton;
    private View speakingLanguageView;
    private AppCompatImageView audioWatermarkImage;
    private AppCompatImageView moderatedUnmuteIcon;
    private View audioBroadcastPanel;
    @Nullable
    private TextView broadcastingVideoSignLanguageLabel;

    @Nullable
    private ZMAppCompatTextButton btnEnhancedMultiShare;
    private View survivabilityIcon;
    private View audioBroadcastView;
    private View multiShareLabel;
    private TextView archiveTextView;
    private View closeTipButton;
    private TextView simuLiveTitleText;
    /**
     * Set by the first refreshAllPanels, so the apps refresh there runs once per container.
     */
    private boolean languageStateInitialized = false;
    /**
     * Set while a summary is running. The next summary refresh after it stops shows the AI off
     * toast once and clears the flag.
     */
    private boolean summaryToastPending = false;
    /**
     * Set by showAiDisclaimer and while meeting questions still run. showQueryToast clears it when
     * it shows the AI off toast after the questions stop.
     */
    private boolean queryToastPending = false;
    /**
     * Records that smart recording ran, so only a change from running to stopped produces the
     * stopped toast.
     */
    private boolean smartRecordingWasActive = false;
    /**
     * Posted by scheduleHideTips; like hideTipRunnable it calls hideTip.
     */
    private final Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            MeetingStatusContainer.this.hideTip();
        }
    };

    /**
     * Sends an ON_SHOW_MEETING_TIP UI command for the current conference type to the message
     * handler. The command carries the vote-submitted tip text and a tick image.
     */
    private void showVotingSubmittedTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String message = context.getString(R.string.zm_msg_polling_submit_233656);
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(ConfInstMgr.getInstance()
                .getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_VOTE_SUBMITTED,
                message,
                new ImageData(null, null, null, null,
                Integer.valueOf(R.drawable.zm_ic_tick)))));
    }

    /**
     * Marks the green room as view presenting, hides the backstage prompts, refreshes the share
     * views and redraws the presenter avatar. recoverToWatchWebinar acts only while this flag is
     * set.
     */
    private void startViewPresenting() {
        ConfInstMgr.getInstance().getGreenRoomState().setViewPresenting(true, false);
        refreshViewPresentingViews();
        ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(getActivity());
        ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
    }

    /**
     * Only in a meeting that needs the AI disclaimer. AIC Plus shows the customized disclaimer
     * through the disclaimer view models; otherwise true is posted to SHOW_AI_DISCLAIMER.
     */
    private void showAiDisclaimer() {
        if (!ConfHelper2.isInMeeting()) {
            return;
        }
        if (!ConfHelper2.isAiDisclaimerNeeded()) {
            return;
        }
        // Marked pending before the disclaimer is shown, so the next query refresh after meeting
        // questions stop can show the AI off toast.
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
            MutableState2 mutableLiveData = model.getMutableLiveData(ZmConfLiveDataType.SHOW_AI_DISCLAIMER);
            if (mutableLiveData != null) {
                mutableLiveData.postValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Three outcomes. A one-shot skip request for toast 2 is used up and cleared. While meeting
     * questions still run, the toast is deferred by setting queryToastPending. After they stop, a
     * pending flag in a meeting gives one AI off toast and is cleared.
     */
    private void showQueryToast() {
        Logger2.debug(MeetingStatusContainer.class.getName(), ",showQueryToast begin");
        MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
        // a one-shot request to skip this toast
        if (sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().shouldSkipToast(2)) {
            sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().setSkipToast(2, false);
            return;
        }
        // Deferral sets the flag even when nothing was pending before, so any query refresh during
        // running questions arms the toast.
        if (!ConfHelper2.isMeetingQuestionsStopped()) {
            Logger2.debug(MeetingStatusContainer.class.getName(), ",showQueryToast !meetingQuestionsStop");
            queryToastPending = true;
            return;
        }
        // Both an activity and an active meeting are needed; without them the pending flag stays
        // set for the next refresh.
        if (getActivity() != null && ConfHelper2.isInMeeting() && queryToastPending) {
            queryToastPending = false;
            checkAndShowAIOffToast(true);
        }
    }

    /**
     * Shows the tip only while the panel is visible. Any existing tip of the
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
        if (panelSimulive.getVisibility() == View.VISIBLE) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TipMessageType type = TipMessageType.TIP_SIMULIVE;
            TipHelper.dismissTip(supportFragmentManager, type.name());
            MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(type.name(),
                    0L).withAnchor(R.id.panelSimulive)
                    .withTitle(ContextCompat.getString(activity,
                    R.string.zm_new_go_live_simulive_tip_title))
                    .withMessage(ContextCompat.getString(activity,
                    R.string.zm_new_go_live_simulive_tip_content)).withArrowDirection(1).setCloseable(true).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
            // Recorded right away, so SHOW_SIMULIVE_TIP, scheduleSimuliveTip and
            // refreshSimuliveStatus all skip the tip afterwards.
            ZmdbPreferenceStore.putBoolean("have_show_simulive", true);
        }
    }

    /**
     * smartRecordingWasActive is set before the gates, so a start seen without an activity still
     * counts. Worked example: running on one call and stopped on the next gives one toast; a
     * second stopped call gives none because the flag was cleared.
     */
    private void showSmartRecordingToast() {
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
            // When hasConfFeature(17) is true, the asset-deletion sentence is appended to the
            // stopped message.
            boolean assetsDeleted = ConfHelper2.hasConfFeature(17);
            Logger2.debug(getLogTag(),
                    " showSmartRecordingToast isSmartRecordingStoped==" + recordingStopped + ",isSmartRecordingAssetsDel==" + assetsDeleted);
            // A stop is only reported after a start was seen in this container; the flag is
            // cleared so the same stop is not reported twice.
            if (!recordingActive && smartRecordingWasActive) {
                smartRecordingWasActive = false;
                String message = context.getString(R.string.zm_iq_recording_stopped_647125);
                if (assetsDeleted) {
                    message = context.getString(R.string.zm_iq_recording_stopped_647125)
                            + context.getString(R.string.zm_ask_host_turn_off_asset_delete_rc_toast_647125);
                }
                AppCompatImageView anchor = aiOffAnchorIcon;
                if (anchor != null) {
                    MeetingUiUtils.showAnchoredToast(message, anchor, context);
                } else {
                    ToastHelper.Companion.show(message, 1);
                }
            }
        }
    }

    /**
     * The same pattern as showQueryToast, with skip id 1 and summaryToastPending. A running
     * summary defers the toast, and the first refresh after it stops shows it once.
     */
    private void showSummaryToast() {
        MeetingSDKMgr sdkMgr = MeetingSDKMgr.INSTANCE;
        // a one-shot request to skip this toast
        if (sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().shouldSkipToast(1)) {
            sdkMgr.getMeetingSdk().getCustomizeOptions().getToastOptions().setSkipToast(1, false);
            return;
        }
        // While the summary runs, the toast is armed instead of shown.
        if (MeetingUtils2.isSummaryStarted()) {
            Logger2.debug(MeetingStatusContainer.class.getName(), ",showSummaryToast isCurrentSummaryStarted");
            summaryToastPending = true;
            return;
        }
        if (getActivity() != null && ConfHelper2.isInMeeting() && summaryToastPending) {
            summaryToastPending = false;
            checkAndShowAIOffToast(false);
        }
    }

    /**
     * Opens the simulive bottom sheet when ConfHelper2 allows it and an activity is attached.
     */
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
     * Only for simulive meetings with GR enabled, before the tip was ever shown and while the user
     * has not been promoted to backstage.
     */
    private void scheduleSimuliveTip() {
        if (ZmdbPreferenceStore.getBoolean("have_show_simulive", false)) {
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
        // The two flags are read again when the 1000 ms delay ends, so a tip shown or a promotion
        // made in the meantime stops this one. This handler is a fresh one, so unbindView does not
        // cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ZmdbPreferenceStore.getBoolean("have_show_simulive", false)
                        && !ConfMultiInstStorageManagerForJava.getSharedStorage().isUserBePromoteToBackStageFlag()) {
                    MeetingStatusContainer.this.showSimuliveTip();
                }
            }
        }, 1000L);
    }

    /**
     * Picks the dod accessibility text in a mil environment and the gov text otherwise, and shows
     * it only while the gov icon is visible; the old tip is dismissed first.
     */
    private void showGovMeetingTip() {
        if (govImage == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The gov message is the default, so a missing context also gets it.
        int messageRes = R.string.zm_accessibility_left_top_bar_gov_235253;
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isGovMilEnvironment()) {
            messageRes = R.string.zm_accessibility_left_top_bar_dod_715020;
        }
        if (govImage.getVisibility() == View.VISIBLE) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            TipMessageType type = TipMessageType.TIP_GOV_MEETING;
            TipHelper.dismissTip(supportFragmentManager, type.name());
            MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(type.name(),
                    0L).withAnchor(R.id.imgGov)
                    .withMessage(activity.getString(messageRes)).withArrowDirection(1).build();
            NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
        }
    }

    /**
     * A spoken language of -1 shows no dialog. Otherwise isMandatory chooses between the
     * confirm-change dialog and the select-language dialog.
     */
    private void checkSpeakingLanguage() {
        LanguageConfirmState state = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (state != null) {
            int spokenLanguage = state.getSpokenLanguage();
            boolean isMandatory = state.isMandatory();
            if (-1 != spokenLanguage) {
                showSpeakingLanguageDialog(spokenLanguage, isMandatory);
            }
        }
    }

    /**
     * Cancelling before posting restarts the 60 s timer (60000 ms) on each call, so hideTip runs
     * once, 60 s after the last call.
     */
    private void scheduleHideTips() {
        handler.removeCallbacks(hideTipsRunnable);
        handler.postDelayed(hideTipsRunnable, 60000L);
    }

    /**
     * Webinars get a title-only message. A meeting with lobby streaming started gets a stop dialog
     * whose positive button calls setLobbyStatus(0). Any other meeting gets the general lobby
     * alert.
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
        // Webinars are checked first, so a webinar never gets the stop-streaming dialog even when
        // lobby streaming is on.
        if (context.isWebinar()) {
            SimpleMessageDialog.newInstanceWithTitle(R.string.zm_lobby_webinar_alert_title_335919)
                    .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        } else if (MeetingUtils2.isLobbyStreamingStarted()) {
            ZmDialog dialog = new ZmDialog.Builder(activity).setCancelable(true)
                    .setTitle(activity.getString(R.string.zm_lobby_meeting_stop_alert_title_377018,
                    MeetingUtils2.getLobbyStreamingName())).setButtonsVertical(true)
                    .setPositiveButton(R.string.zm_btn_stop_streaming, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    MeetingUtils2.setLobbyStatus(0);
                }
            }).setNegativeButton(R.string.zm_btn_cancel, null).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            SimpleMessageDialog.newInstance(R.string.zm_lobby_alert_msg_297019,
                    R.string.zm_lobby_meeting_alert_title_297019)
                    .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        }
    }

    /**
     * Works only while the activity is active. The record icon is redrawn, and the toolbar hears
     * RecordStateChanged only when the icon is actually on screen, which isShown checks through
     * every ancestor.
     */
    private void refreshRecordingControls() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isActive()) {
            updateRecordView();
            View view = recordIcon;
            // isShown requires the icon and all of its ancestors to be visible and attached, so an
            // icon inside a hidden flow does not notify the toolbar.
            if (view != null && view.isShown()) {
                getMeetingControlContainer();
                ToolbarController.sendIntent(activity, ToolbarIntents.RecordStateChanged.INSTANCE);
            }
        }
    }

    /**
     * A full status refresh, then the apps list refresh the first time only, then the indicator
     * buttons, the focus mode banner and the apps indicator.
     */
    public void refreshAllPanels() {
        refreshStatusViews();
        // The apps view model refresh runs only on the first call, because the flag is set before
        // the lookup.
        if (!languageStateInitialized) {
            languageStateInitialized = true;
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
            if (appsViewModel != null) {
                appsViewModel.refreshApps(false, false);
            }
        }
        refreshIndicatorButtons();
        refreshBanners();
    }

    /**
     * Only while the green room is view presenting; otherwise the call is logged and skipped.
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
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the multi share label when the toolbar is visible and more than one share is
     * subscribed; it never hides the label.
     */
    public void refreshMultiShareLabel() {
        BaseMeetingControlContainer meetingControlContainer = getMeetingControlContainer();
        if (meetingControlContainer != null && meetingControlContainer.isToolbarVisible()) {
            View label = multiShareLabel;
            if (label != null && label.getVisibility() != View.VISIBLE) {
                ShareSubscriptionList value = (ShareSubscriptionList) ShareSourceMgr.INSTANCE.getStates()
                        .getShareList().getValue();
                if (value != null && value.getItems().size() > 1) {
                    Logger2.info(getLogTag(), "[refreshMultiShareLabel] show show panel");
                    multiShareLabel.setVisibility(View.VISIBLE);
                }
            }
        }
        Logger2.info(getLogTag(), "[refreshMultiShareLabel]");
        // Runs on every call, whether or not the label changed.
        updateSwitchShareSourcePanel();
    }

    public void refreshSurvivabilityIcon() {
        if (survivabilityIcon != null) {
            if (ConfHelper2.isSurvivabilityMode()) {
                survivabilityIcon.setVisibility(View.VISIBLE);
            } else {
                survivabilityIcon.setVisibility(View.GONE);
            }
            // The click listener is attached again on every refresh, whether the icon is shown or
            // hidden.
            survivabilityIcon.setOnClickListener(this);
        }
    }

    /**
     * Redraws the record controls, then the CMA icon, then the record icon again from the pip
     * record status when that status exists.
     */
    public void refreshRecordingStatus() {
        refreshRecordingControls();
        refreshArchiveViews();
        RecordStatusInfo recordStatusInfo = getRecordStatusInfo();
        if (recordStatusInfo != null) {
            refreshRecordView(recordStatusInfo);
        }
    }

    /**
     * The superclass handles the result first. Here only RESULT_OK with 1011 or 3001 is consumed,
     * and 3001 also reads the invitations count from the intent.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (super.onActivityResult(requestCode, resultCode, intent)) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1011) {
                return true;
            }
            if (requestCode == 3001) {
                refreshInvitations(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * The view is compared by identity against the bound fields, so fields that were never bound
     * stay null and cannot match a real view. After the branches, any view whose tag is a String
     * listed in the conf apps list also opens the media stream notice; this is how the dynamic
     * indicator buttons react to clicks.
     */
    @Override
    public void onClick(View view) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Looked up once for the record, interpretation and archive branches; those branches do
        // nothing when the model is missing.
        ArchiveStateModel stateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        if (view == recordIcon) {
            RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
            if (recordMgr == null) {
                return;
            }
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            // No dialog when there is no context, or when auto cloud recording forbids a manual
            // stop and recording is not paused.
            if (context == null || context.isAutoCMRForbidManualStop() && !recordMgr.isCMRPaused()) {
                return;
            }
            if (stateModel != null) {
                stateModel.showDialog(ZmDialogFragmentType.RecordControl);
            }
        } else if (view == liveButton) {
            ConfInstMgr.getInstance().getDefaultConfStatus();
            if (ConfHelper2.isNewLiveStreamEnabled()) {
                ZmNewLiveStreamBottomSheetDialog.showDialog(activity.getSupportFragmentManager());
            }
        } else if (view == imgNDI) {
            DialogUtils2.showTextAlertDialog(activity,
                    activity.getResources()
                    .getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356),
                    activity.getResources()
                    .getString(R.string.zm_msg_ndi_join_meeting_privacy_273356,
                    activity.getResources().getString(R.string.zm_title_privacy_policy)),
                    activity.getResources().getString(R.string.zm_btn_ok));
        } else if (view == govImage) {
            showGovMeetingTip();
        } else if (view == btnShareOut) {
            // ThrowUtils.isFastClick with 1500 ms drops quick repeat clicks before the share is
            // cancelled.
            if (ThrowUtils.isFastClick(view, 1500L)) {
                return;
            }
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onShareCancelled();
        } else if (view == btnSwitchToShare) {
            ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().showShareManually();
            SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (switchSceneViewModel != null) {
                switchSceneViewModel.sendUiIntent(new CompositeSceneIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene,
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
            showArchiveTip();
        } else if (view == btnEnhancedMultiShare) {
            showEnhancedMultiShareDialog();
        } else if (view == aicPanel) {
            onAicPanelClick();
        } else if (view == audioBroadcastPanel) {
            showBroadcastIndicator();
        } else if (view == multiShareLabel) {
            showSharedScreensSheet();
        } else if (view == panelSimulive) {
            showSimuliveBottomSheet();
        } else if (view == closeTipButton) {
            View tipView = llSimuliveCountDownTip;
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        } else if (view == captionButton) {
            onCaptionButtonClick();
        } else if (view == lobbyView) {
            showLobbyAlert();
        } else if (view == focusModeIcon) {
            FocusModeMsgDialog.showMessage(activity.getSupportFragmentManager(), 2);
        } else if (view != avatarContainer && view != avatarView2) {
            if (view == avatarNameView) {
                switchToWatchWebinar();
            } else if (view == backstagePrompt) {
                showBackstageTip();
            } else if (view == aiOffAnchorIcon) {
                showAiTipFromViewModel();
            } else if (view == survivabilityIcon) {
                SurvivabilityMgr.showTipSheet(getActivity());
            } else if (view == moderatedUnmuteIcon) {
                ModeratedUnmuteBottomSheet.show(activity.getSupportFragmentManager());
            } else if (view == speakingLanguageView) {
                checkSpeakingLanguage();
            }
        } else {
            startViewPresenting();
        }
        // Reached after every branch above, including clicks handled there. Only String tags are
        // checked, which the dynamic indicator buttons carry.
        Object tag = view.getTag();
        if (tag instanceof String) {
            String tagText = (String) tag;
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
            if (appsViewModel == null) {
                return;
            }
            if (appsViewModel.getConfAppsList().contains(tagText)) {
                showMediaStreamNotice(tagText);
            }
        }
    }

    private static final int DELAY_MS = 120;

    @Nullable
    private AppCompatImageView statusIconView;

    @Nullable
    private View statusIconPanel;

    @Nullable
    private AppCompatImageView indicatorIconView;

    @Nullable
    private View indicatorPanel;

    /**
     * Bound to textCCLid. updateLanguageLabel writes the speaking language's short name into it,
     * and the caption and control paths hide it.
     */
    @Nullable
    private TextView audioWatermarkText;

    @Nullable
    private AppCompatImageView badgeIconView;

    @Nullable
    private View badgePanel;

    @Nullable
    private TextView badgeTextView;

    @Nullable
    private View secondaryPanel;

    @Nullable
    private View accessoryPanel;

    @Nullable
    private View overlayPanel;

    @Nullable
    private View auxiliaryPanel;

    /**
     * Needs an activity, the speaking language label feature and both views. A pending
     * confirmation turns the text orange and makes it blink; otherwise it is white and still.
     * Worked example: after ASR reports a language, setConfirmPending(true) keeps the label orange
     * until resetAndRefresh clears the flag.
     */
    private void updateLanguageLabel(int lid) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (!com.belrozo.videobox.conference.helper.CaptionHelper.isSpeakingLanguageLabelEnabled()) {
            return;
        }
        if (aicPanel == null || audioWatermarkText == null) {
            return;
        }
        LanguageConfirmState languageConfirmState = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        // A missing LanguageConfirmState counts as no confirmation pending.
        boolean b2 = languageConfirmState != null ? languageConfirmState.isConfirmPending() : false;
        aicPanel.setVisibility(View.VISIBLE);
        audioWatermarkText.setVisibility(View.VISIBLE);
        audioWatermarkText.setText(StringUtils.safeString(com.belrozo.videobox.conference.helper.CaptionHelper.getLanguageShortName(lid)));
        audioWatermarkText.setContentDescription(context.getString(us.zoom.videomeetings.R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554, LiveTranslationHelper.getLanguageTextFromLangId2(lid)));
        // The panel and text are made visible before the colour is chosen, so every call that gets
        // past the checks shows the label.
        if (b2) {
            audioWatermarkText.setTextColor(context.getResources().getColor(us.zoom.videomeetings.R.color.zm_v1_orange_500));
            Animation animation = AnimationUtils.loadAnimation(context, recordIndicatorAnim);
            audioWatermarkText.startAnimation(animation);
        } else {
            audioWatermarkText.setTextColor(context.getResources().getColor(us.zoom.videomeetings.R.color.zm_v1_white));
            audioWatermarkText.clearAnimation();
        }
    }

    /**
     * A started document/whiteboard share (true) has every registered owner's dispatcher hide its
     * view; a stop (false) lets each delegate restore the requested visibility. An empty list does
     * nothing.
     */
    private void checkMeetingStatusView(boolean active) {
        meetingStatusItems.forEach(new Consumer<DispatchingStatusViewOwner>() {
            @Override
            public void accept(DispatchingStatusViewOwner owner) {
                // true calls show() and false calls hide() on each owner's dispatcher; the
                // document started and stopped events are the callers.
                if (active) {
                    owner.getViewDispatcher().show();
                } else {
                    owner.getViewDispatcher().hide();
                }
            }
        });
    }

    /**
     * Maps numeric conference command ids to observers and registers the whole map with
     * liveDataRegistry in one call. Each null report carries a tag string for its id.
     */
    private void registerConfObservers(@NonNull ZMActivity activity) {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(59,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                  return;
              }
              // A lobby status change calls refreshLobbyView twice: once without the stream-end
              // tip through updateLobbyStatus, then once with it, so a stopped meeting stream can
              // show the end tip.
              updateLobbyStatus(false);
              refreshLobbyView(false, true);
          }
        });
        observerSparseArray.put(60, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_START_TIMEOUT");
                    return;
                }
                // Start timeout, start failure and stop failure all go through onLobbyEvent, which
                // dismisses the popup, refreshes the view and shows a failure toast.
                onLobbyEvent(60, t);
            }
        });
        observerSparseArray.put(61,  new Observer<Long>() {
          @Override
          public void onChanged(@Nullable Long t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STOP_TIMEOUT");
                  return;
              }
              // A stop timeout only refreshes the lobby view, with no toast.
              updateLobbyStatus(false);
          }
        });
        observerSparseArray.put(62,  new Observer<Long>() {
          @Override
          public void onChanged(@Nullable Long t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_START_FAIL");
                  return;
              }
              onLobbyEvent(62, t);
          }
        });
        observerSparseArray.put(63,  new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STOP_FAIL");
                    return;
                }
                onLobbyEvent(63, t);
            }
        });
        observerSparseArray.put(216,  new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                onVideoFocusModeChanged();
            }
        });
        observerSparseArray.put(182,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("CMD_CONF_BANDWIDTH_LIMIT_STATUS_CHANGED");
                  return;
              }
              handleBandwidthLimit(false);
          }
        });
        observerSparseArray.put(180,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_NDI_BROADCAST_STATUS_CHANGED");
                    return;
                }
                onNDIBroadcastStatusChanged();
            }
        });

        observerSparseArray.put(54,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }
                updateLiveButton(false);
            }
          });

        observerSparseArray.put(28,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // Runs before the null check, so the practice session state is always updated:
                // true is passed for a null or false value and false for true.
                ConfInstMgr.getInstance().getConfStatusC().updatePracticeSessionState(t == null || !t);

                ZMActivity a2 = getActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                    return;
                }
                refreshPracticeSessionStatus();
            }
        });


        observerSparseArray.put(38,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PARCTICE_SESSION_CHANGED_FOR_ATTENDEE");
                    return;
                }
                refreshPracticeSessionStatus();
            }
        });


        observerSparseArray.put(153, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                    return;
                }
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });

        observerSparseArray.put(233, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                ZMActivity a2 = getActivity();
                if (t == null || a2 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_FOCUS_MODE_CHANGED");
                    return;
                }
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });

        observerSparseArray.put(25,  new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SPEECH_TO_BO_STATUS_CHANGED");
                    return;
                }
                refreshSpeechToBoStatus();
            }
        });

        observerSparseArray.put(259, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                    return;
                }
                updateProducerStatus();
            }
        });

        observerSparseArray.put(257, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                    return;
                }
                updateProducerStatus();
            }
        });


        observerSparseArray.put(235, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // This is the only observer in the map without a null check; it refreshes in every
                // case.
                refreshPracticeSessionStatus();
            }
        });

        // The whole map is handed over in one call, together with the activity passed twice.
        liveDataRegistry.addConfCmdObservers(activity, activity, observerSparseArray);
    }

    /**
     * An archive error event hides the archive icon; a null payload is reported and changes
     * nothing.
     */
    private void registerDialogObservers(@NonNull ZMActivity activity) {
        HashMap<ZmConfDialogLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG,  new Observer<ElapsedInfo>() {
          @Override
          public void onChanged(@Nullable ElapsedInfo t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
                  return;
              }

              if (archiveView != null) {
                  archiveView.setVisibility(View.GONE);
              }
          }
        });
        liveDataRegistry.bindObservers(activity, activity, observerHashMap);
    }

    /**
     * Registers the conference live data observers in one map. Most entries report a null payload
     * and return; the others act on any value.
     */
    private void registerLiveDataObservers(@NonNull ZMActivity activity){
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(@Nullable PollingStatusData t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                // The poll indicator follows MeetingUtils2.hasActivePolling, not the event
                // payload; a started poll also makes it blink.
                refreshPollingStatus(MeetingUtils2.hasActivePolling());
                if (t.isPollingStarted()) {
                    onPollingStarted();
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                hideRecordStatusView();
            }
        });
        // The payload goes to refreshRecordingStatus unchecked and may be null.
        observerHashMap.put(ZmConfLiveDataType.CENTER_STARTING_RECORD,  new Observer<StartRecordInfo>() {
            @Override
            public void onChanged(@Nullable StartRecordInfo t) {
                refreshRecordingStatus(t);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CONF_APP_LIST_UPDATED,  new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean t) {
              if (t == null) {
                  ThrowUtils.throwNullPointer("initConfUICmdLiveData");
                  return;
              }
              refreshAppsUI();
          }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE, new Observer<ArchiveRefreshData>() {
            @Override
            public void onChanged(@Nullable ArchiveRefreshData t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_ARCHIVE");
                    return;
                }
                // The apps view model gets the archive data first, then the archive status and the
                // CMA icon are redrawn when an activity exists.
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
                if (appsViewModel != null) {
                    appsViewModel.onArchiveRefresh(t);
                }
                ZMActivity a2 = getActivity();
                if (a2 != null) {
                    refreshArchiveStatus(a2);
                    refreshCmaIcon(a2);
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CMA_OPTION_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                onCmaArchiveOptionChanged(enable);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_SUMMARY");
                    return;
                }
                refreshSummaryState();
                // Summary state and indicator are always refreshed. The summary toast is tried only
                // when summaries are unrestricted or the AI companion is active.
                if (!ConfHelper2.isSummaryRestricted() || AiCompanionState.INSTANCE.getEnabled()) {
                    showSummaryToast();
                }
                updateAiIndicator();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_REFRESH_QUERY");
                    return;
                }
                refreshSummaryState();
                // Same gating as the summary refresh: state and indicator always, the query toast
                // only when unrestricted or the AI companion is active.
                if (!ConfHelper2.isSummaryRestricted() || AiCompanionState.INSTANCE.getEnabled()) {
                    showQueryToast();
                }
                updateAiIndicator();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CMD_CONF_CMR_RECORDING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_RECORD_STATUS");
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.CMD_CONF_AI_COMPANION_NOTICE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_AI_COMPANION_NOTICE_CHANGED");
                    return;
                }
                refreshSummaryState();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.UPDATE_UI_WHEN_SESSION_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                // The session-ready event runs the full refresh whatever its value.
                refreshAll();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.INTERPRETATION_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean consumed) {
                // The interpretation button is refreshed here and then again inside
                // updateSignLanguageInterpreter.
                refreshInterpretation();
                updateSignLanguageInterpreter();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.REFRESH_SIGN_LANGUAGE_INTERPRETATION, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean consumed) {
                updateSignLanguageLabel();
            }
        });

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE, new Observer<MeetingStatusInfo>() {
            @Override
            public void onChanged(@Nullable MeetingStatusInfo t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                refreshArchive(t);
            }
        });

        observerHashMap.put(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ACR, new Observer<MeetingStatusInfo>() {
            @Override
            public void onChanged(@Nullable MeetingStatusInfo t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ACR");
                    return;
                }
                refreshArchive(t);
                // Archive status is handled first either way. The ACR reminder dialog is dismissed
                // when needPromptZoomPhoneACRDisclaimer() returns false.
                if (!ConfInstMgr.getInstance().getConfContext().needPromptZoomPhoneACRDisclaimer()) {
                    ZmArchiveReminderDialog.dismissArchiveReminder(activity, "zoom_phone_acr_des");
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.AUDIO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("MEETING_STATUS_HANDLE_ARCHIVE");
                    return;
                }
                updateAudioStatus();
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(@Nullable ConfViewState t) {
                if (t == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                // Only a row count of 1 refreshes the live button.
                if (t.getRows() == 1) {
                    updateLiveButton(false);
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean simuliveStatus) {
                refreshSimuliveStatus();
                // After the panel refresh, a false status dismisses the simulive tip, shows the
                // webinar-live toast and, when spoken feedback is on, announces the same text on
                // the panel.
                if (!simuliveStatus) {
                    ZMActivity a2 = getActivity();
                    if (a2 == null) {
                        return;
                    }
                    TipHelper.dismissTip(a2.getSupportFragmentManager(),
                            TipMessageType.TIP_SIMULIVE.name());
                    ToastHelper.ToastWithIconHelper.show(a2, a2.getString(us.zoom.videomeetings.R.string.zm_msg_webinar_live_tip_748839), 1);
                    if (AccessibilityUtils.isSpokenFeedbackEnabled(a2) && panelSimulive != null) {
                        AccessibilityUtils.announceForAccessibility(panelSimulive, a2.getString(us.zoom.videomeetings.R.string.zm_msg_webinar_live_tip_748839));
                    }
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CONF_SIMULIVE_COUNTDOWN_REMIDER_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long countdownStarttime) {
                updateSimuliveCountdown(countdownStarttime);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.SHOW_SIMULIVE_TIP, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean tip) {
                // Shows the simulive tip only in a simulive meeting that has never shown it.
                if (!ZmdbPreferenceStore.getBoolean("have_show_simulive", false)
                        && ConfHelper2.isSimuliveMeeting()) {
                    showSimuliveTip();
                }
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_RESUME_STH_AFTER_SWITCH, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAudio) {
                ZMActivity a2 = getActivity();
                if (a2 == null) {
                    return;
                }
                ConfActiveVideoModule.getInstance().checkAndResumeMyVideo(a2);
            }
        });
        liveDataRegistry.addConfLiveDataObservers(activity, activity, observerHashMap);
    }

    private static final int MAX_DISPLAY_LENGTH = 120;
    private TextView durationView;
    @Nullable
    private View archiveView2;

    /**
     * Builds one map from UI command type to observer and registers the whole map in a single call
     * through liveDataRegistry.
     */
    private void initConfUICmdLiveData(ZMActivity activity) {
        // Builds one map from UI command type to observer; the whole map is registered at the end.
        HashMap<ZmConfUICmdType, Observer> maps = new HashMap<>();
        maps.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                // A talk permission change hides the starting-recording hint, which also redraws
                // the record icon from the pip state, then works out the persistent unmute icon
                // again.
                hideToolbarHint();
                updateTalkStatus(false);
            }
        });
        maps.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                if (cmd == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                showAppsSignalingDialog(cmd);
            }
        });
        maps.put(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT, new Observer<ZmMoveGrResultInfo>() {
            @Override
            public void onChanged(ZmMoveGrResultInfo info) {
                if (info == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                // A backstage join or leave result sets the promotion flag, which stops
                // scheduleSimuliveTip, then refreshes share, recording and avatar. The archive
                // flag is true only for a successful leave while an ACR or archive disclaimer is
                // needed. Worked example: isJoin false, isSuccess true and a needed disclaimer
                // give true; a join gives false.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setUserBePromoteToBackStageFlag(true);
                updateShareAction();
                refreshRecordingStatus();
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
                IConfContext conf = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
                if ((appsViewModel != null) && (conf != null)) {
                    appsViewModel.setArchiveRefreshData(new ArchiveRefreshData(true,
                            ((
                                    ConfInstMgr.getInstance().getDefaultConfInst().needPromptZoomPhoneACRDisclaimer()
                                            || conf.needPromptArchiveDisclaimer()
                            )
                                    && !info.isJoin() && info.isSuccess())));
                }
            }
        });
        maps.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer<ConfAppProtos.IndicatorTabReceivedProto>() {
            @Override
            public void onChanged(ConfAppProtos.IndicatorTabReceivedProto proto) {
                if (proto == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                if (StringUtils.isEmptyOrNull(proto.getTabId())) {
                    return;
                }
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                List<String> confAppsList = appsViewModel.getConfAppsList();
                // Each tab id is added to the conf apps list at most once, so
                // addIndicatorButton runs only for ids not seen before. Empty or null ids are
                // dropped earlier without a report.
                if (confAppsList.contains(proto.getTabId())) {
                    return;
                }
                confAppsList.add(proto.getTabId());
                addIndicatorButton(proto.getTabId());
            }
        });
        maps.put(ZmConfUICmdType.ON_INDICATOR_TAB_DELETED, new Observer<String>() {
            @Override
            public void onChanged(String tabId) {
                if (tabId == null) {
                    ThrowUtils.reportUnexpected("initConfUICmdLiveData");
                    return;
                }
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                List<String> confAppsList = appsViewModel.getConfAppsList();
                // Only ids already in the list are handled. An unknown id neither reaches
                // removeIndicator nor dismisses the media stream notice sheet.
                if (confAppsList.contains(tabId)) {
                    removeIndicator(tabId, confAppsList);
                    ZmRealTimeMediaStreamNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());
                }
            }
        });
        maps.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSource>() {
            @Override
            public void onChanged(ShareSource shareSource) {
                updateShareAction();
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });
        maps.put(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, new Observer<Integer>() {
            @Override
            public void onChanged(Integer zoomEvent) {
                if (zoomEvent == null) {
                    ThrowUtils.reportUnexpected("ON_ZOOM_EVENT_LOBBY_PREPARING");
                    return;
                }
                // The event value becomes the action type: 1 shows the preparing text, 0 shows the
                // stopping text, and other values show nothing.
                showLobbyPrepareOrStoping(true, zoomEvent);
            }
        });
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                refreshShareIcon();
            }
        });
        maps.put(ZmConfUICmdType.ON_ZR_STATE_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                if (cmd == null) {
                    ThrowUtils.reportUnexpected("ON_ZR_STATE_CHANGE");
                    return;
                }
                onZoomRoomStateChanged();
            }
        });
        maps.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<ZmCMARegionChangeEvent>() {
            @Override
            public void onChanged(ZmCMARegionChangeEvent event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("ZmCMARegionChangeEvent");
                    return;
                }
                onCmaRegionStatusChanged(event);
            }
        });
        maps.put(ZmConfUICmdType.ON_REQUEST_SMART_RECORDING_RESULT, new Observer<BooleanFlagPair>() {
            @Override
            public void onChanged(BooleanFlagPair event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("ZmCMARegionChangeEvent");
                    return;
                }
                onRequestStartRecordingResult(event);
            }
        });
        maps.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer<ConfAppProtos.CmmProctoringModeContext>() {
            @Override
            public void onChanged(ConfAppProtos.CmmProctoringModeContext event) {
                AppCompatActivity activity = getActivity();
                if ((event == null) || (activity == null)) {
                    ThrowUtils.reportUnexpected("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }
                ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(getActivity());
                if (viewModel == null) {
                    ThrowUtils.reportUnexpected("ON_PROCTORING_MODE_STATUS_CHANGED");
                    return;
                }
                // Shows or hides the enhanced multi share button from the enabled flag, then
                // refreshes the apps indicator and the flow padding.
                boolean isEnable = event.getEnabled();
                onProctoringModeChanged(isEnable);
                refreshStatusIndicators();
            }
        });
        maps.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer<GalleryPlusChangeInfo>() {
            @Override
            public void onChanged(GalleryPlusChangeInfo event) {
                AppCompatActivity activity = getActivity();
                if ((event == null) || (activity == null)) {
                    ThrowUtils.reportUnexpected("ON_GALLERY_PLUS_WALLPAPER_CHANGED");
                    return;
                }
                if (ConfHelper2.isWallpaperTipSuppressed()) {
                    return;
                }
                String senderName;
                // Without a sender id the host label is used. With a sender id, an unknown user or
                // an empty name shows nothing.
                if (!event.hasSenderId()) {
                    senderName = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
                } else {
                    CmmUser sender = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(event.getSenderId());
                    if (sender == null) {
                        return;
                    }
                    senderName = sender.getScreenName();
                    if (StringUtils.isEmptyOrNull(senderName)) {
                        return;
                    }
                }
                String tipContent = activity.getString(R.string.zm_meeting_wallpaper_changed_645296, senderName);
                // The tip stays for 4000 ms.
                TipHelper.showTip(activity.getSupportFragmentManager(), false, tipContent, true, 4000L);
            }
        });
        maps.put(ZmConfUICmdType.ON_RECEIVE_TURN_OFF_AI_RSP_MSG, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                if (getActivity() == null || cmd == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // 1 gives the declined-turn-off text and any other value the declined-turn-on
                // text.
                showAiToggleTip(cmd);
            }
        });
        maps.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                Logger2.debug(TAG, "onChanged: ON_CLINICAL_NOTE_STATUS_CHANGED");
                // The clinical note indicator is added through the conf apps list while a note is
                // running and removed otherwise; both paths ignore duplicates and unknown ids.
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    addIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    removeIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        });
        liveDataRegistry.addConfUICmdObservers(activity, activity, maps);
    }

    private void initShareLiveData(ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                // Redraws the presenter avatar only when the current conference instance type is
                // 4.
                if (ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType() == 4) {
                    ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
                }
            }
        });
        liveDataRegistry.addShareLiveDataObservers(activity, activity, map);
    }

    private void initUserStatusObservers(ZMActivity activity) {
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(11, new Observer<OnAudioStatusChangedInfo>() {
            @Override
            public void onChanged(OnAudioStatusChangedInfo event) {
                if ((event == null)) {
                    ThrowUtils.reportUnexpected("CMD_AUDIO_STATUS");
                    return;
                }
                Logger2.debug(getLogTag(), "CMD_AUDIO_STATUS start");
                AudioConfPipModel model = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
                if (model == null) {
                    return;
                }
                model.checkAudioConnectStatus();
            }
        });
        observers.put(105, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                if ((event == null)) {
                    ThrowUtils.reportUnexpected("CMD_AUDIO_STATUS");
                    return;
                }
                Logger2.debug(getLogTag(), "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start");
                // Refreshes the live button on any non-null value; the null report reuses the
                // audio status tag.
                updateLiveButton(false);
            }
        });
        observers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                // The ids 53, 54 and 1 all refresh the moderated unmute button and the persistent
                // unmute icon through onUserStatusChanged.
                onUserStatusChanged();
            }
        });
        observers.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                onUserStatusChanged();
            }
        });
        observers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData event) {
                if (event == null) {
                    ThrowUtils.reportUnexpected("USER_STATUS_CHANGED");
                    return;
                }
                onUserStatusChanged();
            }
        });
        liveDataRegistry.addConfCmdObservers(activity, activity, observers);
    }

    private final Observer<Boolean> toolbarVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean visibility) {
            if (visibility == null) {
                return;
            }
            // The flag is stored before the views are updated, so the state is already current
            // when the update reads it.
            isToolbarVisible = visibility.booleanValue();
            updateToolbarVisibility(visibility.booleanValue());
        }
    };

    private void initDocumentAndLanguageObservers(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> maps = new HashMap<>();
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                refreshShareIcon();
            }
        });
        // A second observer for CLOUD_DOCUMENT_UI_CHANGED; the one in initConfUICmdLiveData
        // refreshes the share icon. This one only reacts to true.
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb start=" + cmd);
                if (cmd) {
                    checkMeetingStatusView(true);
                }
            }
        });
        maps.put(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, new Observer<Object>() {
            @Override
            public void onChanged(Object cmd) {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView wb really close");
                checkMeetingStatusView(false);
            }
        });
        maps.put(ZmConfUICmdType.ON_MEETING_SPEAKINGLANGUAGE_UPDATED_BY_ROSTER, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                if ((cmd == null) || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                updateSpeakingLanguage();
            }
        });
        maps.put(ZmConfUICmdType.ON_ASR_IDENTIFIED_SPEAKINGLANGUAGE, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmd) {
                if (cmd == null || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                // updateLidOnAsrLanguage already redraws the label; the updateSpeakingLanguage
                // call after it draws it once more from the stored speaking language.
                updateLidOnAsrLanguage(cmd);
                updateSpeakingLanguage();
            }
        });
        maps.put(ZmConfUICmdType.CC_SPEAKING_LANGUAGED_UPDATED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cmd) {
                if (cmd == null || getActivity() == null) {
                    ThrowUtils.reportUnexpected("ON_RECEIVE_TURN_OFF_AI_RSP_MSG");
                    return;
                }
                updateSpeakingLanguage();
            }
        });
        liveDataRegistry.addConfUICmdObservers(activity, activity, maps);
    }

    private void initDocLiveData(ZMActivity activity) {
        LiveData<Boolean> refreshShareIconLiveData = ZoomDocsHelper.DocsLiveDataHelper.getRefreshShareIconLiveData(activity);
        if (refreshShareIconLiveData != null) {
            // Each docs live data may be null, and then it is skipped. These observers are bound
            // to the activity lifecycle rather than registered through liveDataRegistry.
            refreshShareIconLiveData.observe(activity, value -> {
                refreshStatusIndicators();
            });
        }
        LiveData<String> docStartedLiveData = ZoomDocsHelper.DocsLiveDataHelper.getStartLiveData(activity);
        LiveData<String> docStopedLiveData = ZoomDocsHelper.DocsLiveDataHelper.getStopLiveData(activity);
        if (docStartedLiveData != null) {
            docStartedLiveData.observe(activity, value -> {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc started");
                checkMeetingStatusView(true);
            });
        }
        if (docStopedLiveData != null) {
            docStopedLiveData.observe(activity, value -> {
                Logger2.info("MeetingStatusViewDelegate", "checkMeetingStatusView doc stoped");
                checkMeetingStatusView(false);
            });
        }
    }

    /**
     * Gets ZmPlistViewModel from a NewInstanceFactory provider scoped to the activity and sets its
     * CMA icon live data to true. It then sends ON_CMA_STATUS_CHANGED with ConfStatusData(type,
     * 281, 0) to the message handler.
     */
    private void updateCmaIconInPlist(ZMActivity activity) {
        Logger2.debug(getLogTag(), "updateCMAIconInPlist: =");
        ZmPlistViewModel plistViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmPlistViewModel.class);
        plistViewModel.getUpdateCmaIconLiveData().setValue(true);
        int confType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        ConfStatusData confStatusData = new ConfStatusData(confType, 281, 0L);

        ConfUICommand<ConfStatusData> confUICommand = new ConfUICommand<>(
                new ConfUICmdData(confType, ZmConfUICmdType.ON_CMA_STATUS_CHANGED),
                confStatusData);
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(confUICommand);
    }

    /**
     * The pip model is looked up under AllowTalkViewModel's class name; null is returned when the
     * model is missing.
     */
    private RecordStatusInfo getPipState() {
        AudioConfPipModel model = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (model == null) {
            return null;
        }
        return model.getRecordStatus();
    }

    /**
     * Hides the switch share source panel, then redraws the top status views and the CMA icon when
     * an activity exists.
     */
    private void resetView() {
        if (archiveView2 != null) {
            archiveView2.setVisibility(View.GONE);
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        onConfStatusChanged(activity);
    }

    /**
     * Needs the pip record status. It redraws the record icon, turns talk off in the audio status
     * manager when the status says talk is disabled, and hides the starting-recording text with
     * INVISIBLE, which keeps its space in layout.
     */
    private void hideToolbarHint() {
        RecordStatusInfo state = getPipState();
        if (state == null) {
            return;
        }
        refreshRecordView(state);
        if (!state.isTalkEnabled()) {
            AudioStatusMgrFactory.getInstance().getMgr().setTalkEnabled(false);
        }
        if (durationView != null) {
            durationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the conference app data, then registers every observer group; without an activity
     * nothing is registered. The SIP call and toolbar visibility states are wrapped and registered
     * through liveDataRegistry as well.
     */
    private void initData() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.reportUnexpected("initData");
            return;
        }
        ConfAppViewModel viewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfAppViewModel.class.getName());
        if (viewModel != null) {
            viewModel.loadData();
        } else {
            ThrowUtils.reportUnexpected("initData");
        }
        // The live data and conference command groups are registered first; the groups share
        // liveDataRegistry and none of them depends on another's order.
        registerLiveDataObservers(activity);
        registerConfObservers(activity);
        initConfUICmdLiveData(activity);
        initDocLiveData(activity);
        initDocumentAndLanguageObservers(activity);
        initSceneLiveData(activity);
        initUserLiveData(activity);
        initUserStatusObservers(activity);
        initShareLiveData(activity);
        // A missing conference view model skips both extra registrations without a report, while a
        // missing state inside it is reported.
        ZmBaseConfViewModel confViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (confViewModel != null) {
            MutableState2 sipCallEvent = confViewModel.getMutableLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
            if (sipCallEvent != null) {
                // Both the state and the observer wrapped for it go to the helper, together
                // with the other observers it holds.
                liveDataRegistry.addObserver(sipCallEvent, sipCallEvent.wrapObserver(sipCallObserver));
            } else {
                ThrowUtils.reportUnexpected("initData");
            }
            MutableState2 toolbarVisibilityEvent = confViewModel.getMutableLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
            if (toolbarVisibilityEvent != null) {
                liveDataRegistry.addObserver(toolbarVisibilityEvent, toolbarVisibilityEvent.wrapObserver(toolbarVisibilityObserver));
            } else {
                ThrowUtils.reportUnexpected("initData");
            }
        }
    }

    private final Observer<Boolean> sipCallObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean event) {
            // A null value is reported and ignored; otherwise the SIP call button shows for true
            // and is removed with GONE for false.
            if (event == null) {
                ThrowUtils.reportUnexpected("SIP_CALL_EVENT");
                return;
            }
            View view = sipCallButton;
            if (view != null) {
                view.setVisibility(event ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Opens the audio broadcast indicator bottom sheet; a click on the broadcasting panel leads
     * here.
     */
    private void showBroadcastIndicator() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmAudioBroadcastIndicatorBottomSheet.show(activity.getSupportFragmentManager());
    }



    private TipPopup lobbyDialog;
    @Nullable
    private View archiveContainer;
    private View backstageOnAir;

    @Nullable
    private ZMCommonTextView backstageText;


    private View btnShareCamera;
    private TextView btnControlCamera;

    private Button btnBackToCall;
    private TextView aicTurnOnText;
    @Nullable
    private AppCompatImageView bandwidthIcon;
    @Nullable
    private View interpretationView;

    /**
     * The message depends on whether group private share is enabled. A user who can stop
     * proctoring mode gets a positive button that stops it; everyone else gets only a Got it
     * button.
     */
    private void showEnhancedMultiShareDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        boolean enablePrivate = ShareBaseSingleton.INSTANCE.getDi().getSessionController().isGroupPrivateShareEnabled();
        String message = context.getString(enablePrivate
                ? R.string.zm_enhanced_multi_share_icon_message_private_660138
                : R.string.zm_enhanced_multi_share_icon_message_public_660138);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setVerticalOptionStyle(true);
        // Exactly one button is added, so the dialog never offers both the stop action and Got it.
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
     * In GR the archive icon is hidden and nothing else runs.
     */
    public void refreshCmaIcon(ZMActivity zmActivity) {
        Logger2.debug(getLogTag(), "refreshCMAIcon: ");
        // Hide the archive icon while in GR
        if (GRMgr.getInstance().isInGR()) {
            View view = archiveView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }

        IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
        // Only with multiple CMA enabled; otherwise the icon keeps its state.
        if (confContext == null || !confContext.isMultipleCMAEnabled()) {
            return;
        }
        Logger2.debug(getLogTag(), "refreshCMAIcon: ");
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        // Only update the icon while CMA is in progress with options set
        if (!confStatus.hasCMAInProgress() || confStatus.getCMAOptions() <= 0) {
            return;
        }
        Logger2.debug(getLogTag(), "refreshCMAIcon: getCMAOptions  > 0");
        String cmaRegion = MeetingUtils2.getArchivingContent(zmActivity, confStatus, confStatus.getCMAOptions(), false);
        Logger2.debug(getLogTag(), "refreshCMAIcon: archivingContent==  > 0" + cmaRegion);
        // Empty archiving content hides the icon. Otherwise the tip text is built, stored in the
        // archive state model and the icon is shown, without showing the tip itself.
        if (StringUtils.isEmptyOrNull(cmaRegion)) {
            if (archiveView != null) {
                archiveView.setVisibility(View.GONE);
            }
        } else {
            CharSequence sequence = ConfLayoutHelper.getArchiveTipContent(zmActivity, confStatus, confStatus.getCMAOptions(), cmaRegion);
            ArchiveStateModel archiveViewModel =
                    (ArchiveStateModel)ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
            if (archiveViewModel != null) {
                archiveViewModel.setArchiveTip(sequence);
            }
            if (archiveView != null) {
                archiveView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * INVISIBLE keeps the centre panel's space in layout.
     */
    public void hideCenterPanel() {
        View view = audioBroadcastView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only NormalShare sources can match. Any other subtype, and null, yields false without
     * querying the share source category (26 is the whiteboard category).
     */
    private boolean isWhiteboardShare(ShareSourceData shareSource) {
        boolean ret = false;
        if (!(shareSource instanceof ShareSourceData.NormalShare)) {
            return ret;
        }
        ret = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(shareSource.getInstanceType(), shareSource.getShareSourceId()) == 26;
        return ret;
    }

    /**
     * Three observations tied to the activity lifecycle. AI state changes redraw the indicator and
     * may toast a smart recording stop, page visibility redraws the indicator, and live notes
     * changes either check the disclaimer while notes run or clear the started-by-myself flag.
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
                .getPageVisibilityLiveData()
                .observe(zmActivity, it -> updateAiIndicator());
        ViewModelRegistry
                .getInstance()
                .getViewModel(zmActivity, AicPlusReceiveConfViewModel.class)
                .getLiveNotesStateChanged()
                .observe(zmActivity, it -> {
                    updateAiIndicator();
                    if (LiveNotesUtils.isLiveNotesRunning(null)) {
                        checkLiveNotesDisclaimer();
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
        // The base class binds first, then the top status controller, then this container's own
        // views.
        super.bindView(parent);
        statusController.bindView(parent);
        audioBroadcastView = parent.findViewById(R.id.constraintLayoutCenter);
        durationView = parent.findViewById(R.id.txtStartingRecord);
        controlFlow = parent.findViewById(R.id.flowtopleft);
        flowTop = parent.findViewById(R.id.flowtop);
        imgNDI = parent.findViewById(R.id.imgNDI);
        govImage = parent.findViewById(R.id.imgGov);
        // Views clicked through this container get setOnClickListener(this), and onClick picks the
        // action by identity.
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
        // The survivability icon and govPanel are one view, so refreshSurvivabilityIcon drives the
        // survivabilityMode view.
        survivabilityIcon = govPanel;

        audioBroadcastPanel = parent.findViewById(R.id.imgAudioBroadcasting);
        if (audioBroadcastPanel != null) {
            audioBroadcastPanel.setOnClickListener(this);
        }

        archiveView = parent.findViewById(R.id.imgArchive);
        archiveView.setOnClickListener(this);

        // archiveView2 is the switch share source panel; switchShareSourcePanel, set further down,
        // is the same view.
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
        // These aliases let the share source code use its own field names for the panel, the
        // avatar and the count text bound here.
        switchShareSourcePanel = archiveView2;
        shareSourceAvatar = avatarView;
        shareSourceCountText = shareInfo;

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

        // interpretationView is bound to pollIndicator, so this sets the poll indicator's
        // listener.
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
        // The back-to-call button shows only while a phone call is active. It has its own listener
        // and does not go through onClick.
        btnBackToCall.setVisibility(PTAppDelegation.getInstance().hasActivePhoneCall()
                ? View.VISIBLE : View.GONE);
        btnBackToCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTAppDelegation.getInstance().backToPhoneCall();
            }
        });
        if (btnControlCamera != null) {
            UiUtils.markAsButton(btnControlCamera);
        } else {
            ThrowUtils.throwNullPointer("btnControlCamera");
        }

        // The observers are registered last, after every view is bound, so a value delivered at
        // registration finds its views.
        initData();
        initObservers();
    }




    /**
     * The apps button shows only while the toolbar is visible and the apps icon is enabled, and
     * hiding the toolbar dismisses the access apps tip. Multi share, switch-to-share, the top
     * status and the control indicators then follow the same visibility. A missing apps button is
     * reported but the rest still runs.
     */
    private void updateToolbarVisibility(boolean isVisible) {
        ZMActivity activity = getActivity();
        if (accessibilityButton != null) {
            ConfInstMgr mgr = ConfInstMgr.getInstance();
            CmmConfAppMgr confAppMgr = mgr.getDefaultConfInst().getConfAppMgr();
            if (confAppMgr == null) {
                accessibilityButton.setVisibility(View.GONE);
            } else {
                // The tip is dismissed only on hide, so showing the toolbar keeps any tip already
                // open.
                if (!isVisible && activity != null) {
                    showAccessAppsTip(activity);
                }
                ConfAppViewModel confAppViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfAppViewModel.class.getName());
                boolean enabled = confAppViewModel == null ? false : confAppViewModel.isAppsIconEnabled();
                accessibilityButton.setVisibility(isVisible && enabled ? View.VISIBLE : View.GONE);
            }
        } else {
            ThrowUtils.throwNullPointer("onToolbarVisibilityChanged");
        }
        // The share panel, the switch button and the top rows are refreshed whether or not the
        // apps button exists.
        setMultiShareViewVisible(isVisible);
        updateSwitchToShareButton();
        statusController.refresh();
        updateControlsVisibility(isVisible);
    }

    /**
     * Opens caption language selection with mode 9 and the given selection; without an activity
     * nothing opens.
     */
    private void showCaptionLanguageSelect(int signLanguageSelection) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmCaptionSelectLanguageFragment.show(activity, 9, signLanguageSelection);
    }



    /**
     * Turns the progress flag into a ZmCMARegionChangeEvent. With a region of "us" and progress true it
     * passes ("us", 1); with progress false, ("us", 2).
     */
    public void onCmaArchiveOptionChanged(boolean isHasCMAProgress) {
        Logger2.debug(getLogTag(), "handleCMAArchiveOptionChanged: isHasCMAProgress=" + isHasCMAProgress);
        final ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        // The region comes from the user in conference instance 1; without that user no event is
        // produced.
        CmmUser myself = confInstMgr.getConfInst(1).getMyself();
        if (myself == null) {
            return;
        }
        String cmaRegion = myself.getCMARegion();
        // A null region becomes "", so the event never carries null.
        if (cmaRegion == null) {
            cmaRegion = "";
        }
        final int newStatus = isHasCMAProgress ? 1 : 2;
        ZmCMARegionChangeEvent info = new ZmCMARegionChangeEvent(cmaRegion, newStatus);
        onCmaRegionStatusChanged(info);
    }


    /**
     * Only in a simulive webinar that has not started. It restarts the blink loop when a
     * blinkHandler exists, and shows the countdown tip with the current countdown formatted as a
     * duration; with spoken feedback the text is also announced.
     */
    private void updateSimuliveCountdown(long countdownMs) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Outside that state neither the blink loop nor the tip changes.
        if (ConfHelper2.isSimuliveWebinar() && ConfHelper2.isSimuliveNotStarted()) {
            if (blinkHandler != null) {
                blinkHandler.removeCallbacks(blinkRunnable);
                blinkHandler.postDelayed(blinkRunnable, 1000L);
            }
            if (llSimuliveCountDownTip != null) {
                llSimuliveCountDownTip.setVisibility(View.VISIBLE);
                String countDownContent = context.getResources().getString(R.string.zm_new_go_live_simulive_countdown_time_tip, new Object[]{DateTimeUtils.formatDuration(ConfHelper2.getSimuliveCountdown())});
                if (archiveTextView != null) {
                    archiveTextView.setText(countDownContent);
                }
                if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
                    AccessibilityUtils.announceForAccessibility(llSimuliveCountDownTip, countDownContent);
                }
            }
        }
    }



    /**
     * A null id shows nothing; otherwise the real-time media stream notice sheet opens for that
     * id.
     */
    private void showMediaStreamNotice(String streamId) {
        if (streamId == null) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmRealTimeMediaStreamNoticeBottomSheet.show3(streamId, activity.getSupportFragmentManager());
    }


    /**
     * Lobby start or stop is allowed again before anything else, even when no popup is showing.
     * The popup reference is cleared so the next showToast builds a new one.
     */
    public void dismissLobbyDialog() {
        ConfMultiInstStorageManagerForJava
                .getSharedStorage()
                .setCanLobbyStartOrStop(true);
        if (lobbyDialog == null) {
            return;
        }
        lobbyDialog.dismiss();
        lobbyDialog = null;
    }

    private void showAiToggleTip(int toggleAction) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // 1 picks the declined-turn-off text and every other value the declined-turn-on text; the
        // toast anchors to the AI icon when it exists.
        String toastMessage = context.getString(
                toggleAction == 1
                        ? R.string.zm_host_decline_turn_off_ai_647125
                        : R.string.zm_host_decline_turn_on_ai_680643);
        if (aiOffAnchorIcon != null) {
            MeetingUiUtils.showAnchoredToast(toastMessage, aiOffAnchorIcon, context);
        } else {
            ToastHelper.ToastWithIconHelper.show(toastMessage, 1);
        }
    }
    @Nullable
    private View statusContainer;

    /**
     * Clears the animation on the first bottom bar child whose tag equals the id; later children
     * with the same tag keep theirs.
     */
    private void clearAnimationByTag(String tag) {
        if (bottomBar == null) {
            return;
        }
        View target = null;
        int childCount = bottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = bottomBar.getChildAt(i);
            if (StringUtils.isSameString(tag, (String) v.getTag())) {
                target = v;
                break;
            }
        }
        if (target != null) {
            target.clearAnimation();
        }
    }

    /**
     * Gives the flow's parent horizontal padding only while one of the flow's referenced views is visible.
     */
    private void updateFlowPadding() {
        if (controlFlow == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ViewParent parent = controlFlow.getParent();
        if (parent instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) parent;
            int[] referencedIds = controlFlow.getReferencedIds();
            // A flow without referenced ids keeps its parent's padding as it is.
            if (referencedIds != null && referencedIds.length != 0) {
                boolean hasVisibleChild = false;
                for (int id : referencedIds) {
                    View child = layout.findViewById(id);
                    if (child != null && child.getVisibility() == View.VISIBLE) {
                        hasVisibleChild = true;
                        break;
                    }
                }
                Resources resources = context.getResources();
                // One visible referenced view is enough for the zm_margin_smaller_size padding on
                // both sides; with none, the padding drops to 0.
                if (hasVisibleChild) {
                    int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
                    layout.setPadding(padding, 0, padding, 0);
                    return;
                }
                layout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Acts only while CMA is in progress with options greater than 0. It sets the tip text and
     * icon, redisplays an open tip, updates the plist icon, then shows the webinar tip, or the
     * archive tip followed by the reminder dialog when a disclaimer is needed.
     */
    public void checkToShowCMAReminder(@NonNull ZMActivity zmActivity) {
        Logger2.debug(getLogTag(), "checkToShowCMAReminder: ");
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            Logger2.debug(getLogTag(), "checkToShowCMAReminder: getCMAOptions "
                    + " > 0");
            IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            String archivingContent = MeetingUtils2.getArchivingContent(zmActivity, confStatus, confStatus.getCMAOptions(), false);
            Logger2.debug(getLogTag(), "checkToShowCMAReminder: archivingContent==  > 0" + archivingContent);
            if (StringUtils.isEmptyOrNull(archivingContent)) {
                if (archiveView != null) {
                    archiveView.setVisibility(View.GONE);
                }
            } else {
                CharSequence messageDes = ConfLayoutHelper.getArchiveTipContent(zmActivity, confStatus,
                        confStatus.getCMAOptions(), archivingContent);
                ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
                if (archiveStateModel != null) {
                    archiveStateModel.setArchiveTip(messageDes);
                }
                if (archiveView != null) {
                    archiveView.setVisibility(View.VISIBLE);
                }
                if (TipHelper.isTipShown(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    Logger2.debug(getLogTag(), "showArchiveTip: =");
                    showArchiveTip();
                }
            }
            // The plist CMA icon is updated whenever CMA is in progress, before the silent mode
            // and empty content checks.
            updateCmaIconInPlist(zmActivity);
            // Silent mode stops here, after the icon work, so nothing pops up.
            if (ConfHelper2.isInSilentMode()) {
                return;
            }
            if (StringUtils.isEmptyOrNull(archivingContent)) {
                return;
            }
            // Webinars get the toast-style archive tip and stop here, so they never reach the
            // disclaimer dialog.
            if (ConfHelper2.isWebinar()) {
                checkWebinarArchiveTip(zmActivity);
                return;
            } else {
                showArchiveTip();
            }
            // Options that need no disclaimer end after the tip.
            if (MeetingUtils2.isArchiveDisclaimerNotNeeded(confStatus, confStatus.getCMAOptions())) {
                return;
            }
            if (confContext != null && confContext.needPromptArchiveDisclaimer()) {
                Logger2.debug(getLogTag(), "needPromptArchiveDisclaimer:yes");
                ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
                if (model != null) {
                    Logger2.debug(getLogTag(), "showDialogFragment: =");
                    model.showDialogFragment(new DialogData(ZmDialogFragmentType.ARCHIVE_REMINDER, archivingContent));
                }
            }
        }
    }

    /**
     * Shows the archiving tip once per breakout room in a new BO meeting, or once for the main
     * webinar. A failed show leaves the flag unset, so a later call tries again.
     */
    private void checkWebinarArchiveTip(ZMActivity zmActivity) {
        AppUtils.logCallStack("checkWebinarArchiveTip");
        final ConfAppViewModel confAppViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ConfAppViewModel.class.getName());
        if (confAppViewModel == null) {
            return;
        }
        Logger2.debug("checkWebinarArchiveTip", ",isWebinarArchiveShowed=="
                + ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed()
                + ",ZmBOHelper.isInNewBOMeeting()==" + ConfHelper.isInNewBOMeeting());
        // Breakout rooms are tracked by the current room id, so each room can show the tip once.
        if (ConfHelper.isInNewBOMeeting()) {
            long currentRoomId = ConfHelper.getCurrentRoomId();
            Logger2.debug("checkWebinarArchiveTip", ",isArchivedInBoRoom(currentRoomId)=="
                    + ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId) + ",currentRoomId==" + currentRoomId);
            if(!ConfMultiInstStorageManagerForJava.getSharedStorage().isArchivedInBoRoom(currentRoomId)) {
                // show archive tip
                boolean isShowSucceed = confAppViewModel.showTipWithOption(R.string.zm_meeting_being_archiving_236360, BusinessConfig.CONNECT_TIMEOUT_MS, true);
                if (isShowSucceed) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setArchivedInBoRoom(currentRoomId, true);
                }
            }
        } else {
            if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed()) {
                boolean isShowSucceed = confAppViewModel.showTip(R.string.zm_alert_remind_archived_title_webinar_267230, BusinessConfig.CONNECT_TIMEOUT_MS);
                if (isShowSucceed) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setWebinarArchiveShowed(true);
                }
            }
        }
    }

    /**
     * Hidden in the drive scene's default view. With live stream enabled for a client that is not
     * a direct share client, the button shows when live is on (with the stream URL), for a local
     * live stream owner outside GR (with a fixed label) or while connecting (no new text);
     * otherwise it is hidden. Announcements happen only when shouldAnnounce is true.
     */
    private void updateLiveButton(boolean shouldAnnounce) {
        if (liveButton == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            // The drive scene check comes first and returns, so no other state can show the button
            // there.
            if (switchSceneViewModel != null && switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                liveButton.setVisibility(View.GONE);
                return;
            }
        }
        if (ConfHelper2.isLiveStreamEnabled() && !ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatusObj == null) {
                return;
            }
            Context context = VideoBoxApplication.getNonNullSelfInstance();
            CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
            // isOwner is true when the default user list reports at least one local live stream
            // user.
            boolean isOwner = userList != null && userList.getLocalLiveStreamUserCount() > 0;
            // Live on is checked before ownership, so a running stream always shows its URL.
            if (confStatusObj.isLiveOn()) {
                liveButton.setVisibility(View.VISIBLE);
                String liveUrl = MeetingUtils2.getLiveStreamUrl();
                liveButton.setContentDescription(
                        context.getString(R.string.zm_live_btn_159402) + " "
                                + context.getString(R.string.zm_lbl_live_stream_info, liveUrl));
                if (shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(true, liveButton, liveUrl);
                }
            } else if (isOwner && !GRMgr.getInstance().isInGR()) {
                liveButton.setVisibility(View.VISIBLE);
                String liveUrl = context.getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
                liveButton.setContentDescription(
                        context.getString(R.string.zm_live_btn_159402) + " "
                                + context.getString(R.string.zm_lbl_live_stream_info, liveUrl));
                if (shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(true, liveButton, liveUrl);
                }
            } else if (confStatusObj.isLiveConnecting()) {
                liveButton.setVisibility(View.VISIBLE);
            } else {
                liveButton.setVisibility(View.GONE);
                if (shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(false, liveButton, "");
                }
            }
        } else {
            liveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only dismisses the access apps tip by its type name. Callers use it to clear an old tip
     * before a new one or when the button hides.
     */
    private void showAccessAppsTip(@NonNull ZMActivity zmActivity) {
        TipHelper.dismissTip(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name());
    }

    /**
     * Only dismisses the multi share tip, so showShareSourceTip shows a single copy.
     */
    private void showMultiShareTip(@NonNull ZMActivity zmActivity) {
        TipHelper.dismissTip(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_MUlTI_SHARE_DES.name());
    }

    /**
     * user is muted and allowed to open mic.
     */
    private boolean isSelfMutedAndAllowedToTalk() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself == null) {
            return false;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return false;
        }
        // Muted counts only when the audio type is not 2, the mute flag is set and the main scene
        // is showing.
        boolean isMuted = audioStatus.getAudiotype() != 2 && audioStatus.getIsMuted() && switchSceneViewModel.isSceneShowingByPrinciple(PrincipleScene.MainScene);
        // View-only webinar attendees also need permission to talk.
        if (ConfHelper2.isWebinar() && ConfHelper2.isViewOnly()) {
            isMuted = isMuted && myself.isViewOnlyUserCanTalk();
        }
        return isMuted && !ConfHelper2.isInSilentMode();
    }

    /**
     * Shows or hides the bandwidth icon.
     * @param isCheckOrShare when it is true, only updates the bandwidth icon.
     *                       when it is false, also alerts the user with a message for the disabled video.
     */
    private void handleBandwidthLimit(boolean isCheckOrShare) {
        if (bandwidthIcon == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus != null) {
            if (confStatus.isBandwidthLimitEnabled()) {
                IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                if (context != null) {
                    // The icon follows the context's hide-speedometer setting; without a context
                    // the icon keeps its state.
                    bandwidthIcon.setVisibility(context.isHideBandwidthSpeedometerIcon() ? View.GONE : View.VISIBLE);
                }
                if (!isCheckOrShare) {
                    MyBandwidthLimitInfo info = confStatus.getMyBandwidthLimitInfo();
                    // The alert shows once. After the first matching branch,
                    // setShowBandwidthLimitAgain(false) stops later events from showing it. Send
                    // and receive together are checked first, so both flags give the combined
                    // message rather than two alerts.
                    if (confStatus.getShowBandwidthLimitAgain()) {
                        if (info.isDisableSendVideo() && info.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableSendVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_send_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        } else if (info.isDisableReceiveVideo()) {
                            showBandwidthAlert(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445,
                                    R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                            confStatus.setShowBandwidthLimitAgain(false);
                        }
                    }
                }
            } else {
                bandwidthIcon.setVisibility(View.GONE);
            }
        } else {
            Logger2.warn(getLogTag(), "handleBandwidthLimit: confStatus == null");
        }
    }

    /**
     * @return whether the share entry can be shown.
     */
    public boolean canShowShareEntry() {
        // Checked in order: connected, share not restricted, entry not hidden, share not disabled,
        // immersive mode not available; the first failing check returns false.
        boolean isConnected = ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
        if (!isConnected) {
            return false;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getShareRestriction().isRestricted()) {
            return false;
        }
        if (MeetingCommonUtils.isShareEntryHidden()) {
            return false;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getShareEnvironment().isShareDisabled()) {
            return false;
        }
        return !ImmersiveModeHelper.isImmersiveAvailable();
    }

    /**
     * true refreshes the status views, record icon, apps, AI, watermark and language label. false
     * hides the archive, record, AI, unmute, bottom bar and language label views and disables the
     * record icon.
     */
    private void updateControlsVisibility(boolean isPlist) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateStatusViews();
        // Status views are redrawn in both cases before the branch.
        if (isPlist) {
            updateRecordView();
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
            if (appsViewModel != null) {
                appsViewModel.refreshApps(false, false);
            }
            hideToolbarHint();
            updateRecordView();
            updateAiIndicator();
            updateAudioWatermarkIndicator();
            updateLanguageLabel(CaptionHelper.getSpeakingLanguage());
        } else {
            // The record icon loses its listener and its animation and is set to the plain
            // recording description, so a later show starts from a quiet state.
            if (archiveView != null) {
                archiveView.setVisibility(View.GONE);
            }
            if (recordIcon != null) {
                recordIcon.clearAnimation();
                recordIcon.setOnClickListener(null);
                recordIcon.setContentDescription(activity.getString(R.string.zm_record_status_recording));
                recordIcon.setEnabled(false);
                recordIcon.setVisibility(View.GONE);
            }
            if (aiOffAnchorIcon != null) {
                aiOffAnchorIcon.clearAnimation();
                aiOffAnchorIcon.setVisibility(View.GONE);
            }
            if (captionButton != null) {
                captionButton.setVisibility(View.GONE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            if (aicPanel != null) {
                aicPanel.setVisibility(View.GONE);
            }
            if (audioWatermarkText != null) {
                audioWatermarkText.clearAnimation();
                audioWatermarkText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the action type -1000. Worked example: true with -1000 matches neither 1 nor 0 in
     * showLobbyPrepareOrStoping, so nothing is shown; false dismisses the lobby popup.
     */
    private void setSharingState(boolean needSharing) {
        showLobbyPrepareOrStoping(needSharing, -1000);
    }

    /**
     * true shows the panel and fills it; false runs resetView, which hides it and redraws the
     * status views and CMA icon.
     */
    private void setMultiShareViewVisible(boolean isCheckOrShare) {
        if (archiveView2 == null) {
            return;
        }
        if (isCheckOrShare) {
            archiveView2.setVisibility(View.VISIBLE);
            updateSwitchShareSourcePanel();
        } else {
            resetView();
        }
    }

    /**
     * Runs only when the panel can be filled. The tip is anchored to the panel with tip type 1,
     * names the sharer, and any earlier multi share tip is dismissed first.
     */
    public void showShareSourceTip(String sharerName) {
        if (archiveView2 == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!updateSwitchShareSourcePanel()) {
            return;
        }
        archiveView2.setVisibility(View.VISIBLE);
        showMultiShareTip(activity);
        // BusinessConfig.WRITE_TIMEOUT_MS is passed as the tip's second builder value.
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(TipMessageType.TIP_MUlTI_SHARE_DES.name(), BusinessConfig.WRITE_TIMEOUT_MS)
                .withAnchor(R.id.panelSwitchShareSource).setTipType(1).withMessage(activity.getString(R.string.zm_multi_share_btn_tip_315033, sharerName)).build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
    }

    /**
     * The plural string picks its form from count and also formats count into the text. Worked
     * example: 1 gives the singular form, 3 the plural form with 3.
     */
    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Resources res = activity.getResources();
        String msg = res.getQuantityString(R.plurals.zm_msg_invitations_sent_439129, count, count);
        InvitationTipUtils.showInvitationsSentTip(activity.getSupportFragmentManager(), msg);
    }

    /**
     * Suppressed in silent mode and for direct share clients. The non-cancelable alert goes to the
     * archive state model with type BANDWIDTH_LIMIT_DISABLE_VIDEO instead of being shown here.
     */
    private void showBandwidthAlert(int titleId, int msgId) {
        if (ConfHelper2.isInSilentMode()) {
            return;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZMAlertDialog.Builder(activity)
                .setMessage(msgId)
                .setTitle(titleId)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);
        // Without the archive state model the built alert is dropped.
        ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
        if (model != null) {
            model.showAlertDialog(new AlertDialogData(builder, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
        }

    }

    /**
     * With true, the apps are parsed and success opens the real-time access sheet. A false
     * argument or a failed parse leads to the load-failed alert. The waiting dialog is hidden in
     * both paths.
     */
    private void showAppsSignalingDialog(boolean needCheckDataParse) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The parse result replaces the argument, so a parse that finds no app manager or fails
        // goes to the alert branch.
        if (needCheckDataParse) {
            boolean hasThirdPartyApps = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr() != null && ConfAppsHelper.loadConfApps(false);
            Logger2.info(getLogTag(), "Performance, data parse");
            needCheckDataParse = hasThirdPartyApps;
        }
        showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        if (needCheckDataParse) {
            ZmNewAppsWithRealTimeAccessBottomSheet.show(activity.getSupportFragmentManager());
        } else {
            showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
            new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
        }
    }

    private boolean archiveTipShown = false;

    /**
     * Only the original host who can see AI gets the turn-on toast, and only once meeting
     * questions or a summary has started. It anchors to the AI icon when present and otherwise
     * shows a long plain toast.
     */
    private void checkAndShowAIAutoStartToast() {
        Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast begin");
        if (!ConfHelper2.isOriginalHost()) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isOriginalHost");
            return;
        }
        if (!ConfHelper2.isCanShowAI()) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isCanShowAI");
            return;
        }
        boolean isMeetingQuestIonsStarted = ConfHelper2.isMeetingQuestionsStarted();
        boolean isMeetingSummaryStared = MeetingUtils2.isSummaryStarted();
        Logger2.info(MeetingStatusContainer.class.getName(),
                "checkAndShowAIAutoStartToast isMeetingQuestIonsStarted==" + isMeetingQuestIonsStarted
                        + ",isMeetingSummaryStared==" + isMeetingSummaryStared);
        // Either feature is enough; the toast text is the same for both.
        if (isMeetingQuestIonsStarted || isMeetingSummaryStared) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast need show autoStart toast");
            Context c = getActivity();
            if (c == null) {
                return;
            }
            if (aiOffAnchorIcon != null) {
                String dialogMessage = c.getString(R.string.zm_ai_turn_on_toast_647125);
                MeetingUiUtils.showAnchoredToast(dialogMessage, aiOffAnchorIcon, c);
            } else {
                ToastHelper.ToastWithIconHelper.show(c.getString(R.string.zm_ai_turn_on_toast_647125), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * While a lobby popup is open, its text is replaced and no new popup is made. Otherwise, when
     * the activity, tip permission and window allow, a TipPopup is built below the top bar and
     * shown on the decor view.
     */
    public void showToast(String message) {
        // Keeps a single popup: showLobbyPrepareOrStoping calls this for both texts, and
        // dismissLobbyDialog clears the reference.
        if (lobbyDialog != null) {
            lobbyDialog.updateMessage(message);
            return;
        }
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        } else if (!MeetingUtils2.canShowTipPopup()) {
            return;
        }

        final Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(activity, ArchiveStateModel.class.getName());
        // The popup sits below the visible top bar. Without the view model the margin is 0.
        int marginTop = 0;
        if (archiveStateModel != null) {
            marginTop = archiveStateModel.getControlBarUIInfo().getTopBarVisibleHeight();
        }
        // marginTop is the archive state model's visible top bar height, or 0 without the model.
        lobbyDialog = new TipPopup(activity, marginTop);

        lobbyDialog.updateMessage(message);
        lobbyDialog.show(window.getDecorView());
    }

    /**
     * Collects the flow's referenced views that implement DispatchingStatusViewOwner, in reference
     * order. A null flow, a parent that is not a ConstraintLayout or no ids give an empty list.
     */
    private ArrayList<DispatchingStatusViewOwner> getReferencedIndicators(Flow indicatorActionsFlowView) {
        ArrayList<DispatchingStatusViewOwner> indicatorList = new ArrayList<>();
        if (indicatorActionsFlowView == null) {
            return indicatorList;
        }

        ViewParent viewParent = indicatorActionsFlowView.getParent();
        if (!(viewParent instanceof ConstraintLayout)) {
            return indicatorList;
        }

        ConstraintLayout root = (ConstraintLayout) viewParent;

        int[] referenceIds = indicatorActionsFlowView.getReferencedIds();
        if (referenceIds == null) {
            return indicatorList;
        }

        // Ids are looked up in the flow's parent, and views of other types are skipped.
        for (int id : referenceIds) {
            View referenceView = root.findViewById(id);
            if (referenceView instanceof DispatchingStatusViewOwner) {
                indicatorList.add((DispatchingStatusViewOwner) referenceView);
            }

        }
        return indicatorList;
    }

    /**
     * The top controller hears the scene change first, then the scene-dependent views here are
     * redrawn.
     */
    public void onSceneChanged(PrincipleScene prevScene, InsideScene insideScene) {
        statusController.onSceneChanging(prevScene, insideScene);

        refreshSceneViews();
    }

    /**
     * Runs the full refresh when the container is initialised.
     */
    @Override
    public void initContainer(@NonNull Context ctx, @NonNull UIStatusInfo initInfo, boolean isLandscape) {
        refreshAll();
    }

    /**
     * Only webinars with multiple CMA enabled and CMA in progress reach the once-only webinar
     * archive tip.
     */
    private void checkAndRefreshCMAWebinarToast(@NonNull ZMActivity c) {
        Logger2.info(getLogTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip begin");
        if (ConfHelper2.isWebinar() && ZmConfMultiInstHelper.getInstance().isMultipleCMAEnabled()
                && ZmConfMultiInstHelper.getInstance().isCMAInProgress()) {
            Logger2.info(getLogTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip");
            checkWebinarArchiveTip(c);
        }
    }

    /**
     * Two modes. Confirm mode offers changing to the given language (which sets it and clears the
     * pending flag), choosing another language, or cancel. Select mode's positive button opens the
     * language selection. Either way the shown flag is set after the dialog opens.
     */
    private void showSpeakingLanguageDialog(int language, boolean showChangeSpeakingLanguageDialog) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        String strTitle = context.getResources().getString(showChangeSpeakingLanguageDialog ? R.string.zm_caption_lid_confirm_speaking_language_title_940554 : R.string.zm_caption_lid_select_speaking_language_title_940554);
        String strMsg = context.getResources().getString(showChangeSpeakingLanguageDialog ? R.string.zm_caption_lid_confirm_speaking_language_msg_940554 : R.string.zm_caption_lid_select_speaking_language_title_940554);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context)
                .setCancelable(true)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setVerticalOptionStyle(true);
        // The positive label in confirm mode names the language through
        // LiveTranslationHelper.getLanguageTextFromLangId2.
        builder
                .setPositiveButton(showChangeSpeakingLanguageDialog ? context.getResources().getString(R.string.zm_caption_lid_confirm_speaking_language_change_940554, LiveTranslationHelper.getLanguageTextFromLangId2(language)) : context.getResources().getString(R.string.zm_caption_lid_select_speaking_language_select_940554), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (showChangeSpeakingLanguageDialog) {
                            CaptionHelper.setSpeakingLanguage(language);
                            resetAndRefresh();
                        } else {
                            showCaptionLanguageSelect(language);
                        }
                    }
                });
        if (showChangeSpeakingLanguageDialog) {
            builder
                    .setNeutralButton(R.string.zm_caption_lid_confirm_speaking_language_select_other_940554, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showCaptionLanguageSelect(language);
                        }
                    });
        }
        builder.setNegativeButton(R.string.zm_btn_cancel, null);
        builder.create().show();
        // Set whether or not the user answers, because it runs right after show.
        CaptionHelper.setSpeakingLanguageDialogShown(true);
    }

    /**
     * Builds a text button or an image view for the indicator id, tags it with the id, adds it to
     * the bottom bar at once and fills its icon when the bitmap arrives. Without an activity, the
     * bar or the indicator info, nothing is added.
     */
    private void addIndicatorButton(final String indicatorId) {
        Logger2.info("ZmMeetingStatusContainer", "addZMTextButton() called with: tabId = [" + indicatorId + "]");
        final ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        if (bottomBar == null) {
            return;
        }

        ConfAppProtos.CmmIndicatorInfo indicatorInfo = MeetingUiUtils.getIndicatorInfo(indicatorId);
        if (indicatorInfo == null) {
            return;
        }
        ConfAppProtos.CmmIndicatorTab indicatorTab = indicatorInfo.getTabInfo();
        View indicatorView;
        // Tabs that show their name become text buttons with the name; all others become image
        // views.
        if (indicatorTab.getIsNeedShowTabName()) {
            ZMTextButton zmTextButton = new ZMTextButton(zmActivity);
            zmTextButton.setText(indicatorTab.getTabName());
            indicatorView = zmTextButton;

        } else {
            ZmMeetingStatusImageView statusImageView = new ZmMeetingStatusImageView(zmActivity);
            indicatorView = statusImageView;

        }
        // The tag is what refreshIndicatorButtons, removeIndicator, the animation helpers and
        // onClick use to find this view again.
        indicatorView.setTag(indicatorId);
        final Resources resources = zmActivity.getResources();

        View finalIndicatorView = indicatorView;
        // Glide loads the bitmap off the call path; the view is already in the bar when the
        // drawable arrives, and onLoadCleared leaves it untouched.
        Glide.with(zmActivity).asBitmap().load(indicatorTab.getFilePath()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Scaled to a square whose side is the zm_dialog_radius_big dimension in pixels,
                // without filtering.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big), resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big), false);
                Drawable drawable = new BitmapDrawable(resources, scaledBitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (finalIndicatorView instanceof ZMTextButton) {
                    ZMTextButton zmTextButton = (ZMTextButton) finalIndicatorView;
                    zmTextButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    zmTextButton.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.zm_margin_smallest));
                } else if (finalIndicatorView instanceof ZmMeetingStatusImageView) {
                    ZmMeetingStatusImageView statusImageView = (ZmMeetingStatusImageView) finalIndicatorView;
                    statusImageView.setImageDrawable(drawable);
                }
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteIndicator(indicatorId)) {
                    finalIndicatorView.setContentDescription(zmActivity.getString(R.string.zm_clinical_notes_indicator_ax_940523));
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // Height is zm_btn_height_24dp and width wraps its content; only named tabs get a right
        // margin.
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.zm_btn_height_24dp));
        if (indicatorTab.getIsNeedShowTabName()) {
            params.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }
        indicatorView.setLayoutParams(params);
        if (indicatorView instanceof ZMTextButton) {
            ZMTextButton zmTextButton = (ZMTextButton) indicatorView;
            zmTextButton.setTextColor(resources.getColor(R.color.zm_v1_white));
            zmTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.zm_font_normal_size));
            zmTextButton.setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }

        // Made visible with this container as listener, so a click reaches onClick and, through
        // the tag, the media stream notice.
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.setOnClickListener(this);
        bottomBar.addView(indicatorView);
        bottomBar.setVisibility(View.VISIBLE);

        // One second later the clinical note indicator is animated if a note is running, or
        // removed otherwise. This check runs after every add, whichever id was added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    startIndicatorAnimation(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    removeIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        }, 1000);
    }

    /**
     * Skipped while LID updates are blocked. An invalid id falls back to the current speaking
     * language, the model stores it with a pending confirmation, and captions on without
     * translation open the confirm dialog. Worked example: an invalid id gives the current
     * language, pending true and an orange label.
     */
    private void updateLidOnAsrLanguage(final int language) {
        Logger2.info("ZmMeetingStatusContainer", "updateLidOnASRIdentifiedSpeakingLanguage() called with: language = [" + language + "]");
        if (ConfHelper2.isLidUpdateBlocked()) {
            return;
        }

        // A copy, so the fallback does not overwrite the parameter.
        int finalLanguage = language;
        if (!LiveTranslationHelper.isValidLanguageId(finalLanguage)) {
            finalLanguage = CaptionHelper.getSpeakingLanguage();
        }

        LanguageConfirmState viewModel = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (viewModel != null) {
            viewModel.setSpokenLanguage(finalLanguage);
            viewModel.setConfirmPending(true);
        }

        final boolean isTranslatonOn = LiveTranslationHelper.isTranslationOn();
        final boolean isCaptionOn = CaptionHelper.isCaptionOn();
        // With translation on, or captions off, no dialog opens, but the label below still shows
        // the pending state.
        if (!isTranslatonOn && isCaptionOn) {
            showSpeakingLanguageDialog(finalLanguage, true);
        }
        updateLanguageLabel(CaptionHelper.getSpeakingLanguage());
    }

    /**
     * Starts the blink on the first bottom bar child tagged with the id, unless it is already
     * animating. A missing animation resource is logged instead of thrown.
     */
    private void startIndicatorAnimation(String tabId) {
        if (bottomBar == null) {
            return;
        }
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        View indicatorView = null;
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            View view = bottomBar.getChildAt(i);
            if (StringUtils.isSameString(tabId, (String) view.getTag())) {
                indicatorView = view;
                break;
            }
        }
        try {
            // isAnimating keeps a second start from restarting a running blink.
            if (indicatorView != null && !isAnimating(indicatorView)) {
                indicatorView.startAnimation(AnimationUtils.loadAnimation(zmActivity, recordIndicatorAnim));
            }
        } catch (Resources.NotFoundException e) {
            Logger2.info("ZmMeetingStatusContainer", "startAnimationByIndicatorId: e");
        }
    }

    /**
     * Skipped when not bound. Every pending handler callback is dropped (a null token removes all
     * of them), along with the blink loop, before the base class unbinds, so no delayed work
     * touches released views.
     */
    @Override
    public void unbindView() {
        if (!isBound) {
            return;
        }
        statusController.onHide();

        // This covers the hide-tips timer, the clinical note check, the record control refresh and
        // the invitations tip.
        handler.removeCallbacksAndMessages(null);
        if (blinkHandler != null) {
            blinkHandler.removeCallbacks(blinkRunnable);
        }

        super.unbindView();
    }

    @Override
    protected String getLogTag() {
        // Every log call except the clinical note one uses this tag.
        return "ZmStatusContainer";
    }

    /**
     * interpretationView is the poll indicator, so this shows it only while a poll is active.
     */
    private void refreshPollingStatus(boolean visible) {
        if (interpretationView != null) {
            interpretationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The enhanced multi share button follows proctoring mode.
     */
    private void onProctoringModeChanged(boolean visible) {
        if (btnEnhancedMultiShare != null) {
            btnEnhancedMultiShare.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLobbyStatus(boolean visible) {
        refreshLobbyView(visible, false);
    }

    /**
     * An attached animation counts as running once it has started; a view with no animation is not
     * animating.
     */
    private boolean isAnimating(final View view) {
        final Animation animation = view.getAnimation();
        if (animation != null) {
            return animation.hasStarted();
        }
        return false;
    }

    /**
     * Removes the first bottom bar child tagged with the id, then drops the id from the list even
     * when no view was found. An empty id changes neither.
     */
    private void removeIndicator(@NonNull String tabId, @NonNull List<String> indicatorIdIndexHolder) {
        if (bottomBar != null && !StringUtils.isEmptyOrNull(tabId)) {
            View follower = null;
            for (int i = 0; i < bottomBar.getChildCount(); i++) {
                View view = bottomBar.getChildAt(i);

                if (StringUtils.isSameString(tabId, (String) view.getTag())) {
                    follower = view;
                    break;
                }
            }
            if (follower != null) {
                bottomBar.removeView(follower);
            }
            // clear the existed tabId
            indicatorIdIndexHolder.remove(tabId);
        }
    }

    /**
     * Any source other than NormalShare always counts as not a docs share without querying the share
     * source category (24 is the docs category).
     */
    private boolean isZoomDocsShare(ShareSourceData shareSourceData) {
        if (!(shareSourceData instanceof ShareSourceData.NormalShare)) {
            return false;
        }

        int sharingStatus = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(shareSourceData.getInstanceType(),
                shareSourceData.getShareSourceId());

        return sharingStatus == 24;
    }

    /**
     * Dismisses the pending request tip first. A first flag then shows the timeout text and
     * otherwise a second flag shows the decline text, each for 4 s (4 * 1000 ms).
     */
    private void onRequestStartRecordingResult(@NonNull BooleanFlagPair data) {
        Logger2.info(getLogTag(), "onRequestStartRecordingResult: =");
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        zmActivity.getSupportFragmentManager();
        // Sent as a UI command for the current conference type so the meeting tip layer drops
        // TIP_REQUEST_SMART_RECORDING_RESULT.
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP), MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT));
        // The first flag is checked first, so both set give only the timeout text.
        if (data.isFirstFlag()) {
            TipHelper.showTip(zmActivity.getSupportFragmentManager(), false,
                    zmActivity.getString(R.string.zm_msg_request_host_record_timeout_608902), true, 4 * 1000);
        } else if (data.isSecondFlag()) {
            TipHelper.showTip(zmActivity.getSupportFragmentManager(), false,
                    zmActivity.getString(R.string.zm_msg_request_host_record_decline_608902), true, 4 * 1000);
        }
    }

    /**
     * Needs an activity, conference status and the archive icon. Status 0 clears the archive UI
     * unless CMA is still in progress, 1 runs checkToShowCMAReminder, and 2 posts an archive error
     * for my own region.
     */
    private void onCmaRegionStatusChanged(@NonNull ZmCMARegionChangeEvent data) {
        Logger2.info(getLogTag(), "OnCMARegionChanged: isHasCMAProgress=");
        final ZMActivity c = getActivity();
        if (c == null) {
            return;
        }
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        if (archiveView != null) {
            // Status 0 leaves everything alone while CMA is in progress with options greater than
            // 0; otherwise the reminder and tip are dismissed and the control indicators hidden.
            if (data.getStatus() == 0) {
                if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
                    return;
                }
                ZmArchiveReminderDialog.dismissArchiveReminder(getActivity(), "normal_archive_des");
                Logger2.info(getLogTag(), "OnCMARegionChanged: dismissShow");
                updateControlsVisibility(false);
                TipHelper.dismissTip(c.getSupportFragmentManager(),
                        TipMessageType.TIP_ARCHIVE_DES.name());
            }

            // Status 1 is what onCmaArchiveOptionChanged sends for true.
            if (data.getStatus() == 1) {
                Logger2.info(getLogTag(), "OnCMARegionChanged: ARCHIVE_STATUS_JOINED=");
                checkToShowCMAReminder(c);
            } else if (data.getStatus() == 2) {
                Logger2.info(getLogTag(), "OnCMARegionChanged: ARCHIVE_STATUS_FAILED=");
                CmmUser me = ConfInstMgr.getInstance().getConfInst(1).getMyself();
                if (me == null) {
                    return;
                }
                String cmaRegion = me.getCMARegion();
                if (StringUtils.isEmptyOrNull(cmaRegion)) {
                    return;
                }
                Logger2.info(getLogTag(), "OnCMARegionChanged: cmaRegion=" + cmaRegion
                        + ",zmCMARegionChangeEvent.getRegion()==" + data.getRegion());
                // The event region must match mine exactly.
                if (!cmaRegion.equals(data.getRegion())) {
                    return;
                }
                final AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance()
                        .getViewModelByKey(getActivity(), AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                MutableState2 liveData = appsViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG);
                if (liveData != null) {
                    liveData.setValue(new ElapsedInfo(true, confStatus.getCMAOptions()));
                }
                updateCmaIconInPlist(c);
            }
        }
    }

    /**
     * Hidden in GR. When archiving is disabled, options of 0 dismiss the tip and hide the icon.
     * Options of 0 outside ACR state use the plain archive tip. Otherwise the tip is built from
     * the options, and a reminder may open the normal or ACR reminder dialog; webinars without a
     * reminder get the webinar tip.
     */
    private void refreshArchive(MeetingStatusInfo meetingStatusInfo) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }

        // The GR check runs before the model lookup and every other path.
        if (GRMgr.getInstance().isInGR()) {
            if (this.archiveView != null) {
                this.archiveView.setVisibility(View.GONE);
            }
            return;
        }

        ArchiveStateModel archiveModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zMActivity, ArchiveStateModel.class.getName());

        // Disabled archiving with options other than 0 returns without changing anything.
        if (!meetingStatusInfo.isArchiveEnabled()) {
            if (meetingStatusInfo.getArchiveOptions() == 0) {
                TipHelper.dismissTip(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                if (this.archiveView != null) {
                    this.archiveView.setVisibility(View.GONE);
                    return;
                }
            }
            return;
        }

        // Options of 0 outside ACR state show the plain tip text; an open tip is shown again, and
        // a reminder shows it too.
        if (meetingStatusInfo.getArchiveOptions() == 0
                && !ConfInstMgr.getInstance().getCurrentConfInst().isInZoomPhoneACRState()) {
            String string = zMActivity.getString(R.string.zm_archive_tip_185482);
            if (archiveModel != null) {
                archiveModel.setArchiveTip((CharSequence) string);
            }
            if (this.archiveView != null) {
                this.archiveView.setVisibility(View.VISIBLE);
            } else {
                ThrowUtils.throwNullPointer("refreshArchive");
            }
            if (TipHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                showArchiveTip();
            }

            // Even with a reminder, this path opens no dialog, only the tip.
            if (meetingStatusInfo.isShowReminder()) {
                showArchiveTip();
            }
            return;
        }

        // Both the status and the icon are needed, otherwise nothing below runs.
        CmmConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus != null && this.archiveView != null) {
            String archiveContent = MeetingUtils2.getArchivingContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), true);
            if (!StringUtils.isEmptyOrNull(archiveContent)) {
                CharSequence tipContent = ConfLayoutHelper.getArchiveTipContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), archiveContent);
                ArchiveStateModel tipModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zMActivity, ArchiveStateModel.class.getName());
                if (tipModel != null) {
                    tipModel.setArchiveTip(tipContent);
                }

                this.archiveView.setVisibility(View.VISIBLE);

                if (TipHelper.isTipShown(zMActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    showArchiveTip();
                }
            } else {
                this.archiveView.setVisibility(View.GONE);
            }

            // A reminder needs reminders enabled and non-empty content, shows the tip, and then
            // picks the dialog by description type unless no disclaimer is needed or the model is
            // missing.
            if (meetingStatusInfo.isShowReminder()) {
                if (ConfHelper2.isArchiveReminderDisabled() || StringUtils.isEmptyOrNull(archiveContent)) {
                    return;
                }

                showArchiveTip();

                if (MeetingUtils2.isArchiveDisclaimerNotNeeded(confStatus, meetingStatusInfo.getArchiveOptions())
                        || archiveModel == null) {
                    return;
                }

                // The normal reminder uses the non-HTML archiving content and skips the dialog
                // when that is empty.
                if (StringUtils.isSameString(meetingStatusInfo.getDescType(), "normal_archive_des")) {
                    String reminderContent = MeetingUtils2.getArchivingContent(zMActivity, confStatus, meetingStatusInfo.getArchiveOptions(), false);
                    if (StringUtils.isEmptyOrNull(reminderContent)) {
                        return;
                    }
                    archiveModel.showDialogFragment(new DialogData(ZmDialogFragmentType.ARCHIVE_REMINDER, reminderContent));
                } else if (StringUtils.isSameString(meetingStatusInfo.getDescType(), "zoom_phone_acr_des")) {
                    archiveModel.showDialogFragment(new DialogData(ZmDialogFragmentType.ACR_REMINDER, zMActivity.getString(R.string.zm_archive_audio_236360)));
                }
            } else if (meetingStatusInfo.isArchiveEnabled() && ConfHelper2.isWebinar()) {
                checkWebinarArchiveTip(zMActivity);
            }
        }
    }

    /**
     * The argument names the feature that just stopped; the toast shows only if the other AI
     * feature is not running. Worked example: a summary stop (false) while questions still run
     * shows nothing, and a summary stop with no questions shows the AI off toast.
     */
    private void checkAndShowAIOffToast(boolean isFromAIMeetingQuestions) {
        Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isFromAIMeetingQuestions==" + isFromAIMeetingQuestions);
        boolean needShowAICEntryToast;
        // The summary path checks meeting questions and the questions path checks the summary.
        if (!isFromAIMeetingQuestions) {
            boolean isMeetingQuestionsStarted = ConfHelper2.isMeetingQuestionsStarted();
            needShowAICEntryToast = !isMeetingQuestionsStarted;
            Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isMeetingQuestionsStarted==" + isMeetingQuestionsStarted);
        } else {
            boolean isSummaryStarted = MeetingUtils.isSummaryStarted();
            needShowAICEntryToast = !isSummaryStarted;
            Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isSummaryStarted==" + isSummaryStarted);
        }
        Logger2.i(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast needShowTurnOffToast==" + needShowAICEntryToast);
        if (needShowAICEntryToast) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            String content = context.getString(R.string.zm_ai_turn_off_toast_647125);
            if (aiOffAnchorIcon != null) {
                MeetingUiUtils.showAnchoredToast(content, aiOffAnchorIcon, context);
            } else {
                ToastHelper.ToastWithIconHelper.show(content, 1);
            }
        }
    }

    /**
     * Shows the starting-recording text with the user's name, or makes it INVISIBLE. In both cases
     * onActiveRecordControl runs after BusinessConfig.CONNECT_TIMEOUT_MS, hiding the text and
     * refreshing the recording views.
     */
    private void refreshRecordingStatus(StartRecordInfo startRecordInfo) {
        if (startRecordInfo.isShow()) {
            if (durationView != null) {
                durationView.setText(VideoBoxApplication.getNonNullInstance().
                        getString(R.string.zm_lbl_starting_record,
                                StringUtils.safeString(startRecordInfo.getUserName())));
                durationView.setVisibility(View.VISIBLE);
            }
        } else {
            if (durationView != null) {
                durationView.setVisibility(View.INVISIBLE);
            }
        }

        // Posted on handler, so unbindView cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onActiveRecordControl();
            }
        }, BusinessConfig.CONNECT_TIMEOUT_MS);
    }

    /**
     * true with action 1 shows the preparing text and with 0 the stopping text, both through
     * showToast; any other or null action shows nothing. false dismisses the popup.
     */
    private void showLobbyPrepareOrStoping(boolean isShow, Integer actionType) {
        Logger2.e("showLobbyPrepareOrStoping", "show/actionType:" + isShow + "/" + actionType);
        if (getActivity() == null) {
            return;
        }
        if (isShow) {
            if (actionType == null) {
                return;
            }
            // Integer == 1 unboxes the value, so this compares numbers, not references.
            if (actionType == 1) {
                showToast(getActivity().getString(R.string.zm_lobby_preparing_livesteam_335919));
            } else if (actionType == 0) {
                showToast(getActivity().getString(R.string.zm_lobby_stoping_livesteam_335919));
            }
        } else {
            dismissLobbyDialog();
        }
    }

    /**
     * Never consumes touch events.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Hidden in the drive scene or when the status hides the icon. Active recording that is
     * connecting disables the icon with a preparing description; paused keeps it clickable without
     * blinking; recording blinks. Inactive recording stops the blink, disables the icon and
     * removes the listener.
     */
    private void refreshRecordView(RecordStatusInfo recordStatusInfo) {
        if (recordIcon == null) {
            return;
        }

        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        // Visibility is set before the state branches, so the description and listener are updated
        // even for a hidden icon.
        if (switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)
                || !recordStatusInfo.isShowRecordIcon()) {
            recordIcon.setVisibility(View.GONE);
        } else {
            recordIcon.setVisibility(View.VISIBLE);
        }
        Context context = VideoBoxApplication.getNonNullSelfInstance();


        // The listener is attached only in the clickable states, so onClick's record branch cannot
        // run while connecting or inactive.
        if (recordStatusInfo.isRecordingActive()) {
            if (recordStatusInfo.isCMRInConnectingState()) {
                recordIcon.setEnabled(false);
                recordIcon.setOnClickListener(null);
                recordIcon.setContentDescription(context.getString(R.string.zm_record_status_preparing) + context.getString(R.string.zm_lbl_recording));
            } else {
                recordIcon.setEnabled(true);
                recordIcon.setOnClickListener(this);
                if (recordStatusInfo.isCMRPausedState()) {
                    recordIcon.clearAnimation();
                    recordIcon.setContentDescription(context.getString(R.string.zm_record_status_paused));
                } else {
                    Animation anim = AnimationUtils.loadAnimation(context, recordIndicatorAnim);
                    recordIcon.startAnimation(anim);
                    recordIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
                }
            }
        } else {
            recordIcon.clearAnimation();
            recordIcon.setEnabled(false);
            recordIcon.setOnClickListener(null);
            recordIcon.setContentDescription(context.getString(R.string.zm_record_status_recording));
        }
    }

    /**
     * Reads invitations_count, defaulting to 0. With spoken feedback on, the tip waits 1000 ms on
     * handler; otherwise it shows at once.
     */
    private void refreshInvitations(Intent intent) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null || intent == null) {
            return;
        }
        final int count = intent.getIntExtra("invitations_count", 0);
        // The delayed tip is cancelled by unbindView, like the other handler posts.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(zmActivity)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSent(count);
                }
            }, 1000);
        } else {
            showInvitationsSent(count);
        }
    }

    /**
     * Posts the tag to the show or hide single live data; show and hide must use the same tag. A
     * missing view model is reported.
     */
    private void showWaitingDialog(boolean isShow, String oprModeTitle) {
        ZmBaseConfViewModel model = ConfViewModelMgr.getInstance().getViewModel(getActivity());
        if (model == null) {
            ThrowUtils.throwNullPointer("");
            return;
        }

        // isShow picks SHOW_WAITING_DIALOG or HIDE_WAITING_DIALOG; the tag is the value in both.
        MutableState2 liveData = model.getSingleLiveDataStore().
                getSingleMutableLiveData(isShow ? ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG : ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG);
        if (liveData == null) {
            return;
        }
        liveData.setValue(oprModeTitle);
    }

    /**
     * The lobby view is visible only while the lobby is on and started; its label holds the stream
     * type. Unless only the content is refreshed, a start shows the started tip once, and a stop
     * can show the stream-ended tip for meetings.
     */
    private void refreshLobbyView(boolean onlyRefreshTransAIContent, boolean needShowStreamEndTip) {

        final ZMActivity zMActivity = getActivity();
        if (lobbyView == null || zMActivity == null) {
            return;
        }

        LobbyModel lobbyModel =
                (LobbyModel) ConfViewModelMgr.getInstance().getViewModelByKey(zMActivity, LobbyModel.class.getName());
        if (lobbyModel == null) {
            ThrowUtils.throwNullPointer("refreshLobbyView");
            return;
        }

        final LobbyUIInfo lobbyUIInfo = lobbyModel.getLobbyUIInfo();
        // When the lobby is not shown, the view is hidden and no tip is considered.
        if (lobbyUIInfo.isShowLobby()) {
            boolean isSwitchOn = MeetingUtils.isLobbyStarted();
            String lsType = MeetingUtils.getLobbyStreamType();
            // Visibility and label are updated even when onlyRefreshTransAIContent is true.
            lobbyView.setVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
            if (aicTurnOnText != null) {
                aicTurnOnText.setText(lsType);
            }
            if (!onlyRefreshTransAIContent) {
                if (isSwitchOn) {
                    // The shared storage flag limits the started tip to once.
                    if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isLobbyTipShown()) {
                        String content = lobbyUIInfo.isWebinar()
                                ? zMActivity.getString(R.string.zm_lobby_tips_webniar_livestream_started_377018, lsType)
                                : zMActivity.getString(R.string.zm_lobby_tips_meeting_livestream_started_377018, lsType);
                        TipHelper.showTip(zMActivity.getSupportFragmentManager(), false, content, true, 4000);
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setLobbyTipShown(true);
                    }
                } else {
                    // Webinars never get the stream-ended tip, even when it is asked for.
                    if (needShowStreamEndTip) {
                        if (!lobbyUIInfo.isWebinar()) {
                            String content = zMActivity.getString(R.string.zm_lobby_tips_stream_stoped_335919);
                            TipHelper.showTip(zMActivity.getSupportFragmentManager(), false, content, true, 4000);
                        }
                    }
                }
            }
        } else {
            lobbyView.setVisibility(View.GONE);
        }
    }
    // Members the class's own code calls (its piece holding them is missing)

    /**
     * Last toolbar visibility seen by toolbarVisibilityObserver.
     */
    private boolean isToolbarVisible = false;

    /**
     * Hides the switch share source panel when bound; the views inside keep their content.
     */
    private void hideSwitchShareSourcePanel() {
        if (switchShareSourcePanel != null) {
            switchShareSourcePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the indicator button once, keeping the id in the apps view model's conf apps list like
     * the indicator tab added event does.
     */
    private void addIndicator(@NonNull String indicatorId) {
        AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
        // An empty id or a missing model adds nothing.
        if (appsViewModel == null || StringUtils.isEmptyOrNull(indicatorId)) {
            return;
        }
        List<String> confAppsList = appsViewModel.getConfAppsList();
        if (confAppsList.contains(indicatorId)) {
            return;
        }
        confAppsList.add(indicatorId);
        addIndicatorButton(indicatorId);
    }

    /**
     * Removes an indicator added by addIndicator, like the indicator tab deleted event does.
     */
    private void removeIndicator(@NonNull String indicatorId) {
        AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AppsViewModel.class.getName());
        if (appsViewModel == null) {
            return;
        }
        List<String> confAppsList = appsViewModel.getConfAppsList();
        // Unknown ids are ignored, so the removal below always finds the id in the list.
        if (confAppsList.contains(indicatorId)) {
            removeIndicator(indicatorId, confAppsList);
        }
    }

    /**
     * Redraws the language label from the stored speaking language.
     */
    private void updateSpeakingLanguage() {
        updateLanguageLabel(CaptionHelper.getSpeakingLanguage());
    }

    /**
     * Registers the observers initData does not: the dialog observers and the AI view model ones.
     */
    private void initObservers() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.reportUnexpected("initObservers");
            return;
        }
        registerDialogObservers(activity);
        observeAicPlusViewModels(activity);
    }

    /**
     * The record status the pip model reports; null when the model is unavailable.
     */
    private RecordStatusInfo getRecordStatusInfo() {
        AudioConfPipModel model = (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (model == null) {
            return null;
        }
        return model.getRecordStatus();
    }

    /**
     * Refreshes the record icon from the pip model's record status, as refreshRecordingStatus
     * does; nothing happens while that status is unavailable.
     */
    private void updateRecordView() {
        RecordStatusInfo recordStatusInfo = getRecordStatusInfo();
        if (recordStatusInfo != null) {
            refreshRecordView(recordStatusInfo);
        }
    }

    /**
     * The pip model's hide request takes the record icon, this container's record status view,
     * off screen; the next refreshRecordView shows it again when the status says so.
     */
    private void hideRecordStatusView() {
        if (recordIcon != null) {
            recordIcon.setVisibility(View.GONE);
        }
    }

    /** The status badge (the meeting's end-to-end encryption mark) shows while the meeting asks for it. */
    private void updateStatusBadge(boolean show) {
        showingBadge = show;
        if (badgeIconView != null) {
            badgeIconView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The conference app list could not be requested: the waiting dialog goes and, when asked, the load-failed alert shows. */
    private void showAppListFailed(boolean showAlert) {
        showWaitingDialog(false, ZmDialogTagType.APPS_SIGNALING_TAG.name());
        ZMActivity activity = getActivity();
        if (!showAlert || activity == null) {
            return;
        }
        new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    private void refreshTopStatus() {
        statusController.refresh();
    }

    /** The meeting's security indicators this area holds: the government environment badge and the audio watermark. */
    private void refreshEncryptionStatus(boolean announce) {
        updateGovIndicator();
        updateAudioWatermarkIndicator();
        // The gov icon is announced only when asked and while it is visible.
        if (announce && govImage != null && govImage.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.announceForAccessibility(govImage, govImage.getContentDescription());
        }
    }

    /** The caption language label follows the live transcript: shown while it or captions are on. */
    private void refreshLiveTranscriptStatus(boolean announce) {
        // Passes true while either the live transcript or captions are on.
        onCaptionStatusChanged(ConfHelper2.isLiveTranscriptOn() || CaptionHelper.isCaptionOn());
        if (announce && aicPanel != null && aicPanel.getVisibility() == View.VISIBLE && audioWatermarkText != null) {
            AccessibilityUtils.announceForAccessibility(aicPanel, audioWatermarkText.getContentDescription());
        }
    }

    /** Translation shows through the interpretation language buttons. */
    private void refreshTranslationStatus(boolean announce) {
        refreshInterpretation();
        updateSignLanguageLabel();
        // Announced only when asked and visible, with the button's own content description.
        if (announce && interpretationButton != null && interpretationButton.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.announceForAccessibility(interpretationButton, interpretationButton.getContentDescription());
        }
    }

    /** The remaining indicators: audio broadcast, survivability mode and the bandwidth limit icon. */
    private void refreshExtraStatus() {
        // The speech-to-BO refresh covers the broadcast panel and indicator.
        refreshSpeechToBoStatus();
        refreshSurvivabilityIcon();
        handleBandwidthLimit(true);
    }

    /** The focus mode panel shows while the current meeting is in focus mode. */
    private void refreshFocusModeStatus() {
        if (bannerView == null) {
            return;
        }
        bannerView.setVisibility(ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn() ? View.VISIBLE : View.GONE);
    }

    private void onVideoFocusModeChanged() {
        refreshFocusModeStatus();
        updateVideoIndicator();
    }

    /** Share sources can be switched in a connected meeting by a client that may view shares (not view-only, not a direct share client). */
    private boolean canSwitchShareSource() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() && !ConfHelper2.isViewOnly()
                && !ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient();
    }

    /** Clears the share source views before the share is switched. */
    private void resetShareState() {
        hideSwitchShareSourcePanel();
        if (multiShareLabel != null) {
            multiShareLabel.setVisibility(View.GONE);
        }
    }

    /** While the green room views a presentation, the backstage prompt and on-air label give way to it. */
    private void refreshViewPresentingViews() {
        boolean presenting = ConfInstMgr.getInstance().getGreenRoomState().isViewPresenting();
        if (backstagePrompt != null) {
            // When not presenting, the current visibility is kept, so this only ever hides the two
            // views.
            backstagePrompt.setVisibility(presenting ? View.GONE : backstagePrompt.getVisibility());
        }
        if (backstageOnAir != null) {
            backstageOnAir.setVisibility(presenting ? View.GONE : backstageOnAir.getVisibility());
        }
        updateGRBackstageStatus();
    }

    /** Tells every registered disclaimer view model to show the AI Companion disclaimer, as live notes does. */
    private void showAiCompanionDisclaimer() {
        // Each disclaimer view model registered at call time is triggered; none triggers nothing.
        List<AicPlusDisclaimerViewModel> models = ViewModelRegistry.getInstance()
                .getViewModelsByClass(AicPlusDisclaimerViewModel.class);
        for (AicPlusDisclaimerViewModel model : models) {
            model.triggerAicCustomizedDisclaimer();
        }
    }

    /**
     * Delegates to refreshAll.
     */
    private void refreshStatusViews() {
        refreshAll();
    }

    /** The banner-like indicators: focus mode and the apps indicator. */
    private void refreshBanners() {
        refreshFocusModeStatus();
        refreshZappIndicator();
    }

    private void refreshArchiveViews() {
        ZMActivity activity = getActivity();
        // Without an activity the CMA icon is not redrawn.
        if (activity != null) {
            refreshCmaIcon(activity);
        }
    }

    /** The archive indicator, tip and reminder from the CMA state, and for webinars the archive toast. */
    private void refreshArchiveStatus(@NonNull ZMActivity activity) {
        // The reminder check runs before the webinar toast check.
        checkToShowCMAReminder(activity);
        checkAndRefreshCMAWebinarToast(activity);
    }

    /** The caption language panel: a click checks the spoken language. */
    private void onAicPanelClick() {
        checkSpeakingLanguage();
    }

    /** The moderated unmute button opens its sheet. */
    private void onCaptionButtonClick() {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            ModeratedUnmuteBottomSheet.show(activity.getSupportFragmentManager());
        }
    }

    /** A lobby livestream start timeout (60), start failure (62) or stop failure (63): the pending popup goes, the lobby view is read again and the failure is told. */
    private void onLobbyEvent(int cmd, Long value) {
        // The popup is dismissed and the lobby view redrawn before the activity check, so both
        // happen even without an activity.
        dismissLobbyDialog();
        refreshLobbyView(false, false);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 63 gets the stop-failed text, and 60 and 62 get the start-failed text.
        ToastHelper.ToastWithIconHelper.show(activity.getString(cmd == 63
                ? R.string.zm_lobby_livestream_stop_failed_c : R.string.zm_lobby_livestream_start_failed_c), 1);
    }

    /** A webinar practice session changes the live state and the top hints. */
    private void refreshPracticeSessionStatus() {
        // Both the top rows and the live button follow the practice session state.
        statusController.refresh();
        updateLiveButton(false);
    }

    /** Speaking to all breakout rooms shows the audio broadcasting icon; its sheet goes when it stops. */
    private void refreshSpeechToBoStatus() {
        // The panel follows the broadcast state, then updateAudioBroadcastIndicator handles the
        // indicator and dismisses its sheet when broadcasting stops.
        if (audioBroadcastPanel != null) {
            audioBroadcastPanel.setVisibility(ConfAudioHelper.isAudioBroadcasting() ? View.VISIBLE : View.GONE);
        }
        updateAudioBroadcastIndicator();
    }

    /** The production studio's producer changed: the main scene and the switch-to-share button are read again. */
    private void updateProducerStatus() {
        // The scene refresh runs before the switch-to-share button reads the scene.
        refreshMainScene();
        updateSwitchToShareButton();
    }

    /** A poll started: the poll indicator blinks. */
    private void onPollingStarted() {
        ZMActivity activity = getActivity();
        // Blinks only while the poll indicator is visible and not already animating.
        if (activity == null || interpretationView == null || interpretationView.getVisibility() != View.VISIBLE
                || isAnimating(interpretationView)) {
            return;
        }
        interpretationView.startAnimation(AnimationUtils.loadAnimation(activity, recordIndicatorAnim));
    }

    /**
     * Runs the summary disclaimer check.
     */
    private void refreshSummaryState() {
        checkSummaryDisclaimer();
    }

    /** My view-only talk permission changed: the persistent unmute icon follows it. */
    private void updateTalkStatus(boolean announce) {
        // Announced only when asked and while the icon is visible.
        updateIconVisibility();
        if (announce && iconView != null && iconView.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.announceForAccessibility(iconView, iconView.getContentDescription());
        }
    }

    /**
     * The switch share panel is refreshed first, then the switch-to-share button.
     */
    private void updateShareAction() {
        refreshSwitchShareSourcePanel();
        updateSwitchToShareButton();
    }

    private void refreshShareIcon() {
        updateShareAction();
    }

    /** The indicators that hide while sharing, and the flow padding that follows them. */
    private void refreshStatusIndicators() {
        // The apps indicator first, then the flow padding that depends on what is visible.
        refreshZappIndicator();
        updateFlowPadding();
    }

    /**
     * User status changes redraw the moderated unmute button and the persistent unmute icon.
     */
    private void onUserStatusChanged() {
        updateAudioStatus();
    }

    /**
     * Status views first, then the CMA icon for this activity.
     */
    private void onConfStatusChanged(@NonNull ZMActivity activity) {
        updateStatusViews();
        refreshCmaIcon(activity);
    }

    /** The scene and silent mode changes that move the status area. */
    private void initSceneLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        // Silent mode scene changes redraw the scene-dependent views.
        map.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                refreshSceneViews();
            }
        });
        map.put(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                ConfLayoutHelper.updatePresenterAvatar(getActivity(), avatarContainer, avatarView2, avatarNameView);
            }
        });
        liveDataRegistry.addConfLiveDataObservers(activity, activity, map);
    }

    /** Sign language interpreter status changes of users. */
    private void initUserLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        // The interpreter panel and the sign language label are both redrawn on any value, null
        // included.
        map.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_USER_STATUS_CHANGED, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object value) {
                updateSignLanguageInterpreter();
                updateSignLanguageLabel();
            }
        });
        liveDataRegistry.addConfLiveDataObservers(activity, activity, map);
    }

    /** AI state changed: a smart recording stop is told. */
    private void updateMeetingAiEntry() {
        // Only the smart recording stop toast depends on the AI state here.
        showSmartRecordingToast();
    }

    /** The indicators of the top area, each from its state. */
    private void updateStatusViews() {
        // Each update reads its own state; the bandwidth call passes true, so it only sets the
        // icon and never alerts.
        updateVideoIndicator();
        updateNDIIndicator();
        updateGovIndicator();
        updateGRIndicator();
        updateGRBackstageStatus();
        refreshSurvivabilityIcon();
        handleBandwidthLimit(true);
    }

    /** The views that depend on the scene shown. */
    private void refreshSceneViews() {
        // The live button, GR icon, switch-to-share button, sign language label, unmute icon and
        // record icon all check the scene shown.
        updateLiveButton(false);
        updateGRIndicator();
        updateSwitchToShareButton();
        updateSignLanguageLabel();
        updateIconVisibility();
        updateRecordView();
    }

    /** The spoken language was confirmed: no confirmation is pending and the label shows it. */
    private void resetAndRefresh() {
        // The pending flag is cleared before the redraw, so the label turns white and stops
        // blinking.
        LanguageConfirmState state = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), LanguageConfirmState.class.getName());
        if (state != null) {
            state.setConfirmPending(false);
        }
        updateSpeakingLanguage();
    }

    /** The "starting recording" text goes once the recording control is active, and the recording views are read again. */
    private void onActiveRecordControl() {
        // INVISIBLE keeps the text's space in layout.
        if (durationView != null) {
            durationView.setVisibility(View.INVISIBLE);
        }
        refreshRecordingStatus();
    }

    /** The caption language label shows while captions are on. */
    private void onCaptionStatusChanged(boolean captionOn) {
        // With captions on, the label is redrawn from the speaking language; with captions off,
        // the panel and text are hidden and the blink cleared.
        if (captionOn) {
            updateSpeakingLanguage();
            return;
        }
        if (aicPanel != null) {
            aicPanel.setVisibility(View.GONE);
        }
        if (audioWatermarkText != null) {
            audioWatermarkText.clearAnimation();
            audioWatermarkText.setVisibility(View.GONE);
        }
    }
}
