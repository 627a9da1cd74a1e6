package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import java.util.ArrayList;
import us.zoom.core.data.AppContextParams;

/**
 * The native conference app's context of one conference instance, bound to its native object by handle.
 * Proto results travel as bytes; bytes that do not parse give null.
 */
public class CmmConfContext implements IDefaultConfContext {

    private final long mNativeHandle;

    public CmmConfContext(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        byte[] bytes = getMeetingItemImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getDisableSendVideoReason() {
        return getDisableSendVideoReasonImpl(mNativeHandle);
    }

    @Override
    public boolean isMultipleCMAEnabled() {
        return isMultipleCMAEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptArchiveDisclaimer() {
        return needPromptArchiveDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean notSupportTelephony() {
        return notSupportTelephonyImpl(mNativeHandle);
    }

    @Override
    public boolean isProductionStudioEnabled() {
        return isProductionStudioEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportCallIn() {
        return isSupportCallInImpl(mNativeHandle);
    }

    @Override
    public boolean needShowPresenterNameToWaterMark() {
        return needShowPresenterNameToWaterMarkImpl(mNativeHandle);
    }

    @Override
    public boolean isLeaveAssignNewHostEnabled() {
        return isLeaveAssignNewHostEnabledImpl(mNativeHandle);
    }

    @Override
    public AppContextParams getAppContextParams() {
        return getAppContextParamsImpl(mNativeHandle);
    }

    @Override
    public boolean isAttendeeTollFreeCallOutEnabled() {
        return isAttendeeTollFreeCallOutEnabledImpl(mNativeHandle);
    }

    @Override
    public MeetingInfoProtos.UserPhoneInfoList getUserPhoneInfos() {
        byte[] bytes = getUserPhoneInfosImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.UserPhoneInfoList.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isWebinar() {
        return isWebinarImpl(mNativeHandle);
    }

    @Override
    public boolean isPracticeSessionFeatureOn() {
        return isPracticeSessionFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean inSilentMode() {
        return inSilentModeImpl(mNativeHandle);
    }

    @Override
    public boolean isPTLogin() {
        return isPTLoginImpl(mNativeHandle);
    }

    @Override
    public boolean isPrivateChatOFF() {
        return isPrivateChatOFFImpl(mNativeHandle);
    }

    @Override
    public int getLaunchReason() {
        return getLaunchReasonImpl(mNativeHandle);
    }

    @Override
    public boolean isCall() {
        return isCallImpl(mNativeHandle);
    }

    @Override
    public boolean getOrginalHost() {
        return getOrginalHostImpl(mNativeHandle);
    }

    @Override
    public boolean isE2EEncMeeting() {
        return isE2EEncMeetingImpl(mNativeHandle);
    }

    @Override
    public String getMeetingId() {
        return getMeetingIdImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits() {
        byte[] bytes = getUserBasicPlusCreditsImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.BasicPlusCredits.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getConfEncryptionAlg() {
        return getConfEncryptionAlgImpl(mNativeHandle);
    }

    @Override
    public boolean isUnencryptedDataPromptEnabled() {
        return isUnencryptedDataPromptEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowParticipantStartCMR() {
        return isAllowParticipantStartCMRImpl(mNativeHandle);
    }

    @Override
    public boolean notSupportVoIP() {
        return notSupportVoIPImpl(mNativeHandle);
    }

    @Override
    public boolean isConfUserLogin() {
        return isConfUserLoginImpl(mNativeHandle);
    }

    @Override
    public void setConnectServiceMode(boolean auto) {
        setConnectServiceModeImpl(mNativeHandle, auto);
    }

    @Override
    public long getConfNumber() {
        return getConfNumberImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptInputScreenName() {
        return needPromptInputScreenNameImpl(mNativeHandle);
    }

    @Override
    public boolean needUserConfirmToJoinOrStartMeeting() {
        return needUserConfirmToJoinOrStartMeetingImpl(mNativeHandle);
    }

    @Override
    public String getLocalMeetingNumber() {
        return getLocalMeetingNumberImpl(mNativeHandle);
    }

    @Override
    public String getHostJoinZak() {
        return getHostJoinZakImpl(mNativeHandle);
    }

    @Override
    public String getLeaveReasonErrorDesc() {
        return getLeaveReasonErrorDescImpl(mNativeHandle);
    }

    @Override
    public int getParticipantLimit() {
        return getParticipantLimitImpl(mNativeHandle);
    }

    @Override
    public String getLiveStreamViewUrl() {
        return getLiveStreamViewUrlImpl(mNativeHandle);
    }

    @Override
    public String getBOJoinReason() {
        return getBOJoinReasonImpl(mNativeHandle);
    }

    @Override
    public int getGiftMeetingCount() {
        return getGiftMeetingCountImpl(mNativeHandle);
    }

    @Override
    public String getUpgradeUrl() {
        return getUpgradeUrlImpl(mNativeHandle);
    }

    @Override
    public ArrayList<String> getDcRegions() {
        return getDcRegionsImpl(mNativeHandle);
    }

    @Override
    public boolean isDcHybridMeeting() {
        return isDcHybridMeetingImpl(mNativeHandle);
    }

    @Override
    public String getDcHybridMeetingPrivacyURL() {
        return getDcHybridMeetingPrivacyURLImpl(mNativeHandle);
    }

    @Override
    public boolean isPrivateModeMeeting() {
        return isPrivateModeMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveTranscriptionFeatureOn() {
        return isLiveTranscriptionFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean isGovMilEnvironment() {
        return isGovMilEnvironmentImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getWebinarUnmuteAttendeeDisclaimer() {
        return getWebinarUnmuteAttendeeDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptOnZoomSummitPreview() {
        return needPromptOnZoomSummitPreviewImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptBrandingPreview() {
        return needPromptBrandingPreviewImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getWebinarPromoteDisclaimer() {
        return getWebinarPromoteDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean isUseAllEmojis() {
        return isUseAllEmojisImpl(mNativeHandle);
    }

    @Override
    public boolean isAudioStoppedByDisclaimer() {
        return isAudioStoppedByDisclaimerImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getWebinarPanelistJoinDisclaimer() {
        return getWebinarPanelistJoinDisclaimerImpl(mNativeHandle);
    }

    @Override
    public String getRawMeetingPassword() {
        return getRawMeetingPasswordImpl(mNativeHandle);
    }

    @Override
    public boolean agreeSmartSummaryDisclaimer(boolean agree) {
        return agreeSmartSummaryDisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public boolean agreeQueryDisclaimer(boolean agree) {
        return agreeQueryDisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public boolean isShareOnlyMeeting() {
        return isShareOnlyMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarQASubsettingLocked() {
        return isWebinarQASubsettingLockedImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getJoinMeetingConfirmInfo() {
        return getJoinMeetingConfirmInfoImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptCaptionsDisclaimer() {
        return needPromptCaptionsDisclaimerImpl(mNativeHandle);
    }

    @Override
    public int getUserAudioChoice() {
        return getUserAudioChoiceImpl(mNativeHandle);
    }

    @Override
    public boolean isKubiEnabled() {
        return isKubiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAudioOnlyMeeting() {
        return isAudioOnlyMeetingImpl(mNativeHandle);
    }

    @Override
    public int getSubConfLeaveErrorCode() {
        return getSubConfLeaveErrorCodeImpl(mNativeHandle);
    }

    @Override
    public boolean isImmersePackageDownloaded(String layoutId) {
        return isImmersePackageDownloadedImpl(mNativeHandle, layoutId);
    }

    @Override
    public void setAppContextParams(AppContextParams appParam) {
        setAppContextParamsImpl(mNativeHandle, appParam);
    }

    @Override
    public boolean isConnectServiceMode() {
        return isConnectServiceModeImpl(mNativeHandle);
    }

    @Override
    public int getWillLaunchReason() {
        return getWillLaunchReasonImpl(mNativeHandle);
    }

    @Override
    public boolean isMyAccountShareIdpEnabled() {
        return isMyAccountShareIdpEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isShareMyIdpEnabled() {
        return isShareMyIdpEnabledImpl(mNativeHandle);
    }

    @Override
    public String getUserSettingLink() {
        return getUserSettingLinkImpl(mNativeHandle);
    }

    @Override
    public int getDcRegionInfoType() {
        return getDcRegionInfoTypeImpl(mNativeHandle);
    }

    @Override
    public String getDcNetRegion() {
        return getDcNetRegionImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingSupportInvite() {
        return isMeetingSupportInviteImpl(mNativeHandle);
    }

    @Override
    public boolean isNeedHideMeetingNumber() {
        return isNeedHideMeetingNumberImpl(mNativeHandle);
    }

    @Override
    public boolean isNeedHideMeetingPasscode() {
        return isNeedHideMeetingPasscodeImpl(mNativeHandle);
    }

    @Override
    public String getEventDetailLink() {
        return getEventDetailLinkImpl(mNativeHandle);
    }

    @Override
    public String getE2EELearnMoreLink() {
        return getE2EELearnMoreLinkImpl(mNativeHandle);
    }

    @Override
    public String getMeshMeetingPrivacyUrl() {
        return getMeshMeetingPrivacyUrlImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportComposeLiveURLByUTK() {
        return isSupportComposeLiveURLByUTKImpl(mNativeHandle);
    }

    @Override
    public String getLiveUrlByKey(String channelKey) {
        return getLiveUrlByKeyImpl(mNativeHandle, channelKey);
    }

    @Override
    public boolean isSupportAdvancedPollEnabled() {
        return isSupportAdvancedPollEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isWBFeatureOFF() {
        return isWBFeatureOFFImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptSmartSummaryDisclaimer() {
        return needPromptSmartSummaryDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptQueryDisclaimer() {
        return needPromptQueryDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoCMRForbidManualStop() {
        return isAutoCMRForbidManualStopImpl(mNativeHandle);
    }

    @Override
    public boolean isHideBandwidthSpeedometerIcon() {
        return isHideBandwidthSpeedometerIconImpl(mNativeHandle);
    }

    @Override
    public boolean isAudioWatermarkEnabled() {
        return isAudioWatermarkEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isGovEnvironment() {
        return isGovEnvironmentImpl(mNativeHandle);
    }

    @Override
    public boolean isPutAllIntoWaitingRoomWhenLeaveEnabled() {
        return isPutAllIntoWaitingRoomWhenLeaveEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean supportPutUserinWaitingListUponEntryFeature() {
        return supportPutUserinWaitingListUponEntryFeatureImpl(mNativeHandle);
    }

    @Override
    public CmmUserNameTag getMyNameTag() {
        return getMyNameTagImpl(mNativeHandle);
    }

    @Override
    public MeetingInfoProtos.CountryCodes getRealNameAuthCountryCodes() {
        byte[] bytes = getRealNameAuthCountryCodesImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.CountryCodes.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getRealNameAuthPrivacyURL() {
        return getRealNameAuthPrivacyURLImpl(mNativeHandle);
    }

    @Override
    public boolean isPlayRecordVoiceNoti() {
        return isPlayRecordVoiceNotiImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.meetingCacheEmail getCachedNameForSameAccountMeeting() {
        byte[] bytes = getCachedNameForSameAccountMeetingImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.meetingCacheEmail.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getMyScreenName() {
        return getMyScreenNameImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoShowJoinAudioDialogEnabled() {
        return isAutoShowJoinAudioDialogEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptCannotJoinDifferentMeeting() {
        return needPromptCannotJoinDifferentMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isDirectStart() {
        return isDirectStartImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingSupportCameraControl() {
        return isMeetingSupportCameraControlImpl(mNativeHandle);
    }

    @Override
    public String getNDIBroadcastPrivacyUrl() {
        return getNDIBroadcastPrivacyUrlImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.RecordingReminderInfo getQueryDisclaimerInfo() {
        byte[] bytes = getQueryDisclaimerInfoImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.RecordingReminderInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isMeetingArchivingDisclaimerAvailable() {
        return isMeetingArchivingDisclaimerAvailableImpl(mNativeHandle);
    }

    @Override
    public String getMeetingArchivingDisclaimerTitle() {
        return getMeetingArchivingDisclaimerTitleImpl(mNativeHandle);
    }

    @Override
    public String getMeetingArchivingDisclaimerDescription() {
        return getMeetingArchivingDisclaimerDescriptionImpl(mNativeHandle);
    }

    @Override
    public String getAccountPrivacyURL() {
        return getAccountPrivacyURLImpl(mNativeHandle);
    }

    @Override
    public void disAgreeViewBOActDisclaimer(boolean leaveMeeting) {
        disAgreeViewBOActDisclaimerImpl(mNativeHandle, leaveMeeting);
    }

    @Override
    public boolean agreeViewBOActDisclaimer() {
        return agreeViewBOActDisclaimerImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getInternalMMRModeDisclaimer() {
        return getInternalMMRModeDisclaimerImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.RecordingReminderInfo getOnZoomJoinDisclaimerInfo() {
        byte[] bytes = getOnZoomJoinDisclaimerInfoImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.RecordingReminderInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.RecordingReminderInfo getSmartSummaryDisclaimerInfo() {
        byte[] bytes = getSmartSummaryDisclaimerInfoImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.RecordingReminderInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getMyEmail() {
        return getMyEmailImpl(mNativeHandle);
    }

    @Override
    public String getRegisterAccountOwnerLink() {
        return getRegisterAccountOwnerLinkImpl(mNativeHandle);
    }

    @Override
    public String getRegisterTermsLink() {
        return getRegisterTermsLinkImpl(mNativeHandle);
    }

    @Override
    public String getRegisterPrivacyPolicyLink() {
        return getRegisterPrivacyPolicyLinkImpl(mNativeHandle);
    }

    @Override
    public boolean isTWEmojiLibraryEnabled() {
        return isTWEmojiLibraryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isFilterTWEmojiEnabled() {
        return isFilterTWEmojiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isUsingNewWhiteboardWhenScreenShare() {
        return isUsingNewWhiteboardWhenScreenShareImpl(mNativeHandle);
    }

    @Override
    public boolean isSignedInUserMeetingOn() {
        return isSignedInUserMeetingOnImpl(mNativeHandle);
    }

    @Override
    public boolean isWebClientSignedInUserMeetingOn() {
        return isWebClientSignedInUserMeetingOnImpl(mNativeHandle);
    }

    @Override
    public boolean isSpecificDomainBlockMeeting() {
        return isSpecificDomainBlockMeetingImpl(mNativeHandle);
    }

    @Override
    public String getH323Password() {
        return getH323PasswordImpl(mNativeHandle);
    }

    @Override
    public boolean isPSTNPassWordProtectionOn() {
        return isPSTNPassWordProtectionOnImpl(mNativeHandle);
    }

    @Override
    public boolean isRequireEncryptionFor3rdEndpoints() {
        return isRequireEncryptionFor3rdEndpointsImpl(mNativeHandle);
    }

    @Override
    public boolean playChimeByDefault() {
        return playChimeByDefaultImpl(mNativeHandle);
    }

    @Override
    public boolean playChimeInHostSideOnly() {
        return playChimeInHostSideOnlyImpl(mNativeHandle);
    }

    @Override
    public boolean isNameAnnouncementVoiceEnabled() {
        return isNameAnnouncementVoiceEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isReportIssueEnabled() {
        return isReportIssueEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean needConfirmGDPR() {
        return needConfirmGDPRImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptAVPreviewWhenJoinMeeting() {
        return needPromptAVPreviewWhenJoinMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptChinaMeetingPrivacy() {
        return needPromptChinaMeetingPrivacyImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptGuestParticipantLoginWhenJoin() {
        return needPromptGuestParticipantLoginWhenJoinImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptInternalMMRModeGuestJoinDisclaimer() {
        return needPromptInternalMMRModeGuestJoinDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptJoinMeetingDisclaimer() {
        return needPromptJoinMeetingDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptJoinWebinarDisclaimer() {
        return needPromptJoinWebinarDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptLoginWhenJoin() {
        return needPromptLoginWhenJoinImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptMeetingConnectorGuestJoinDisclaimer() {
        return needPromptMeetingConnectorGuestJoinDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptOnZoomJoinDisclaimer() {
        return needPromptOnZoomJoinDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptUnmuteAudioPrivacyWhenJoinMeeting() {
        return needPromptUnmuteAudioPrivacyWhenJoinMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isScreenShareDisabled() {
        return isScreenShareDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVideoVirtualBkgndEnabled() {
        return isVideoVirtualBkgndEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVideo3DAvatarEnabled() {
        return isVideo3DAvatarEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVideoFilterEnabled() {
        return isVideoFilterEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowViewFullTranscriptEnabled() {
        return isAllowViewFullTranscriptEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isLTTTextLiveTranslationEnabled() {
        return isLTTTextLiveTranslationEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMultiLanguageTranscriptionEnabled() {
        return isMultiLanguageTranscriptionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean agreeWebinarBODisclaimer(boolean agree) {
        return agreeWebinarBODisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public boolean isAllowAttendeeViewAllQuestionChangable() {
        return isAllowAttendeeViewAllQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeUpvoteQuestionChangable() {
        return isAllowAttendeeUpvoteQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAllowAttendeeAnswerQuestionChangable() {
        return isAllowAttendeeAnswerQuestionChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isAnonymousQAChangable() {
        return isAnonymousQAChangableImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveQAReplyTextLocked() {
        return isSimuliveQAReplyTextLockedImpl(mNativeHandle);
    }

    @Override
    public boolean isQALegalNoticeAvailable() {
        return isQALegalNoticeAvailableImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getJoinMeetingDisclaimer() {
        return getJoinMeetingDisclaimerImpl(mNativeHandle);
    }

    @Override
    public boolean isPMCNewExperienceEnabled() {
        return isPMCNewExperienceEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isFeedbackEnable() {
        return isFeedbackEnableImpl(mNativeHandle);
    }

    @Override
    public String getConfUserAccountId() {
        return getConfUserAccountIdImpl(mNativeHandle);
    }

    @Override
    public int getMeetingInviteeCount() {
        return getMeetingInviteeCountImpl(mNativeHandle);
    }

    @Override
    public int getShowCMCSystemMsgConfig() {
        return getShowCMCSystemMsgConfigImpl(mNativeHandle);
    }

    @Override
    public boolean isFileTransferEnabled() {
        return isFileTransferEnabledImpl(mNativeHandle);
    }

    @Override
    public String getShareDropboxFileInChatUrl() {
        return getShareDropboxFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareOneDriveFileInChatUrl() {
        return getShareOneDriveFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    public String getSharePointFileInChatUrl() {
        return getSharePointFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareGoogleDriveFileInChatUrl() {
        return getShareGoogleDriveFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareBoxFileInChatUrl() {
        return getShareBoxFileInChatUrlImpl(mNativeHandle);
    }

    @Override
    public int getAttendeeDefaultChatTo() {
        return getAttendeeDefaultChatToImpl(mNativeHandle);
    }

    @Override
    public boolean isDisplayWebinarChatSettingEnabled() {
        return isDisplayWebinarChatSettingEnabledImpl(mNativeHandle);
    }

    public String getActiveAccountInfo() {
        return getActiveAccountInfoImpl(mNativeHandle);
    }

    public boolean isInAudioCompanionMode() {
        return isInAudioCompanionModeImpl(mNativeHandle);
    }

    public boolean isInCompanionMode() {
        return isInCompanionModeImpl(mNativeHandle);
    }

    public boolean isInVideoCompanionMode() {
        return isInVideoCompanionModeImpl(mNativeHandle);
    }

    public boolean isJoinZECompanionModeWithSessionImage() {
        return isJoinZECompanionModeWithSessionImageImpl(mNativeHandle);
    }

    public boolean isJoinZEWithCompanionMode() {
        return isJoinZEWithCompanionModeImpl(mNativeHandle);
    }

    public boolean isJoinZRWithCompanionMode() {
        return isJoinZRWithCompanionModeImpl(mNativeHandle);
    }

    public boolean isSwitchCompanionModeEnabled() {
        return isSwitchCompanionModeEnabledImpl(mNativeHandle);
    }

    public boolean needPromptZoomPhoneACRDisclaimer() {
        return needPromptZoomPhoneACRDisclaimerImpl(mNativeHandle);
    }

    public boolean isChatOff() {
        return isChatOffImpl(mNativeHandle);
    }

    public boolean canUpgradeThisFreeMeeting() {
        return canUpgradeThisFreeMeetingImpl(mNativeHandle);
    }

    private native byte[] getMeetingItemImpl(long nativeHandle);
    private native int getDisableSendVideoReasonImpl(long nativeHandle);
    private native boolean isMultipleCMAEnabledImpl(long nativeHandle);
    private native boolean needPromptArchiveDisclaimerImpl(long nativeHandle);
    private native boolean notSupportTelephonyImpl(long nativeHandle);
    private native boolean isProductionStudioEnabledImpl(long nativeHandle);
    private native boolean isSupportCallInImpl(long nativeHandle);
    private native boolean needShowPresenterNameToWaterMarkImpl(long nativeHandle);
    private native boolean isLeaveAssignNewHostEnabledImpl(long nativeHandle);
    private native AppContextParams getAppContextParamsImpl(long nativeHandle);
    private native boolean isAttendeeTollFreeCallOutEnabledImpl(long nativeHandle);
    private native byte[] getUserPhoneInfosImpl(long nativeHandle);
    private native boolean isWebinarImpl(long nativeHandle);
    private native boolean isPracticeSessionFeatureOnImpl(long nativeHandle);
    private native boolean inSilentModeImpl(long nativeHandle);
    private native boolean isPTLoginImpl(long nativeHandle);
    private native boolean isPrivateChatOFFImpl(long nativeHandle);
    private native int getLaunchReasonImpl(long nativeHandle);
    private native boolean isCallImpl(long nativeHandle);
    private native boolean getOrginalHostImpl(long nativeHandle);
    private native boolean isE2EEncMeetingImpl(long nativeHandle);
    private native String getMeetingIdImpl(long nativeHandle);
    private native byte[] getUserBasicPlusCreditsImpl(long nativeHandle);
    private native int getConfEncryptionAlgImpl(long nativeHandle);
    private native boolean isUnencryptedDataPromptEnabledImpl(long nativeHandle);
    private native boolean isAllowParticipantStartCMRImpl(long nativeHandle);
    private native boolean notSupportVoIPImpl(long nativeHandle);
    private native boolean isConfUserLoginImpl(long nativeHandle);
    private native void setConnectServiceModeImpl(long nativeHandle, boolean auto);
    private native long getConfNumberImpl(long nativeHandle);
    private native boolean needPromptInputScreenNameImpl(long nativeHandle);
    private native boolean needUserConfirmToJoinOrStartMeetingImpl(long nativeHandle);
    private native String getLocalMeetingNumberImpl(long nativeHandle);
    private native String getHostJoinZakImpl(long nativeHandle);
    private native String getLeaveReasonErrorDescImpl(long nativeHandle);
    private native int getParticipantLimitImpl(long nativeHandle);
    private native String getLiveStreamViewUrlImpl(long nativeHandle);
    private native String getBOJoinReasonImpl(long nativeHandle);
    private native int getGiftMeetingCountImpl(long nativeHandle);
    private native String getUpgradeUrlImpl(long nativeHandle);
    private native ArrayList<String> getDcRegionsImpl(long nativeHandle);
    private native boolean isDcHybridMeetingImpl(long nativeHandle);
    private native String getDcHybridMeetingPrivacyURLImpl(long nativeHandle);
    private native boolean isPrivateModeMeetingImpl(long nativeHandle);
    private native boolean isLiveTranscriptionFeatureOnImpl(long nativeHandle);
    private native boolean isGovMilEnvironmentImpl(long nativeHandle);
    private native CustomizeInfo getWebinarUnmuteAttendeeDisclaimerImpl(long nativeHandle);
    private native boolean needPromptOnZoomSummitPreviewImpl(long nativeHandle);
    private native boolean needPromptBrandingPreviewImpl(long nativeHandle);
    private native CustomizeInfo getWebinarPromoteDisclaimerImpl(long nativeHandle);
    private native boolean isUseAllEmojisImpl(long nativeHandle);
    private native boolean isAudioStoppedByDisclaimerImpl(long nativeHandle);
    private native CustomizeInfo getWebinarPanelistJoinDisclaimerImpl(long nativeHandle);
    private native String getRawMeetingPasswordImpl(long nativeHandle);
    private native boolean agreeSmartSummaryDisclaimerImpl(long nativeHandle, boolean agree);
    private native boolean agreeQueryDisclaimerImpl(long nativeHandle, boolean agree);
    private native boolean isShareOnlyMeetingImpl(long nativeHandle);
    private native boolean isWebinarQASubsettingLockedImpl(long nativeHandle);
    private native CustomizeInfo getJoinMeetingConfirmInfoImpl(long nativeHandle);
    private native boolean needPromptCaptionsDisclaimerImpl(long nativeHandle);
    private native int getUserAudioChoiceImpl(long nativeHandle);
    private native boolean isKubiEnabledImpl(long nativeHandle);
    private native boolean isAudioOnlyMeetingImpl(long nativeHandle);
    private native int getSubConfLeaveErrorCodeImpl(long nativeHandle);
    private native boolean isImmersePackageDownloadedImpl(long nativeHandle, String layoutId);
    private native void setAppContextParamsImpl(long nativeHandle, AppContextParams appParam);
    private native boolean isConnectServiceModeImpl(long nativeHandle);
    private native int getWillLaunchReasonImpl(long nativeHandle);
    private native boolean isMyAccountShareIdpEnabledImpl(long nativeHandle);
    private native boolean isShareMyIdpEnabledImpl(long nativeHandle);
    private native String getUserSettingLinkImpl(long nativeHandle);
    private native int getDcRegionInfoTypeImpl(long nativeHandle);
    private native String getDcNetRegionImpl(long nativeHandle);
    private native boolean isMeetingSupportInviteImpl(long nativeHandle);
    private native boolean isNeedHideMeetingNumberImpl(long nativeHandle);
    private native boolean isNeedHideMeetingPasscodeImpl(long nativeHandle);
    private native String getEventDetailLinkImpl(long nativeHandle);
    private native String getE2EELearnMoreLinkImpl(long nativeHandle);
    private native String getMeshMeetingPrivacyUrlImpl(long nativeHandle);
    private native boolean isSupportComposeLiveURLByUTKImpl(long nativeHandle);
    private native String getLiveUrlByKeyImpl(long nativeHandle, String channelKey);
    private native boolean isSupportAdvancedPollEnabledImpl(long nativeHandle);
    private native boolean isWBFeatureOFFImpl(long nativeHandle);
    private native boolean needPromptSmartSummaryDisclaimerImpl(long nativeHandle);
    private native boolean needPromptQueryDisclaimerImpl(long nativeHandle);
    private native boolean isAutoCMRForbidManualStopImpl(long nativeHandle);
    private native boolean isHideBandwidthSpeedometerIconImpl(long nativeHandle);
    private native boolean isAudioWatermarkEnabledImpl(long nativeHandle);
    private native boolean isGovEnvironmentImpl(long nativeHandle);
    private native boolean isPutAllIntoWaitingRoomWhenLeaveEnabledImpl(long nativeHandle);
    private native boolean supportPutUserinWaitingListUponEntryFeatureImpl(long nativeHandle);
    private native CmmUserNameTag getMyNameTagImpl(long nativeHandle);
    private native byte[] getRealNameAuthCountryCodesImpl(long nativeHandle);
    private native String getRealNameAuthPrivacyURLImpl(long nativeHandle);
    private native boolean isPlayRecordVoiceNotiImpl(long nativeHandle);
    private native byte[] getCachedNameForSameAccountMeetingImpl(long nativeHandle);
    private native String getMyScreenNameImpl(long nativeHandle);
    private native boolean isAutoShowJoinAudioDialogEnabledImpl(long nativeHandle);
    private native boolean needPromptCannotJoinDifferentMeetingImpl(long nativeHandle);
    private native boolean isDirectStartImpl(long nativeHandle);
    private native boolean isMeetingSupportCameraControlImpl(long nativeHandle);
    private native String getNDIBroadcastPrivacyUrlImpl(long nativeHandle);
    private native byte[] getQueryDisclaimerInfoImpl(long nativeHandle);
    private native boolean isMeetingArchivingDisclaimerAvailableImpl(long nativeHandle);
    private native String getMeetingArchivingDisclaimerTitleImpl(long nativeHandle);
    private native String getMeetingArchivingDisclaimerDescriptionImpl(long nativeHandle);
    private native String getAccountPrivacyURLImpl(long nativeHandle);
    private native void disAgreeViewBOActDisclaimerImpl(long nativeHandle, boolean leaveMeeting);
    private native boolean agreeViewBOActDisclaimerImpl(long nativeHandle);
    private native CustomizeInfo getInternalMMRModeDisclaimerImpl(long nativeHandle);
    private native byte[] getOnZoomJoinDisclaimerInfoImpl(long nativeHandle);
    private native byte[] getSmartSummaryDisclaimerInfoImpl(long nativeHandle);
    private native String getMyEmailImpl(long nativeHandle);
    private native String getRegisterAccountOwnerLinkImpl(long nativeHandle);
    private native String getRegisterTermsLinkImpl(long nativeHandle);
    private native String getRegisterPrivacyPolicyLinkImpl(long nativeHandle);
    private native boolean isTWEmojiLibraryEnabledImpl(long nativeHandle);
    private native boolean isFilterTWEmojiEnabledImpl(long nativeHandle);
    private native boolean isUsingNewWhiteboardWhenScreenShareImpl(long nativeHandle);
    private native boolean isSignedInUserMeetingOnImpl(long nativeHandle);
    private native boolean isWebClientSignedInUserMeetingOnImpl(long nativeHandle);
    private native boolean isSpecificDomainBlockMeetingImpl(long nativeHandle);
    private native String getH323PasswordImpl(long nativeHandle);
    private native boolean isPSTNPassWordProtectionOnImpl(long nativeHandle);
    private native boolean isRequireEncryptionFor3rdEndpointsImpl(long nativeHandle);
    private native boolean playChimeByDefaultImpl(long nativeHandle);
    private native boolean playChimeInHostSideOnlyImpl(long nativeHandle);
    private native boolean isNameAnnouncementVoiceEnabledImpl(long nativeHandle);
    private native boolean isReportIssueEnabledImpl(long nativeHandle);
    private native boolean needConfirmGDPRImpl(long nativeHandle);
    private native boolean needPromptAVPreviewWhenJoinMeetingImpl(long nativeHandle);
    private native boolean needPromptChinaMeetingPrivacyImpl(long nativeHandle);
    private native boolean needPromptGuestParticipantLoginWhenJoinImpl(long nativeHandle);
    private native boolean needPromptInternalMMRModeGuestJoinDisclaimerImpl(long nativeHandle);
    private native boolean needPromptJoinMeetingDisclaimerImpl(long nativeHandle);
    private native boolean needPromptJoinWebinarDisclaimerImpl(long nativeHandle);
    private native boolean needPromptLoginWhenJoinImpl(long nativeHandle);
    private native boolean needPromptMeetingConnectorGuestJoinDisclaimerImpl(long nativeHandle);
    private native boolean needPromptOnZoomJoinDisclaimerImpl(long nativeHandle);
    private native boolean needPromptUnmuteAudioPrivacyWhenJoinMeetingImpl(long nativeHandle);
    private native boolean isScreenShareDisabledImpl(long nativeHandle);
    private native boolean isVideoVirtualBkgndEnabledImpl(long nativeHandle);
    private native boolean isVideo3DAvatarEnabledImpl(long nativeHandle);
    private native boolean isVideoFilterEnabledImpl(long nativeHandle);
    private native boolean isAllowViewFullTranscriptEnabledImpl(long nativeHandle);
    private native boolean isLTTTextLiveTranslationEnabledImpl(long nativeHandle);
    private native boolean isMultiLanguageTranscriptionEnabledImpl(long nativeHandle);
    private native boolean agreeWebinarBODisclaimerImpl(long nativeHandle, boolean agree);
    private native boolean isAllowAttendeeViewAllQuestionChangableImpl(long nativeHandle);
    private native boolean isAllowAttendeeUpvoteQuestionChangableImpl(long nativeHandle);
    private native boolean isAllowAttendeeAnswerQuestionChangableImpl(long nativeHandle);
    private native boolean isAnonymousQAChangableImpl(long nativeHandle);
    private native boolean isSimuliveQAReplyTextLockedImpl(long nativeHandle);
    private native boolean isQALegalNoticeAvailableImpl(long nativeHandle);
    private native CustomizeInfo getJoinMeetingDisclaimerImpl(long nativeHandle);
    private native boolean isPMCNewExperienceEnabledImpl(long nativeHandle);
    private native boolean isFeedbackEnableImpl(long nativeHandle);
    private native String getConfUserAccountIdImpl(long nativeHandle);
    private native int getMeetingInviteeCountImpl(long nativeHandle);
    private native int getShowCMCSystemMsgConfigImpl(long nativeHandle);
    private native boolean isFileTransferEnabledImpl(long nativeHandle);
    private native String getShareDropboxFileInChatUrlImpl(long nativeHandle);
    private native String getShareOneDriveFileInChatUrlImpl(long nativeHandle);
    private native String getSharePointFileInChatUrlImpl(long nativeHandle);
    private native String getShareGoogleDriveFileInChatUrlImpl(long nativeHandle);
    private native String getShareBoxFileInChatUrlImpl(long nativeHandle);
    private native int getAttendeeDefaultChatToImpl(long nativeHandle);
    private native boolean isDisplayWebinarChatSettingEnabledImpl(long nativeHandle);
    private native String getActiveAccountInfoImpl(long nativeHandle);
    private native boolean isInAudioCompanionModeImpl(long nativeHandle);
    private native boolean isInCompanionModeImpl(long nativeHandle);
    private native boolean isInVideoCompanionModeImpl(long nativeHandle);
    private native boolean isJoinZECompanionModeWithSessionImageImpl(long nativeHandle);
    private native boolean isJoinZEWithCompanionModeImpl(long nativeHandle);
    private native boolean isJoinZRWithCompanionModeImpl(long nativeHandle);
    private native boolean isSwitchCompanionModeEnabledImpl(long nativeHandle);
    private native boolean needPromptZoomPhoneACRDisclaimerImpl(long nativeHandle);
    private native boolean isChatOffImpl(long nativeHandle);
    private native boolean canUpgradeThisFreeMeetingImpl(long nativeHandle);
}
