/*
 * Builds and drives the meeting's "more actions" bottom sheet. setData checks that the conference
 * is connected and that the local user, the conference context, the conference status and the
 * audio object all exist. It then collects MenuItemModel entries, each tagged with an integer
 * action code, and hands them to the adapter in one addAll. onActionClick sends a tapped entry's
 * code to a handler and returns whether the sheet should close. LiveData observers, registered in
 * onViewCreated and removed in onDestroyView, relabel single entries or rebuild the whole list
 * when conference state changes. Subclasses add entries through the create/add hooks and supply
 * endAllBreakoutRooms, getLogTag and shouldShowPanel.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAlertConnectAudioDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewGRMoveConfirmDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyEnterDialog;
import com.belrozo.videobox.conference.ui.statistic.ZmStatisticActionSheet;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog;
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog;
import com.belrozo.videobox.dialog.OriginalSoundEnablePromptDialog;
import com.belrozo.videobox.fragment.LoginAsHostAlertDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import com.belrozo.videobox.medeaStream.ZmMediaStreamFragment;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sidecar.SidecarHelper;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.meeting.OriginalSoundHelper;
import com.belrozo.videobox.utils.meeting.RaiseHandHelper;
import com.belrozo.videobox.view.ExtendMeetingActivityBottomSheet;
import com.belrozo.videobox.view.LanguageInterpretationDialog;
import com.belrozo.videobox.zr.ZmPairRoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.hybrid.safeweb.core.WebViewVersionProvider;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Abstract base sheet that also receives emoji-panel selections; each selection handler sends the
 * reaction and then dismisses the sheet.
 */
public abstract class ZmBaseMoreActionSheet extends ZmBaseActionSheet implements
        ZmBaseEmojiReactionSendingPanel.OnSelectListener {

    /**
     * Holds the conference command, LiveData and UI-command observers added by the observe*
     * methods; removeAllObservers in onDestroyView detaches all of them together.
     */
    protected ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();
    /**
     * Holds annotation observers; released in onDestroyView before the view goes away.
     */
    protected AnnotationLiveDataRegistry annotationLiveData = new AnnotationLiveDataRegistry();
    /**
     * Sends plain emoji reactions and non-verbal feedback when neither dynamic emojis nor
     * bullet-emoji mode is active.
     */
    private final ReactionHelper reactionHelper = new ReactionHelper();
    /**
     * Created lazily and refilled by loadLiveChannels on each setData pass that shows the live
     * entry; it holds at most one channel, and addYoutubeLiveItem reads it again when the live
     * option row is expanded.
     */
    private List<LiveStreamChannelItem> liveChannelItems;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered only after the view exists because each one is tied to the
        // fragment's view lifecycle owner.
        initObservers();
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        // Without a context no adapter is created, so setData and every later adapter access see
        // null and do nothing.
        if (context == null) {
            return;
        }
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
        setData(context);
    }

    /**
     * Entry point where observers are combined in a single method call.
     */
    private void initObservers() {
        // Each observe* method is protected, so a subclass can override one group of observers
        // without affecting the others.
        observeConfUiCommands();
        observeConfLiveData();
        observeLiveUrl();
        observeConfStatus();
        observeAnnotationLiveData();
    }

    protected void observeAnnotationLiveData() {
        // The map is empty here, so only an overriding subclass that fills it gets annotation
        // callbacks.
        HashMap<ZmAnnotationLiveDataType, Observer> observerMap = new HashMap<>();
        annotationLiveData.addObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this), observerMap
        );
    }

    protected void observeConfUiCommands() {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        // Key 59 delivers a Boolean that relabels action 94 through onLobbyStatusChanged; a null
        // value only triggers a debug-build throw and leaves the menu unchanged.
        observerSparseArray.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLobbyStart) {
                if (isLobbyStart == null) {
                    ThrowUtils.throwIfDebug("CMD_CONF_LOBBY_STATUS_CHANGED");
                } else {
                    onLobbyStatusChanged(isLobbyStart);
                }
            }
        });
        // Key 283 triggers a full rebuild of the list through setData, because the visibility
        // check for entry 105 is made only while the list is being built.
        observerSparseArray.put(283, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isVisible) {
                if (isVisible == null) {
                    ThrowUtils.throwIfDebug("CMD_CONF_RESOURCE_VISIBLE_STATUS_CHANGED");
                } else {
                    onResourceVisibleStatusChanged(isVisible);
                }
            }

        });
        // Key 245 only needs a non-null value; updateIfExists refreshes the sheet regardless of
        // whether the Boolean is true or false.
        observerSparseArray.put(245, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean allowed) {
                if (allowed == null) {
                    ThrowUtils.throwIfDebug("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                } else {
                    updateIfExists();
                }
            }
        });
        confLiveData.addConfCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this), observerSparseArray
        );
    }

    protected void observeConfStatus() {
        // The array passed here is empty, so this registers nothing unless a subclass overrides
        // the method and adds entries.
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        confLiveData.addConfCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this), observerSparseArray
        );
    }

    protected void observeConfLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        // Both interpretation events refresh the sheet because the visibility of the
        // interpretation entry (41) depends on interpreter and sign-interpreter availability.
        observerMap.put(ZmConfLiveDataType.ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE,
                (Observer<Boolean>) isSignLanguageInterperOn -> {
                    if (isSignLanguageInterperOn == null) {
                        ThrowUtils.throwIfDebug("ON_SIGNLANGUAGE_INTERPRETATION_STATUS_CHANGE");
                    } else {
                        updateIfExists();
                    }
                });
        observerMap.put(ZmConfLiveDataType.ON_INTERPRETATION_STARTED,
                (Observer<Boolean>) isStarted -> {
                    if (isStarted == null) {
                        ThrowUtils.throwIfDebug("ON_INTERPRETATION_STARTED");
                    } else {
                        updateIfExists();
                    }
                });
        confLiveData.addConfLiveDataObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this), observerMap
        );
    }

    protected void observeLiveUrl() {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        // A URL arriving here completes the request made in startLiveStream;
        // onReceiveLiveStreamUrl opens it and dismisses the sheet, and ignores an empty or null
        // URL.
        observerMap.put(ZmConfUICmdType.ON_RECEIVE_LIVE_URL, (Observer<String>) url -> onReceiveLiveStreamUrl(url));
        confLiveData.addConfUICmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observerMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before super.onDestroyView so no callback can reach setData or the
        // adapter after the view is destroyed.
        confLiveData.removeAllObservers();
        annotationLiveData.release();
        super.onDestroyView();
    }

    @Override
    protected void setData(Context context) {
        // Returns silently when initDataSet could not create the adapter.
        if (mMenuAdapter == null) {
            return;
        }
        // The list is cleared before any guard, so when a later check returns early the sheet
        // shows no entries rather than outdated ones.
        mMenuAdapter.setData(null);
        // Each of these guards stops the rebuild before any entry is added, leaving the cleared
        // list empty and skipping the no-options tip at the end.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }

        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        ZmAudioMultiInstHelper h = ZmAudioMultiInstHelper.getInstance();
        if (h.getCurrentAudioObj() == null) {
            return;
        }

        List<MenuItemModel> models = new ArrayList<>();


        // Action 110 opens the statistics sheet; its label is a fixed English string, not a string
        // resource.
        if (ConfigOptionUtils.isStatisticPanelShown()) {
            models.add(
                    new MenuItemModel(
                            "Statistical panel",
                            110,
                            false,
                            R.drawable.zm_btn_bottom_record));
        }

        // Primary text color shared by most entries; destructive actions such as 37, 38, 58 and
        // 125 use zm_v2_txt_desctructive instead.
        int txtColor = context.getResources().getColor(R.color.zm_v2_txt_primary);

        boolean isInGr = GRMgr.getInstance().isInGR();

        if (ZmMoreActionMultiInstHelper.getInstance().isResourcesButtonVisible()) {
            models.add(new MenuItemModel(context.getString(R.string.zm_title_sidecar_resource_355714), 105, true, R.drawable.zm_menu_sidecar_resources_599048, txtColor));
        }

        // Both hooks run before models reaches the adapter; updateClaimHostItem writes to the
        // adapter directly with updateAction, while the list is still empty after the clear.
        addZoomAppItem(myself);
        updateClaimHostItem(context, myself, confStatus);

        // End-all-breakout-rooms (37) needs both the helper's permission and the option not being
        // hidden, and its tap handler is the subclass's endAllBreakoutRooms.
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel() && !MeetingUtils2.isEndAllBOHidden()) {
            models.add(new MenuItemModel(context.getString(R.string.zm_bo_btn_end_all_bo_331718), 37, context.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }

        boolean isSpecialMeeting = ConfInstMgr.getInstance().isInSpecialMeeting();

        if (ZmMoreActionMultiInstHelper.getInstance().isSecurityPanelVisible(isSpecialMeeting, myself)) {
            models.add(new MenuItemModel(context.getString(R.string.zm_title_setting_security_725380), 39, txtColor));
        }

        // extend meeting panel
        if (ZmMoreActionMultiInstHelper.getInstance().isExtendMeetingPanelVisible()) {
            // Picks one of three extend entries. For example, if getFreeMeetingExtendMinutes
            // returns 40, the threshold is 2400 seconds: at 2400 elapsed seconds or more it adds
            // 128, below that it adds 127 if the meeting was already extended and 126 otherwise.
            if (confStatus.getFreeMeetingElapsedTimeInSecs() >= ConfHelper2.getFreeMeetingExtendMinutes() * 60L) {
                models.add(new MenuItemModel(context.getString(R.string.zm_basic_plus_meeting_extend_bottom_sheet_528114), 128, txtColor));
            } else if (confStatus.isMeetingAlreadyExtend()) {
                models.add(new MenuItemModel(context.getString(R.string.zm_basic_plus_cancel_extend_bottom_sheet_528114), 127, txtColor));
            } else {
                models.add(new MenuItemModel(context.getString(R.string.zm_basic_plus_extend_meeting_bottom_sheet_text_528114), 126, txtColor));
            }
        }
        /** 投票 */
        if (ZmMoreActionMultiInstHelper.getInstance().isPollButtonVisible()) {
            final PollingStatusData pollingStatusData = MeetingUtils2.getPollingStatus();
            // With no polling status both flags stay false, so the label depends only on whether
            // advanced polls are supported.
            boolean isPollActive = false;
            boolean quiz = false;
            if (pollingStatusData != null) {
                isPollActive = pollingStatusData.hasResult();
                quiz = pollingStatusData.isQuiz();
            }
            int pollStringRes;

            // A poll with results shows the result label (quiz or plain); otherwise the label
            // depends on advanced-poll support. All four labels share action 60, so the tap
            // behavior is the same.
            if (isPollActive) {
                pollStringRes = quiz ? R.string.zm_msg_polling_quiz_result_233656 : R.string.zm_msg_polling_result_233656;
            } else {
                pollStringRes = confContext.isSupportAdvancedPollEnabled() ? R.string.zm_msg_polling_quize_233656 : R.string.zm_msg_polling_233656;
            }
            models.add(new MenuItemModel(context.getString(pollStringRes), 60, txtColor));
        }

        MenuItemModel item;
        // Subclass hook whose entry is placed directly after the poll entry; null adds nothing.
        item = createItemAfterPoll(context, txtColor);
        if (item != null) {
            models.add(item);
        }

        // 问答（Q&A）
        if (ZmMoreActionMultiInstHelper.getInstance().isQAPanelVisible()) {
            String strQaLabel = context.getString(R.string.zm_btn_qa);
            models.add(new MenuItemModel(strQaLabel, 66, txtColor));
        }

        /** 实时 media stream*/
        if (ConfHelper2.isMediaStreamEnabled() && (WebViewVersionProvider.isSystemWebViewUpToDate(context) || WebViewVersionProvider.getWebViewMajorVersion(context) > 69)
                && !ConfInstMgr.getInstance().isInGrOrBo()) {
            String realTimeMediaStreamStr = context.getString(R.string.zm_real_time_media_stream_689441);
            models.add(new MenuItemModel(realTimeMediaStreamStr, 159, txtColor));
        }

        if (ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()) {
            boolean isBulletEmojiShown = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isShowBulletEmojiView();
            String strEmojis = context.getString(
                    isBulletEmojiShown ? R.string.zm_title_setting_hide_reactions_332639 : R.string.zm_title_setting_show_reactions_332639);
            // 65 is used while the bullet emoji view is shown (hide label) and 64 otherwise;
            // onActionClick toggles the view for both.
            int action = isBulletEmojiShown ? 65 : 64;

            models.add(new MenuItemModel(strEmojis, action, txtColor));
        }

        // Interpretation is offered outside restricted mode, GR and special meetings, when
        // interpretation is available and the user is not an interpreter, or when sign
        // interpretation is available.
        if (!ConfHelper2.isInRestrictedMode() && !isInGr && !isSpecialMeeting) {
            InterpretationMgr interpreter = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
            if ((MeetingUtils2.isInterpretationAvailable(interpreter) && !interpreter.isInterpreter())
                    || MeetingUtils2.isSignInterpretationAvailable(ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj())) {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_lbl_interpretation_330759),
                        41,
                        txtColor
                ));
            }
        }

        if (OriginalSoundHelper.isOriginalSoundVisible()) {
            // 42 carries the disable label and 56 the enable label; both go to
            // toggleOriginalSound, which reads the current state again instead of trusting the
            // code.
            if (OriginalSoundHelper.isOriginalSoundOn()) {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_lbl_disable_original_sound_145354),
                        42,
                        txtColor
                ));
            } else {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_lbl_enable_original_sound_145354),
                        56,
                        txtColor
                ));
            }
        }

        // bring back the main host
        if (ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().isCanShowClaimHostPanel()) {
            models.add(new MenuItemModel(
                    context.getString(R.string.zm_btn_reclaim_host),
                    45,
                    txtColor));
        }

        if (CaptionHelper.isCaptionSettingsVisible()) {
            models.add(new MenuItemModel(
                    context.getString(R.string.zm_caption_translations_setting_877437),
                    170,
                    txtColor
            ));
        }

        // 会议设置（Meeting Settings）
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowMeetingSettingPanel(isSpecialMeeting)) {
            String meetignOrWebinarSettingStr;
            // The same action 49 opens the in-meeting settings at page 0; only the label changes
            // between webinar and meeting.
            meetignOrWebinarSettingStr = ZmConfMultiInstHelper.getInstance().getDefaultSetting().isWebinar() ?
                    context.getString(R.string.zm_title_setting_webniar_147675) : context.getString(R.string.zm_title_setting_meeting);
            models.add(new MenuItemModel(meetignOrWebinarSettingStr, 49, txtColor));
        }

        if (!isSpecialMeeting) {
            if (MeetingUtils2.canPairWithZoomRoom()) {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_title_setting_pair_with_zr_862361),
                        108,
                        txtColor
                ));
            }
        }

        // microphone mode
        AudioProfileResult mAudioProfileResult = AudioSettingHelper.getInstance().getAudioProfile();
        // The voice-isolation entry appears only when an audio profile exists and its value is 4;
        // 165 turns the setting off and 166 turns it on.
        if (mAudioProfileResult != null && mAudioProfileResult.getProfile() == 4) {
            if (AudioSettingHelper.getInstance().isPersonalizedVoiceIsolationEnabledInMeeting()) {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_title_setting_pai_disable_804096),
                        165,
                        txtColor
                ));
            } else {
                models.add(new MenuItemModel(
                        context.getString(R.string.zm_title_setting_pai_enable_804096),
                        166,
                        txtColor
                ));
            }
        }
        List<String> videoEffectsFeatureTags = VideoEffectsManager.INSTANCE.getFeatureTags();
        // Video effects (50) needs at least one feature tag, a meeting that is not view-only, at
        // least one camera, and neither restricted mode nor restricted video.
        if (videoEffectsFeatureTags.size() > 0
                && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()
                && ZMCameraMgr.getNumberOfCameras() > 0
                && !ConfHelper2.isInRestrictedMode() && !ConfHelper2.isVideoRestricted()) {
            models.add(new MenuItemModel(
                    context.getString(R.string.zm_title_setting_vb_and_effects_327545),
                    50,
                    txtColor));
        }

        // The 3D avatar entry adds two more conditions to the video-effects checks: the 3D avatar
        // tag must be present and no share may be going out. 68 hides the avatar and 67 shows it.
        if (videoEffectsFeatureTags.contains("feature_tag_3d_avatar")
                && !MeetingUtils2.isFeatureLimited(16)
                && ZmVideoMultiInstHelper.is3DAvatarSupported()
                && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()
                && !ConfHelper2.isInRestrictedMode() && !ConfHelper2.isVideoRestricted()
                && !SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
            if (ZmVideoMultiInstHelper.is3DAvatarOn()) {
                String strEhtar = context.getString(R.string.zm_title_setting_hide_3d_avatar_371962);
                models.add(new MenuItemModel(strEhtar, 68, txtColor));
            } else {
                String strEhtar = context.getString(R.string.zm_title_setting_show_3d_avatar_371962);
                models.add(new MenuItemModel(strEhtar, 67, txtColor));
            }
        }


        // beforeAddExtraItems runs once before the four extra hooks, which are always called in
        // order first, second, third, fourth; each non-null result is added in that order.
        beforeAddExtraItems();
        MenuItemModel item2 = createFirstExtraItem(context, txtColor);
        if (item2 != null) {
            models.add(item2);
        }
        item2 = createSecondExtraItem(context, txtColor);
        if (item2 != null) {
            models.add(item2);
        }
        item2 = createThirdExtraItem(context, txtColor);
        if (item2 != null) {
            models.add(item2);
        }
        item2 = createFourthExtraItem(context, txtColor);
        if (item2 != null) {
            models.add(item2);
        }

        /** Live Stream To Zoom Event*/
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveStreamPanel()) {
            String strEvent = MeetingUtils2.getEventsProductName();
            // Action 94 is used for both labels; switchLobby later picks the direction from the
            // live lobby state, not from the label.
            if (confStatus.isLobbyStart()) {
                models.add(new MenuItemModel(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018, strEvent),
                        94, txtColor));
            } else {
                models.add(new MenuItemModel(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018, strEvent),
                        94, txtColor));
            }
        }


        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowLiveOnPanel(isInGr, isSpecialMeeting)) {
            // The channels are loaded before the availability check so liveChannelItems is current
            // for the single-or-multiple decision below.
            loadLiveChannels(confStatus);
            if (isLiveStreamOptionAvailable()) {
                // With more than one channel the expandable option row (51) is added; otherwise a
                // direct entry (52) is added whose data carries the channel key that getChannelKey
                // reads on tap.
                if (liveChannelItems != null && liveChannelItems.size() > 1) {
                    models.add(new MenuItemModel(context.getString(R.string.zm_lbl_live_stream_option_189037), 51, txtColor));
                } else {
                    models.add(new MenuItemModel(context.getString(R.string.zm_youtube_live_title_179218),
                            52, context.getString(R.string.zm_youtube_live_key), txtColor));
                }
            }
        }

        boolean isFocusModeSupported = ConfHelper2.isFocusModeSupported();
        if (ZmMoreActionMultiInstHelper.getInstance().isCanShowFocsModePanel(isInGr, isFocusModeSupported)) {
            // 58 (stop, destructive color) and 57 (start) both call toggleFocusMode, which checks
            // the actual focus-mode state again.
            if (ZmVideoMultiInstHelper.isFocusModeOn()) {
                String strStopFocus = context.getString(R.string.zm_title_setting_stop_focus_mode_271449);
                int color = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
                models.add(new MenuItemModel(strStopFocus, 58, color));
            } else {
                String strFocus = context.getString(R.string.zm_title_setting_focus_mode_271449);
                models.add(new MenuItemModel(strFocus, 57, txtColor));
            }
        }

        /** 考试模式 */
        if (ZmMoreActionMultiInstHelper.getInstance().canShowProctoringModePanel()) {
            // 125 stops and 124 starts this mode; toggleProctoringMode checks the started state
            // again when tapped.
            if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                String strStopMultiShare = context.getString(R.string.zm_enhanced_multi_share_btn_stop_660138);
                int color = context.getResources().getColor(R.color.zm_v2_txt_desctructive);
                models.add(new MenuItemModel(strStopMultiShare, 125, color));
            } else {
                String startMultiShare = context.getString(R.string.zm_enhanced_multi_share_btn_start_660138);
                models.add(new MenuItemModel(startMultiShare, 124, txtColor));
            }
        }

        /** disconnect audio */
        if (canDisconnectAudio()) {
            models.add(new MenuItemModel(
                    context.getString(R.string.zm_mi_disconnect_audio),
                    38,
                    context.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }

        // Action 62232 opens the SDK media-stream entry; it is offered only while this conference
        // instance is not sending a share and the SDK enables the item.
        if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
                .isSendingShare(ConfInstInfoKt.getConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType())) && ConfSdkManager.getInstance().isMediaStreamItemEnabled()) {
            models.add(new MenuItemModel(SDKDimensionMgr.getInstance().getMediaStreamTitle(context), 62232, txtColor));
        }

        // All entries collected above reach the adapter in one call, after anything the hooks put
        // there directly.
        mMenuAdapter.addAll(models);

        // When no entry survived, a meeting tip is posted through the conference message handler
        // instead of showing an empty sheet; this is skipped if the host activity is not a
        // ZMActivity.
        if (mMenuAdapter.getItemCount() <= 0) {
            if (!(getActivity() instanceof ZMActivity)) {
                return;
            }
            String tips = ((ZMActivity) getActivity()).getString(R.string.zm_tip_more_no_option_548972);
            ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(
                            new ConfUICmdData(
                                    ConfInstMgr.getInstance().getCurrentConfInstType(),
                                    ZmConfUICmdType.ON_SHOW_MEETING_TIP
                            ),
                            new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_MORE_NO_OPTIONS, tips)
                    ));
        }
    }

    /**
     * Returns false when the SDK hides disconnect, when there is no user, audio status or
     * conference status, when the audio type is 2, or when the archive model disables disconnect.
     * With type 1 it returns true early if telephony disconnect is allowed, and otherwise returns
     * false only on dial-in. Any other type returns true.
     */
    private boolean canDisconnectAudio() {
        if (ConfSdkManager.getInstance().isDisconnectAudioHidden()) {
            return false;
        }
        com.belrozo.videobox.confapp.CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user == null) {
            return false;
        }
        com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        long audioType = audioStatus.getAudiotype();
        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatusObj == null) {
            return false;
        }
        // This check comes before the type-2 and archive checks, so a type-1 user with telephony
        // disconnect allowed is offered disconnect even when isDisconnectAudioDisabled2 would be
        // true.
        if (MeetingUtils2.canDisconnectTelephonyAudio() && 1L == audioType) {
            return true;
        }
        if (2L == audioType) {
            return false;
        }
        if (isDisconnectAudioDisabled2()) {
            return false;
        }
        return !(1L == audioType && confStatusObj.isDialIn());
    }


    protected void updateClaimHostItem(Context context, CmmUser myself, IDefaultConfStatus confStatus) {
        if (mMenuAdapter == null) {
            return;
        }
        // The claim entry is never offered inside GR or breakout rooms or in restricted mode.
        if (ConfInstMgr.getInstance().isInGrOrBo() || ConfHelper2.isInRestrictedMode()) {
            return;
        }
        final boolean isHostCoHost = myself.isHostCoHost();
        final boolean isBoModerator = myself.isBOModerator();

        // Only a user who is neither host/co-host nor breakout moderator, in a meeting with no
        // host present, and with the stored flag sdk_enable_claim_host_with_hostkey set (default
        // false), gets entry 44.
        if (!isHostCoHost && !isBoModerator) {
            if (!confStatus.hasHostinMeeting()) {
                int txtColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
                if (PreferenceUtil.readBooleanValue("sdk_enable_claim_host_with_hostkey", false)) {
                    // updateAction writes straight into the adapter with code 44; onActionClick
                    // handles 44 through showHostKeyDialog.
                    mMenuAdapter.updateAction(44, new MenuItemModel(context.getString(R.string.zm_btn_claim_as_host), 44, txtColor));
                }
            }
        }
    }

    /**
     * Empty hook; setData does not call it.
     */
    protected void addCustomItems(Context context, IDefaultConfContext confContext, IDefaultConfStatus confStatus, CmmUser myself, int txtColor) {

    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    /**
     * Hook for one entry placed right after the poll entry; the base returns null so nothing is
     * added.
     */
    protected MenuItemModel createItemAfterPoll(Context context, int txtColor) {
        return null;
    }

    /**
     * Hook run at the start of the list build; the base adds nothing.
     */
    protected void addZoomAppItem(CmmUser myself) {

    }

    protected void beforeAddExtraItems() {

    }

    protected MenuItemModel createFirstExtraItem(Context context, int txtColor) {
        return null;
    }

    protected MenuItemModel createThirdExtraItem(Context context, int txtColor) {
        return null;
    }

    protected MenuItemModel createSecondExtraItem(Context context, int txtColor) {
        return null;
    }

    protected MenuItemModel createFourthExtraItem(Context context, int txtColor) {
        return null;
    }

    /**
     * Returns false, so setData adds neither live entry 51 nor 52.
     */
    private boolean isLiveStreamOptionAvailable() {
        return false;
    }

    protected void showMeetingOption(ZMActivity zmActivity) {
        MeetingUtils2.showMeetingOptions(zmActivity);
    }

    protected void showGRMoveConfirm(ZMActivity activity) {
        ZmNewGRMoveConfirmDialog.show(activity.getSupportFragmentManager());
    }

    private boolean hasLiveChannels(IDefaultConfStatus confStatus) {
        return false;
    }

    @Override
    public boolean onRaiseHand(boolean raised) {
        // Null user or activity dismisses and reports failure; a host that is not a ZMActivity is
        // reported as a ClassCastException instead of being cast.
        CmmUser user = EmojiMultiInstHelper.getConfInst().getMyself();
        if (user == null || getActivity() == null) {
            dismiss();
            return false;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("ZmAbsMoreActionSheet-> onRaiseHand: " + getActivity()));
            dismiss();
            return false;
        }

        ZMActivity activity = (ZMActivity) getActivity();

        if (raised) {
            // When raising, the user may first be asked to connect audio (the dialog gets the
            // user's node id) instead of raising right away; lowering never asks.
            if (AudioStatusMgrFactory.getInstance().getMgr().shouldPromptConnectAudio(1, activity)) {
                showConnectAudioDialog(activity, user.getNodeId());
            } else {
                RaiseHandHelper.raiseHand();
            }
        } else {
            RaiseHandHelper.lowerHand();
        }
        // The sheet closes after every handled raise or lower.
        dismiss();
        return true;
    }

    protected void showConnectAudioDialog(ZMActivity activity, long userId) {
        ZmNewAlertConnectAudioDialog.showDialog(activity, userId);
    }

    protected void showHostKeyDialog(ZMActivity zmActivity) {
        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
        // If a host has joined since the sheet was built, the list is rebuilt instead, and the
        // claim entry is not added again because hasHostinMeeting is now true.
        if (confStatusObj != null && confStatusObj.hasHostinMeeting()) {
            setData(zmActivity);
            return;
        }

        // The key entered last time is passed in to prefill the dialog.
        ZmNewHostKeyEnterDialog.showEnterDialog(zmActivity.getSupportFragmentManager(),
                ZmNewHostKeyEnterDialog.getLastEnteredKey(), ZmNewHostKeyEnterDialog.class.getName());
    }

    private void toggleVirtualVideo(ZMActivity activity) {

        // Turning the avatar on enables it right away when the asset is ready; otherwise a
        // downloading toast is shown and the download starts, without enabling it. Turning it off
        // needs no download check.
        if (!ZmVideoMultiInstHelper.is3DAvatarOn()) {
            TrackingHelper.trackEventWithSource(441, 76, 63, 31);

            if (ZmVideoMultiInstHelper.is3DAvatarReady()) {
                ZmVideoMultiInstHelper.enable3DAvatar(true);
            } else {
                ZmToast.show(R.string.zm_downloading, Toast.LENGTH_LONG);
                ZmVideoMultiInstHelper.download3DAvatar();
            }
        } else {
            ZmVideoMultiInstHelper.enable3DAvatar(false);
        }

    }

    private void toggleOriginalSound(ZMActivity activity) {
        ZmAudioMultiInstHelper h = ZmAudioMultiInstHelper.getInstance();
        com.belrozo.videobox.confapp.AudioSessionMgr audioMgr = h.getCurrentAudioObj();
        // Returns without any change when there is no current audio session.
        if (audioMgr == null) {
            return;
        }

        boolean isOriginalSoundOn = OriginalSoundHelper.isOriginalSoundOn();

        ShareBaseSingleton shareSingleton = ShareBaseSingleton.INSTANCE;
        // The share audio helper is updated before reading the sharing state below.
        shareSingleton.getDi().getShareAudioHelper().update();

        // While sharing, enabling needs confirmation from the prompt dialog. Disabling happens at
        // once, and only if it succeeds is the flag to re-enable original sound after the share
        // cleared. Without a share the mic setting is simply flipped.
        if (MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
                .isSendingShare(ConfInstInfoKt.getConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType()))) {
            if (!isOriginalSoundOn) {
                OriginalSoundEnablePromptDialog.show(activity);
            } else {
                // will disable original sound immediately
                if (audioMgr.setEnableMicKeepOriInput(false)) {
                    ConfMultiInstStorageManagerForJava.getSharedStorage().setNeedEnableOriginalSoundAfterShare(false);
                }
            }
        } else {
            audioMgr.setEnableMicKeepOriInput(!isOriginalSoundOn);
        }
    }

    /**
     * Called for action 37; each subclass decides how the breakout rooms are ended.
     */
    protected abstract void endAllBreakoutRooms();

    private void toggleFocusMode(ZMActivity activity) {
        // The current state is read from conference instance 1, while the change is applied
        // through the default instance; leadership mode is turned off before focus mode is turned
        // off.
        if (ConfInstMgr.getInstance().getConfInst(1).isMeetingFocusModeOn()) {
            disableLeadShipMode();
            ConfInstMgr.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(false);
        } else {
            // Turning focus mode on never happens directly; it goes through the confirmation
            // dialog.
            ConfirmStartFocusModeDialog.showDialog(activity.getSupportFragmentManager());
        }
    }

    private void disableLeadShipMode() {
        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoObj != null) {
            // Option 0 is passed through getLeadShipOption while leadership mode is being turned
            // off.
            videoObj.setLeadShipMode(false, MeetingUtils2.getLeadShipOption(0));
        }
    }

    private void toggleBulletEmoji(ZMActivity activity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(activity);
    }

    private void toggleProctoringMode(ZMActivity activity) {
        // Stopping resets the context with false and 0; starting only opens the confirmation
        // dialog.
        if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            ZmConfMultiInstHelper.getInstance().setProctoringModeContext(false, 0);
        } else {
            ConfirmStartEnhanceMultiShareDialog.showDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * 直播
     *
     * @return true if the sheet can be dismissed
     */
    private boolean startLiveStream(String channelKey) {
        // An empty or missing key returns false, so onActionClick keeps the sheet open.
        if (StringUtils.isEmptyOrNull(channelKey)) {
            return false;
        }

        Logger2.info("startLiveStream", "channelKey: " + channelKey);
        boolean bStart;
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return false;
        }
        // Without UTK support the URL is read locally and opened right away (true, close). With
        // support the URL is requested: success returns false so the sheet stays until the
        // ON_RECEIVE_LIVE_URL observer opens the URL and dismisses, and failure returns true.
        if (!context.isSupportComposeLiveURLByUTK()) {
            String url = context.getLiveUrlByKey(channelKey);
            onReceiveLiveStreamUrl(url);
            return true;
        } else {
            bStart = ConfInstMgr.getInstance().getDefaultConfInst().requestLiveURL(channelKey);
            Logger2.info("startLiveStream", "result: " + bStart);
            if (bStart) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * @param liveUrl 直播url
     * @return true if the url was opened, false if it is empty
     */
    private boolean onReceiveLiveStreamUrl(String liveUrl) {
        Logger2.info("onReceiveLiveStreamUrl", "liveUrl: " + liveUrl);
        // An empty or null URL does nothing and leaves the started-by-myself flag unset.
        if (StringUtils.isEmptyOrNull(liveUrl)) {
            return false;
        }
        ActivityUtils.openUrl(VideoBoxApplication.getGlobalContext(), liveUrl);
        // The flag is set only after openUrl, so it marks streams this user actually opened.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setLiveStreamLabelStartedByMySelf(true);
        dismiss();
        return true;
    }

    private String getChannelKey(@Nullable MenuItemModel item) {
        if (item != null) {
            // The channel key travels in the item's data4 slot; any non-String value counts as no
            // key, and startLiveStream then declines.
            Object object = item.getData4();
            if (object != null && object instanceof String) {
                return (String) object;
            }
        }
        return null;
    }

    private void switchLobby() {
        // The shared storage flag blocks toggling while a lobby start or stop is already in
        // progress.
        if (!ConfMultiInstStorageManagerForJava.getSharedStorage().getCanLobbyStartOrStop()) {
            Logger2.info("more action sheet", "switchLobby: is Preparing or is Stoping");
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            Logger2.info("more action sheet", "switchLobby: confStatus is null!!");
            return;
        }
        // Sends the opposite of the current state: 0 when the lobby is started, 1 when it is not.
        if (confStatus.isLobbyStart()) {
            MeetingUtils2.setLobbyStatus(0);
        } else {
            MeetingUtils2.setLobbyStatus(1);
        }
    }

    @Override
    public boolean onActionClick(Object item) {
        FragmentActivity activity = getActivity();
        // Closing is the default. Only action 51 always keeps the sheet open, action 50 keeps it
        // open because checkCameraForVideoEffects returns false, and actions 52 to 55 follow
        // startLiveStream's result.
        boolean isNeedToDismiss = true;
        // With no activity or adapter the tap is ignored and the sheet closes.
        if (activity == null || mMenuAdapter == null) {
            return isNeedToDismiss;
        }

        // Any non-MenuItemModel item is ignored and the sheet closes.
        if (!(item instanceof MenuItemModel)) {
            return true;
        }
        MenuItemModel menuItem = (MenuItemModel) item;
        Logger2.info(getLogTag(), "onClick: item : " + menuItem.getAction());
        switch (menuItem.getAction()) {
            // Both voice-isolation actions change the setting and then report the interaction with
            // a different value (420 for off, 419 for on).
            case 165:
                AudioSettingHelper.getInstance().setPersonalizedVoiceIsolationEnabledInMeeting(false);
                PtIpcHelper.getInstance().trackClientInteract(93, 420, 111, 85, "", "");
                break;
            case 166:
                AudioSettingHelper.getInstance().setPersonalizedVoiceIsolationEnabledInMeeting(true);
                PtIpcHelper.getInstance().trackClientInteract(93, 419, 111, 85, "", "");
                break;
            case 37:
                endAllBreakoutRooms();
                break;
            case 38:
                MonitorLogHelper.logDisconnectAudio();
                AudioStatusMgrFactory.getInstance().getMgr().disconnectAudio();
                break;
            case 39:
                // Actions 39 and 49 open the same settings activity; 39 passes page 1 and 49
                // passes page 0.
                InMeetingSettingsActivity.show((ZMActivity) activity, 1);
                break;
            case 41:
                LanguageInterpretationDialog.show((ZMActivity) activity);
                break;
            case 42:
            case 56:
                toggleOriginalSound((ZMActivity) activity);
                break;
            case 43:
                showLoginAsHost((ZMActivity) activity);
                break;
            case 44:
                showHostKeyDialog((ZMActivity) activity);
                break;
            case 45:
                MeetingUtils2.reclaimHost();
                break;
            case 49:
                InMeetingSettingsActivity.show((ZMActivity) activity, 0);
                break;
            case 50:
                isNeedToDismiss = checkCameraForVideoEffects();
                break;
            case 51:
                // Expanding or collapsing changes only adapter rows, so the sheet must stay open.
                toggleExpandOption(menuItem);
                isNeedToDismiss = false;
                break;
            case 52:
                // Action 52 also records a tracking event after the start attempt; 53 to 55 start
                // the stream without tracking.
                isNeedToDismiss = startLiveStream(getChannelKey(menuItem));
                TrackingHelper.trackEvent(172, 144, 54);
                break;
            case 53:
            case 54:
            case 55:
                isNeedToDismiss = startLiveStream(getChannelKey(menuItem));
                break;
            case 57:
            case 58:
                toggleFocusMode((ZMActivity) activity);
                break;
            case 60:
                MeetingUtils2.showPollPanel();
                break;
            case 64:
            case 65:
                toggleBulletEmoji((ZMActivity) activity);
                break;
            case 66:
                MeetingUtils2.showQAPanel();
                break;
            case 67:
            case 68:
                toggleVirtualVideo((ZMActivity) activity);
                break;
            case 94:
                switchLobby();
                break;
            case 105:
                SidecarHelper.openSidecar(activity, ZmZappMsgType.EXT_SIDECAR_RESOURCE_URL.name());
                break;
            case 108:
                // Before pairing, records whether video was on: either sending now or stopped for
                // the switch case.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforePairZR(ZmVideoMultiInstHelper.isSendingVideo()
                        || ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase());
                ZmPairRoomActivity.showInMeeting((ZMActivity) getActivity());
                break;
            case 110:
                ZmStatisticActionSheet.showSheet(getFragmentManager());
                break;
            case 124:
            case 125:
                toggleProctoringMode((ZMActivity) activity);
                break;
            case 126:
                // The three extend actions open the same bottom sheet in different UI modes
                // matching the labels chosen in setData (default 126, cancel 127, extended 128).
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), ExtendMeetingActivityBottomSheet.UI_TYPE_DEFAULT, 0L);
                break;
            case 127:
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), ExtendMeetingActivityBottomSheet.UI_TYPE_CANCEL_EXTEND, 0L);
                break;
            case 128:
                ExtendMeetingActivityBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager(), ExtendMeetingActivityBottomSheet.UI_TYPE_EXTENDED, 0L);
                break;
            case 138:
                showMeetingOption((ZMActivity) activity);
                break;
            case 159:
                openMediaStream();
                break;
            case 170:
                CaptionHelper.showCaptionSettings();
                break;
            case 62232:
                SDKDimensionMgr.getInstance().getMediaStreamEntry().open(activity);
                break;
            default:
                break;
        }
        return isNeedToDismiss;
    }

    protected abstract String getLogTag();

    protected abstract boolean shouldShowPanel();

    private void showLoginAsHost(ZMActivity activity) {
        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Like showHostKeyDialog, a host already present leads to a rebuild instead of the dialog.
        if (confStatusObj != null && confStatusObj.hasHostinMeeting()) {
            setData(activity);
            return;
        }
        LoginAsHostAlertDialog.show(activity);
    }

    @Override
    public void onMoreEmojiClick() {
        ZmNewFullEmojiSheet.show(getFragmentManager());
    }

    @Override
    public void onSelectVideoEmojiReaction(String emojiCode) {
        DynamicEmojiHelper helper = DynamicEmojiHelper.INSTANCE;
        // Dynamic emojis take priority, then bullet-emoji mode; only when both are off is a normal
        // reaction sent with 1 as the second argument.
        if (helper.getShouldSendDynamicEmojis()) {
            helper.sendDynamicEmoji(emojiCode);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiCode, "", 1);
        } else {
            reactionHelper.sendEmojiReaction(emojiCode, 1);
        }
        dismiss();
    }

    @Override
    public void onSelectVideoEmojiReaction(int reactionId, int skinTone, boolean isNonVerbalFeedback) {
        DynamicEmojiHelper helper = DynamicEmojiHelper.INSTANCE;
        // The same priority order as the String overload, with one more branch: non-verbal
        // feedback sends only the reaction id and ignores the skin tone.
        if (helper.getShouldSendDynamicEmojis()) {
            helper.sendDynamicEmoji(reactionId, skinTone);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(reactionId, skinTone);
        } else if (isNonVerbalFeedback) {
            reactionHelper.sendNonVerbalFeedback(reactionId);
        } else {
            reactionHelper.sendEmojiReaction(reactionId, skinTone);
        }
        dismiss();
    }

    protected void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.info(StringUtils.safeString(getTag()), "handleRequestPermissionResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        // Null arrays end handling without closing the sheet.
        if (permissions == null || grantResults == null) {
            return;
        }
        // Current Activity is null
        if (getActivity() == null) {
            return;
        }
        // Active is not ZMActivity
        if (!(getActivity() instanceof ZMActivity)) {
            // A host that is not a ZMActivity is reported and the result ignored.
            ThrowUtils.reportException(new ClassCastException("ZmBaseMoreActionSheet-> handleRequestPermissionResult: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        for (int i = 0; i < permissions.length; i++) {
            // The sheet closes for every CAMERA entry in the result, whether granted or denied;
            // only a grant with request code 2000 also opens the video effects page.
            if ("android.permission.CAMERA".equals(permissions[i])) {
                // Request code 2000 matches the request made in checkCameraForVideoEffects, so only
                // that request opens the video effects page.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 2000) {
                        ZMCameraMgr.onUserApproveCameraPermission();
                        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
                    }
                }
                dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // Sink the event to event manager class
        getNonNullEventTaskManagerOrThrowException()
                .pushLater("sinkMoreBottomSheetPermissionResult",
                        new EventTask("sinkMoreBottomSheetPermissionResult") {
                            @Override
                            public void run(@NonNull EventTarget target) {
                                if (target instanceof ZmBaseMoreActionSheet) {
                                    ((ZmBaseMoreActionSheet) target).handleRequestPermissionResult(
                                            requestCode,
                                            permissions,
                                            grantResults);
                                } else {
                                    ThrowUtils.throwIfDebug("MoreActionSheet: onRequestPermissionsResult");
                                }
                            }
                        });
    }

    private boolean checkCameraForVideoEffects() {
        FragmentActivity activity = getActivity();
        // The permission activity's request timer is reset before a new request is made.
        if (activity instanceof ZmBaseConfPermissionActivity) {
            ((ZmBaseConfPermissionActivity) activity).resetRequestPermissionTime();
        }

        // When checkAndRequestPermission returns true the page opens and the sheet closes at once;
        // otherwise request 2000 is sent and handleRequestPermissionResult finishes the flow.
        if (ZmPermissionUIUtils.checkAndRequestPermission(
                this,
                "android.permission.CAMERA",
                2000)) {
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
            dismiss();
        }
        TrackingHelper.trackFeatureUse(30, 4);
        // Returns false so onActionClick never dismisses; this method and the permission result
        // path close the sheet themselves.
        return false;
    }

    private void addYoutubeLiveItem() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Appends an entry 52 for each loaded channel whose key equals the zm_youtube_live_key
        // string; because loadLiveChannels keeps at most one, this adds at most one row.
        if (liveChannelItems != null && liveChannelItems.size() >= 1 && mMenuAdapter != null) {
            for (LiveStreamChannelItem item : liveChannelItems) {
                // live stream channel
                if (item == null || StringUtils.isEmptyOrNull(item.getChannelKey())) {
                    continue;
                }
                if (item.getChannelKey().equals(context.getString(R.string.zm_youtube_live_key))) {
                    mMenuAdapter.add(new MenuItemModel(
                            context.getString(R.string.zm_youtube_live_title_179218),
                            52,
                            context.getString(R.string.zm_youtube_live_key),
                            context.getResources().getColor(R.color.zm_v2_txt_primary)));
                }
            }
        }
    }

    private void toggleExpandOption(MenuItemModel item) {
        // The position field of the row holds the arrow drawable and serves as the expanded flag:
        // next arrow means collapsed, so it switches to the down arrow and adds the channel row,
        // and the reverse removes it.
        if (item.getPosition() == R.drawable.zm_next_arrow) {
            item.setPosition(R.drawable.zm_ic_down_arrow);
            addYoutubeLiveItem();
        } else {
            item.setPosition(R.drawable.zm_next_arrow);
            removeLiveStreamOptions();
        }
    }

    private void removeLiveStreamOptions() {
        if (mMenuAdapter != null) {
            // Removes every live channel action code (52 to 55) so no channel row is left after
            // collapsing.
            mMenuAdapter.removeItems(new int[]{53, 52, 54, 55});
        }
    }

    /**
     * Keeps only the first YouTube channel of the conference's live channels.
     */
    private void loadLiveChannels(IDefaultConfStatus confStatus) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The list is created once and cleared on each call, so entries from an earlier build
        // never remain.
        if (liveChannelItems == null) {
            liveChannelItems = new ArrayList<>();
        }
        liveChannelItems.clear();
        List<LiveStreamChannelItem> liveChannelsList = confStatus.getLiveChannelsList();
        if (liveChannelsList != null && liveChannelsList.size() > 0) {
            for (LiveStreamChannelItem item : liveChannelsList) {
                // Null entries and empty keys are skipped; the first channel whose key matches
                // zm_youtube_live_key is stored and the loop stops, so the list ends with zero or
                // one item.
                if (item != null && !StringUtils.isEmptyOrNull(item.getChannelKey())
                        && item.getChannelKey().equals(context.getString(R.string.zm_youtube_live_key))) {
                    liveChannelItems.add(item);
                    return;
                }
            }
        }
    }

    private void openMediaStream() {
        // Does nothing unless the host is a ZMActivity.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity != null) {
            ZmMediaStreamFragment.show(zmActivity);
        }
    }

    protected boolean isDisconnectAudioDisabled2() {
        // The view model is looked up by class name for this activity; a missing model counts as
        // not disabled.
        ArchiveStateModel model = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
        return model != null && model.getConfParams().isDisconnectAudioDisabled();
    }

    private void onLobbyStatusChanged(boolean isLobbyStart) {
        Context context = getContext();
        // Only relabels entry 94 when a context, the adapter and the events lobby feature are all
        // present; otherwise the old label stays until the next rebuild.
        if (context != null && mMenuAdapter != null && MeetingUtils2.isEventsLobbyEnabled()) {
            int txtColor = context.getResources().getColor(R.color.zm_v2_txt_primary);
            String strEvent = MeetingUtils2.getEventsProductName();
            if (isLobbyStart) {
                mMenuAdapter.updateAction(94,
                        new MenuItemModel(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_stop_377018, strEvent), 94,
                                txtColor));
            } else {
                mMenuAdapter.updateAction(94,
                        new MenuItemModel(context.getString(R.string.zm_lbl_live_stream_to_zoom_event_lobby_start_377018, strEvent), 94,
                                txtColor));
            }
        }
    }

    private void onResourceVisibleStatusChanged(boolean isVisible) {
        FragmentActivity activity = getActivity();
        // A rebuild needs the activity as its context; without one the change is ignored.
        if (activity != null) {
            setData(activity);
        }
    }
}
