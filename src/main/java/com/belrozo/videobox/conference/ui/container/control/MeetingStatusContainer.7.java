package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ZmAlertDialogData;
import com.belrozo.videobox.conference.model.data.ZmDialogTagType;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.AppsViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogData;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.utils.InvitationTipUtils;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;
import us.zoom.business.BusinessConfig;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.videomeetings.R;

// Meeting status views: live, archive, bandwidth and share-source indicators with their tips and dialogs.
public class MeetingStatusContainer extends BaseMainControlContainer implements View.OnClickListener {

    @Nullable
    private LinearLayout avatarContainer;
    @Nullable
    private Flow controlFlow;
    @Nullable
    private AppCompatImageView recordIcon;
    @Nullable
    private View interpretationButton;
    @Nullable
    private View liveButton;
    @Nullable
    private View aicPanel;
    @Nullable
    private TextView audioWatermarkText;
    @Nullable
    private AppCompatImageView bandwidthIcon;
    @Nullable
    private AppCompatImageView captionButton;
    @Nullable
    private View statusContainer;
    @Nullable
    private AppCompatImageView aiOffAnchorIcon;
    @Nullable
    private LinearLayout bottomBar;
    @Nullable
    private View archiveContainer;
    @Nullable
    private View archiveView;
    @Nullable
    private View archiveView2;

    /**
     * Clears the animation of the first bottom-bar child whose tag equals the given tag. Does
     * nothing when there is no bottom bar or no match.
     */
    private void clearAnimationByTag(String tag) {
        if (bottomBar == null) {
            return;
        }
        View target = null;
        int childCount = bottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = bottomBar.getChildAt(i);
            // Child tags must be Strings or null, because the cast throws for any other tag type.
            // Only the first matching child is cleared.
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
            // A null or empty id list, or a parent that is not a ConstraintLayout, leaves the
            // current padding untouched.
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
                if (hasVisibleChild) {
                    // Only left and right padding are set; top and bottom are always zero.
                    int padding = resources.getDimensionPixelSize(R.dimen.zm_margin_smaller_size);
                    layout.setPadding(padding, 0, padding, 0);
                    return;
                }
                layout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Shows or hides the archive indicator, then the archive tip and, for non-webinars, the
     * disclaimer dialog, depending on CMA state and mode.
     */
    public void checkToShowCMAReminder(@NonNull ZMActivity zmActivity) {
        Logger2.debug(getTag(), "checkToShowCMAReminder: ");
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        // The archive status is handled only while CMA is in progress and its options are above
        // zero. Otherwise this method changes nothing, and archiveView keeps whatever visibility
        // it had.
        if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0) {
            Logger2.debug(getTag(), "checkToShowCMAReminder: getCMAOptions "
                    + " > 0");
            IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
            String archivingContent = MeetingUtils2.getArchivingContent(zmActivity, confStatus, confStatus.getCMAOptions(), false);
            Logger2.debug(getTag(), "checkToShowCMAReminder: archivingContent==  > 0" + archivingContent);
            if (StringUtils.isEmptyOrNull(archivingContent)) {
                if (archiveView != null) {
                    archiveView.setVisibility(View.GONE);
                }
            } else {
                CharSequence messageDes = ConfLayoutHelper.getArchiveDescription(zmActivity, confStatus,
                        confStatus.getCMAOptions(), archivingContent);
                // The description is stored on the view model before the tip can be shown again
                // below. A missing model only skips storing it; visibility still changes.
                ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
                if (archiveStateModel != null) {
                    archiveStateModel.setArchiveMessage(messageDes);
                }
                if (archiveView != null) {
                    archiveView.setVisibility(View.VISIBLE);
                }
                // A tip that is already on screen is shown again so it reflects the current
                // archiving state.
                if (TipHelper.isTipShown(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                    Logger2.debug(getTag(), "showArchiveTip: =");
                    showArchiveTip();
                }
            }
            // This runs before the silent-mode and empty-content returns, so the participant-list
            // icon is refreshed even when no tip or dialog follows.
            updateCmaIconInPlist(zmActivity);
            if (ConfHelper2.isInSilentMode()) {
                return;
            }
            if (StringUtils.isEmptyOrNull(archivingContent)) {
                return;
            }
            // Webinars return here after their tip, so they never reach the disclaimer check
            // below. Only non-webinar meetings can get the ARCHIVE_REMINDER dialog from this
            // method.
            if (ConfHelper2.isWebinar()) {
                checkWebinarArchiveTip(zmActivity);
                return;
            } else {
                showArchiveTip();
            }
            if (MeetingUtils2.isArchiveDisclaimerNotNeeded(confStatus, confStatus.getCMAOptions())) {
                return;
            }
            if (confContext != null && confContext.needPromptArchiveDisclaimer()) {
                Logger2.debug(getTag(), "needPromptArchiveDisclaimer:yes");
                ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ArchiveStateModel.class.getName());
                if (model != null) {
                    Logger2.debug(getTag(), "showDialogFragment: =");
                    model.showDialogFragment(new DialogData(ZmDialogFragmentType.ARCHIVE_REMINDER, archivingContent));
                }
            }
        }
    }

    /**
     * Shows the webinar archive tip at most once per breakout room, or once outside breakout
     * rooms.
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
        // In breakout rooms the "shown" flag is kept per room id, so each room can show the tip
        // once. The flag is set only when the tip actually showed, so a failed show is tried again
        // on the next call.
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
            // Outside breakout rooms a single shared flag limits the webinar tip to one successful
            // show.
            if (!ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarArchiveShowed()) {
                boolean isShowSucceed = confAppViewModel.showTip(R.string.zm_alert_remind_archived_title_webinar_267230, BusinessConfig.CONNECT_TIMEOUT_MS);
                if (isShowSucceed) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setWebinarArchiveShowed(true);
                }
            }
        }
    }

    /**
     * Sets the live button's visibility and content description from scene, live-stream and
     * ownership state.
     */
    private void updateLiveButton(boolean shouldAnnounce) {
        if (liveButton == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity != null) {
            SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            // The drive scene hides the button whatever the live state, and returns before any
            // announcement.
            if (switchSceneViewModel != null && switchSceneViewModel.isInScene(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene)) {
                liveButton.setVisibility(View.GONE);
                return;
            }
        }
        if (ConfHelper2.isLiveStreamEnabled() && !ShareBaseSingleton.INSTANCE.getDi().getShareClient().isDirectShareClient()) {
            IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
            // A null conf status leaves the button's visibility unchanged.
            if (confStatusObj == null) {
                return;
            }
            Context context = VideoBoxApplication.getNonNullSelfInstance();
            CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
            // The user counts as owner when the list reports at least one local live stream user;
            // a null list means not owner.
            boolean isOwner = userList != null && userList.getLocalLiveStreamUserCount() > 0;
            // Live-on takes precedence. An owner outside GR shows the button with the placeholder
            // URL. Connecting only shows the button, without a new content description or
            // announcement.
            if (confStatusObj.isLiveOn()) {
                liveButton.setVisibility(View.VISIBLE);
                String liveUrl = MeetingUtils2.getLiveStreamUrl();
                liveButton.setContentDescription(
                        context.getString(R.string.zm_live_btn_159402) + " "
                                + context.getString(R.string.zm_lbl_live_stream_info, liveUrl));
                if (!shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(true, liveButton, liveUrl);
                }
            } else if (isOwner && !GRMgr.getInstance().isInGR()) {
                liveButton.setVisibility(View.VISIBLE);
                String liveUrl = context.getString(R.string.zm_livestream_privilege_bottom_sheet_item_live_on_url_426839);
                liveButton.setContentDescription(
                        context.getString(R.string.zm_live_btn_159402) + " "
                                + context.getString(R.string.zm_lbl_live_stream_info, liveUrl));
                if (!shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(true, liveButton, liveUrl);
                }
            } else if (confStatusObj.isLiveConnecting()) {
                liveButton.setVisibility(View.VISIBLE);
            } else {
                liveButton.setVisibility(View.GONE);
                if (!shouldAnnounce) {
                    ConfLayoutHelper.announceLiveStatus(false, liveButton, "");
                }
            }
        } else {
            liveButton.setVisibility(View.GONE);
        }
    }

    private void showAccessAppsTip(@NonNull ZMActivity zmActivity) {
        TipHelper.dismissTip(zmActivity.getSupportFragmentManager(), TipMessageType.TIP_ACCESS_APPS_DES.name());
    }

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
        // Muted counts only when the audio type is not 2, the mute flag is set and the principle
        // scene is MainScene. Any null along the way gives false.
        boolean isMuted = audioStatus.getAudiotype() != 2 && audioStatus.getIsMuted() && switchSceneViewModel.isInPrincipleScene(PrincipleScene.MainScene);
        // View-only webinar attendees must also be allowed to talk.
        if (ConfHelper2.isWebinar() && ConfUnreadHelper.isViewOnly(true)) {
            isMuted = isMuted && myself.isViewOnlyUserCanTalk();
        }
        // Silent mode always yields false.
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
                    // If the conf context is null, the icon keeps its old visibility, but the
                    // alert logic below still runs.
                    bandwidthIcon.setVisibility(context.isHideBandwidthSpeedometerIcon() ? View.GONE : View.VISIBLE);
                }
                // When isCheckOrShare is true, only the icon is updated and no alert is raised.
                if (!isCheckOrShare) {
                    MyBandwidthLimitInfo info = confStatus.getMyBandwidthLimitInfo();
                    // Only one alert is shown per call, and the flag is cleared afterwards.
                    // Both-disabled is tested first because each single check would also match
                    // that case. If neither direction is disabled, the flag stays set.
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
            Logger2.warn(getTag(), "handleBandwidthLimit: confStatus == null");
        }
    }

    /**
     * @return whether the share entry can be shown.
     */
    public boolean canShowShareEntry() {
        // Every check must pass; the first failing one returns false. A disconnected conference is
        // rejected before any share state is read.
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
        return !ImmersiveModeHelper.isInImmersiveMode();
    }

    /**
     * Refreshes the status views, then either refreshes the participant-list indicators or hides
     * all of them.
     */
    private void updateControlsVisibility(boolean isPlist) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateStatusViews();
        // With isPlist false, every status indicator is hidden. The record icon also loses its
        // click listener and is disabled, so it cannot be tapped while hidden.
        if (isPlist) {
            updateRecordView();
            AppsViewModel appsViewModel = (AppsViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, AppsViewModel.class.getName());
            if (appsViewModel != null) {
                appsViewModel.refreshApps(false, false);
            }
            hideToolbarHint();
            updateRecordView();
            updateAicView();
            updateWatermarkView();
            updateLanguageLabel(CaptionHelper.getCaptionLanguage());
        } else {
            if (archiveView != null) {
                archiveView.setVisibility(View.GONE);
            }
            if (recordIcon != null) {
                recordIcon.clearAnimation();
                recordIcon.setOnClickListener(null);
                // The content description is reset to the recording label even though the icon is
                // being hidden.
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

    private void setSharingState(boolean needSharing) {
        showLobbyPrepareOrStoping(needSharing, -1000);
    }

    private void setMultiShareViewVisible(boolean isCheckOrShare) {
        if (archiveView2 == null) {
            return;
        }
        // True shows the panel and refreshes it. False calls resetView instead of merely hiding
        // the panel.
        if (isCheckOrShare) {
            archiveView2.setVisibility(View.VISIBLE);
            updateSwitchShareSourcePanel();
        } else {
            resetView();
        }
    }

    /**
     * Shows the share-source panel and a tip naming the sharer. Does nothing without an activity
     * or panel.
     */
    public void showShareSourceTip(String sharerName) {
        if (archiveView2 == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // If the panel cannot be updated, the panel visibility is left alone and no tip is shown.
        if (!updateSwitchShareSourcePanel()) {
            return;
        }
        // The panel is made visible before the tip is shown, because the tip anchors to
        // R.id.panelSwitchShareSource.
        archiveView2.setVisibility(View.VISIBLE);
        // Any existing multi-share tip is dismissed first so the new one replaces it rather than
        // stacking.
        showMultiShareTip(activity);
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(TipMessageType.TIP_MUlTI_SHARE_DES.name(), BusinessConfig.WRITE_TIMEOUT_MS)
                .setAnchorId(R.id.panelSwitchShareSource).setTipType(1).setMessage(activity.getString(R.string.zm_multi_share_btn_tip_315033, sharerName)).build();
        NormalMessageTip.show(activity.getSupportFragmentManager(), tipInfo);
    }

    private void showInvitationsSent(int count) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Resources res = activity.getResources();
        // The count is passed twice: once to pick the plural form, and once as the format
        // argument. For example, 1 picks the singular form, while 3 picks the plural form and
        // prints "3".
        String msg = res.getQuantityString(R.plurals.zm_msg_invitations_sent_439129, count, count);
        InvitationTipUtils.showTip(activity.getSupportFragmentManager(), msg);
    }

    private void showBandwidthAlert(int titleId, int msgId) {
        // The caller clears the show-again flag even when this returns early. An alert suppressed
        // by silent mode or a direct share client is therefore not retried.
        if (ConfHelper2.isInSilentMode()) {
            return;
        }
        if (ShareBaseSingleton.INSTANCE.getDi().getShareClient().isDirectShareClient()) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(activity)
                .setMessage(msgId)
                .setTitle(titleId)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);
        ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
        // The dialog is shown only through the view model under BANDWIDTH_LIMIT_DISABLE_VIDEO;
        // with no model, nothing appears.
        if (model != null) {
            model.showAlertDialog(new ZmAlertDialogData(builder, ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
        }

    }

    private void showAppsSignalingDialog(boolean needCheckDataParse) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // When false is passed, parsing is skipped and the load-failed alert is always shown. When
        // true is passed, the parse result decides the outcome. Parsing runs only when an app
        // manager exists.
        if (needCheckDataParse) {
            boolean hasThirdPartyApps = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr() != null && ConfAppsHelper.parseAppsData(false);
            Logger2.info(getTag(), "Performance, data parse");
            needCheckDataParse = hasThirdPartyApps;
        }
        // Both outcomes first call showWaitingDialog with false for the signaling tag.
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
}
