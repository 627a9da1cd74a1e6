/*
 * Declares the meeting-level queries and commands that callers run against one conference instance
 * at a time. Every method takes a ConfInstInfo first, so one implementation can serve several
 * instances and the caller chooses the instance on each call. Queries return Boolean flags, Int or
 * Long codes, Strings, and ByteArray payloads whose layout this interface does not define.
 * Commands often report a Boolean, but some setters return Unit, so the matching getter is the
 * only way to confirm them. No properties are declared, so any state shared between calls lives in
 * the implementation.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.LiveStreamChannelItem
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo

/**
 * ConfInstInfo is used here without an import because it sits in this package. The nvf, render and
 * share interfaces import it from here, so moving or renaming it touches all of them.
 */
interface MeetingApi {
    fun isLiveNotesEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isAllowMessageAndFeedbackNotify(confInstInfo: ConfInstInfo): Boolean
    fun isZraRecordingEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isChatDisabledByInfoBarrier(confInstInfo: ConfInstInfo): Boolean
    fun getLiveChannelsList(confInstInfo: ConfInstInfo): List<LiveStreamChannelItem>
    fun isHostLeavedAndAutoAssignWR(confInstInfo: ConfInstInfo): Boolean
    /**
     * Like getAICompanionNotice, getCmmToastByNoticeID, getCmmIndicatorInfoByTabID,
     * getCmmIndicatorAppByNoticeID and getLatestActivateCTAItemInfo, this returns a non-null
     * ByteArray with no type attached. The caller must know how to decode the bytes, and an empty
     * array is a possible value that needs handling.
     */
    fun getAICompanionStatusWhenHostCohostJoin(confInstInfo: ConfInstInfo): ByteArray
    fun isCMRInConnecting(confInstInfo: ConfInstInfo): Boolean
    fun isLiveOn(confInstInfo: ConfInstInfo): Boolean
    fun isAssistantAdminExisting(confInstInfo: ConfInstInfo): Boolean
    /**
     * Returns a Long count of seconds; for example, 300 reads as 5 minutes and 90 as 1 minute 30
     * seconds. requestExtendMeeting and cancelExtendMeeting return only a Boolean, so this getter
     * is how the remaining time is read after them.
     */
    fun getExtendMeetingRemainTimeInSecs(confInstInfo: ConfInstInfo): Long
    fun isAllowShowOneQuestionOnceEnable(confInstInfo: ConfInstInfo): Boolean
    fun cancelExtendMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isMeetingArchiveInProgress(confInstInfo: ConfInstInfo): Boolean
    fun isMeetingConnected(confInstInfo: ConfInstInfo): Boolean
    fun isGuestUser(confInstInfo: ConfInstInfo): Boolean
    fun isConfPermitted(confInstInfo: ConfInstInfo): Boolean
    fun isConfActionAllowed(confInstInfo: ConfInstInfo): Boolean
    /**
     * Takes two Int codes, options then action, in the same order as changeClinicalNoteStatus.
     * Swapping them still compiles because both are Int, so keep the order when passing values
     * through.
     */
    fun isOptionAllowed(confInstInfo: ConfInstInfo, options: Int, action: Int): Boolean
    /**
     * The Boolean is named agree, as in respondToSwitchClinicalNote, whereas
     * respondToSwitchAICompanion, respondStartCMRRequest and rspStartSummaryRequest take isDecline
     * or decline. Mapping one user choice onto both groups needs the value flipped between them.
     */
    fun sendRequestResponse(confInstInfo: ConfInstInfo, reqId: String, userId: Long, action: Int, agree: Boolean): Boolean
    fun isMeetingQAEnabled(confInstInfo: ConfInstInfo): Boolean
    fun requestCTAUrl(confInstInfo: ConfInstInfo): Boolean
    fun deleteF2FMeetingAssets(confInstInfo: ConfInstInfo): Boolean
    fun getAttendeeVideoControlModeEx(confInstInfo: ConfInstInfo): Int
    fun isMeetingAlreadyExtend(confInstInfo: ConfInstInfo): Boolean
    fun getShowBandwidthLimitAgain(confInstInfo: ConfInstInfo): Boolean
    /**
     * Returns an Int that changeAttendeeChatPriviledge takes back as its cmd. That setter, like
     * changePanelistChatPrivilege, returns Unit, so reading this getter again is the only way to
     * see the new value.
     */
    fun getAttendeeChatPriviledge(confInstInfo: ConfInstInfo): Int
    fun getSmartSummaryStatus(confInstInfo: ConfInstInfo): Int
    fun isHostCoHost(confInstInfo: ConfInstInfo): Boolean
    fun requestExtendMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isAllowRaiseHand(confInstInfo: ConfInstInfo): Boolean
    fun isCallOutInProgress(confInstInfo: ConfInstInfo): Boolean
    fun getPanelistChatPrivilege(confInstInfo: ConfInstInfo): Int
    fun isAllowSimuliveGoLive(confInstInfo: ConfInstInfo): Boolean
    fun isZoomStreamingServiceActiveInMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isAllowShowAnswerToAllEnable(confInstInfo: ConfInstInfo): Boolean
    fun requestResourceUrl(confInstInfo: ConfInstInfo): Boolean
    fun getMeetingQueryStatus(confInstInfo: ConfInstInfo): Int
    fun hasHostinMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isFileTransferDisabledByInfoBarrier(confInstInfo: ConfInstInfo): Boolean
    fun isChatDisabledByRegulatedUserJoinE2EEMeeting(confInstInfo: ConfInstInfo): Boolean
    fun getQueryPrivilegeSetting(confInstInfo: ConfInstInfo): Int
    fun isInSimuliveStatus(confInstInfo: ConfInstInfo): Boolean
    /**
     * Channels are reachable as LiveStreamChannelItem objects from getLiveChannelsList, or by an
     * Int index through isLiveChannelsOn, getLiveChannelsName and getLiveChannelUrl. This count
     * and the list come from separate calls, so when looping by index, read the count once and use
     * it for the whole loop.
     */
    fun getLiveChannelsCount(confInstInfo: ConfInstInfo): Int
    fun isQueryPrivilegeSettingEntranceEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isShareDisabledByInfoBarrier(confInstInfo: ConfInstInfo): Boolean
    fun stopLive(confInstInfo: ConfInstInfo): Boolean
    /**
     * Returns a Long count of seconds, as getFreeMeetingElapsedTimeInSecs does. For display, 3725
     * gives 3725 / 3600 = 1 hour, then 3725 % 3600 = 125, and 125 / 60 = 2 minutes with 125 % 60 =
     * 5 seconds.
     */
    fun getMeetingElapsedTimeInSecs(confInstInfo: ConfInstInfo): Long
    fun isHost(confInstInfo: ConfInstInfo): Boolean
    fun isNDIBroadcasting(confInstInfo: ConfInstInfo): Boolean
    fun hangUp(confInstInfo: ConfInstInfo): Boolean
    fun isBOModerator(confInstInfo: ConfInstInfo): Boolean
    fun isRequestHostStartCMREnabled(confInstInfo: ConfInstInfo): Boolean
    fun requestToStartSummary(confInstInfo: ConfInstInfo): Boolean
    fun isAllowRequestLiveTranscriptEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isInPracticeSession(confInstInfo: ConfInstInfo): Boolean
    fun isCCEditorAssigned(confInstInfo: ConfInstInfo): Boolean
    fun getAttendeeVideoLayoutMode(confInstInfo: ConfInstInfo): Int
    fun getLiveTranscriptionStatus(confInstInfo: ConfInstInfo): Int
    /**
     * Returns Unit and so reports no outcome, while changeLocalLiveStreamStatusWithUser takes a
     * target user id with a ByteArray payload and returns a Boolean.
     */
    fun changeLocalLiveStreamPrivilege(confInstInfo: ConfInstInfo, userId: Long, privilege: Boolean)
    fun changeLocalRecordPermission(confInstInfo: ConfInstInfo, action: Int): Boolean
    /**
     * Returns only a Boolean, while respondToSwitchAICompanion needs a String reqId to answer a
     * request. That id has to reach the responder by some path other than this result.
     */
    fun requestToSwitchAICompanion(confInstInfo: ConfInstInfo, newStatus: Int, reseaon: Int): Boolean
    /**
     * turnOffAICompanionByAttendee takes the same parameters.
     * agreeTurnOffAICompanionBeforeHostJoin takes its option as a Long and returns Unit, so an Int
     * option needs toLong() before it is passed there.
     */
    fun turnOffAICompanionByHostCohost(confInstInfo: ConfInstInfo, aic_options: Int, deleteAssets: Boolean): Boolean
    fun isMasterConfHost(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun isSameUser(confInstInfo: ConfInstInfo, userId1: Long, userId2: Long): Boolean
    fun changeLocalLiveStreamStatusWithUser(confInstInfo: ConfInstInfo, targetUserId: Long, data: ByteArray): Boolean
    /**
     * The Boolean return cannot carry the bandwidth details, so the MyBandwidthLimitInfo argument
     * is the only way this signature can deliver them.
     */
    fun getMyBandwidthLimitInfo(confInstInfo: ConfInstInfo, bandwidthInfo: MyBandwidthLimitInfo): Boolean
    /**
     * updateDocumentInfo, updateCTAInfo and updateSpeakerInfo share one shape: a String id and an
     * Int action, with a Boolean result.
     */
    fun updateDocumentInfo(confInstInfo: ConfInstInfo, ctaId: String, action: Int): Boolean
    fun respondToSwitchAICompanion(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userID: Long,
        action: Int,
        isDecline: Boolean
    ): Boolean

    fun respondStartCMRRequest(
        confInstInfo: ConfInstInfo,
        reqID: String,
        userID: Long,
        decline: Boolean
    ): Boolean

    fun callOutUser(confInstInfo: ConfInstInfo, callOutNumber: String, name: String): Boolean
    fun setShowBandwidthLimitAgain(confInstInfo: ConfInstInfo, isEnable: Boolean): Boolean
    fun setLiveLayoutMode(confInstInfo: ConfInstInfo, isActiceView: Boolean, flag: Int): Boolean
    /**
     * Unlike the respond and rsp methods, it takes no request id, only the answer and a Long
     * target user. isMyself accepts the same Long.
     */
    fun sendLeaveCompanionModeResponse(
        confInstInfo: ConfInstInfo,
        agree: Boolean,
        nUserSendTo: Long
    ): Boolean

    fun changeSimuliveWebinarAutoReplyStatus(confInstInfo: ConfInstInfo, enable: Boolean, txt: String): Boolean
    /**
     * Takes its items as one ByteArray, as applyCtaItems and applySpeakerItems do. The interface
     * fixes no encoding, so the bytes must match what the implementation parses.
     */
    fun applyDocItems(confInstInfo: ConfInstInfo, docItemList: ByteArray): Boolean
    /**
     * Returns a non-null ByteArray.
     */
    fun getCmmDisclaimerByNoticeID(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun getGalleryPlusTransparency(confInstInfo: ConfInstInfo): Int
    fun isAICompanionIndicatorActive(confInstInfo: ConfInstInfo): Boolean
    fun agreeTurnOffAICompanionBeforeHostJoin(confInstInfo: ConfInstInfo, aicOption: Long)
    fun setAllowWebinarEmojiReaction(confInstInfo: ConfInstInfo, isAllow: Boolean)
    fun isSmartRecordingEntranceEnabled(confInstInfo: ConfInstInfo): Boolean
    fun setAttendeeVideoControlMode(confInstInfo: ConfInstInfo, userId: Int): Boolean
    fun sendZoomPhoneDTMFNumber(confInstInfo: ConfInstInfo, newStatus: Int, reseaon: Int): Boolean
    fun turnOffAICompanionByAttendee(confInstInfo: ConfInstInfo, aic_options: Int, deleteAssets: Boolean): Boolean
    fun isCmmIndicatorAppActivedInThisTab(confInstInfo: ConfInstInfo, disclaimerId: String): Boolean
    fun updateSpeakerInfo(confInstInfo: ConfInstInfo, docId: String, action: Int): Boolean
    fun respondToSwitchClinicalNote(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userId: Long,
        aciton: Int,
        agree: Boolean
    ): Boolean

    fun rspStartSummaryRequest(
        confInstInfo: ConfInstInfo,
        reqId: String,
        userId: Long,
        decline: Boolean
    ): Boolean

    fun applyCtaItems(confInstInfo: ConfInstInfo, ctaItemList: ByteArray): Boolean
    fun isCurrentUserAskQueryQuestionAdmitted(confInstInfo: ConfInstInfo): Boolean
    fun getCMAOptions(confInstInfo: ConfInstInfo): Long
    /**
     * Returns Unit, like setAllowWebinarEmojiReaction and setLiveNotesPermission, whereas
     * setRequestHostStartCMREnabledStatus and setShowBandwidthLimitAgain return a Boolean. After
     * this call, isAllowRequestLiveTranscriptEnabled is the way to confirm the value.
     */
    fun setAllowRequestLiveTranscriptEnabled(confInstInfo: ConfInstInfo, allow: Boolean)
    fun isLiveChannelsOn(confInstInfo: ConfInstInfo, index: Int): Boolean
    fun startClinicalNote(confInstInfo: ConfInstInfo, number: Int, userId: Int): Boolean
    fun isMyself(confInstInfo: ConfInstInfo, nUserSendTo: Long): Boolean
    fun updateCTAInfo(confInstInfo: ConfInstInfo, speakerId: String, action: Int): Boolean
    fun applySpeakerItems(confInstInfo: ConfInstInfo, speakerItemList: ByteArray): Boolean
    fun getLatestActivateCTAItemInfo(confInstInfo: ConfInstInfo): ByteArray
    fun getCmmToastByNoticeID(confInstInfo: ConfInstInfo, tabId: String): ByteArray
    fun endAndDeleteF2FMeeting(confInstInfo: ConfInstInfo): Boolean
    fun isDialIn(confInstInfo: ConfInstInfo): Boolean
    /**
     * Takes the option as a Long, the type getMeetingArchiveOptions returns, so that result can be
     * passed straight in. The archiveOptionStatus result is non-null.
     */
    fun getArchiveStatus(
        confInstInfo: ConfInstInfo,
        archivingOption: Long
    ): ConfAppProtos.archiveOptionStatus

    fun setLangcode(confInstInfo: ConfInstInfo, langCode: String)
    fun hasGalleryPlusWallpaperAttr(confInstInfo: ConfInstInfo): Boolean
    fun turnOnAICompanion(confInstInfo: ConfInstInfo, gateway_type: Int): Boolean
    fun changeClinicalNoteStatus(confInstInfo: ConfInstInfo, options: Int, action: Int): Boolean
    fun changeMeetingQAStatus(confInstInfo: ConfInstInfo, start: Boolean): Boolean
    fun getAttendeeVideoLayoutFlag(confInstInfo: ConfInstInfo): Int
    fun isLiveConnecting(confInstInfo: ConfInstInfo): Boolean
    /**
     * The String result is non-null, so an unknown index cannot be reported as null.
     */
    fun getLiveChannelUrl(confInstInfo: ConfInstInfo, index: Int): String
    fun isMeetingArchivingFailed(confInstInfo: ConfInstInfo): Boolean
    fun sendLeaveCompanionModeRequest(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun setRequestHostStartCMREnabledStatus(confInstInfo: ConfInstInfo, enbale: Boolean): Boolean
    fun getCmmIndicatorInfoByTabID(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun isAllowDisplayQuestionInRandomOrderEnable(confInstInfo: ConfInstInfo): Boolean
    fun getCMAStatusByRegion(confInstInfo: ConfInstInfo, region: String): Int
    fun changeAttendeeChatPriviledge(confInstInfo: ConfInstInfo, cmd: Int)
    fun isLiveUnencrypted(confInstInfo: ConfInstInfo): Boolean
    fun changeMeetingQueryStatus(confInstInfo: ConfInstInfo, show: Boolean): Boolean
    fun getMeetingArchiveOptions(confInstInfo: ConfInstInfo): Long
    fun requestToStartCMR(confInstInfo: ConfInstInfo): Boolean
    fun changeQueryPrivilegeSetting(confInstInfo: ConfInstInfo, options: Int): Boolean
    fun needPromptCommonDisclaimerByID(confInstInfo: ConfInstInfo, tabId: String): Boolean
    fun isAllowWebinarEmojiReactionEnabled(confInstInfo: ConfInstInfo): Boolean
    fun getWebinarMaxShareCount(confInstInfo: ConfInstInfo): Int
    fun isAICompanionAssetsDeleted(confInstInfo: ConfInstInfo, option: Int): Boolean
    fun getCmmIndicatorAppByNoticeID(confInstInfo: ConfInstInfo, noticeId: String): ByteArray
    fun startLiveSession(confInstInfo: ConfInstInfo): Boolean
    fun getLiveChannelsName(confInstInfo: ConfInstInfo, index: Int): String
    fun isSimuliveGoLive(confInstInfo: ConfInstInfo): Boolean
    fun isAvatarAllowed(confInstInfo: ConfInstInfo): Boolean
    fun requestToStartQuery(confInstInfo: ConfInstInfo): Boolean
    fun hangUpZoomPhone(confInstInfo: ConfInstInfo, videoControlMode: Int): Boolean
    fun isConfLocked(confInstInfo: ConfInstInfo): Boolean
    fun changePanelistChatPrivilege(confInstInfo: ConfInstInfo, cmd: Int)
    /**
     * Returns a non-null Array<String>, so having no ids shows as an empty array. Each element has
     * the type of the String ids taken by getCmmDisclaimerByNoticeID, getCmmIndicatorAppByNoticeID
     * and needPromptCommonDisclaimerByID.
     */
    fun getConfNoticeIDs(confInstInfo: ConfInstInfo): Array<String>
    fun isClinicalNoteEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isResourceVisible(confInstInfo: ConfInstInfo): Boolean
    fun requestToSwitchClinicalNote(confInstInfo: ConfInstInfo, attributeId: Int): Boolean
    fun getChatDisabledReasons(confInstInfo: ConfInstInfo): Int
    fun isBandwidthLimitEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isRemoteAdminExisting(confInstInfo: ConfInstInfo): Boolean
    fun isSmartRecordingEnabled(confInstInfo: ConfInstInfo): Boolean
    fun isDeleteF2FMeetingAssetsEnabled(confInstInfo: ConfInstInfo): Boolean
    fun getLocalRecordPermission(confInstInfo: ConfInstInfo): Int
    fun isStartVideoDisabled(confInstInfo: ConfInstInfo): Boolean
    fun getCallMeStatus(confInstInfo: ConfInstInfo): Int
    fun isZoomStreamingServiceEnabled(confInstInfo: ConfInstInfo): Boolean
    fun getAttendeeVideoControlMode(confInstInfo: ConfInstInfo): Int
    fun isAllowedShareWhiteboard(confInstInfo: ConfInstInfo): Boolean
    fun isAllowParticipantRename(confInstInfo: ConfInstInfo): Boolean
    /**
     * Reads the status as a ByteArray, whereas changeSimuliveWebinarAutoReplyStatus writes it as
     * an enable flag plus a text String. A value read here cannot be passed back as it is.
     */
    fun getSimuliveWebinarAutoReplyStatus(confInstInfo: ConfInstInfo): ByteArray
    fun canIAdmitOthersWhenNoHost(confInstInfo: ConfInstInfo): Boolean
    fun getClinicalNoteStatus(confInstInfo: ConfInstInfo): Int
    fun getSimuliveRemainingTime(confInstInfo: ConfInstInfo): Long
    fun getAICompanionNotice(confInstInfo: ConfInstInfo): ByteArray
    fun getFreeMeetingElapsedTimeInSecs(confInstInfo: ConfInstInfo): Long
    fun isWatermarkOn(confInstInfo: ConfInstInfo): Boolean
    fun isRecordDisabledByInfoBarrier(confInstInfo: ConfInstInfo): Boolean
    fun getFollowHostVideoOrder(confInstInfo: ConfInstInfo): Boolean
    fun getLiveNotesStatus(confInstInfo: ConfInstInfo): Int
    fun isNonHostLocked(confInstInfo: ConfInstInfo): Boolean
    fun isChatDisabledByServer(confInstInfo: ConfInstInfo): Boolean
    fun hasCMAInProgress(confInstInfo: ConfInstInfo): Boolean
    fun getGalleryPlusWallpaper(confInstInfo: ConfInstInfo): String
    fun isHostViewingShareInWebinar(confInstInfo: ConfInstInfo): Boolean
    fun isParticipantsScreenCaptureAllowed(confInstInfo: ConfInstInfo): Boolean
    fun isLobbyStart(confInstInfo: ConfInstInfo): Boolean

    fun isDisplayNameEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isEmojiOverlayAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isRoomLogin(confInstInfo: ConfInstInfo): Boolean

    fun getVbLevel(confInstInfo: ConfInstInfo, isVideo: Boolean): Int

    fun getStatusType(confInstInfo: ConfInstInfo): Int

    fun canUseLiveNotes(confInstInfo: ConfInstInfo): Boolean

    fun setLiveNotesPermission(confInstInfo: ConfInstInfo, granted: Boolean)

    fun isMeetingQueryAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isSmartSummaryAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingTasksSupported(confInstInfo: ConfInstInfo): Boolean

    fun isAiFeatureAllowedInBreakoutRoom(confInstInfo: ConfInstInfo): Boolean

    fun isRtmpRunning(confInstInfo: ConfInstInfo): Boolean

    fun getShareOption(confInstInfo: ConfInstInfo): Int

    fun isInMeetingRoom(confInstInfo: ConfInstInfo): Boolean
}
