package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.data.BooleanFlagPair;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfLiveDataImpl;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.LanguageConfirmState;
import com.belrozo.videobox.conference.viewmodel.model.ui.ElapsedInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UIStatusInfo;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.utils.meeting.MeetingUiUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.TipPopup;
import com.belrozo.videobox.view.tips.TipHelper;

import java.util.ArrayList;
import java.util.List;
import us.zoom.captions.LiveTranslationHelper;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    private final TopMeetingStatusContainer statusController = new TopMeetingStatusContainer();
    private final Handler handler = new Handler();
    private final @AnimRes
    int recordIndicatorAnim = R.anim.zm_red_dot_shark_anim;

    @Nullable
    private LinearLayout bottomBar;

    @Nullable
    private ZMCommonTextView backstageText;
    @Nullable
    private TextView audioWatermarkText;
    @Nullable
    private TextView broadcastingVideoSignLanguageLabel;
    private View archiveView;
    @Nullable
    private View interpretationView;

    @Nullable
    private ZMAppCompatTextButton btnEnhancedMultiShare;


    private AppCompatImageView aiOffAnchorIcon;
    private AppCompatImageView govImage;

    private Handler blinkHandler;


    private boolean hasShownTip = false;

    private boolean archiveTipShown = false;
    private TipPopup lobbyDialog;

    // Refreshes the simulive texts once a second while the blink handler is set.
    private final Runnable blinkRunnable = new Runnable() {
        @Override
        public void run() {
            updateSimuLiveTexts();
            // Once blinkHandler is null the loop ends after the current refresh; nothing else
            // re-posts it.
            if (blinkHandler != null) {
                // Removing before re-posting keeps at most one pending refresh, so a stray extra
                // run cannot start a second one-second loop.
                blinkHandler.removeCallbacks(blinkRunnable);
                blinkHandler.postDelayed(blinkRunnable, 1000);
            }
        }
    };

    private void checkAndShowAIAutoStartToast() {
        Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast begin");
        // The toast is for the original host only, and only when AI features may be shown and
        // either meeting questions or the meeting summary has started.
        if (!ConfHelper2.isOriginalHost()) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isOriginalHost");
            return;
        }
        if (!ConfHelper2.isCanShowAI()) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast !isCanShowAI");
            return;
        }
        boolean isMeetingQuestIonsStarted = ConfHelper2.isMeetingQuestionsStarted();
        boolean isMeetingSummaryStared = MeetingUtils2.isMeetingSummaryStarted();
        Logger2.info(MeetingStatusContainer.class.getName(),
                "checkAndShowAIAutoStartToast isMeetingQuestIonsStarted==" + isMeetingQuestIonsStarted
                        + ",isMeetingSummaryStared==" + isMeetingSummaryStared);
        if (isMeetingQuestIonsStarted || isMeetingSummaryStared) {
            Logger2.info(MeetingStatusContainer.class.getName(), "checkAndShowAIAutoStartToast need show autoStart toast");
            Context c = getHostActivity();
            if (c == null) {
                return;
            }
            // The toast is anchored to the AI icon when it exists and falls back to a plain long
            // toast otherwise.
            if (aiOffAnchorIcon != null) {
                String dialogMessage = c.getString(R.string.zm_ai_turn_on_toast_647125);
                MeetingUiUtils.showAnchoredToast(dialogMessage, aiOffAnchorIcon, c);
            } else {
                ToastHelper.ToastWithIconHelper.show(c.getString(R.string.zm_ai_turn_on_toast_647125), Toast.LENGTH_LONG);
            }
        }
    }

    public void showToast(String message) {
        // Only one popup exists at a time: while one is held, later messages replace its text and
        // no second popup is created.
        if (lobbyDialog != null) {
            lobbyDialog.updateMessage(message);
            return;
        }
        final ZMActivity activity = getHostActivity();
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
        // The popup sits below both top offsets; for example, offsets of 40 and 24 give a 64-pixel
        // margin. Without the view model the margin is 0.
        int marginTop = 0;
        if (archiveStateModel != null) {
            marginTop = archiveStateModel.getTopOffsets().getFirstOffset() + archiveStateModel.getTopOffsets().getSecondOffset();
        }
        lobbyDialog = new TipPopup(activity, marginTop);

        lobbyDialog.updateMessage(message);
        lobbyDialog.show(window.getDecorView());
    }

    /**
     * Never returns null. A null flow, a parent that is not a ConstraintLayout, or missing ids all
     * give an empty list. Referenced views that are absent or are not DispatchingStatusViewOwner
     * are skipped, and the list keeps the flow's id order.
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

        for (int id : referenceIds) {
            View referenceView = root.findViewById(id);
            if (referenceView instanceof DispatchingStatusViewOwner) {
                indicatorList.add((DispatchingStatusViewOwner) referenceView);
            }

        }
        return indicatorList;
    }

    /**
     * The status controller sees the new scene before the views refresh, so the refresh reads the
     * updated scene state.
     */
    public void onSceneChanged(PrincipleScene prevScene, InsideScene insideScene) {
        statusController.onSceneChanging(prevScene, insideScene);

        refreshSceneViews();
    }

    @Override
    public void initContainer(@NonNull Context ctx, @NonNull UIStatusInfo initInfo, boolean isLandscape) {
        refreshAll();
    }

    private void checkAndRefreshCMAWebinarToast(@NonNull ZMActivity c) {
        Logger2.info(getLogTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip begin");
        // All three conditions must hold: a webinar, multiple CMA enabled, and CMA in progress.
        if (ConfHelper2.isWebinar() && ZmConfMultiInstHelper.getInstance().isMultipleCMAEnabled()
                && ZmConfMultiInstHelper.getInstance().isCMAInProgress()) {
            Logger2.info(getLogTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip");
            checkWebinarArchiveTip(c);
        }
    }

    /**
     * One dialog serves two modes. In confirm mode the positive button applies the detected
     * language and refreshes, and a neutral button opens the full selector. In select mode the
     * positive button goes straight to the selector.
     */
    private void showSpeakingLanguageDialog(int language, boolean showChangeSpeakingLanguageDialog) {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }

        String strTitle = context.getResources().getString(showChangeSpeakingLanguageDialog ? R.string.zm_caption_lid_confirm_speaking_language_title_940554 : R.string.zm_caption_lid_select_speaking_language_title_940554);
        String strMsg = context.getResources().getString(showChangeSpeakingLanguageDialog ? R.string.zm_caption_lid_confirm_speaking_language_msg_940554 : R.string.zm_caption_lid_select_speaking_language_title_940554);
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context)
                .setCancelable(true)
                .setTitle((CharSequence) strTitle)
                .setMessage(strMsg)
                .setVerticalOptionStyle(true);
        builder
                .setPositiveButton(showChangeSpeakingLanguageDialog ? context.getResources().getString(R.string.zm_caption_lid_confirm_speaking_language_change_940554, LiveTranslationHelper.getLanguageName(language)) : context.getResources().getString(R.string.zm_caption_lid_select_speaking_language_select_940554), new DialogInterface.OnClickListener() {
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
        // The shown flag is set as soon as the dialog opens, whether or not the user ever presses
        // a button.
        CaptionHelper.setSpeakingLanguageDialogShown(true);
    }

    private void addIndicatorButton(final String indicatorId) {
        Logger2.info("ZmMeetingStatusContainer", "addZMTextButton() called with: tabId = [" + indicatorId + "]");
        final ZMActivity zmActivity = getHostActivity();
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
        if (indicatorTab.getIsNeedShowTabName()) {
            ZMTextButton zmTextButton = new ZMTextButton(zmActivity);
            zmTextButton.setText(indicatorTab.getTabName());
            indicatorView = zmTextButton;

        } else {
            ZmMeetingStatusImageView statusImageView = new ZmMeetingStatusImageView(zmActivity);
            indicatorView = statusImageView;

        }
        // The tag holds the indicator id; startIndicatorAnimation and removeIndicator find the
        // view by comparing this tag, so it must stay unique per indicator.
        indicatorView.setTag(indicatorId);
        final Resources resources = zmActivity.getResources();

        View finalIndicatorView = indicatorView;
        // The icon loads asynchronously: the view is added to the bar at once without an icon, and
        // the drawable is attached only when the bitmap arrives. If loading fails, the view stays
        // without an icon.
        Glide.with(zmActivity).asBitmap().load(indicatorTab.getFilePath()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is scaled to a square whose sides are both zm_dialog_radius_big, so
                // every indicator icon ends up the same size whatever the source file is.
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

        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.zm_btn_height_24dp));
        // Only text buttons get a right margin; icon-only indicators sit flush with the next view.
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

        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.setOnClickListener(this);
        bottomBar.addView(indicatorView);
        bottomBar.setVisibility(View.VISIBLE);

        // Posted on the shared handler so unbindView cancels it. After one second it starts or
        // hides the clinical note indicator, whichever indicator was just added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    startIndicatorAnimation(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    hideClinicalIndicator(ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        }, 1000);
    }

    private void updateLidOnAsrLanguage(final int language) {
        Logger2.info("ZmMeetingStatusContainer", "updateLidOnASRIdentifiedSpeakingLanguage() called with: language = [" + language + "]");
        if (ConfHelper2.isLidUpdateBlocked()) {
            return;
        }

        int finalLanguage = language;
        // An invalid detected language falls back to the current speaking language, so the confirm
        // state and the dialog never carry an invalid id.
        if (!LiveTranslationHelper.isValidLanguage(finalLanguage)) {
            finalLanguage = CaptionHelper.getSpeakingLanguage();
        }

        LanguageConfirmState viewModel = (LanguageConfirmState) ConfViewModelMgr.getInstance().getViewModelByKey(getHostActivity(), LanguageConfirmState.class.getName());
        if (viewModel != null) {
            viewModel.setLanguage(finalLanguage);
            viewModel.setNeedConfirm(true);
        }

        final boolean isTranslatonOn = LiveTranslationHelper.isTranslationOn();
        final boolean isCaptionOn = CaptionHelper.isCaptionOn();
        // The confirm dialog appears only when captions are on and translation is off; the view
        // model is marked for confirmation in every case.
        if (!isTranslatonOn && isCaptionOn) {
            showSpeakingLanguageDialog(finalLanguage, true);
        }
        // The label shows the current speaking language, not the detected one, because the
        // detected language only takes effect once the dialog is confirmed.
        updateLanguageLabel(CaptionHelper.getSpeakingLanguage());
    }

    private void startIndicatorAnimation(String tabId) {
        if (bottomBar == null) {
            return;
        }
        ZMActivity zmActivity = getHostActivity();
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
            // A view that is already animating is left alone, so repeated calls do not restart the
            // blink from its first frame.
            if (indicatorView != null && !isAnimating(indicatorView)) {
                indicatorView.startAnimation(AnimationUtils.loadAnimation(zmActivity, recordIndicatorAnim));
            }
        } catch (Resources.NotFoundException e) {
            Logger2.info("ZmMeetingStatusContainer", "startAnimationByIndicatorId: e");
        }
    }

    @Override
    public void unbindView() {
        // Unbinding twice is a no-op, so onHide and the handler cleanup run at most once per
        // binding.
        if (!isBound) {
            return;
        }
        statusController.onHide();

        // Clears every pending post on this handler, including the delayed clinical indicator
        // check queued by addIndicatorButton.
        handler.removeCallbacksAndMessages(null);
        if (blinkHandler != null) {
            // Stops the simulive refresh loop. blinkHandler keeps its value, so the next post is
            // the only thing that would restart the loop.
            blinkHandler.removeCallbacks(blinkRunnable);
        }

        super.unbindView();
    }

    @Override
    protected String getLogTag() {
        return "ZmStatusContainer";
    }

    private void setLidVisible(boolean visible) {
        if (interpretationView != null) {
            interpretationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setCmaButtonVisible(boolean visible) {
        if (btnEnhancedMultiShare != null) {
            btnEnhancedMultiShare.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setIndicatorVisible(boolean visible) {
        refreshLobbyView(visible, false);
    }

    /**
     * A view with no attached animation counts as not animating.
     */
    private boolean isAnimating(final View view) {
        final Animation animation = view.getAnimation();
        if (animation != null) {
            return animation.hasStarted();
        }
        return false;
    }

    /**
     * An empty tabId does nothing at all. Otherwise the id is dropped from the holder even when no
     * matching view is found. Only the first view and the first holder entry that match are
     * removed.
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
     * Any source other than NormalShare always counts as inactive without querying the share
     * status repository.
     */
    private boolean isShareSourceActive(ShareSourceData shareSourceData) {
        if (!(shareSourceData instanceof ShareSourceData.NormalShare)) {
            return false;
        }

        int sharingStatus = ShareBaseSingleton.INSTANCE.getDi().getShareStatusRepository().getShareStatus(shareSourceData.getInstanceType(),
                shareSourceData.getShareSourceId());

        return sharingStatus == 24;
    }

    /**
     * The pending request tip is dismissed first. The first flag shows the timeout tip and takes
     * precedence over the second flag, which shows the decline tip. With neither flag set, only
     * the dismissal happens. Each tip stays for 4 * 1000 = 4000 ms.
     */
    private void onRequestStartRecordingResult(@NonNull BooleanFlagPair data) {
        Logger2.info(getLogTag(), "onRequestStartRecordingResult: =");
        ZMActivity zmActivity = getHostActivity();
        if (zmActivity == null) {
            return;
        }
        zmActivity.getSupportFragmentManager();
        ConfLiveDataImpl.getInstance().getUICmdHandler().dispatch(new ConfUICommand(new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP), MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT));
        if (data.isFirstFlag()) {
            TipHelper.showTip(zmActivity.getSupportFragmentManager(), false,
                    zmActivity.getString(R.string.zm_msg_request_host_record_timeout_608902), true, 4 * 1000);
        } else if (data.isSecondFlag()) {
            TipHelper.showTip(zmActivity.getSupportFragmentManager(), false,
                    zmActivity.getString(R.string.zm_msg_request_host_record_decline_608902), true, 4 * 1000);
        }
    }

    /**
     * Nothing is handled while archiveView is null. Status 0 clears the archive reminder, tip and
     * controls, unless CMA is still in progress with options above zero. Status 1 checks for the
     * reminder. Status 2 raises the error dialog only for the user's own non-empty region.
     */
    private void onCmaRegionChanged(@NonNull CmaRegionChangeEvent data) {
        Logger2.info(getLogTag(), "OnCMARegionChanged: isHasCMAProgress=");
        final ZMActivity c = getHostActivity();
        if (c == null) {
            return;
        }
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        if (archiveView != null) {
            if (data.getStatus() == 0) {
                // Returning here also skips the status 1 and 2 branches, which cannot match when
                // the status is 0.
                if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
                    return;
                }
                ZmArchiveReminderDialog.dismissArchiveReminder(getHostActivity(), "normal_archive_des");
                Logger2.info(getLogTag(), "OnCMARegionChanged: dismissShow");
                updateControlsVisibility(false);
                TipHelper.dismissTip(c.getSupportFragmentManager(),
                        TipMessageType.TIP_ARCHIVE_DES.name());
            }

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
                // Failures reported for any other region are ignored, so only the region this user
                // belongs to triggers the dialog.
                if (!cmaRegion.equals(data.getRegion())) {
                    return;
                }
                final AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance()
                        .getViewModelByKey(getHostActivity(), AppsViewModel.class.getName());
                if (appsViewModel == null) {
                    return;
                }
                MutableState2 liveData = appsViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG);
                if (liveData != null) {
                    // Carries the current CMA options to the dialog together with the show flag.
                    liveData.setValue(new ElapsedInfo(true, confStatus.getCMAOptions()));
                }
                updateCmaIconInPlist(c);
            }
        }
    }

}
