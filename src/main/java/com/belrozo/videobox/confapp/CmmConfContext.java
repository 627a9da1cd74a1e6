/*
 * Answers settings and state queries for one conference instance. Each call is forwarded, with the
 * stored handle, to the private native method of matching name. Booleans, ints, longs and strings
 * come back unchanged, and a few Java objects built natively are returned without any parse step.
 * A handful of calls change native state instead of reading it: the setters and the agree/disagree
 * disclaimer calls. Nothing is cached in Java, so every getter reaches native code at the moment
 * it is called. Methods marked @Override are checked by the compiler against IDefaultConfContext;
 * the rest are not.
 */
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

    /**
     * The only field. Set once and passed unchanged as the first argument of every native call; no
     * wrapper checks it, so a zero or released handle reaches native code as it is.
     */
    private final long mNativeHandle;

    /**
     * The creator supplies the handle. This class never creates, frees or replaces the native
     * object behind it.
     */
    public CmmConfContext(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        // This is the pattern every proto getter in the class shares. A null or zero-length array
        // short-circuits to null before parseFrom runs; otherwise protobuf would turn zero bytes
        // into an all-default message that looks like a real but empty meeting item. Any exception
        // thrown while parsing is caught and also mapped to null. Example: native returns byte[0]
        // and the method returns null; native returns a few malformed bytes, parseFrom throws, and
        // the method again returns null.
        byte[] bytes = getMeetingItemImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getDisableSendVideoReason() {
        // The reason is a raw int code, and this class gives it no meaning; 0 gets no special
        // handling here.
        return getDisableSendVideoReasonImpl(mNativeHandle);
    }

    @Override
    public boolean isGalleryPlusWallpaperEnabled() {
        return isGalleryPlusWallpaperEnabledImpl(mNativeHandle);
    }

    /** The id of the wallpaper chosen for the gallery-plus view; empty or null when none is. */
    public String getGalleryPlusWallpaper() {
        return getGalleryPlusWallpaperImpl(mNativeHandle);
    }

    public int getGalleryPlusTransparency() {
        // The transparency is passed through as an int, with no range check or scaling.
        return getGalleryPlusTransparencyImpl(mNativeHandle);
    }

    @Override
    public boolean isMultipleCMAEnabled() {
        return isMultipleCMAEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean needPromptArchiveDisclaimer() {
        return needPromptArchiveDisclaimerImpl(mNativeHandle);
    }

    public boolean needPromptWebinarBODisclaimer() {
        return needPromptWebinarBODisclaimerImpl(mNativeHandle);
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
        // Native code returns an AppContextParams object directly rather than bytes, so there is
        // no parse step and no null mapping. setAppContextParams further down sends such an object
        // the other way.
        return getAppContextParamsImpl(mNativeHandle);
    }

    @Override
    public boolean isAttendeeTollFreeCallOutEnabled() {
        return isAttendeeTollFreeCallOutEnabledImpl(mNativeHandle);
    }

    @Override
    public MeetingInfoProtos.UserPhoneInfoList getUserPhoneInfos() {
        // Same null/empty/parse-failure mapping as getMeetingItem, this time into a
        // UserPhoneInfoList.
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
        // The launch reason is a raw int. getWillLaunchReason further down is a separate native
        // read, and nothing here relates the two.
        return getLaunchReasonImpl(mNativeHandle);
    }

    @Override
    public boolean isCall() {
        return isCallImpl(mNativeHandle);
    }

    @Override
    public boolean getOrginalHost() {
        // Despite the get prefix, this returns a boolean, passed through unchanged.
        return getOrginalHostImpl(mNativeHandle);
    }

    @Override
    public boolean isE2EEncMeeting() {
        return isE2EEncMeetingImpl(mNativeHandle);
    }

    @Override
    public String getMeetingId() {
        // The id comes back as a String, while getConfNumber returns a long and
        // getLocalMeetingNumber a String. Each is its own native read, with no conversion between
        // them here.
        return getMeetingIdImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits() {
        // Parsed like getMeetingItem, but into a ConfAppProtos message instead of a
        // MeetingInfoProtos one. Every parseFrom accepts any byte array, so choosing the wrong
        // message class would not be caught by the compiler.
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
    public boolean isLoginUser() {
        return isLoginUserImpl(mNativeHandle);
    }

    @Override
    public void setConnectServiceMode(boolean auto) {
        // Changes native state. isConnectServiceMode reads the mode back from native code, not
        // from anything stored here.
        setConnectServiceModeImpl(mNativeHandle, auto);
    }

    @Override
    public long getConfNumber() {
        // Returned as a long, so narrowing it to int in a caller would lose the high bits of
        // larger numbers.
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
    public LeaveReasonErrorDesc getLeaveReasonErrorDesc() {
        // LeaveReasonErrorDesc is built by native code and returned as an object. No bytes are
        // parsed, and nothing here checks it for null.
        return getLeaveReasonErrorDescImpl(mNativeHandle);
    }

    @Override
    public int getParticipantLimit() {
        // The limit is a raw int, passed through without bounds checks.
        return getParticipantLimitImpl(mNativeHandle);
    }

    @Override
    public String getLiveStreamViewUrl() {
        return getLiveStreamViewUrlImpl(mNativeHandle);
    }

    @Override
    public int getBOJoinReason() {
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
        // The list arrives as an ArrayList built natively; this method adds no copy and no null
        // check.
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
    public boolean isManualTranscriptionFeatureOn() {
        return isManualTranscriptionFeatureOnImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingSupportCMR() {
        return isMeetingSupportCMRImpl(mNativeHandle);
    }

    @Override
    public boolean isGovMilEnvironment() {
        return isGovMilEnvironmentImpl(mNativeHandle);
    }

    @Override
    public CustomizeInfo getWebinarUnmuteAttendeeDisclaimer() {
        // CustomizeInfo is returned as a native-built object. So are getWebinarPromoteDisclaimer,
        // getWebinarPanelistJoinDisclaimer, getJoinMeetingConfirmInfo and
        // getJoinMeetingDisclaimer, the other getters of that type.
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
        // agree is forwarded as given, so this one call records either acceptance or refusal. The
        // boolean is the native call's return.
        return agreeSmartSummaryDisclaimerImpl(mNativeHandle, agree);
    }

    @Override
    public boolean agreeQueryDisclaimer(boolean agree) {
        // Same shape as agreeSmartSummaryDisclaimer, sending its flag to a separate native method.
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
        // The audio choice is a raw int code, returned unchanged.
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
        // layoutId is forwarded as is, and a null string reaches native code unchanged.
        return isImmersePackageDownloadedImpl(mNativeHandle, layoutId);
    }

    @Override
    public void setAppContextParams(AppContextParams appParam) {
        // Pushes the object down to native code. getAppContextParams asks native code again
        // instead of returning this argument.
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
        // channelKey is forwarded unchecked, and the returned URL is whatever string native code
        // gives.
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

    public boolean isVideoFeatureForbidden() {
        // No @Override; like needPromptWebinarBODisclaimer, it is reachable only where the caller
        // holds this class's own type or a type the compiler has not been shown here.
        return isVideoFeatureForbiddenImpl(mNativeHandle);
    }

    public boolean isChangeRoleDisabled() {
        return isChangeRoleDisabledImpl(mNativeHandle);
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
        // CmmUserNameTag comes back as a native-built object, with no parse step.
        return getMyNameTagImpl(mNativeHandle);
    }

    @Override
    public MeetingInfoProtos.CountryCodes getRealNameAuthCountryCodes() {
        // The country-code list is parsed from bytes. An empty array gives null, not an empty code
        // list, so callers must null-check before reading codes.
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
        // The message class name meetingCacheEmail is used as it stands. The same
        // null/empty/failure mapping applies.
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
        // RecordingReminderInfo is the message type for this getter and for the three other
        // RecordingReminderInfo getters further down; only the native method that supplies the
        // bytes differs.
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
        // leaveMeeting is forwarded unchanged. This method returns nothing, unlike
        // agreeViewBOActDisclaimer, which returns the native boolean.
        disAgreeViewBOActDisclaimerImpl(mNativeHandle, leaveMeeting);
    }

    @Override
    public boolean agreeViewBOActDisclaimer() {
        return agreeViewBOActDisclaimerImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.DisclaimerPrivacy getInternalMMRModeDisclaimer() {
        // Parsed into DisclaimerPrivacy; null, empty or unparsable bytes give null.
        byte[] bytes = getInternalMMRModeDisclaimerImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.DisclaimerPrivacy.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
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
        // The string is returned exactly as native code gives it. This class neither stores nor
        // logs it.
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
        // agree is forwarded as given, and the result is the native call's return.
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

    public boolean isLegacyChatRequired() {
        return isLegacyChatRequiredImpl(mNativeHandle);
    }

    /** Whether users who entered a new breakout room are filtered out of the user lookups. */
    public boolean isEnterNewBOFilterEnabled() {
        return isEnterNewBOFilterEnabledImpl(mNativeHandle);
    }

    /** Whether inviting others is blocked in this meeting. */
    public boolean isInviteBlocked() {
        return isInviteBlockedImpl(mNativeHandle);
    }

    /** Whether the audio session of a share is turned off in this meeting. */
    public boolean isShareAudioSessionDisabled() {
        return isShareAudioSessionDisabledImpl(mNativeHandle);
    }

    /** Whether the green-room indicator is turned off in this meeting. */
    public boolean isGRIndicatorDisabled() {
        return isGRIndicatorDisabledImpl(mNativeHandle);
    }

    /** Whether switching scene or room is blocked in this meeting. */
    public boolean isSwitchBlocked() {
        return isSwitchBlockedImpl(mNativeHandle);
    }

    /** Whether notes are unavailable in this meeting. */
    public boolean isNotesUnavailableInConf() {
        return isNotesUnavailableInConfImpl(mNativeHandle);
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
        // The count is a raw int, with no check for negative values here.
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
    public ConfAppProtos.ShareUrlInChatItem getShareDropboxFileInChatUrl() {
        // The five ShareUrlInChatItem getters differ only in their native source. Each maps null,
        // empty or unparsable bytes to null on its own, so one can return null while another
        // returns a message.
        byte[] bytes = getShareDropboxFileInChatUrlImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ShareUrlInChatItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.ShareUrlInChatItem getShareOneDriveFileInChatUrl() {
        byte[] bytes = getShareOneDriveFileInChatUrlImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ShareUrlInChatItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.ShareUrlInChatItem getSharePointFileInChatUrl() {
        byte[] bytes = getSharePointFileInChatUrlImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ShareUrlInChatItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.ShareUrlInChatItem getShareGoogleDriveFileInChatUrl() {
        byte[] bytes = getShareGoogleDriveFileInChatUrlImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ShareUrlInChatItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ConfAppProtos.ShareUrlInChatItem getShareBoxFileInChatUrl() {
        byte[] bytes = getShareBoxFileInChatUrlImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ShareUrlInChatItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getAttendeeDefaultChatTo() {
        // The default chat target is a raw int code, returned unchanged.
        return getAttendeeDefaultChatToImpl(mNativeHandle);
    }

    @Override
    public boolean isDisplayWebinarChatSettingEnabled() {
        return isDisplayWebinarChatSettingEnabledImpl(mNativeHandle);
    }

    public String getActiveAccountInfo() {
        // Returns the native string as is. No parsing into any structure happens here.
        return getActiveAccountInfoImpl(mNativeHandle);
    }

    public boolean isInAudioCompanionMode() {
        // The companion-mode queries from here to isSwitchCompanionModeEnabled are separate native
        // reads. No Java logic combines them, so isInCompanionMode is not computed from the audio
        // and video variants.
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

    @Override
    public int getExtendCountdownMinutes() {
        // These minute counts are raw ints. No unit conversion or clamping happens here.
        return getExtendCountdownMinutesImpl(mNativeHandle);
    }

    @Override
    public int getExtendReminderMinutes() {
        return getExtendReminderMinutesImpl(mNativeHandle);
    }

    @Override
    public int getFreeMeetingExtendMinutes() {
        return getFreeMeetingExtendMinutesImpl(mNativeHandle);
    }

    @Override
    public int getPpmExtendCountdownMinutes() {
        return getPpmExtendCountdownMinutesImpl(mNativeHandle);
    }

    @Override
    public ConfAppProtos.RecordingReminderInfo getRecordingReminderInfo() {
        // Parsed into RecordingReminderInfo with the same null rules as the other getters of that
        // message type.
        byte[] bytes = getRecordingReminderInfoImpl(mNativeHandle);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.RecordingReminderInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getUserCountFlags(boolean includeSelf, boolean includeViewOnly) {
        // Both flags are forwarded as given. The int result is returned as is, and this class
        // gives its bits no meaning.
        return getUserCountFlagsImpl(mNativeHandle, includeSelf, includeViewOnly);
    }

    @Override
    public boolean isAiCompanionEnabled() {
        // isAICompanionEnabled and isAICompanionRestricted further down are separate native
        // methods that differ from this one and isAicRestricted by name only. Nothing here makes
        // them agree.
        return isAiCompanionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAiCompanionSupported() {
        return isAiCompanionSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isAiFeatureRestricted() {
        return isAiFeatureRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isAicAssetsControlEnabled() {
        return isAicAssetsControlEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAicRestricted() {
        return isAicRestrictedImpl(mNativeHandle);
    }

    /** Whether the AI companion blocks this user's audio and video until its disclaimer is agreed. */
    public boolean isAicAudioVideoBlocked() {
        return isAicAudioVideoBlockedImpl(mNativeHandle);
    }

    @Override
    public boolean isAssignBoUserSupported() {
        return isAssignBoUserSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isAttendeeChatToAttendeeAllowed() {
        return isAttendeeChatToAttendeeAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isAudioControlDisabled() {
        return isAudioControlDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAudioSessionPerInstSupported() {
        return isAudioSessionPerInstSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoReplyAllowed() {
        return isAutoReplyAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isAvatarRestricted() {
        return isAvatarRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isBOChatAllowed() {
        return isBOChatAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isBasicPlusMeeting() {
        return isBasicPlusMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isBulletEmojiEnabled() {
        return isBulletEmojiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isBulletEmojiMode() {
        return isBulletEmojiModeImpl(mNativeHandle);
    }

    @Override
    public boolean isCameraDisabled() {
        return isCameraDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionAlwaysShown() {
        return isCaptionAlwaysShownImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionDisabledInMeeting() {
        // isCaptionsDisabledInMeeting further down is a different native method, despite the
        // one-letter difference in name.
        return isCaptionDisabledInMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionEnabled() {
        return isCaptionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionTranslationEnabled() {
        return isCaptionTranslationEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionsAllowedByServer() {
        return isCaptionsAllowedByServerImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionsDisabledByHost() {
        return isCaptionsDisabledByHostImpl(mNativeHandle);
    }

    @Override
    public boolean isCaptionsDisabledInMeeting() {
        return isCaptionsDisabledInMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isChatMuteHidden() {
        return isChatMuteHiddenImpl(mNativeHandle);
    }

    @Override
    public boolean isChatToSelectorHidden() {
        return isChatToSelectorHiddenImpl(mNativeHandle);
    }

    @Override
    public boolean isClinicalNoteEnabled() {
        return isClinicalNoteEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isClinicalNoteSupported() {
        return isClinicalNoteSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isCloudRecordingAllowed() {
        return isCloudRecordingAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isCloudRecordingEnabled() {
        return isCloudRecordingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCloudRecordingSummaryAllowed() {
        return isCloudRecordingSummaryAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isCompanionModeConf() {
        // This is not the same call as isInCompanionMode above; each has its own native method.
        return isCompanionModeConfImpl(mNativeHandle);
    }

    @Override
    public boolean isCrossBOChatEnabled() {
        return isCrossBOChatEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCustomEmojiEnabled() {
        return isCustomEmojiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isCustomTitleEnabled() {
        return isCustomTitleEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isDashboardRestricted() {
        return isDashboardRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isDisallowModifyAICompanion() {
        return isDisallowModifyAICompanionImpl(mNativeHandle);
    }

    @Override
    public boolean isDocsDisabled() {
        return isDocsDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isEmojiPanelEnabled() {
        return isEmojiPanelEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isEnhancedMultiShare() {
        return isEnhancedMultiShareImpl(mNativeHandle);
    }

    @Override
    public boolean isExtendedCaptionStatusEnabled() {
        return isExtendedCaptionStatusEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isFocusModeDisabled() {
        return isFocusModeDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isFocusModeSupported() {
        return isFocusModeSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isGRBackStageEnabled() {
        return isGRBackStageEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isHostAiEnabled() {
        return isHostAiEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isIdpVerifyRequired() {
        return isIdpVerifyRequiredImpl(mNativeHandle);
    }

    /** The name shown on the identity-provider verify panel, as the engine holds it. */
    public String getIdpVerifyName() {
        return getIdpVerifyNameImpl(mNativeHandle);
    }

    @Override
    public boolean isIncrementalUserJoinEnabled() {
        return isIncrementalUserJoinEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isInviteLinkAllowed() {
        return isInviteLinkAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isInviteRestricted() {
        return isInviteRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isLegacyDisclaimerMode() {
        return isLegacyDisclaimerModeImpl(mNativeHandle);
    }

    @Override
    public boolean isLegalNoticeEnabled() {
        return isLegalNoticeEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveNotesSupported() {
        return isLiveNotesSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveStreamEnabled() {
        return isLiveStreamEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveStreamReadOnly() {
        return isLiveStreamReadOnlyImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveStreamUserNameHidden() {
        return isLiveStreamUserNameHiddenImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveTranscriptRequestDisabled() {
        return isLiveTranscriptRequestDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveTranscriptRestricted() {
        // isLiveTranscriptionRestricted just below is a separate native call with a near-identical
        // name.
        return isLiveTranscriptRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isLiveTranscriptionRestricted() {
        return isLiveTranscriptionRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isLocalLiveStreamRestricted() {
        return isLocalLiveStreamRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isLttEnabledForUser() {
        return isLttEnabledForUserImpl(mNativeHandle);
    }

    @Override
    public boolean isLttRestricted() {
        return isLttRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isMdmPromptExempt() {
        return isMdmPromptExemptImpl(mNativeHandle);
    }

    @Override
    public boolean isMediaStreamEnabled() {
        return isMediaStreamEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingConnectorMode() {
        return isMeetingConnectorModeImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQAEnabled() {
        // isMeetingQaEnabled just below differs from this method only in letter case, yet each
        // calls its own native method.
        return isMeetingQAEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQaEnabled() {
        return isMeetingQaEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMeetingQueryEnabled() {
        return isMeetingQueryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isMuteAllDisabled() {
        return isMuteAllDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isNameTagEnabled() {
        return isNameTagEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isNewBOEnabled() {
        return isNewBOEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isNonStandardSimulive() {
        return isNonStandardSimuliveImpl(mNativeHandle);
    }

    @Override
    public boolean isNotesFeatureDisabled() {
        return isNotesFeatureDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isPollRandomOrderEnabled() {
        return isPollRandomOrderEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isPollShowOneQuestionEnabled() {
        return isPollShowOneQuestionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isPollingAnswerRequired() {
        return isPollingAnswerRequiredImpl(mNativeHandle);
    }

    @Override
    public boolean isPollingEditingEnabled() {
        return isPollingEditingEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isPollingPagingMode() {
        return isPollingPagingModeImpl(mNativeHandle);
    }

    @Override
    public boolean isPpmMeeting() {
        return isPpmMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isQaEnabled() {
        // The Q&A queries (isQaEnabled, isMeetingQAEnabled, isMeetingQaEnabled, isWebinarQa,
        // isWebinarQaMode) are independent native reads, with no Java logic combining them.
        return isQaEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isQueryEnabled() {
        return isQueryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isQuestionsEnabled() {
        return isQuestionsEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isQuizEnabled() {
        return isQuizEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isReactionSupported() {
        return isReactionSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isRecipientChangeAllowed() {
        return isRecipientChangeAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isRecipientFixed() {
        return isRecipientFixedImpl(mNativeHandle);
    }

    @Override
    public boolean isRecordRequestEnabled() {
        return isRecordRequestEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isRecordSupported() {
        return isRecordSupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isRecordingVisible() {
        return isRecordingVisibleImpl(mNativeHandle);
    }

    @Override
    public boolean isRequestHostRecordEnabled() {
        return isRequestHostRecordEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isResubscribeMode() {
        return isResubscribeModeImpl(mNativeHandle);
    }

    @Override
    public boolean isScreenShareLimited() {
        return isScreenShareLimitedImpl(mNativeHandle);
    }

    @Override
    public boolean isShareRestricted() {
        return isShareRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isShareSyncDisabled() {
        return isShareSyncDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isShowCorrectAnswerToAll() {
        return isShowCorrectAnswerToAllImpl(mNativeHandle);
    }

    @Override
    public boolean isSignLanguageInterpretationEnabled() {
        return isSignLanguageInterpretationEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSilentModeEnabled() {
        return isSilentModeEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSilentModeRestricted() {
        return isSilentModeRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveAllowed() {
        return isSimuliveAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveAudioVideoUnavailable() {
        return isSimuliveAudioVideoUnavailableImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveEnabled() {
        return isSimuliveEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveRestricted() {
        return isSimuliveRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveWebinar() {
        // isSimuliveMeeting further down is a separate native read, not an alias of this one.
        return isSimuliveWebinarImpl(mNativeHandle);
    }

    @Override
    public boolean isSipOff() {
        return isSipOffImpl(mNativeHandle);
    }

    @Override
    public boolean isSmartSummaryEnabled() {
        return isSmartSummaryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSpeakingLanguageSelectable() {
        return isSpeakingLanguageSelectableImpl(mNativeHandle);
    }

    @Override
    public boolean isStopAiCompanionAllowed() {
        return isStopAiCompanionAllowedImpl(mNativeHandle);
    }

    @Override
    public boolean isStopQueryDismissable() {
        return isStopQueryDismissableImpl(mNativeHandle);
    }

    @Override
    public boolean isSummaryEnabled() {
        return isSummaryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSummaryNoticeEnabled() {
        return isSummaryNoticeEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSummarySupported() {
        return isSummarySupportedImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportTurnOffAI() {
        return isSupportTurnOffAIImpl(mNativeHandle);
    }

    @Override
    public boolean isSwitchSceneDisabled() {
        return isSwitchSceneDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isTranscriptionEnabled() {
        return isTranscriptionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isTranscriptionViewable() {
        return isTranscriptionViewableImpl(mNativeHandle);
    }

    @Override
    public boolean isVideoRestricted() {
        return isVideoRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isViewOnlyTelephonyCountEnabled() {
        return isViewOnlyTelephonyCountEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVoiceRecorderMode() {
        return isVoiceRecorderModeImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarEnabled() {
        return isWebinarEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarMode() {
        return isWebinarModeImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarQa() {
        return isWebinarQaImpl(mNativeHandle);
    }

    @Override
    public boolean isWebinarQaMode() {
        return isWebinarQaModeImpl(mNativeHandle);
    }

    @Override
    public boolean isZappEnabled() {
        return isZappEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isZappEntryBlocked() {
        return isZappEntryBlockedImpl(mNativeHandle);
    }

    @Override
    public boolean isZappEntryRestricted() {
        return isZappEntryRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean needShowNewBORoomSelect() {
        return needShowNewBORoomSelectImpl(mNativeHandle);
    }

    @Override
    public boolean shouldClearAicOption256() {
        return shouldClearAicOption256Impl(mNativeHandle);
    }

    @Override
    public boolean shouldHideConfPanels() {
        return shouldHideConfPanelsImpl(mNativeHandle);
    }

    @Override
    public boolean shouldHideRecordPermissionCheckBox() {
        return shouldHideRecordPermissionCheckBoxImpl(mNativeHandle);
    }

    @Override
    public boolean shouldHideSwitchSceneButton() {
        return shouldHideSwitchSceneButtonImpl(mNativeHandle);
    }

    @Override
    public boolean shouldIncludeViewOnlyUsers() {
        return shouldIncludeViewOnlyUsersImpl(mNativeHandle);
    }

    @Override
    public boolean shouldSkipRecordingReminder() {
        return shouldSkipRecordingReminderImpl(mNativeHandle);
    }

    @Override
    public boolean shouldSuppressAicTips() {
        return shouldSuppressAicTipsImpl(mNativeHandle);
    }

    @Override
    public boolean shouldUseDefaultConfInst() {
        return shouldUseDefaultConfInstImpl(mNativeHandle);
    }

    @Override
    public boolean useBlackLeaveBtn() {
        return useBlackLeaveBtnImpl(mNativeHandle);
    }

    @Override
    public boolean isPersistMeetingChatEnabled() {
        return isPersistMeetingChatEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isChatDisabled() {
        // isChatOff, isChatDisabledByDlp and this method each call their own native method. None
        // is derived from another here.
        return isChatDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isFileInfoBarrier() {
        return isFileInfoBarrierImpl(mNativeHandle);
    }

    @Override
    public boolean isChatDlpEnable() {
        return isChatDlpEnableImpl(mNativeHandle);
    }

    @Override
    public boolean isChatDisabledByDlp() {
        return isChatDisabledByDlpImpl(mNativeHandle);
    }

    @Override
    public boolean isWaitingRoomChatEnabled() {
        return isWaitingRoomChatEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportChatSharePoint() {
        return isSupportChatSharePointImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportChatOneDrive() {
        return isSupportChatOneDriveImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportChatGoogleDrive() {
        return isSupportChatGoogleDriveImpl(mNativeHandle);
    }

    @Override
    public boolean isSupportChatBox() {
        return isSupportChatBoxImpl(mNativeHandle);
    }

    @Override
    public boolean isSummaryRestricted() {
        return isSummaryRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isSimuliveMeeting() {
        return isSimuliveMeetingImpl(mNativeHandle);
    }

    @Override
    public boolean isWallpaperTipSuppressed() {
        return isWallpaperTipSuppressedImpl(mNativeHandle);
    }

    @Override
    public boolean isSurvivabilityMode() {
        return isSurvivabilityModeImpl(mNativeHandle);
    }

    @Override
    public boolean isNewLiveStreamEnabled() {
        return isNewLiveStreamEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isLidUpdateBlocked() {
        return isLidUpdateBlockedImpl(mNativeHandle);
    }

    @Override
    public boolean isCanShowAI() {
        return isCanShowAIImpl(mNativeHandle);
    }

    @Override
    public boolean isArchiveReminderDisabled() {
        return isArchiveReminderDisabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAppsFeatureEnabled() {
        return isAppsFeatureEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAiDisclaimerNeeded() {
        return isAiDisclaimerNeededImpl(mNativeHandle);
    }

    @Override
    public boolean isAICompanionRestricted() {
        return isAICompanionRestrictedImpl(mNativeHandle);
    }

    @Override
    public boolean isAICompanionEnabled() {
        return isAICompanionEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean hasConfFeature(int feature) {
        // feature is forwarded with no range check, and the result is the native call's return.
        return hasConfFeatureImpl(mNativeHandle, feature);
    }

    @Override
    public boolean isDropBoxInMeetingOn(int value) {
        // Each of the five int-taking InMeeting queries forwards its value unchanged.
        // isGoogleDriveInMeeting lacks the On suffix of the others, as the name stands.
        return isDropBoxInMeetingOnImpl(mNativeHandle, value);
    }

    @Override
    public boolean isOneDriveInMeetingOn(int value) {
        return isOneDriveInMeetingOnImpl(mNativeHandle, value);
    }

    @Override
    public boolean isBoxInMeetingOn(int value) {
        return isBoxInMeetingOnImpl(mNativeHandle, value);
    }

    @Override
    public boolean isGoogleDriveInMeeting(int value) {
        return isGoogleDriveInMeetingImpl(mNativeHandle, value);
    }

    @Override
    public boolean isSharePointInMeetingOn(int value) {
        return isSharePointInMeetingOnImpl(mNativeHandle, value);
    }

    @Override
    public boolean isShareDesktopDisabled() {
        return isShareDesktopDisabledImpl(mNativeHandle);
    }

    @Override
    public String getShareDropboxFileInASUrl() {
        // The five ...InASUrl getters return plain Strings straight from native code, unlike the
        // ...InChatUrl getters, which parse bytes into ShareUrlInChatItem.
        return getShareDropboxFileInASUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareOneDriveFileInASUrl() {
        return getShareOneDriveFileInASUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareBoxFileInASUrl() {
        return getShareBoxFileInASUrlImpl(mNativeHandle);
    }

    @Override
    public String getShareGoogleDriveFileInASUrl() {
        return getShareGoogleDriveFileInASUrlImpl(mNativeHandle);
    }

    @Override
    public String getSharePointFileInASUrl() {
        return getSharePointFileInASUrlImpl(mNativeHandle);
    }

    @Override
    public boolean isPresenterLayoutEnabled() {
        return isPresenterLayoutEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoSwitchToNewestShareEnabled() {
        return isAutoSwitchToNewestShareEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isDirectShareClient() {
        return isDirectShareClientImpl(mNativeHandle);
    }

    @Override
    public boolean is3rdNotSetScheduleTime() {
        return is3rdNotSetScheduleTimeImpl(mNativeHandle);
    }

    @Override
    public boolean isRecurringExceptNoFixTime() {
        return isRecurringExceptNoFixTimeImpl(mNativeHandle);
    }

    @Override
    public boolean isHostOnlyCMREnabled() {
        return isHostOnlyCMREnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isClosedCaptionOn() {
        return isClosedCaptionOnImpl(mNativeHandle);
    }

    @Override
    public boolean isMMRSupportDisableLTTCaptions() {
        return isMMRSupportDisableLTTCaptionsImpl(mNativeHandle);
    }

    @Override
    public boolean isSimplifyConsentNoticeEnabled() {
        return isSimplifyConsentNoticeEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isRSGatewayAsHost() {
        return isRSGatewayAsHostImpl(mNativeHandle);
    }

    @Override
    public boolean isAutoStartSummaryEnabled() {
        return isAutoStartSummaryEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isRaiseHandSeparateFromReactionsEnabled() {
        return isRaiseHandSeparateFromReactionsEnabledImpl(mNativeHandle);
    }

    @Override
    public boolean isVideoOn() {
        // Read from native code on each call, with no caching.
        return isVideoOnImpl(mNativeHandle);
    }

    /**
     * Native halves of every wrapper above, each taking the handle first. The ones that return
     * byte[] feed the proto getters' parse step, and the rest return values or objects directly.
     * JNI links them by name and signature, so renaming or retyping one breaks the call with
     * UnsatisfiedLinkError.
     */
    private native byte[] getMeetingItemImpl(long nativeHandle);
    private native int getDisableSendVideoReasonImpl(long nativeHandle);
    private native boolean isGalleryPlusWallpaperEnabledImpl(long nativeHandle);
    private native String getGalleryPlusWallpaperImpl(long nativeHandle);
    private native int getGalleryPlusTransparencyImpl(long nativeHandle);
    private native boolean isMultipleCMAEnabledImpl(long nativeHandle);
    private native boolean needPromptArchiveDisclaimerImpl(long nativeHandle);
    private native boolean needPromptWebinarBODisclaimerImpl(long nativeHandle);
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
    private native boolean isLoginUserImpl(long nativeHandle);
    private native void setConnectServiceModeImpl(long nativeHandle, boolean auto);
    private native long getConfNumberImpl(long nativeHandle);
    private native boolean needPromptInputScreenNameImpl(long nativeHandle);
    private native boolean needUserConfirmToJoinOrStartMeetingImpl(long nativeHandle);
    private native String getLocalMeetingNumberImpl(long nativeHandle);
    private native String getHostJoinZakImpl(long nativeHandle);
    private native LeaveReasonErrorDesc getLeaveReasonErrorDescImpl(long nativeHandle);
    private native int getParticipantLimitImpl(long nativeHandle);
    private native String getLiveStreamViewUrlImpl(long nativeHandle);
    private native int getBOJoinReasonImpl(long nativeHandle);
    private native int getGiftMeetingCountImpl(long nativeHandle);
    private native String getUpgradeUrlImpl(long nativeHandle);
    private native ArrayList<String> getDcRegionsImpl(long nativeHandle);
    private native boolean isDcHybridMeetingImpl(long nativeHandle);
    private native String getDcHybridMeetingPrivacyURLImpl(long nativeHandle);
    private native boolean isPrivateModeMeetingImpl(long nativeHandle);
    private native boolean isLiveTranscriptionFeatureOnImpl(long nativeHandle);
    private native boolean isManualTranscriptionFeatureOnImpl(long nativeHandle);
    private native boolean isMeetingSupportCMRImpl(long nativeHandle);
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
    private native boolean isVideoFeatureForbiddenImpl(long nativeHandle);
    private native boolean isChangeRoleDisabledImpl(long nativeHandle);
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
    private native byte[] getInternalMMRModeDisclaimerImpl(long nativeHandle);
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
    private native boolean isLegacyChatRequiredImpl(long nativeHandle);
    private native boolean isEnterNewBOFilterEnabledImpl(long nativeHandle);
    private native boolean isInviteBlockedImpl(long nativeHandle);
    private native boolean isShareAudioSessionDisabledImpl(long nativeHandle);
    private native boolean isGRIndicatorDisabledImpl(long nativeHandle);
    private native boolean isSwitchBlockedImpl(long nativeHandle);
    private native boolean isNotesUnavailableInConfImpl(long nativeHandle);
    private native boolean isFeedbackEnableImpl(long nativeHandle);
    private native String getConfUserAccountIdImpl(long nativeHandle);
    private native int getMeetingInviteeCountImpl(long nativeHandle);
    private native int getShowCMCSystemMsgConfigImpl(long nativeHandle);
    private native boolean isFileTransferEnabledImpl(long nativeHandle);
    private native byte[] getShareDropboxFileInChatUrlImpl(long nativeHandle);
    private native byte[] getShareOneDriveFileInChatUrlImpl(long nativeHandle);
    private native byte[] getSharePointFileInChatUrlImpl(long nativeHandle);
    private native byte[] getShareGoogleDriveFileInChatUrlImpl(long nativeHandle);
    private native byte[] getShareBoxFileInChatUrlImpl(long nativeHandle);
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
    private native int getExtendCountdownMinutesImpl(long nativeHandle);
    private native int getExtendReminderMinutesImpl(long nativeHandle);
    private native int getFreeMeetingExtendMinutesImpl(long nativeHandle);
    private native int getPpmExtendCountdownMinutesImpl(long nativeHandle);
    private native byte[] getRecordingReminderInfoImpl(long nativeHandle);
    private native int getUserCountFlagsImpl(long nativeHandle, boolean includeSelf, boolean includeViewOnly);
    private native boolean isAiCompanionEnabledImpl(long nativeHandle);
    private native boolean isAiCompanionSupportedImpl(long nativeHandle);
    private native boolean isAiFeatureRestrictedImpl(long nativeHandle);
    private native boolean isAicAssetsControlEnabledImpl(long nativeHandle);
    private native boolean isAicRestrictedImpl(long nativeHandle);
    private native boolean isAicAudioVideoBlockedImpl(long nativeHandle);
    private native boolean isAssignBoUserSupportedImpl(long nativeHandle);
    private native boolean isAttendeeChatToAttendeeAllowedImpl(long nativeHandle);
    private native boolean isAudioControlDisabledImpl(long nativeHandle);
    private native boolean isAudioSessionPerInstSupportedImpl(long nativeHandle);
    private native boolean isAutoReplyAllowedImpl(long nativeHandle);
    private native boolean isAvatarRestrictedImpl(long nativeHandle);
    private native boolean isBOChatAllowedImpl(long nativeHandle);
    private native boolean isBasicPlusMeetingImpl(long nativeHandle);
    private native boolean isBulletEmojiEnabledImpl(long nativeHandle);
    private native boolean isBulletEmojiModeImpl(long nativeHandle);
    private native boolean isCameraDisabledImpl(long nativeHandle);
    private native boolean isCaptionAlwaysShownImpl(long nativeHandle);
    private native boolean isCaptionDisabledInMeetingImpl(long nativeHandle);
    private native boolean isCaptionEnabledImpl(long nativeHandle);
    private native boolean isCaptionTranslationEnabledImpl(long nativeHandle);
    private native boolean isCaptionsAllowedByServerImpl(long nativeHandle);
    private native boolean isCaptionsDisabledByHostImpl(long nativeHandle);
    private native boolean isCaptionsDisabledInMeetingImpl(long nativeHandle);
    private native boolean isChatMuteHiddenImpl(long nativeHandle);
    private native boolean isChatToSelectorHiddenImpl(long nativeHandle);
    private native boolean isClinicalNoteEnabledImpl(long nativeHandle);
    private native boolean isClinicalNoteSupportedImpl(long nativeHandle);
    private native boolean isCloudRecordingAllowedImpl(long nativeHandle);
    private native boolean isCloudRecordingEnabledImpl(long nativeHandle);
    private native boolean isCloudRecordingSummaryAllowedImpl(long nativeHandle);
    private native boolean isCompanionModeConfImpl(long nativeHandle);
    private native boolean isCrossBOChatEnabledImpl(long nativeHandle);
    private native boolean isCustomEmojiEnabledImpl(long nativeHandle);
    private native boolean isCustomTitleEnabledImpl(long nativeHandle);
    private native boolean isDashboardRestrictedImpl(long nativeHandle);
    private native boolean isDisallowModifyAICompanionImpl(long nativeHandle);
    private native boolean isDocsDisabledImpl(long nativeHandle);
    private native boolean isEmojiPanelEnabledImpl(long nativeHandle);
    private native boolean isEnhancedMultiShareImpl(long nativeHandle);
    private native boolean isExtendedCaptionStatusEnabledImpl(long nativeHandle);
    private native boolean isFocusModeDisabledImpl(long nativeHandle);
    private native boolean isFocusModeSupportedImpl(long nativeHandle);
    private native boolean isGRBackStageEnabledImpl(long nativeHandle);
    private native boolean isHostAiEnabledImpl(long nativeHandle);
    private native boolean isIdpVerifyRequiredImpl(long nativeHandle);
    private native String getIdpVerifyNameImpl(long nativeHandle);
    private native boolean isIncrementalUserJoinEnabledImpl(long nativeHandle);
    private native boolean isInviteLinkAllowedImpl(long nativeHandle);
    private native boolean isInviteRestrictedImpl(long nativeHandle);
    private native boolean isLegacyDisclaimerModeImpl(long nativeHandle);
    private native boolean isLegalNoticeEnabledImpl(long nativeHandle);
    private native boolean isLiveNotesSupportedImpl(long nativeHandle);
    private native boolean isLiveStreamEnabledImpl(long nativeHandle);
    private native boolean isLiveStreamReadOnlyImpl(long nativeHandle);
    private native boolean isLiveStreamUserNameHiddenImpl(long nativeHandle);
    private native boolean isLiveTranscriptRequestDisabledImpl(long nativeHandle);
    private native boolean isLiveTranscriptRestrictedImpl(long nativeHandle);
    private native boolean isLiveTranscriptionRestrictedImpl(long nativeHandle);
    private native boolean isLocalLiveStreamRestrictedImpl(long nativeHandle);
    private native boolean isLttEnabledForUserImpl(long nativeHandle);
    private native boolean isLttRestrictedImpl(long nativeHandle);
    private native boolean isMdmPromptExemptImpl(long nativeHandle);
    private native boolean isMediaStreamEnabledImpl(long nativeHandle);
    private native boolean isMeetingConnectorModeImpl(long nativeHandle);
    private native boolean isMeetingQAEnabledImpl(long nativeHandle);
    private native boolean isMeetingQaEnabledImpl(long nativeHandle);
    private native boolean isMeetingQueryEnabledImpl(long nativeHandle);
    private native boolean isMuteAllDisabledImpl(long nativeHandle);
    private native boolean isNameTagEnabledImpl(long nativeHandle);
    private native boolean isNewBOEnabledImpl(long nativeHandle);
    private native boolean isNonStandardSimuliveImpl(long nativeHandle);
    private native boolean isNotesFeatureDisabledImpl(long nativeHandle);
    private native boolean isPollRandomOrderEnabledImpl(long nativeHandle);
    private native boolean isPollShowOneQuestionEnabledImpl(long nativeHandle);
    private native boolean isPollingAnswerRequiredImpl(long nativeHandle);
    private native boolean isPollingEditingEnabledImpl(long nativeHandle);
    private native boolean isPollingPagingModeImpl(long nativeHandle);
    private native boolean isPpmMeetingImpl(long nativeHandle);
    private native boolean isQaEnabledImpl(long nativeHandle);
    private native boolean isQueryEnabledImpl(long nativeHandle);
    private native boolean isQuestionsEnabledImpl(long nativeHandle);
    private native boolean isQuizEnabledImpl(long nativeHandle);
    private native boolean isReactionSupportedImpl(long nativeHandle);
    private native boolean isRecipientChangeAllowedImpl(long nativeHandle);
    private native boolean isRecipientFixedImpl(long nativeHandle);
    private native boolean isRecordRequestEnabledImpl(long nativeHandle);
    private native boolean isRecordSupportedImpl(long nativeHandle);
    private native boolean isRecordingVisibleImpl(long nativeHandle);
    private native boolean isRequestHostRecordEnabledImpl(long nativeHandle);
    private native boolean isResubscribeModeImpl(long nativeHandle);
    private native boolean isScreenShareLimitedImpl(long nativeHandle);
    private native boolean isShareRestrictedImpl(long nativeHandle);
    private native boolean isShareSyncDisabledImpl(long nativeHandle);
    private native boolean isShowCorrectAnswerToAllImpl(long nativeHandle);
    private native boolean isSignLanguageInterpretationEnabledImpl(long nativeHandle);
    private native boolean isSilentModeEnabledImpl(long nativeHandle);
    private native boolean isSilentModeRestrictedImpl(long nativeHandle);
    private native boolean isSimuliveAllowedImpl(long nativeHandle);
    private native boolean isSimuliveAudioVideoUnavailableImpl(long nativeHandle);
    private native boolean isSimuliveEnabledImpl(long nativeHandle);
    private native boolean isSimuliveRestrictedImpl(long nativeHandle);
    private native boolean isSimuliveWebinarImpl(long nativeHandle);
    private native boolean isSipOffImpl(long nativeHandle);
    private native boolean isSmartSummaryEnabledImpl(long nativeHandle);
    private native boolean isSpeakingLanguageSelectableImpl(long nativeHandle);
    private native boolean isStopAiCompanionAllowedImpl(long nativeHandle);
    private native boolean isStopQueryDismissableImpl(long nativeHandle);
    private native boolean isSummaryEnabledImpl(long nativeHandle);
    private native boolean isSummaryNoticeEnabledImpl(long nativeHandle);
    private native boolean isSummarySupportedImpl(long nativeHandle);
    private native boolean isSupportTurnOffAIImpl(long nativeHandle);
    private native boolean isSwitchSceneDisabledImpl(long nativeHandle);
    private native boolean isTranscriptionEnabledImpl(long nativeHandle);
    private native boolean isTranscriptionViewableImpl(long nativeHandle);
    private native boolean isVideoRestrictedImpl(long nativeHandle);
    private native boolean isViewOnlyTelephonyCountEnabledImpl(long nativeHandle);
    private native boolean isVoiceRecorderModeImpl(long nativeHandle);
    private native boolean isWebinarEnabledImpl(long nativeHandle);
    private native boolean isWebinarModeImpl(long nativeHandle);
    private native boolean isWebinarQaImpl(long nativeHandle);
    private native boolean isWebinarQaModeImpl(long nativeHandle);
    private native boolean isZappEnabledImpl(long nativeHandle);
    private native boolean isZappEntryBlockedImpl(long nativeHandle);
    private native boolean isZappEntryRestrictedImpl(long nativeHandle);
    private native boolean needShowNewBORoomSelectImpl(long nativeHandle);
    private native boolean shouldClearAicOption256Impl(long nativeHandle);
    private native boolean shouldHideConfPanelsImpl(long nativeHandle);
    private native boolean shouldHideRecordPermissionCheckBoxImpl(long nativeHandle);
    private native boolean shouldHideSwitchSceneButtonImpl(long nativeHandle);
    private native boolean shouldIncludeViewOnlyUsersImpl(long nativeHandle);
    private native boolean shouldSkipRecordingReminderImpl(long nativeHandle);
    private native boolean shouldSuppressAicTipsImpl(long nativeHandle);
    private native boolean shouldUseDefaultConfInstImpl(long nativeHandle);
    private native boolean useBlackLeaveBtnImpl(long nativeHandle);
    private native boolean isPersistMeetingChatEnabledImpl(long nativeHandle);
    private native boolean isChatDisabledImpl(long nativeHandle);
    private native boolean isFileInfoBarrierImpl(long nativeHandle);
    private native boolean isChatDlpEnableImpl(long nativeHandle);
    private native boolean isChatDisabledByDlpImpl(long nativeHandle);
    private native boolean isWaitingRoomChatEnabledImpl(long nativeHandle);
    private native boolean isSupportChatSharePointImpl(long nativeHandle);
    private native boolean isSupportChatOneDriveImpl(long nativeHandle);
    private native boolean isSupportChatGoogleDriveImpl(long nativeHandle);
    private native boolean isSupportChatBoxImpl(long nativeHandle);
    private native boolean isSummaryRestrictedImpl(long nativeHandle);
    private native boolean isSimuliveMeetingImpl(long nativeHandle);
    private native boolean isWallpaperTipSuppressedImpl(long nativeHandle);
    private native boolean isSurvivabilityModeImpl(long nativeHandle);
    private native boolean isNewLiveStreamEnabledImpl(long nativeHandle);
    private native boolean isLidUpdateBlockedImpl(long nativeHandle);
    private native boolean isCanShowAIImpl(long nativeHandle);
    private native boolean isArchiveReminderDisabledImpl(long nativeHandle);
    private native boolean isAppsFeatureEnabledImpl(long nativeHandle);
    private native boolean isAiDisclaimerNeededImpl(long nativeHandle);
    private native boolean isAICompanionRestrictedImpl(long nativeHandle);
    private native boolean isAICompanionEnabledImpl(long nativeHandle);
    private native boolean hasConfFeatureImpl(long nativeHandle, int feature);
    private native boolean isDropBoxInMeetingOnImpl(long nativeHandle, int value);
    private native boolean isOneDriveInMeetingOnImpl(long nativeHandle, int value);
    private native boolean isBoxInMeetingOnImpl(long nativeHandle, int value);
    private native boolean isGoogleDriveInMeetingImpl(long nativeHandle, int value);
    private native boolean isSharePointInMeetingOnImpl(long nativeHandle, int value);
    private native boolean isShareDesktopDisabledImpl(long nativeHandle);
    private native String getShareDropboxFileInASUrlImpl(long nativeHandle);
    private native String getShareOneDriveFileInASUrlImpl(long nativeHandle);
    private native String getShareBoxFileInASUrlImpl(long nativeHandle);
    private native String getShareGoogleDriveFileInASUrlImpl(long nativeHandle);
    private native String getSharePointFileInASUrlImpl(long nativeHandle);
    private native boolean isPresenterLayoutEnabledImpl(long nativeHandle);
    private native boolean isAutoSwitchToNewestShareEnabledImpl(long nativeHandle);
    private native boolean isDirectShareClientImpl(long nativeHandle);
    private native boolean is3rdNotSetScheduleTimeImpl(long nativeHandle);
    private native boolean isRecurringExceptNoFixTimeImpl(long nativeHandle);
    private native boolean isHostOnlyCMREnabledImpl(long nativeHandle);
    private native boolean isClosedCaptionOnImpl(long nativeHandle);
    private native boolean isSimplifyConsentNoticeEnabledImpl(long nativeHandle);
    private native boolean isRSGatewayAsHostImpl(long nativeHandle);
    private native boolean isAutoStartSummaryEnabledImpl(long nativeHandle);
    private native boolean isRaiseHandSeparateFromReactionsEnabledImpl(long nativeHandle);
    private native boolean isMMRSupportDisableLTTCaptionsImpl(long nativeHandle);
    private native boolean isVideoOnImpl(long nativeHandle);

    /** Whether the feature (a bit of the meeting's limited-feature set, e.g. 16 for the 3D avatar) is limited in this meeting. */
    public boolean isFeatureLimited(int feature) {
        // The int is forwarded unchanged; no masking or bit test happens in Java.
        return isFeatureLimitedImpl(mNativeHandle, feature);
    }

    /**
     * Declared outside the main native block. JNI linking depends only on name and signature, not
     * on where the declaration sits.
     */
    private native boolean isFeatureLimitedImpl(long nativeHandle, int feature);

    /** Whether the meeting's customized AI Companion disclaimer has to be shown. */
    public boolean isAicCustomizedNeeded() {
        // A separate native read; no Java logic ties it to isAiDisclaimerNeeded.
        return isAicCustomizedNeededImpl(mNativeHandle);
    }

    private native boolean isAicCustomizedNeededImpl(long nativeHandle);
}
