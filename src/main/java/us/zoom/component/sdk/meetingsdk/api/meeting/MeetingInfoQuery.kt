/*
 * Declares read calls over a meeting instance's state and settings, keyed by a ConfInstInfo, plus
 * a smaller set of Unit-returning calls that take a value to set, log, reset or consume. Callers
 * get it from MeetingEntryPoint.getInfoQuery and get the ConfInstInfo from that entry point's
 * factory and getter methods. Answers come back as plain values, Strings, raw ByteArrays, or typed
 * objects such as CustomizeInfo, LeaveReasonErrorDesc, ConfAppProtos.DisclaimerPrivacy and
 * MeetingInfoProtos.MeetingInfoProto. Many names also appear on MeetingActions, some with a
 * different signature. The declarations are separate, and which one runs depends on the interface
 * the caller holds.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting

import com.belrozo.videobox.confapp.CmmUserNameTag
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.CustomizeInfo
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc
import com.belrozo.videobox.confapp.SimplifiedConsentNoticeInfo
import com.belrozo.videobox.ptapp.MeetingInfoProtos

import kotlin.DeprecationLevel

/**
 * Every member is abstract with no default body, so an implementation must supply all of them, the
 * deprecated isLegacyOnly included.
 */
interface MeetingInfoQuery {

    fun isChatDisabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * This is one of nine CustomizeInfo getters: this, getBrandingCustomizeInfo,
     * getLobbyCustomizeInfo, getEndCustomizeInfo, getHostCustomizeInfo, getSupportCustomizeInfo,
     * getRecordingCustomizeInfo, getSharingCustomizeInfo and getPollingCustomizeInfo. All of them
     * take only the ConfInstInfo and return non-null, so the variant is chosen by which method is
     * called, not by an argument.
     */
    fun getCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    /**
     * MeetingActions declares isAudioMuted with the same signature. The two are independent
     * members, so results read through one interface are not tied to the other by anything shown.
     */
    fun isAudioMuted(confInstInfo: ConfInstInfo): Boolean

    /**
     * Returns raw bytes; getAvatarUrl gives a String form under a separate call.
     */
    fun getAvatarData(confInstInfo: ConfInstInfo): ByteArray

    fun isRecordingAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingRoomEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isLocked(confInstInfo: ConfInstInfo): Boolean

    /**
     * getUserCount below has the same one-argument shape. MeetingActions.getUserCount needs an
     * extra bExcludeAttendeeSpeaker flag.
     */
    fun getParticipantCount(confInstInfo: ConfInstInfo): Int

    fun isMuteOnEntry(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingTopic(confInstInfo: ConfInstInfo): String

    fun isHostVideoOn(confInstInfo: ConfInstInfo): Boolean

    fun isAttendeeRenameAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isPrivateChatAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isScreenShareLocked(confInstInfo: ConfInstInfo): Boolean

    fun isPasswordRequired(confInstInfo: ConfInstInfo): Boolean

    fun isHostAudioOn(confInstInfo: ConfInstInfo): Boolean

    fun isRaiseHandEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isPollingEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getHostName(confInstInfo: ConfInstInfo): String

    /**
     * An Int code with no declared set of values; MeetingActions.getConfStatus also returns an Int
     * for the same ConfInstInfo.
     */
    fun getMeetingStatus(confInstInfo: ConfInstInfo): Int

    fun getMeetingType(confInstInfo: ConfInstInfo): Int

    fun isFileTransferEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isBreakoutRoomEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isLiveStreamEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isSpotlightActive(confInstInfo: ConfInstInfo): Boolean

    fun isCaptionEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isUnmuteByHostAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isRemoteControlEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isE2eEncrypted(confInstInfo: ConfInstInfo): Boolean

    fun isReactionEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isAnnotationEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isEndToEndChat(confInstInfo: ConfInstInfo): Boolean

    fun isSubtitleOn(confInstInfo: ConfInstInfo): Boolean

    /**
     * getInviteLink, getMeetingUrl, getConfUrl and getBrowserUrl share this exact String-returning
     * shape, so a call to the wrong one still compiles.
     */
    fun getInviteUrl(confInstInfo: ConfInstInfo): String

    fun isWebinar(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingLocked(confInstInfo: ConfInstInfo): Boolean

    /**
     * getPassword has the same signature, and MeetingActions declares getMeetingPassword and
     * getRoomPasscode with it too.
     */
    fun getMeetingPasscode(confInstInfo: ConfInstInfo): String

    fun isJoinBeforeHost(confInstInfo: ConfInstInfo): Boolean

    /**
     * A non-null array, while MeetingActions.getParticipantNames returns a nullable one.
     */
    fun getCoHostNames(confInstInfo: ConfInstInfo): Array<String>

    fun isHostKeyRequired(confInstInfo: ConfInstInfo): Boolean

    fun getUserIcon(confInstInfo: ConfInstInfo): ByteArray

    fun isVideoOff(confInstInfo: ConfInstInfo): Boolean

    fun isScreenSharing(confInstInfo: ConfInstInfo): Boolean

    fun isNoiseSuppressionOn(confInstInfo: ConfInstInfo): Boolean

    fun getAudioMode(confInstInfo: ConfInstInfo): Int

    fun isCameraControlAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isPolicyEnforced(confInstInfo: ConfInstInfo): Boolean

    fun getThumbnail(confInstInfo: ConfInstInfo): ByteArray

    fun isAuthenticated(confInstInfo: ConfInstInfo): Boolean

    fun isGuestAllowed(confInstInfo: ConfInstInfo): Boolean

    fun getZoomId(confInstInfo: ConfInstInfo): String

    fun isDeviceTestPassed(confInstInfo: ConfInstInfo): Boolean

    fun isVoipEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isTelephonyEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isEmbeddedApp(confInstInfo: ConfInstInfo): Boolean

    fun isAutoRecordOn(confInstInfo: ConfInstInfo): Boolean

    fun isCloudRecordEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isLocalRecordEnabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * Non-null ByteArray; getSessionBytes, getSecureBytes and getCertificate share this shape.
     */
    fun getSessionToken(confInstInfo: ConfInstInfo): ByteArray

    fun isAudioOnlyMode(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingUrl(confInstInfo: ConfInstInfo): String

    fun isSharingPaused(confInstInfo: ConfInstInfo): Boolean

    fun isPromoted(confInstInfo: ConfInstInfo): Boolean

    fun isSignedIn(confInstInfo: ConfInstInfo): Boolean

    fun getUserGuid(confInstInfo: ConfInstInfo): String

    /**
     * A Long. MeetingActions.getMeetingStartTime and getSessionStartTime are separate Long
     * getters.
     */
    fun getStartTime(confInstInfo: ConfInstInfo): Long

    fun isKeyboardLocked(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingPaused(confInstInfo: ConfInstInfo): Boolean

    fun isBroadcast(confInstInfo: ConfInstInfo): Boolean

    fun getTopicDescription(confInstInfo: ConfInstInfo): String

    fun getSubject(confInstInfo: ConfInstInfo): String

    fun isMultiSessionEnabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * Level WARNING means calls still compile and only raise a deprecation warning. The member
     * stays abstract, so implementers still have to provide it.
     */
    @Deprecated(message = "no longer use", level = DeprecationLevel.WARNING)
    fun isLegacyOnly(confInstInfo: ConfInstInfo): Boolean

    fun isQnaEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getDisclaimerBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isWhiteboardEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingStarted(confInstInfo: ConfInstInfo): Boolean

    /**
     * LeaveReasonErrorDesc is declared non-null, so callers get an object even where no leave
     * reason is reported in another way.
     */
    fun getLeaveReasonDesc(confInstInfo: ConfInstInfo): LeaveReasonErrorDesc

    fun isEndedByHost(confInstInfo: ConfInstInfo): Boolean

    fun isKickedOut(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingToStart(confInstInfo: ConfInstInfo): Boolean

    fun getPreviewImage(confInstInfo: ConfInstInfo): ByteArray

    fun isSimulcastEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isTranscriptionOn(confInstInfo: ConfInstInfo): Boolean

    fun isSpeakerView(confInstInfo: ConfInstInfo): Boolean

    fun isGalleryView(confInstInfo: ConfInstInfo): Boolean

    fun getLayoutBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isSplitSessionAllowed(confInstInfo: ConfInstInfo): Boolean

    /**
     * Takes only the ConfInstInfo, whereas MeetingActions.getUserCount also takes
     * bExcludeAttendeeSpeaker, so the two are not interchangeable.
     */
    fun getUserCount(confInstInfo: ConfInstInfo): Int

    fun isChatSaved(confInstInfo: ConfInstInfo): Boolean

    fun isMessageEditable(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingId(confInstInfo: ConfInstInfo): String

    fun isRoomSystem(confInstInfo: ConfInstInfo): Boolean

    fun isSmartRecordEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isIntegrationEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isFocusModeOn(confInstInfo: ConfInstInfo): Boolean

    fun getRegionCode(confInstInfo: ConfInstInfo): String

    fun getInvitationText(confInstInfo: ConfInstInfo): String

    fun isSessionRecorded(confInstInfo: ConfInstInfo): Boolean

    fun isInterpreterEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getElapsedTime(confInstInfo: ConfInstInfo): Long

    fun getSecureBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isPlaybackEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getDialInNumber(confInstInfo: ConfInstInfo): String

    fun isDialInEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isDialOutEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isCallMeEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getCountryCode(confInstInfo: ConfInstInfo): String

    fun isPhoneCallMuted(confInstInfo: ConfInstInfo): Boolean

    fun isPstnAllowed(confInstInfo: ConfInstInfo): Boolean

    fun getRoleType(confInstInfo: ConfInstInfo): Int

    fun isHostLocked(confInstInfo: ConfInstInfo): Boolean

    fun getTimezone(confInstInfo: ConfInstInfo): String

    fun isRequestToUnmuteAllowed(confInstInfo: ConfInstInfo): Boolean

    fun getAttendeeMaxCount(confInstInfo: ConfInstInfo): Boolean

    fun isEmailSyncEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isSlackSyncEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getEventTitle(confInstInfo: ConfInstInfo): String

    fun isMeetingLinkShared(confInstInfo: ConfInstInfo): Boolean

    fun isRegistrationRequired(confInstInfo: ConfInstInfo): Boolean

    fun isBrowserJoinAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isSsoEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isVanityUrlUsed(confInstInfo: ConfInstInfo): Boolean

    fun getSessionCount(confInstInfo: ConfInstInfo): Int

    fun isOnHold(confInstInfo: ConfInstInfo): Boolean

    fun isRestrictedMode(confInstInfo: ConfInstInfo): Boolean

    fun isPaidAccount(confInstInfo: ConfInstInfo): Boolean

    fun isLicensedFeatureEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getNetworkQuality(confInstInfo: ConfInstInfo): Int

    fun getAudioQuality(confInstInfo: ConfInstInfo): Int

    fun isFullScreen(confInstInfo: ConfInstInfo): Boolean

    fun isVideoEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getVideoBytes(confInstInfo: ConfInstInfo): ByteArray

    fun getPassword(confInstInfo: ConfInstInfo): String

    /**
     * A Long, like getElapsedTime and getStartTime; the unit is not declared in the signature.
     */
    fun getAllowDurationSeconds(confInstInfo: ConfInstInfo): Long

    fun isMeetingStartedByHost(confInstInfo: ConfInstInfo): Boolean

    fun getRoomName(confInstInfo: ConfInstInfo): String

    fun isHostSpeaking(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingInProgress(confInstInfo: ConfInstInfo): Boolean

    fun isVirtualBackground(confInstInfo: ConfInstInfo): Boolean

    fun isSmartBackground(confInstInfo: ConfInstInfo): Boolean

    fun getBackgroundBytes(confInstInfo: ConfInstInfo): ByteArray

    fun getFrameRate(confInstInfo: ConfInstInfo): Int

    fun getBackgroundName(confInstInfo: ConfInstInfo): String

    fun isBeautifyOn(confInstInfo: ConfInstInfo): Boolean

    fun isInfoAvailable(confInstInfo: ConfInstInfo): Boolean

    fun isAnnotationLocked(confInstInfo: ConfInstInfo): Boolean

    fun needsAnnotationLegalNotice(confInstInfo: ConfInstInfo): Boolean

    fun needsRecordingAnnotationLegalNotice(confInstInfo: ConfInstInfo): Boolean

    fun needsLocalRecordingAnnotationLegalNotice(confInstInfo: ConfInstInfo): Boolean

    fun isReportIssueEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isRegistrationAvailable(confInstInfo: ConfInstInfo): Boolean

    fun isWebinarRegistrationAvailable(confInstInfo: ConfInstInfo): Boolean

    fun needUserConfirm(confInstInfo: ConfInstInfo): Boolean

    fun isStreaming(confInstInfo: ConfInstInfo): Boolean

    fun isSnapshotsAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isAutoSaveChat(confInstInfo: ConfInstInfo): Boolean

    fun isFocusShared(confInstInfo: ConfInstInfo): Boolean

    fun isReplayAllowed(confInstInfo: ConfInstInfo): Boolean

    /**
     * The only return typed from MeetingInfoProtos; the other message-typed returns in this
     * interface come from ConfAppProtos.
     */
    fun getMeetingInfoProto(confInstInfo: ConfInstInfo): MeetingInfoProtos.MeetingInfoProto

    fun isAudioBridgeActive(confInstInfo: ConfInstInfo): Boolean

    fun getAudioBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isSilentModeOn(confInstInfo: ConfInstInfo): Boolean

    fun isVirtualMicOn(confInstInfo: ConfInstInfo): Boolean

    fun isAcceptGuest(confInstInfo: ConfInstInfo): Boolean

    fun getVideoResolution(confInstInfo: ConfInstInfo): Int

    fun isMultiStreamOn(confInstInfo: ConfInstInfo): Boolean

    fun getRecordingTitle(confInstInfo: ConfInstInfo): String

    fun isFeedbackEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isQuizEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getBrandingCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isPreassignEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isTranslationEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isCaptionLocked(confInstInfo: ConfInstInfo): Boolean

    fun isBoardSaved(confInstInfo: ConfInstInfo): Boolean

    fun isRaiseRequestOn(confInstInfo: ConfInstInfo): Boolean

    fun getLobbyCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isEncryptionRequired(confInstInfo: ConfInstInfo): Boolean

    fun isRenameRequired(confInstInfo: ConfInstInfo): Boolean

    fun isPersonalLinkEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isPinnedVideoOn(confInstInfo: ConfInstInfo): Boolean

    fun isVideoTileLocked(confInstInfo: ConfInstInfo): Boolean

    fun isCrossAccount(confInstInfo: ConfInstInfo): Boolean

    fun getSessionBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isExternalMeeting(confInstInfo: ConfInstInfo): Boolean

    fun getMaxVideoCount(confInstInfo: ConfInstInfo): Int

    fun getHostCount(confInstInfo: ConfInstInfo): Int

    fun isDualScreenOn(confInstInfo: ConfInstInfo): Boolean

    fun getChatTitle(confInstInfo: ConfInstInfo): String

    fun isLiveStreamPending(confInstInfo: ConfInstInfo): Boolean

    fun getEndCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun getCohostUrl(confInstInfo: ConfInstInfo): String

    fun getMeetingSubtitle(confInstInfo: ConfInstInfo): String

    fun isGuestOnly(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingRoomLocked(confInstInfo: ConfInstInfo): Boolean

    fun isActive(confInstInfo: ConfInstInfo): Boolean

    /**
     * First of a run of members that take a value and return Unit. Calls in this run give no
     * result, so a caller that needs to confirm a change reads it back through a getter.
     */
    fun setCountry(confInstInfo: ConfInstInfo, country: String)

    fun setConnectServiceMode(confInstInfo: ConfInstInfo, isConnectServiceMode: Boolean)

    fun setAudioUserChoice(confInstInfo: ConfInstInfo, audioUserChoice: Int)

    /**
     * logModule is a bare Int selector; log is passed as a String.
     */
    fun writeLog(confInstInfo: ConfInstInfo, logModule: Int, log: String)

    /**
     * hasFeatureFlag, setFeatureFlag and consumeFlag all take the flag as a Long.
     * MeetingActions.setFeatureFlag is a separate member on another interface that takes an Int
     * and returns Boolean.
     */
    fun hasFeatureFlag(confInstInfo: ConfInstInfo, flag: Long): Boolean

    /**
     * The isFirst Boolean follows the Long flag; the call returns Unit.
     */
    fun setFeatureFlag(confInstInfo: ConfInstInfo, flag: Long, isFirst: Boolean)

    fun isSharingAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isVoiceOnlyMode(confInstInfo: ConfInstInfo): Boolean

    fun isSessionActive(confInstInfo: ConfInstInfo): Boolean

    fun isUserLoggedIn(confInstInfo: ConfInstInfo): Boolean

    fun isReconnecting(confInstInfo: ConfInstInfo): Boolean

    /**
     * getPrivacyDisclaimer has the identical signature and return type.
     */
    fun getDisclaimerPrivacy(confInstInfo: ConfInstInfo): ConfAppProtos.DisclaimerPrivacy

    fun getPrivacyDisclaimer(confInstInfo: ConfInstInfo): ConfAppProtos.DisclaimerPrivacy

    fun getDisplayName(confInstInfo: ConfInstInfo): String

    /**
     * key is a free-form String; the result is a non-null String.
     */
    fun getStringValue(confInstInfo: ConfInstInfo, key: String): String

    fun setConsentAccepted(confInstInfo: ConfInstInfo, agree: Boolean)

    /**
     * hasOption, checkPermission, canDo, isAllowed and isRoleAllowed all take one Int op and
     * return Boolean, so an op code passed to the wrong one of the five compiles.
     */
    fun hasOption(confInstInfo: ConfInstInfo, op: Int): Boolean

    /**
     * flag is a Long, like the flag taken by hasFeatureFlag and consumeFlag; the call returns
     * Unit.
     */
    fun setUserFlag(confInstInfo: ConfInstInfo, flag: Long)

    fun isFirstJoinAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isEntryMuteLocked(confInstInfo: ConfInstInfo): Boolean

    fun getPageTitle(confInstInfo: ConfInstInfo): String

    fun isCameraOn(confInstInfo: ConfInstInfo): Boolean

    fun isJoinOnAnyDevice(confInstInfo: ConfInstInfo): Boolean

    fun isOwnerAccount(confInstInfo: ConfInstInfo): Boolean

    fun isGroupChatOn(confInstInfo: ConfInstInfo): Boolean

    fun getPasscodeLabel(confInstInfo: ConfInstInfo): String

    /**
     * layoutId has the same String type as the one MeetingActions.setLayout takes; isLayoutActive
     * takes it too.
     */
    fun getLayoutName(confInstInfo: ConfInstInfo, layoutId: String): String

    fun setRecordingConsent(confInstInfo: ConfInstInfo, agree: Boolean)

    fun checkPermission(confInstInfo: ConfInstInfo, op: Int): Boolean

    fun getSortOrder(confInstInfo: ConfInstInfo): Int

    fun isJoinedAsGuest(confInstInfo: ConfInstInfo): Boolean

    fun isInWaitingRoom(confInstInfo: ConfInstInfo): Boolean

    fun getActiveSpeakerCount(confInstInfo: ConfInstInfo): Int

    fun isAudioCapturing(confInstInfo: ConfInstInfo): Boolean

    fun isTalking(confInstInfo: ConfInstInfo): Boolean

    fun isChatLocked(confInstInfo: ConfInstInfo): Boolean

    fun isMuted(confInstInfo: ConfInstInfo): Boolean

    /**
     * Returns Unit; MeetingActions.verifyHostKey takes a host key String and returns Boolean.
     */
    fun setHostKey(confInstInfo: ConfInstInfo, str: String)

    fun setAutoMute(confInstInfo: ConfInstInfo, checked: Boolean)

    fun canDo(confInstInfo: ConfInstInfo, op: Int): Boolean

    fun getLocale(confInstInfo: ConfInstInfo): String

    fun isAudioLocked(confInstInfo: ConfInstInfo): Boolean

    fun getConfUrl(confInstInfo: ConfInstInfo): String

    fun getReconnectCount(confInstInfo: ConfInstInfo): Int

    /**
     * Takes no value beyond the ConfInstInfo and returns Unit.
     */
    fun resetState(confInstInfo: ConfInstInfo)

    fun isScreenRecording(confInstInfo: ConfInstInfo): Boolean

    fun isPlayerMode(confInstInfo: ConfInstInfo): Boolean

    fun isReady(confInstInfo: ConfInstInfo): Boolean

    fun isLayoutActive(confInstInfo: ConfInstInfo, layoutId: String): Boolean

    fun setInfoShown(confInstInfo: ConfInstInfo, shown: Boolean)

    fun isAllowed(confInstInfo: ConfInstInfo, op: Int): Boolean

    fun isTrialMode(confInstInfo: ConfInstInfo): Boolean

    fun isPreviewing(confInstInfo: ConfInstInfo): Boolean

    fun isFullyJoined(confInstInfo: ConfInstInfo): Boolean

    fun isLeaving(confInstInfo: ConfInstInfo): Boolean

    fun isVisible(confInstInfo: ConfInstInfo): Boolean

    fun getStatusText(confInstInfo: ConfInstInfo): String

    fun isAudioMixing(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingEnded(confInstInfo: ConfInstInfo): Boolean

    /**
     * strPwdTitle is a caller-supplied String; a String comes back.
     */
    fun getPasswordPrompt(confInstInfo: ConfInstInfo, strPwdTitle: String): String

    /**
     * isHost is an input here, not a result; the Boolean return is separate from it.
     */
    fun matchesHostRole(confInstInfo: ConfInstInfo, isHost: Boolean): Boolean

    fun isRoleAllowed(confInstInfo: ConfInstInfo, op: Int): Boolean

    fun isMicOn(confInstInfo: ConfInstInfo): Boolean

    fun isCameraAvailable(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingHost(confInstInfo: ConfInstInfo): Boolean

    fun isSpeakerOnly(confInstInfo: ConfInstInfo): Boolean

    fun isBlocked(confInstInfo: ConfInstInfo): Boolean

    fun getHostCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isTerminated(confInstInfo: ConfInstInfo): Boolean

    fun isConsentPending(confInstInfo: ConfInstInfo): Boolean

    fun isMemberByZoomId(confInstInfo: ConfInstInfo, zoomId: String): Boolean

    /**
     * fromPt is a Boolean selector; the ByteArray result is non-null, unlike
     * MeetingActions.getMeetingSnapshot.
     */
    fun getSnapshotBytes(confInstInfo: ConfInstInfo, fromPt: Boolean): ByteArray

    /**
     * noticeType is a bare Int; the SimplifiedConsentNoticeInfo result is non-null.
     */
    fun getConsentNotice(
        confInstInfo: ConfInstInfo,
        noticeType: Int
    ): SimplifiedConsentNoticeInfo

    fun isConnected(confInstInfo: ConfInstInfo): Boolean

    fun isPaused(confInstInfo: ConfInstInfo): Boolean

    fun getAvatarUrl(confInstInfo: ConfInstInfo): String

    fun isJoinMuted(confInstInfo: ConfInstInfo): Boolean

    fun isLocalVideoOn(confInstInfo: ConfInstInfo): Boolean

    fun isLocalAudioOn(confInstInfo: ConfInstInfo): Boolean

    fun getRetryCount(confInstInfo: ConfInstInfo): Int

    fun isReconnectRequired(confInstInfo: ConfInstInfo): Boolean

    /**
     * path is a String argument that the Boolean result is computed for.
     */
    fun isLogPathSet(confInstInfo: ConfInstInfo, path: String): Boolean

    /**
     * isZraEnabled is an input Boolean; the ByteArray result is non-null.
     */
    fun getZraPayload(confInstInfo: ConfInstInfo, isZraEnabled: Boolean): ByteArray

    fun isHardwareAccelerated(confInstInfo: ConfInstInfo): Boolean

    fun isSecureChannel(confInstInfo: ConfInstInfo): Boolean

    fun isNetworkStable(confInstInfo: ConfInstInfo): Boolean

    fun isAudioPlaying(confInstInfo: ConfInstInfo): Boolean

    fun isRemoteDesktopOn(confInstInfo: ConfInstInfo): Boolean

    fun isWebPreviewOn(confInstInfo: ConfInstInfo): Boolean

    fun isConfigReady(confInstInfo: ConfInstInfo): Boolean

    fun isReceiving(confInstInfo: ConfInstInfo): Boolean

    fun isSending(confInstInfo: ConfInstInfo): Boolean

    fun isRelayed(confInstInfo: ConfInstInfo): Boolean

    fun isDirectConnected(confInstInfo: ConfInstInfo): Boolean

    fun isLowBandwidth(confInstInfo: ConfInstInfo): Boolean

    fun isOfflineMode(confInstInfo: ConfInstInfo): Boolean

    fun isTlsSecured(confInstInfo: ConfInstInfo): Boolean

    fun isPendingDownload(confInstInfo: ConfInstInfo): Boolean

    fun isLiveTranscriptOn(confInstInfo: ConfInstInfo): Boolean

    fun getPlatform(confInstInfo: ConfInstInfo): String

    fun getPort(confInstInfo: ConfInstInfo): Int

    fun isPrivateMeeting(confInstInfo: ConfInstInfo): Boolean

    fun isScreenShareSupported(confInstInfo: ConfInstInfo): Boolean

    fun isCameraSupported(confInstInfo: ConfInstInfo): Boolean

    fun isAudioSupported(confInstInfo: ConfInstInfo): Boolean

    fun isAppTypeWeb(confInstInfo: ConfInstInfo): Boolean

    fun getInviteType(confInstInfo: ConfInstInfo): Int

    fun isLobbyEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isLobbyVisible(confInstInfo: ConfInstInfo): Boolean

    fun isLobbyClosed(confInstInfo: ConfInstInfo): Boolean

    fun getLobbyMessage(confInstInfo: ConfInstInfo): String

    fun isAdmitted(confInstInfo: ConfInstInfo): Boolean

    fun getLastUpdateTime(confInstInfo: ConfInstInfo): Long

    fun getRegionTag(confInstInfo: ConfInstInfo): String

    fun getLogBytes(confInstInfo: ConfInstInfo): ByteArray

    fun getSupportCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun getVideoCodec(confInstInfo: ConfInstInfo): Int

    fun isUsingProxy(confInstInfo: ConfInstInfo): Boolean

    fun isPolling(confInstInfo: ConfInstInfo): Boolean

    fun getErrorCode(confInstInfo: ConfInstInfo): Int

    fun isAnonymousAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingStarting(confInstInfo: ConfInstInfo): Boolean

    fun isBandwidthLimited(confInstInfo: ConfInstInfo): Boolean

    fun isChannelOn(confInstInfo: ConfInstInfo): Boolean

    fun isAudioEchoing(confInstInfo: ConfInstInfo): Boolean

    fun isAgreementAccepted(confInstInfo: ConfInstInfo): Boolean

    fun isOverlayEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getHelpLink(confInstInfo: ConfInstInfo): String

    fun isTerminateAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isJoinedViaLink(confInstInfo: ConfInstInfo): Boolean

    fun isNetworkReady(confInstInfo: ConfInstInfo): Boolean

    fun isAudioRouted(confInstInfo: ConfInstInfo): Boolean

    fun isHeadsetPlugged(confInstInfo: ConfInstInfo): Boolean

    fun isBluetoothOn(confInstInfo: ConfInstInfo): Boolean

    fun isFirstRun(confInstInfo: ConfInstInfo): Boolean

    fun isFeedbackSent(confInstInfo: ConfInstInfo): Boolean

    fun isLatencyOk(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingSupported(confInstInfo: ConfInstInfo): Boolean

    /**
     * leaveMeeting returns Unit, so it reports no outcome; MeetingActions.endWithReason, by
     * contrast, returns a Boolean.
     */
    fun leaveMeeting(confInstInfo: ConfInstInfo)

    fun getHostToken(confInstInfo: ConfInstInfo): String

    fun getBridgeId(confInstInfo: ConfInstInfo): String

    fun getServerRegion(confInstInfo: ConfInstInfo): String

    fun getCertificate(confInstInfo: ConfInstInfo): ByteArray

    fun getStatusMessage(confInstInfo: ConfInstInfo): String

    fun isReadyToJoin(confInstInfo: ConfInstInfo): Boolean

    fun isRegistered(confInstInfo: ConfInstInfo): Boolean

    fun isSessionAlive(confInstInfo: ConfInstInfo): Boolean

    fun isBackgroundMode(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingFull(confInstInfo: ConfInstInfo): Boolean

    fun getDomainName(confInstInfo: ConfInstInfo): String

    fun getFrameCount(confInstInfo: ConfInstInfo): Int

    fun isFocusRequested(confInstInfo: ConfInstInfo): Boolean

    fun isAudioStreaming(confInstInfo: ConfInstInfo): Boolean

    fun isVideoStreaming(confInstInfo: ConfInstInfo): Boolean

    fun getBrowserUrl(confInstInfo: ConfInstInfo): String

    fun isRecordingStarted(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingStopped(confInstInfo: ConfInstInfo): Boolean

    fun isBlockedByPolicy(confInstInfo: ConfInstInfo): Boolean

    fun getPhotoBytes(confInstInfo: ConfInstInfo): ByteArray

    fun getRecordingCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isPrefetched(confInstInfo: ConfInstInfo): Boolean

    fun isSuspended(confInstInfo: ConfInstInfo): Boolean

    fun isAlive(confInstInfo: ConfInstInfo): Boolean

    fun isChangeAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isDisplayOn(confInstInfo: ConfInstInfo): Boolean

    fun isSupportUser(confInstInfo: ConfInstInfo): Boolean

    fun getDisplayLabel(confInstInfo: ConfInstInfo): String

    /**
     * Returns a non-null CmmUserNameTag, a type used nowhere else in these interfaces.
     */
    fun getUserNameTag(confInstInfo: ConfInstInfo): CmmUserNameTag

    fun isMultiDisplay(confInstInfo: ConfInstInfo): Boolean

    fun isPreviewShown(confInstInfo: ConfInstInfo): Boolean

    fun getSharingCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isStandalone(confInstInfo: ConfInstInfo): Boolean

    fun isWhiteboardActive(confInstInfo: ConfInstInfo): Boolean

    fun isClosedCaption(confInstInfo: ConfInstInfo): Boolean

    fun isReviewMode(confInstInfo: ConfInstInfo): Boolean

    fun isSilentJoin(confInstInfo: ConfInstInfo): Boolean

    fun isAwaiting(confInstInfo: ConfInstInfo): Boolean

    fun isBasicUser(confInstInfo: ConfInstInfo): Boolean

    fun isMuteAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isRoomBusy(confInstInfo: ConfInstInfo): Boolean

    fun isLoggedOff(confInstInfo: ConfInstInfo): Boolean

    fun isEnded(confInstInfo: ConfInstInfo): Boolean

    fun isInterrupted(confInstInfo: ConfInstInfo): Boolean

    /**
     * A String; getLayoutName and isLayoutActive take a layoutId String of the same type.
     */
    fun getCurrentLayout(confInstInfo: ConfInstInfo): String

    fun isRunning(confInstInfo: ConfInstInfo): Boolean

    fun getIconBytes(confInstInfo: ConfInstInfo): ByteArray

    fun getNickName(confInstInfo: ConfInstInfo): String

    fun isGlobalMute(confInstInfo: ConfInstInfo): Boolean

    fun isSendingLog(confInstInfo: ConfInstInfo): Boolean

    fun isReceivingLog(confInstInfo: ConfInstInfo): Boolean

    fun getPollingCustomizeInfo(confInstInfo: ConfInstInfo): CustomizeInfo

    fun isPreviewEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getSignatureBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isCustomLayout(confInstInfo: ConfInstInfo): Boolean

    fun isRemoteMuted(confInstInfo: ConfInstInfo): Boolean

    fun getRoomSize(confInstInfo: ConfInstInfo): Int

    fun getImageBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isRosterOpen(confInstInfo: ConfInstInfo): Boolean

    fun isChatOpen(confInstInfo: ConfInstInfo): Boolean

    fun getWindowCount(confInstInfo: ConfInstInfo): Int

    fun getDeviceName(confInstInfo: ConfInstInfo): String

    fun isRedirected(confInstInfo: ConfInstInfo): Boolean

    fun isStreamPaused(confInstInfo: ConfInstInfo): Boolean

    fun isJoinOnTime(confInstInfo: ConfInstInfo): Boolean

    fun getAppVersion(confInstInfo: ConfInstInfo): String

    fun isOtherSessionLinked(confInstInfo: ConfInstInfo): Boolean

    fun isWatermarkOn(confInstInfo: ConfInstInfo): Boolean

    fun getInviteLink(confInstInfo: ConfInstInfo): String

    fun isHostPresent(confInstInfo: ConfInstInfo): Boolean

    fun getSdkVersion(confInstInfo: ConfInstInfo): String

    fun getRawBytes(confInstInfo: ConfInstInfo): ByteArray

    fun isSpaceEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getRetryLimit(confInstInfo: ConfInstInfo): Int

    fun isBackupServer(confInstInfo: ConfInstInfo): Boolean

    fun isNetworkLost(confInstInfo: ConfInstInfo): Boolean

    fun isRoomAvailable(confInstInfo: ConfInstInfo): Boolean

    fun isWebAccessAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isSafeMode(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingPaused(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingName(confInstInfo: ConfInstInfo): String

    fun isOutgoingOn(confInstInfo: ConfInstInfo): Boolean

    fun isIncomingOn(confInstInfo: ConfInstInfo): Boolean

    fun isSyncDone(confInstInfo: ConfInstInfo): Boolean

    fun getServerName(confInstInfo: ConfInstInfo): String

    fun isCloudOn(confInstInfo: ConfInstInfo): Boolean

    fun getRoomCode(confInstInfo: ConfInstInfo): String

    fun isHostAway(confInstInfo: ConfInstInfo): Boolean

    fun isAutoStartOn(confInstInfo: ConfInstInfo): Boolean

    fun isCoHostAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isBroadcastOn(confInstInfo: ConfInstInfo): Boolean

    fun getSubtitle(confInstInfo: ConfInstInfo): String

    fun isForeground(confInstInfo: ConfInstInfo): Boolean

    fun isTestMode(confInstInfo: ConfInstInfo): Boolean

    fun isAdminMode(confInstInfo: ConfInstInfo): Boolean

    /**
     * This and the Boolean getters through isAvatarEnabled share one shape, taking only the
     * ConfInstInfo, so each flag has its own member. getVideoVbMode returns an Int instead.
     */
    fun canAddVBImageVideo(confInstInfo: ConfInstInfo): Boolean

    fun canRemoveVBImageVideo(confInstInfo: ConfInstInfo): Boolean

    fun isAllowUserAddVBItems(confInstInfo: ConfInstInfo): Boolean

    fun isAnimalAvatarEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isCustom3DAvatarEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isEnableGenerateAvatarFromPicture(confInstInfo: ConfInstInfo): Boolean

    fun isForceEnableVB(confInstInfo: ConfInstInfo): Boolean

    fun isLipsyncEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isSEEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isVBEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isVFEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isVideoVirtualBkgndLocked(confInstInfo: ConfInstInfo): Boolean

    fun isAvatarEnabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * An Int code, like MeetingActions.getLaunchReason; the two are separate members.
     */
    fun getConfLaunchType(confInstInfo: ConfInstInfo): Int

    /**
     * Takes no flag, unlike MeetingActions.isFeatureSupported, which takes a Long features
     * argument.
     */
    fun isFeatureSupported(confInstInfo: ConfInstInfo): Boolean

    fun isNewMeetingChatEnabled(confInstInfo: ConfInstInfo): Boolean

    fun needPromptInputScreenName(confInstInfo: ConfInstInfo): Boolean

    fun isVideoStoppedForNoVb(confInstInfo: ConfInstInfo): Boolean

    fun isModeratedUnmuteEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isVideoVb(confInstInfo: ConfInstInfo): Boolean

    /**
     * Returns an Int, while isVideoVb returns a Boolean for the same ConfInstInfo.
     */
    fun getVideoVbMode(confInstInfo: ConfInstInfo): Int

    /**
     * Takes the same Long flag as hasFeatureFlag and setFeatureFlag and returns Unit, so a caller
     * checks the flag's state afterwards through hasFeatureFlag.
     */
    fun consumeFlag(confInstInfo: ConfInstInfo, flag: Long)
}
