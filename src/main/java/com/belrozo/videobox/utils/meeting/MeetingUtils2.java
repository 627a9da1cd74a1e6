package com.belrozo.videobox.utils.meeting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.SignInterpretationMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmRequestHostToRecordDialog;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.biz_wrraper.audio.utils.AudioMeetingUtils;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.component.businessline.meeting.utils.MeetingInfoTexts;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions;
import us.zoom.biz_wrraper.record.utils.RecordControl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKInterpretationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.switchscene.datasource.SceneConfigDataSource;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingUtils2 {

    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text, boolean interrupt) {
        AccessibilityUtils.announceForAccessibility(view, text, interrupt);
    }

    @Nullable
    public static String getMeetingTopic() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMeetingTopic();
    }

    @Nullable
    public static String getMeetingId() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext == null ? null : confContext.getMeetingId();
    }

    public static long getMeetingNumber() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext == null ? 0 : confContext.getConfNumber();
    }

    @Nullable
    public static String getPassword() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext == null ? null : confContext.getRawMeetingPassword();
    }

    @Nullable
    public static String getLiveStreamUrl() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext == null ? null : confContext.getLiveStreamViewUrl();
    }

    @Nullable
    public static String getIdpVerifyName() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext == null ? null : confContext.getIdpVerifyName();
    }

    public static boolean isChatDisabledForMeeting() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isChatOff();
    }

    public static boolean isLiveTranscriptionEnabled() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isLiveTranscriptionFeatureOn();
    }

    public static boolean isAicAudioVideoBlocked() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isAicAudioVideoBlocked();
    }

    public static int getVideoStoppedReason() {
        return MeetingCommonUtils.getDisableSendVideoReason();
    }

    public static int getMyVideoLockedStatus() {
        return MeetingCommonUtils.getDisableSendVideoReason();
    }

    public static boolean isAttendeeRaiseHandAllowed() {
        return ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeRaiseHandAllowed();
    }

    public static boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    /** The meeting is in sign-language mode (the engine's scene config). */
    public static boolean isAslMode() {
        return new SceneConfigDataSource().isSignLanguageModeOn();
    }

    /** The user hides their own video ("hide self view"; the shared storage keeps it as not showing my video). */
    public static boolean isMyselfHidden() {
        return !ConfMultiInstStorageManagerForJava.getSharedStorage().isShowMyVideoInGalleryView();
    }

    /** Status code 1 is started (0 initial, 2 stopped). */
    public static boolean isSignInterpretationStarted(@NonNull SignInterpretationMgr mgr) {
        return mgr.getSignInterpretationStatus() == 1;
    }

    public static boolean canRequestLiveTranscript() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isRequestToStartLiveTranscriptionEnabled() == 0;
    }

    /** Declining with "don't ask again" stops participants' requests to start the live transcript (true lets them ask again). */
    public static void setShowLiveTranscriptRequestPrompt(boolean show) {
        ZoomMeetingSDKCloseCaptionHelper.getInstance().enableRequestLiveTranscription(show);
    }

    /** Whether I may start the smart summary in the current meeting myself (the engine answers 0, no error). */
    public static boolean isCurrentMeetingEligible() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().canStartSmartSummary() == 0;
    }

    public static boolean isSmartSummaryEnabled() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSmartSummaryEnabled();
    }

    public static boolean isSummaryRunning() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().isSummaryOn();
    }

    public static void onScreenNameInput(@Nullable String screenName, boolean cancel) {
        ZoomMeetingSDKMeetingHelper.getInstance().inputName(screenName, cancel);
    }

    /** Answers the meeting's name-and-email request of the register dialog (cancel: the dialog was closed). */
    public static void submitRegisterInfo(@Nullable String screenName, @Nullable String email, boolean cancel) {
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confInstInfo == null) {
            return;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions()
                .confirmNameAndEmail(confInstInfo, screenName, email, cancel);
    }

    /** Opens the webinar's registration page (the meeting item's webinar registration URL) in the browser. */
    public static void openRegistrationPage(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        UiUtils.openUrl(activity, meetingItem.getWebinarRegUrl());
    }

    /** Answers the webinar's registration request (cancel: the dialog was closed). */
    public static void onWebinarRegister(@Nullable String screenName, @Nullable String email, boolean cancel) {
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confInstInfo == null) {
            return;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions()
                .confirmRegistration(confInstInfo, screenName, email, cancel);
    }

    public static boolean isSummaryStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted();
    }

    /**
     * Starts (1) or stops (0) the live stream to the events lobby, as the more-action sheet's lobby switch asks.
     * The meeting facade wires the lobby-stream natives (start/stopLiveStreamToZoomEventLobbyImpl) under the
     * names isUserCancelled / isRaiseHandActive.
     */
    public static boolean setLobbyStatus(int status) {
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confInstInfo == null) {
            return false;
        }
        MeetingActions actions = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions();
        return status == 1 ? actions.isUserCancelled(confInstInfo) : actions.isRaiseHandActive(confInstInfo);
    }

    public static boolean isLobbyStreamingStarted() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isLobbyStart();
    }

    public static boolean isWaitingRoomChatEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat();
    }

    public static boolean isInRecordingOnCloud() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
        return recordMgr != null && recordMgr.recordingMeetingOnCloud();
    }

    /** Whether the default meeting's RecordMgr reports a recording in progress. */
    public static boolean isRecordingInProgress() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
        return recordMgr != null && recordMgr.isRecordingInProgress();
    }

    public static long getMyUserId() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null ? 0 : myself.getNodeId();
    }

    public static long getMyselfUserId() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        return myself == null ? 0 : myself.getNodeId();
    }

    @NonNull
    public static String getParticipantId(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser myself = confInst == null ? null : confInst.getMyself();
        return myself == null ? "" : String.valueOf(myself.getAttendeeID());
    }

    public static int reclaimHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().reclaimHost();
    }

    @Nullable
    public static String getMyPronouns() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null ? null : myself.getPronouns();
    }

    @Nullable
    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int confInstType) {
        return AudioMeetingUtils.getAudioStatus(confInstType);
    }

    public static boolean isPSTNJoinWithZoomClientOnly() {
        return AudioMeetingUtils.isPstnJoinWithZoomClientOnly();
    }

    public static boolean isInMeeting() {
        return MeetingCommonUtils.isMeetingConnected();
    }

    public static String getRecordPath() {
        return MeetingCommonUtils.getRecordingPath();
    }

    @Nullable
    public static String getHostName() {
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        CmmUser host = userList == null ? null : userList.getHostUser();
        return host == null ? null : host.getScreenName();
    }

    public static boolean isInterpreter(@Nullable InterpretationMgr interpretationMgr) {
        return interpretationMgr != null && interpretationMgr.isInterpreter();
    }

    public static boolean isInterpretationStarted(@Nullable InterpretationMgr interpretationMgr) {
        boolean[] started = new boolean[1];
        return interpretationMgr != null
                && ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationStarted(started) == 0 && started[0];
    }

    /** The meeting has language interpretation turned on (the engine's setting) and a manager for it. */
    public static boolean isInterpretationAvailable(@Nullable InterpretationMgr interpretationMgr) {
        boolean[] enabled = new boolean[1];
        return interpretationMgr != null
                && ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationEnabled(enabled) == 0 && enabled[0];
    }

    /** The meeting has sign-language interpretation turned on and a manager for it. */
    public static boolean isSignInterpretationAvailable(@Nullable SignInterpretationMgr mgr) {
        return mgr != null && isSignInterpretationEnabled();
    }

    /** A poll of this meeting is currently running. */
    public static boolean hasActivePolling() {
        return PollingManager.getInstance().getActivePolling() != null;
    }

    /** Sign-language interpretation of the default conf instance has started. */
    public static boolean isSignInterpretationActive() {
        SignInterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getSignInterpretationObj();
        return mgr != null && isSignInterpretationStarted(mgr);
    }

    public static void showShareActionSheet(@NonNull FragmentActivity activity) {
        ZmNewShareActionSheet.showShareActionSheet(activity.getSupportFragmentManager());
    }

    public static void dismissShareActionSheet(@NonNull FragmentActivity activity) {
        ZmNewShareActionSheet.dismissShareActionSheet(activity.getSupportFragmentManager());
    }

    public static void hideShareActionSheet(@NonNull FragmentManager fragmentManager) {
        ZmNewShareActionSheet.dismissShareActionSheet(fragmentManager);
    }

    public static boolean startRecording(@NonNull ZMActivity activity) {
        return RecordControl.Companion.startRecording();
    }

    /** Asks the host to record: opens the confirmation dialog naming the host, whose button sends the request. */
    public static void requestSmartRecording(@NonNull ZMActivity activity) {
        ZmRequestHostToRecordDialog.showHostRequest(activity.getSupportFragmentManager(), getHostName());
    }

    public static boolean pauseRecording() {
        return RecordControl.Companion.pauseRecording();
    }

    public static boolean resumeRecording() {
        return RecordControl.Companion.resumeRecording();
    }

    public static boolean stopRecording() {
        return RecordControl.Companion.stopRecording(false);
    }

    public static boolean isFocusModeSupported() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isFocusModeSupported();
    }

    public static boolean isCanStopAi() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isStopAiCompanionAllowed();
    }

    public static boolean isMeetingRunning() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isConfRunning();
    }

    public static String getInviteLink() {
        return MeetingInfoTexts.INSTANCE.getInviteLink();
    }

    @Nullable
    public static ConfInstInfo getConfInstInfo() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
    }

    /**
     * The chat legal notice of the current meeting, built by the engine from the localized strings
     * set with setUniversalUiL10nInfo; self asks for the notice of one's own messages.
     */
    public static String getChatLegalNoticesExplained(boolean self) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi().getUniversalUiTitle(getConfInstInfo(), self);
    }

    /** The chat legal notice's question (button) text of the current meeting, from the engine as above. */
    public static String getChatLegalNoticesPrompt(boolean self) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi().getUniversalUiUrl(getConfInstInfo(), self);
    }

    /** The live transcript's legal notice texts: [0] the notice, [1] its explanation. */
    public static int[] getLegalNoticeTextResIds() {
        return new int[] {us.zoom.videomeetings.R.string.zm_legal_notice_live_transcript_e,
                us.zoom.videomeetings.R.string.zm_legal_notice_live_transcript_explained_e};
    }

    public static long getMyNodeId(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser myself = confInst == null ? null : confInst.getMyself();
        return myself == null ? 0 : myself.getNodeId();
    }

    /** Whether an information barrier keeps the meeting of this conf instance from being recorded (engine value). */
    public static boolean isRecordDisabledByInfoBarrier(int confInstType) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getConfigApi()
                .isRecordDisabledByInfoBarrier(us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt.getConfInstInfo(confInstType));
    }

    /**
     * Opens the polling screens over the front activity; ZmPollingActivity picks the polling list for a
     * host or panelist and the active polling's questions for an attendee.
     */
    public static void showPollPanel() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            ActivityLauncher.startActivity(activity, new Intent(activity, ZmPollingActivity.class));
        }
    }

    /** Whether the current meeting has the events lobby (the engine's lobby-enabled flag, as LobbyModel reads it). */
    public static boolean isEventsLobbyEnabled() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getInfoQuery().isLobbyEnabled(getConfInstInfo());
    }

    /**
     * The user's "drive mode" meeting setting (the settings page's drive_mode_enabled preference, on unless turned
     * off), which applies while the meeting itself has no drivingMode value.
     */
    public static boolean isDrivingModeOnByDefault() {
        return PreferenceUtil.readBooleanValue("drive_mode_enabled", true);
    }

    /**
     * Joins the meeting's telephone audio by calling my saved call-me number, when the meeting allows an automatic
     * call-out (AudioMeetingUtils.needAutoCallMyPhone); false when no call-out was started.
     */
    public static boolean autoConnectTelephonyAudio(int confInstType, ZMActivity activity) {
        if (!AudioMeetingUtils.needAutoCallMyPhone()) {
            return false;
        }
        String phoneNumber = AudioMeetingUtils.getCallMePhoneNumber();
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return false;
        }
        AudioMeetingUtils.startAutoCallOut(phoneNumber, null);
        return true;
    }

    /**
     * What a failed attendee join hands the PT to go on with: the webinar's registration URL from the meeting item
     * (the webinarRegUrl that JoinNeedRegisterDialog sends); "" without one.
     */
    public static String getAttendeeJoinInfo() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        return meetingItem == null ? "" : meetingItem.getWebinarRegUrl();
    }

    /** My video stopped: a camera preview still running for it is stopped too, as a video start stops it. */
    public static void onMyVideoStopped() {
        com.belrozo.videobox.confapp.VideoSessionMgr videoMgr = com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr != null && videoMgr.isPreviewing()) {
            videoMgr.stopPreviewDevice(0L);
        }
    }

    /** Whether flag is set in the reason my video is stopped (getVideoStoppedReason, a set of flags). */
    public static boolean isVideoFlagSet(int flag) {
        return (getVideoStoppedReason() & flag) != 0;
    }

    /** Set when the conference command 52 came in; a call decline (status 58 or 59) after it is already handled. */
    private static boolean cmdReceived = false;

    public static void setCmdReceived(boolean received) {
        cmdReceived = received;
    }

    /** Whether a call decline status is intercepted: command 52 came in for this meeting. */
    public static boolean isCallDeclinedIntercepted() {
        return cmdReceived;
    }

    /** Clears the per-meeting flags when the meeting is left. */
    public static void resetOnLeave() {
        cmdReceived = false;
    }

    /**
     * The call-me option can't reach my country: the meeting offers no call-out country, or none of them is the
     * country saved for call-me ("callme.select_country"; with none saved the user picks one in the call-me screen).
     */
    public static boolean isCallMeCountryNotSupported() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        if (meetingItem == null || meetingItem.getCalloutCountryCodesCount() == 0) {
            return true;
        }
        CountryCodeItem selected = CountryCodeItem.readFromPreference("callme.select_country");
        if (selected == null || selected.isoCountryCode == null || selected.isoCountryCode.isEmpty()) {
            return false;
        }
        for (MeetingInfoProtos.CountryCode countryCode : meetingItem.getCalloutCountryCodesList()) {
            if (selected.isoCountryCode.equalsIgnoreCase(countryCode.getId())) {
                return false;
            }
        }
        return true;
    }

    /** Audio status changes don't refresh the audio sheet while I am put on hold in the meeting. */
    public static boolean isAudioStatusUpdateSuppressed() {
        ConfInstInfo confInstInfo = getConfInstInfo();
        return confInstInfo != null
                && MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getInfoQuery().isOnHold(confInstInfo);
    }

    /** Records that my recording runs or stopped (the flag set when I start the recording myself). */
    public static void updateRecordingState(boolean recording) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSmartRecordingStartedByMySelf(recording);
    }

    /** Restarts the meeting process: the app is started again (when relaunch) and this process ends. */
    public static void restartProcess(boolean relaunch) {
        Context context = ResourceHelper.getContext();
        if (relaunch && context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Opens the "call me" screen, where I enter the phone number the meeting calls to connect my audio. */
    public static void showCallMe(@NonNull ZMActivity activity) {
        com.belrozo.videobox.fragment.CallMeByPhoneFragment.show(activity.getSupportFragmentManager());
    }

    /** Meeting tips and tip bars show only while the meeting's front activity is not in picture-in-picture mode. */
    public static boolean canShowTipView() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        return activity != null && !ConfInstMgr.getInstance().getConfStatusC().isInPipMode(activity);
    }

    /** A tip popup shows where a tip view may (see canShowTipView). */
    public static boolean canShowTipPopup() {
        return canShowTipView();
    }

    // ---- added by helper C (callers: conference MeetingStatusContainer, joinflow ZmWaitingRoomApiImplOld) ----

    /** The status badge marks an end-to-end encrypted meeting. */
    public static boolean shouldShowStatusBadge() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isE2EEncMeeting();
    }

    /** The name the backstage tip shows: the webinar's topic. */
    public static String getBackstageDisplayName() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.getMeetingTopic();
    }

    /** The lobby livestream is named after the meeting's topic. */
    public static String getLobbyStreamingName() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.getMeetingTopic();
    }

    /** Smart recording runs: it is enabled and the meeting is recorded to the cloud. */
    public static boolean isSmartRecordingStarted() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.isSmartRecordingEnabled() && isInRecordingOnCloud();
    }

    /**
     * What the meeting archives under the given options, as a list for the archive tip and reminder (video, audio,
     * chat, captions, transcript; with isAcrAndArchive audio also while the pending meeting is archived); "" when
     * nothing is archived or the archive state can't be read.
     */
    public static String getArchivingContent(@NonNull Context context,
                                             @Nullable com.belrozo.videobox.conference.jni.confinst.IConfStatus confStatus,
                                             int archiveOptions, boolean isAcrAndArchive) {
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confStatus == null || confInstInfo == null || !MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        com.belrozo.videobox.confapp.ConfAppProtos.archiveOptionStatus status =
                meeting.getConfigApi().getArchiveStatus(confInstInfo, archiveOptions);
        if (status == null) {
            return "";
        }
        java.util.List<String> items = new java.util.ArrayList<>();
        if (status.getIsVideoArchiveEnabled()) {
            items.add(context.getString(us.zoom.videomeetings.R.string.zm_archive_video_236360));
        }
        if (status.getIsAudioArchiveEnabled() || (isAcrAndArchive
                && meeting.getConfigApi().isMeetingArchiveInProgress(meeting.getPendingConfInstInfo()))) {
            items.add(context.getString(us.zoom.videomeetings.R.string.zm_archive_audio_236360));
        }
        if (status.getIsChatArchiveEnabled()) {
            items.add(context.getString(status.getIsPrivateChatArchiveEnabled()
                    ? us.zoom.videomeetings.R.string.zm_archive_private_chat_539980 : us.zoom.videomeetings.R.string.zm_archive_chat_236360));
        }
        if (status.getIsCloseCaptionArchiveEnabled()) {
            items.add(context.getString(us.zoom.videomeetings.R.string.zm_archive_close_caption_715658));
        }
        if (status.getIsAudioTranscriptArchiveEnabled()) {
            items.add(context.getString(us.zoom.videomeetings.R.string.zm_archive_close_caption_294175));
        }
        if (items.size() < 2) {
            return items.isEmpty() ? "" : items.get(0);
        }
        String last = items.remove(items.size() - 1);
        return context.getString(us.zoom.videomeetings.R.string.zm_archive_two_options_tip_236360, android.text.TextUtils.join(",", items), last);
    }

    /**
     * No archive disclaimer (reminder) is shown when nothing is archived, when the meeting turned archive reminders
     * off, or when archiving failed (the failure is told instead).
     */
    public static boolean isArchiveDisclaimerNotNeeded(@Nullable com.belrozo.videobox.conference.jni.confinst.IConfStatus confStatus,
                                                       int archiveOptions) {
        return confStatus == null || archiveOptions == 0 || com.belrozo.videobox.conference.helper.ConfHelper2.isArchiveReminderDisabled()
                || confStatus.isMeetingArchivingFailed();
    }

    /** Opens the meeting's chat (from the waiting room too), as the meeting's chat button does. */
    public static void openChat(@NonNull ZMActivity activity) {
        com.belrozo.videobox.SimpleActivity.show(activity,
                com.belrozo.videobox.conference.context.ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                com.belrozo.videobox.fragment.NormalConfChatFragment.class.getName(), null, 0, -1, false, 2);
    }

    /**
     * Opens the meeting's chat screen with the given arguments (e.g. a preset "EXTRA_CHAT_ITEM"): the webinar chat
     * in a webinar, else the meeting chat, launched as their showAsActivity does.
     */
    public static void showMeetingChat(@NonNull ZMActivity activity, @Nullable android.os.Bundle args) {
        String fragment = com.belrozo.videobox.conference.helper.ConfHelper2.isWebinar()
                ? com.belrozo.videobox.fragment.WebinarConfChatFragment.class.getName()
                : com.belrozo.videobox.fragment.NormalConfChatFragment.class.getName();
        com.belrozo.videobox.SimpleActivity.show(activity,
                com.belrozo.videobox.conference.context.ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                fragment, args, 0, 3, false, 2);
    }

    /** Whether the app hid the "end all breakout rooms" item (the SDK's customisation flag in its memory storage). */
    public static boolean isEndAllBOHidden() {
        boolean[] value = {false};
        us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6120, value);
        return value[0];
    }

    /**
     * The running poll's state as the more-actions sheet shows it (PollingManager's active poll: type 3 a quiz,
     * state 3 results shared, states 1 and 3 closed with results); null while no poll runs.
     */
    @Nullable
    public static us.zoom.module.data.model.PollingStatusData getPollingStatus() {
        com.belrozo.videobox.PollingInfo polling = PollingManager.getInstance().getActivePolling();
        if (polling == null) {
            return null;
        }
        int state = polling.getPollingState();
        return new us.zoom.module.data.model.PollingStatusData(true, polling.getPollingType() == 3, state == 3,
                state == 1 || state == 3);
    }

    /** The pair-with-room item shows: pairing is on for the account and no room is paired yet. */
    public static boolean canPairWithZoomRoom() {
        return com.belrozo.videobox.zr.ZRWhiteboardManager.isPairRoomEnabled()
                && !com.belrozo.videobox.zr.ZRWhiteboardManager.getInstance().isPaired();
    }

    /** Whether the feature (a bit of the meeting's limited-feature set) is limited in the current meeting. */
    public static boolean isFeatureLimited(int feature) {
        CmmConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        return confContext != null && confContext.isFeatureLimited(feature);
    }

    /** The events product's name that the lobby and live-stream labels use. */
    public static String getEventsProductName() {
        return ResourceHelper.getString(us.zoom.videomeetings.R.string.zm_events_product_name_e);
    }

    /** A phone-audio user may disconnect it: the meeting has telephone audio and I did not dial in. */
    public static boolean canDisconnectTelephonyAudio() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        return confContext != null && !confContext.notSupportTelephony() && confStatus != null && !confStatus.isDialIn();
    }

    /** Opens the meeting options page (the in-meeting settings page's show type 1; 0 is the settings). */
    public static void showMeetingOptions(@NonNull ZMActivity activity) {
        com.belrozo.videobox.InMeetingSettingsActivity.show(activity, 1);
    }

    /** The lead-ship (focus) mode's user for the conf instance: my node id, as ConfirmStartFocusModeDialog passes it. */
    public static int getLeadShipOption(int confInstType) {
        return (int) getMyNodeId(confInstType);
    }

    /**
     * Opens Q&A over the front activity, as showPollPanel opens polls: the answerer's list for a host or co-host,
     * the asker's page for others.
     */
    public static void showQAPanel() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        boolean answerer = myself != null && (myself.isHost() || myself.isCoHost());
        us.zoom.feature.qa.ZmQAActivity.show(activity, answerer ? us.zoom.feature.qa.view.ZmQAAnswererFragment.class.getName()
                : us.zoom.feature.qa.view.ZmQAAskerFragment.class.getName());
    }

    // ---- added by helper C7 (caller: conference ConfDialogProxy) ----

    /** Participants may now ask the host to start the summary (the engine's request check answers 0, no error). */
    public static boolean isSummaryRequestAllowed() {
        return ZoomMeetingSDKSmartSummaryHelper.getInstance().checkRequestStartSummary() == 0;
    }

    /**
     * Archiving failed for the meeting under these archive options: the meeting's archiving failed while it archives
     * chat, so the meeting chat is disabled (the failure dialog's chat-disabled form).
     */
    public static boolean isArchiveFailedForMeeting(@Nullable com.belrozo.videobox.conference.jni.confinst.IConfStatus confStatus,
                                                    long archiveOptions) {
        ConfInstInfo confInstInfo = getConfInstInfo();
        if (confStatus == null || !confStatus.isMeetingArchivingFailed() || confInstInfo == null
                || !MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        com.belrozo.videobox.confapp.ConfAppProtos.archiveOptionStatus status = MeetingSDKMgr.INSTANCE.getSdkContainer()
                .getMeeting().getConfigApi().getArchiveStatus(confInstInfo, (int) archiveOptions);
        return status != null && status.getIsChatArchiveEnabled();
    }

    /**
     * The call-out ("call me") status changed: the call-me screen closes once the call joined my audio (status 8,
     * success, as the SDK's phone helper reads the codes), else its call/hang-up buttons follow the new state.
     */
    public static void onCallOutStatusChanged(@NonNull ZMActivity activity, long callStatus) {
        com.belrozo.videobox.fragment.CallMeByPhoneFragment.onCallOutStatusChanged(activity.getSupportFragmentManager(),
                callStatus == 8);
    }

    /**
     * The archive failure's message: what failed to archive under these options (the archiving content of
     * getArchivingContent), empty when nothing is archived.
     */
    public static String getArchiveErrorMessage(@NonNull Context context,
                                                @Nullable com.belrozo.videobox.conference.jni.confinst.IConfStatus confStatus,
                                                long archiveOptions, boolean isAcrAndArchive) {
        String content = getArchivingContent(context, confStatus, (int) archiveOptions, isAcrAndArchive);
        return content.isEmpty() ? "" : context.getString(us.zoom.videomeetings.R.string.zm_archive_error_message, content);
    }

    public static boolean isAicCustomizedNeeded() {
        CmmConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        return confContext != null && confContext.isAicCustomizedNeeded();
    }
}
