package us.zoom.component.sdk.meetingsdk.api.meeting

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.LiveStreamChannelItem
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo

/**
 * Every member takes a ConfInstInfo first, naming the conference instance the call applies to.
 * Callers need the right instance before any call.
 */
interface MeetingApi {
    fun isRecordingAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isChatAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isMuteAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isUnmuteAllowed(confInstInfo: ConfInstInfo): Boolean
    /**
     * Returns a read-only List. Since the result is non-null, an empty list is the only way to
     * report no channels.
     */
    fun getLiveStreamChannels(confInstInfo: ConfInstInfo): List<LiveStreamChannelItem>
    fun isLiveStreamEnabled(confInstInfo: ConfInstInfo): Boolean
    /**
     * The result is a non-null ByteArray, so a missing key cannot come back as null. Check the
     * size before reading bytes.
     */
    fun getSessionKey(confInstInfo: ConfInstInfo): ByteArray
    fun isScreenShareAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isHostAudioOn(confInstInfo: ConfInstInfo): Boolean
    fun isPollingAllowed(confInstInfo: ConfInstInfo): Boolean
    fun getSessionTime(confInstInfo: ConfInstInfo): Long
    fun isCaptionEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isWaitingRoomOn(confInstInfo: ConfInstInfo): Boolean
    fun isBreakoutActive(confInstInfo: ConfInstInfo): Boolean
    fun isLockedMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isRaiseHandAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isRemoteControlOn(confInstInfo: ConfInstInfo): Boolean
    fun getVideoLayout(confInstInfo: ConfInstInfo): Int
    fun isVideoMirrored(confInstInfo: ConfInstInfo): Boolean
    fun isSpotlightActive(confInstInfo: ConfInstInfo): Boolean
    fun getParticipantCount(confInstInfo: ConfInstInfo): Int
    fun getMaxParticipants(confInstInfo: ConfInstInfo): Int
    fun isMeetingRecording(confInstInfo: ConfInstInfo): Boolean
    fun isAnnotationOn(confInstInfo: ConfInstInfo): Boolean
    fun isEncrypted(confInstInfo: ConfInstInfo): Boolean
    fun isHostOnlyChat(confInstInfo: ConfInstInfo): Boolean
    fun getRoleType(confInstInfo: ConfInstInfo): Int
    fun isRoomSystemOn(confInstInfo: ConfInstInfo): Boolean
    fun isSubSessionOn(confInstInfo: ConfInstInfo): Boolean
    /**
     * Same signature as isLockedMeeting and isLocked. Each is its own abstract member, so every
     * implementation supplies all three.
     */
    fun isMeetingLocked(confInstInfo: ConfInstInfo): Boolean
    fun isRecordingPaused(confInstInfo: ConfInstInfo): Boolean
    fun getNetworkQuality(confInstInfo: ConfInstInfo): Int
    fun isTranscriptOn(confInstInfo: ConfInstInfo): Boolean
    fun isQaEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isAudioOn(confInstInfo: ConfInstInfo): Boolean
    fun getAudioProfile(confInstInfo: ConfInstInfo): Int
    fun isMeetingConnected(confInstInfo: ConfInstInfo): Boolean
    fun getPrivacyLevel(confInstInfo: ConfInstInfo): Int
    fun isFileTransferOn(confInstInfo: ConfInstInfo): Boolean
    fun isReactionEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isVirtualBgOn(confInstInfo: ConfInstInfo): Boolean
    fun getUptime(confInstInfo: ConfInstInfo): Long
    fun isMuteOnEntry(confInstInfo: ConfInstInfo): Boolean
    fun isPassCodeRequired(confInstInfo: ConfInstInfo): Boolean
    fun isHostVideoOn(confInstInfo: ConfInstInfo): Boolean
    fun isEndToEndReady(confInstInfo: ConfInstInfo): Boolean
    fun isAudioLocked(confInstInfo: ConfInstInfo): Boolean
    fun isVideoLocked(confInstInfo: ConfInstInfo): Boolean
    fun isCloudRecordOn(confInstInfo: ConfInstInfo): Boolean
    fun isLocalRecordOn(confInstInfo: ConfInstInfo): Boolean
    fun isSharing(confInstInfo: ConfInstInfo): Boolean
    fun getShareStatus(confInstInfo: ConfInstInfo): Int
    /**
     * Same signature as getMeetingStatus, and an implementation must supply both.
     */
    fun getStatus(confInstInfo: ConfInstInfo): Int
    /**
     * Returns Unit, so this interface reports no outcome for the change. The same holds for the
     * other Unit setters here.
     */
    fun setUserPrivilege(confInstInfo: ConfInstInfo, userId: Long, privilege: Boolean)
    fun performAction(confInstInfo: ConfInstInfo, action: Int): Boolean
    /**
     * Same parameter list as changeStatusWithReason, and both must be implemented.
     */
    fun changeStatus(confInstInfo: ConfInstInfo, newStatus: Int, reseaon: Int): Boolean
    /**
     * Same parameter list as setAicFlag, and both must be implemented.
     */
    fun endAicSession(confInstInfo: ConfInstInfo, aic_options: Int, deleteAssets: Boolean): Boolean
    fun isUserAllowed(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun swapUsers(confInstInfo: ConfInstInfo, userId1: Long, userId2: Long): Boolean
    /**
     * data is raw bytes and the interface fixes no encoding, so sender and implementation must
     * agree on it.
     */
    fun sendUserData(confInstInfo: ConfInstInfo, targetUserId: Long, data: ByteArray): Boolean
    fun setBandwidthLimit(confInstInfo: ConfInstInfo, bandwidthInfo: MyBandwidthLimitInfo): Boolean
    fun actOnCta(confInstInfo: ConfInstInfo, ctaId: String, action: Int): Boolean
    /**
     * Same parameter types, in the same order, as handleRequest.
     */
    fun respondToRequest(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userID: Long,
        action: Int,
        isDecline: Boolean
    ): Boolean

    /**
     * Same parameter types, in the same order, as rejectRequest.
     */
    fun declineRequest(
        confInstInfo: ConfInstInfo,
        reqID: String,
        userID: Long,
        decline: Boolean
    ): Boolean

    fun callOutUser(confInstInfo: ConfInstInfo, callOutNumber: String, name: String): Boolean
    fun setFeatureEnabled(confInstInfo: ConfInstInfo, isEnable: Boolean): Boolean
    fun setActiveView(confInstInfo: ConfInstInfo, isActiceView: Boolean, flag: Int): Boolean
    fun agreeToUserRequest(
        confInstInfo: ConfInstInfo,
        agree: Boolean,
        nUserSendTo: Long
    ): Boolean

    fun setTextOption(confInstInfo: ConfInstInfo, enable: Boolean, txt: String): Boolean
    /**
     * The item list travels as a ByteArray rather than a typed list. applyCtaItems and
     * applySpeakerItems do the same, so the encoding is a contract the type system does not check.
     */
    fun applyDocItems(confInstInfo: ConfInstInfo, docItemList: ByteArray): Boolean
    /**
     * Same signature as getNoticeBytes and getNoticeContent, and all three return a non-null
     * ByteArray.
     */
    fun getNoticeData(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun getMeetingStatus(confInstInfo: ConfInstInfo): Int
    fun isAudioMuted(confInstInfo: ConfInstInfo): Boolean
    fun setAicOption(confInstInfo: ConfInstInfo, aicOption: Long)
    fun setAllowed(confInstInfo: ConfInstInfo, isAllow: Boolean)
    fun isMeetingActive(confInstInfo: ConfInstInfo): Boolean
    /**
     * userId is an Int here, while most members take a Long. A caller narrowing a Long id changes
     * any value outside the Int range.
     */
    fun isUserActive(confInstInfo: ConfInstInfo, userId: Int): Boolean
    fun changeStatusWithReason(confInstInfo: ConfInstInfo, newStatus: Int, reseaon: Int): Boolean
    fun setAicFlag(confInstInfo: ConfInstInfo, aic_options: Int, deleteAssets: Boolean): Boolean
    fun acceptDisclaimer(confInstInfo: ConfInstInfo, disclaimerId: String): Boolean
    fun performDocAction(confInstInfo: ConfInstInfo, docId: String, action: Int): Boolean
    fun handleRequest(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userId: Long,
        aciton: Int,
        agree: Boolean
    ): Boolean

    fun rejectRequest(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userId: Long,
        decline: Boolean
    ): Boolean

    fun applyCtaItems(confInstInfo: ConfInstInfo, ctaItemList: ByteArray): Boolean
    fun isWebinarMode(confInstInfo: ConfInstInfo): Boolean
    fun getConfigFlags(confInstInfo: ConfInstInfo): Long
    fun setMuted(confInstInfo: ConfInstInfo, allow: Boolean)
    fun isIndexSelected(confInstInfo: ConfInstInfo, index: Int): Boolean
    /**
     * Both number and userId are Int, unlike the Long userId used elsewhere.
     */
    fun isNumberDialed(confInstInfo: ConfInstInfo, number: Int, userId: Int): Boolean
    /**
     * nUserSendTo is a Long, as in agreeToUserRequest.
     */
    fun isUserSendAllowed(confInstInfo: ConfInstInfo, nUserSendTo: Long): Boolean
    fun performSpeakerAction(confInstInfo: ConfInstInfo, speakerId: String, action: Int): Boolean
    fun applySpeakerItems(confInstInfo: ConfInstInfo, speakerItemList: ByteArray): Boolean
    /**
     * Same signature as getTabBytes.
     */
    fun getTabData(confInstInfo: ConfInstInfo): ByteArray
    fun getTabContent(confInstInfo: ConfInstInfo, tabId: String): ByteArray
    fun isCoHostAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isAutoRecordOn(confInstInfo: ConfInstInfo): Boolean
    /**
     * Returns a ConfAppProtos.archiveOptionStatus for one archivingOption. The result is non-null,
     * so every option value must map to some status.
     */
    fun getArchiveStatus(
        confInstInfo: ConfInstInfo,
        archivingOption: Long
    ): ConfAppProtos.archiveOptionStatus

    fun setLanguage(confInstInfo: ConfInstInfo, langCode: String)
    fun isMeetingHosted(confInstInfo: ConfInstInfo): Boolean
    fun isGatewayEnabled(confInstInfo: ConfInstInfo, gateway_type: Int): Boolean
    fun performOptionAction(confInstInfo: ConfInstInfo, options: Int, action: Int): Boolean
    fun setStartState(confInstInfo: ConfInstInfo, start: Boolean): Boolean
    fun getPollStatus(confInstInfo: ConfInstInfo): Int
    fun isDeviceLinked(confInstInfo: ConfInstInfo): Boolean
    /**
     * Same signature as getItemLabel. The String result is non-null, so an unknown index cannot be
     * reported as null.
     */
    fun getItemName(confInstInfo: ConfInstInfo, index: Int): String
    fun isRecordingOn(confInstInfo: ConfInstInfo): Boolean
    fun isUserMuted(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun setEnabled(confInstInfo: ConfInstInfo, enbale: Boolean): Boolean
    fun getNoticeBytes(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun isPersonalRoom(confInstInfo: ConfInstInfo): Boolean
    fun getRegionCode(confInstInfo: ConfInstInfo, region: String): Int
    /**
     * Same signature as setCommandCode, and both return Unit.
     */
    fun setCommand(confInstInfo: ConfInstInfo, cmd: Int)
    fun isMeetingStarted(confInstInfo: ConfInstInfo): Boolean
    fun setShowState(confInstInfo: ConfInstInfo, show: Boolean): Boolean
    fun getStartTime(confInstInfo: ConfInstInfo): Long
    fun isMeetingMuted(confInstInfo: ConfInstInfo): Boolean
    fun isOptionEnabled(confInstInfo: ConfInstInfo, options: Int): Boolean
    fun isTabAvailable(confInstInfo: ConfInstInfo, tabId: String): Boolean
    fun isHostMuted(confInstInfo: ConfInstInfo): Boolean
    fun getLayoutMode(confInstInfo: ConfInstInfo): Int
    fun isOptionSet(confInstInfo: ConfInstInfo, option: Int): Boolean
    fun getNoticeContent(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun isSignedIn(confInstInfo: ConfInstInfo): Boolean
    fun getItemLabel(confInstInfo: ConfInstInfo, index: Int): String
    fun isHandRaised(confInstInfo: ConfInstInfo): Boolean
    fun isGuestUser(confInstInfo: ConfInstInfo): Boolean
    fun isVideoOn(confInstInfo: ConfInstInfo): Boolean
    fun setVideoControlMode(confInstInfo: ConfInstInfo, videoControlMode: Int): Boolean
    fun isSecureMode(confInstInfo: ConfInstInfo): Boolean
    fun setCommandCode(confInstInfo: ConfInstInfo, cmd: Int)
    /**
     * Returns a non-null Array, so an empty array is the only way to report no items.
     */
    fun getAvailableItems(confInstInfo: ConfInstInfo): Array<String>
    fun isStreaming(confInstInfo: ConfInstInfo): Boolean
    fun isScreenSharing(confInstInfo: ConfInstInfo): Boolean
    fun hasAttribute(confInstInfo: ConfInstInfo, attributeId: Int): Boolean
    fun getConnectionState(confInstInfo: ConfInstInfo): Int
    fun isMeetingPaused(confInstInfo: ConfInstInfo): Boolean
    fun isReady(confInstInfo: ConfInstInfo): Boolean
    fun isMeetingEnded(confInstInfo: ConfInstInfo): Boolean
    fun isBusy(confInstInfo: ConfInstInfo): Boolean
    fun getSessionType(confInstInfo: ConfInstInfo): Int
    fun isOnHold(confInstInfo: ConfInstInfo): Boolean
    fun getMeetingType(confInstInfo: ConfInstInfo): Int
    fun isMuted(confInstInfo: ConfInstInfo): Boolean
    fun getViewMode(confInstInfo: ConfInstInfo): Int
    fun isLocked(confInstInfo: ConfInstInfo): Boolean
    fun isSpeaking(confInstInfo: ConfInstInfo): Boolean
    fun getRawData(confInstInfo: ConfInstInfo): ByteArray
    fun isCameraOn(confInstInfo: ConfInstInfo): Boolean
    fun getSpeakerMode(confInstInfo: ConfInstInfo): Int
    fun getMeetingId(confInstInfo: ConfInstInfo): Long
    fun getTabBytes(confInstInfo: ConfInstInfo): ByteArray
    fun getUserId(confInstInfo: ConfInstInfo): Long
    fun isPaused(confInstInfo: ConfInstInfo): Boolean
    fun isMicOn(confInstInfo: ConfInstInfo): Boolean
    fun isHostSet(confInstInfo: ConfInstInfo): Boolean
    fun getWindowMode(confInstInfo: ConfInstInfo): Int
    fun isInitialized(confInstInfo: ConfInstInfo): Boolean
    fun isTalking(confInstInfo: ConfInstInfo): Boolean
    fun isReconnecting(confInstInfo: ConfInstInfo): Boolean
    fun getUserName(confInstInfo: ConfInstInfo): String
    fun isEnded(confInstInfo: ConfInstInfo): Boolean
    fun isRemoteMuted(confInstInfo: ConfInstInfo): Boolean
    fun isInMeeting(confInstInfo: ConfInstInfo): Boolean

    fun isDisplayNameEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isEmojiOverlayAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isRoomLogin(confInstInfo: ConfInstInfo): Boolean
}
