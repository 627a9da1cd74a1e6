package us.zoom.component.sdk.meetingsdk.api.user

import com.belrozo.videobox.confapp.CmmUserSmartNameTag
import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Defines property accessors for user information.
 */
interface UserInfoAccessor {

    /**
     * Get audio level of user
     * @param info
     * @return Int
     */
    fun getAudioLevel(info: UserInfo?): Int

    /**
     * is audio muted
     * @param info
     * @return Boolean
     */
    fun isAudioMuted(info: UserInfo?): Boolean

    /**
     * is audio allowed
     * @param info
     * @return Boolean
     */
    fun isAudioAllowed(info: UserInfo?): Boolean

    /**
     * get bitrate
     * @param info
     * @return Int
     */
    fun getBitrate(info: UserInfo?): Int

    /**
     * is background video
     * @param info
     * @return Boolean
     */
    fun isBackgroundVideo(info: UserInfo?): Boolean

    /**
     * is blocked audio
     * @param info
     * @return Boolean
     */
    fun isBlockedAudio(info: UserInfo?): Boolean

    /**
     * get caller id
     * @param info
     * @return String
     */
    fun getCallerId(info: UserInfo?): String

    /**
     * is camera on
     * @param info
     * @return Boolean
     */
    fun isCameraOn(info: UserInfo?): Boolean

    /**
     * checks if the device is online
     * @param info
     * @return Boolean
     */
    fun isDeviceOnline(info: UserInfo?): Boolean

    /**
     * checks if the device is dialing
     * @param info
     * @return Boolean
     */
    fun isDialing(info: UserInfo?): Boolean

    /**
     * is echo cancelled
     * @param info
     * @return Boolean
     */
    fun isEchoCancelled(info: UserInfo?): Boolean

    /**
     * is encrypted
     * @param info
     * @return Boolean
     */
    fun isEncrypted(info: UserInfo?): Boolean

    /**
     * is feature enabled
     * @param info
     * @return Boolean
     */
    fun isFeatureEnabled(info: UserInfo?): Boolean

    /**
     * is focused
     * @param info
     * @return Boolean
     */
    fun isFocused(info: UserInfo?): Boolean

    /**
     * is guest
     * @param info
     * @return Boolean
     */
    fun isGuest(info: UserInfo?): Boolean

    /**
     * is group room
     * @param info
     * @return Boolean
     */
    fun isGroupRoom(info: UserInfo?): Boolean

    /**
     * is hand raised
     * @param info
     * @return Boolean
     */
    fun getRaiseHandState(info: UserInfo?): Boolean

    /**
     * is hidden
     * @param info
     * @return Boolean
     */
    fun isHidden(info: UserInfo?): Boolean

    /**
     * is in green room
     * @param info
     * @return Boolean
     */
    fun isInGreenRoom(info: UserInfo?): Boolean

    /**
     * get identity
     * @param info
     * @return String
     */
    fun getIdentity(info: UserInfo?): String

    /**
     * is joined
     * @param info
     * @return Boolean
     */
    fun isJoined(info: UserInfo?): Boolean

    /**
     * is joining
     * @param info
     * @return Boolean
     */
    fun isJoining(info: UserInfo?): Boolean

    /**
     * get join time
     * @param info
     * @return Long
     */
    fun getJoinTime(info: UserInfo?): Long

    /**
     * get key state
     * @param info
     * @return Int
     */
    fun getKeyState(info: UserInfo?): Int

    /**
     * is locked
     * @param info
     * @return Boolean
     */
    fun isLocked(info: UserInfo?): Boolean

    /**
     * is logged in
     * @param info
     * @return Boolean
     */
    fun isLoggedIn(info: UserInfo?): Boolean

    /**
     * get video status
     * @param info
     * @return CmmVideoStatus
     */
    fun getVideoStatus(info: UserInfo?): ConfAppProtos.CmmVideoStatus?

    /**
     * get media codes
     * @param info
     * @return IntArray
     */
    fun getMediaCodes(info: UserInfo?): IntArray?

    /**
     * get nick name
     * @param info
     * @return String
     */
    fun getNickName(info: UserInfo?): String

    /**
     * is network good
     * @param info
     * @return Boolean
     */
    fun isNetworkGood(info: UserInfo?): Boolean

    /**
     * is owner
     * @param info
     * @return Boolean
     */
    fun isOwner(info: UserInfo?): Boolean

    /**
     * get order
     * @param info
     * @return Int
     */
    fun getOrder(info: UserInfo?): Int

    /**
     * is pinned
     * @param info
     * @return Boolean
     */
    fun isPinned(info: UserInfo?): Boolean

    /**
     * is presenter
     * @param info
     * @return Boolean
     */
    fun isPresenter(info: UserInfo?): Boolean

    /**
     * get queue name
     * @param info
     * @return String
     */
    fun getQueueName(info: UserInfo?): String

    /**
     * is question allowed
     * @param info
     * @return Boolean
     */
    fun isQuestionAllowed(info: UserInfo?): Boolean

    /**
     * is recording
     * @param info
     * @return Boolean
     */
    fun isRecording(info: UserInfo?): Boolean

    /**
     * get role time
     * @param info
     * @return Long
     */
    fun getRoleTime(info: UserInfo?): Long

    /**
     * get share status
     * @param info
     * @return CmmShareStatus
     */
    fun getShareStatus(info: UserInfo?): ConfAppProtos.CmmShareStatus?

    /**
     * is sharing
     * @param info
     * @return Boolean
     */
    fun isSharing(info: UserInfo?): Boolean

    /**
     * is talking
     * @param info
     * @return Boolean
     */
    fun isTalking(info: UserInfo?): Boolean

    /**
     * get local live stream info
     * @param info
     * @return CmmLocalLiveStreamInfo
     */
    fun getLocalLiveStreamInfo(info: UserInfo?): ConfAppProtos.CmmLocalLiveStreamInfo?

    /**
     * is unmuted
     * @param info
     * @return Boolean
     */
    fun isUnmuted(info: UserInfo?): Boolean

    /**
     * is uploading
     * @param info
     * @return Boolean
     */
    fun isUploading(info: UserInfo?): Boolean

    /**
     * is verified
     * @param info
     * @return Boolean
     */
    fun isVerified(info: UserInfo?): Boolean

    /**
     * get voice id
     * @param info
     * @return String
     */
    fun getVoiceId(info: UserInfo?): String

    /**
     * is waiting
     * @param info
     * @return Boolean
     */
    fun isWaiting(info: UserInfo?): Boolean

    /**
     * is whiteboard active
     * @param info
     * @return Boolean
     */
    fun isWhiteboardActive(info: UserInfo?): Boolean

    /**
     * is x connected
     * @param info
     * @return Boolean
     */
    fun isXConnected(info: UserInfo?): Boolean

    /**
     * is x mode
     * @param info
     * @return Boolean
     */
    fun isXMode(info: UserInfo?): Boolean

    /**
     * is yielded
     * @param info
     * @return Boolean
     */
    fun isYielded(info: UserInfo?): Boolean

    /**
     * is your turn
     * @param info
     * @return Boolean
     */
    fun isYourTurn(info: UserInfo?): Boolean

    /**
     * is zoom room
     * @param info
     * @return Boolean
     */
    fun isZoomRoom(info: UserInfo?): Boolean

    /**
     * is zoomed
     * @param info
     * @return Boolean
     */
    fun isZoomed(info: UserInfo?): Boolean

    /**
     * get name
     * @param info
     * @return String
     */
    fun getName(info: UserInfo?): String

    /**
     * matches filter
     * @param info
     * @param filter
     * @return Boolean
     */
    fun matchesFilter(info: UserInfo?, filter: String): Boolean

    /**
     * is active
     * @param info
     * @return Boolean
     */
    fun isActive(info: UserInfo?): Boolean

    /**
     * get smart name tags
     * @param info
     * @return HashMap<Int, CmmUserSmartNameTag>
     */
    fun getSmartNameTags(info: UserInfo?): HashMap<Int, CmmUserSmartNameTag>?

    /**
     * is busy
     * @param info
     * @return Boolean
     */
    fun isBusy(info: UserInfo?): Boolean

    /**
     * is break out
     * @param info
     * @return Boolean
     */
    fun isInBOMeeting(info: UserInfo?): Boolean

    /**
     * is bridged
     * @param info
     * @return Boolean
     */
    fun isBridged(info: UserInfo?): Boolean

    /**
     * get connection type
     * @param info
     * @return Int
     */
    fun getConnectionType(info: UserInfo?): Int

    /**
     * get create time
     * @param info
     * @return Long
     */
    fun getCreateTime(info: UserInfo?): Long

    /**
     * get camera id
     * @param info
     * @return Long
     */
    fun getCameraId(info: UserInfo?): Long

    /**
     * is disabled
     * @param info
     * @return Boolean
     */
    fun isDisabled(info: UserInfo?): Boolean

    /**
     * is deleted
     * @param info
     * @return Boolean
     */
    fun isDeleted(info: UserInfo?): Boolean

    /**
     * get device id
     * @param info
     * @return Long
     */
    fun getDeviceId(info: UserInfo?): Long

    /**
     * is embedded
     * @param info
     * @return Boolean
     */
    fun isEmbedded(info: UserInfo?): Boolean

    /**
     * get email
     * @param info
     * @return String
     */
    fun getEmail(info: UserInfo?): String

    /**
     * is ended
     * @param info
     * @return Boolean
     */
    fun isEnded(info: UserInfo?): Boolean

    /**
     * get full name
     * @param info
     * @return String
     */
    fun getFullName(info: UserInfo?): String

    /**
     * get extra data
     * @param info
     * @return Any
     */
    fun getExtraData(info: UserInfo?): Any

    /**
     * get frame rate
     * @param info
     * @return Int
     */
    fun getFrameRate(info: UserInfo?): Int

    /**
     * is granted
     * @param info
     * @return Boolean
     */
    fun isGranted(info: UserInfo?): Boolean

    /**
     * is ghost
     * @param info
     * @return Boolean
     */
    fun isGhost(info: UserInfo?): Boolean

    /**
     * is global
     * @param info
     * @return Boolean
     */
    fun isGlobal(info: UserInfo?): Boolean

    /**
     * is host
     * @param info
     * @return Boolean
     */
    fun isHost(info: UserInfo?): Boolean

    fun isCoHost(info: UserInfo?): Boolean

    /**
     * is holdable
     * @param info
     * @return Boolean
     */
    fun isHoldable(info: UserInfo?): Boolean

    /**
     * is holding
     * @param info
     * @return Boolean
     */
    fun isHolding(info: UserInfo?): Boolean

    /**
     * is invited
     * @param info
     * @return Boolean
     */
    fun isInvited(info: UserInfo?): Boolean

    /**
     * is interpreter
     * @param info
     * @return Boolean
     */
    fun isInterpreter(info: UserInfo?): Boolean

    /**
     * is idle
     * @param info
     * @return Boolean
     */
    fun isIdle(info: UserInfo?): Boolean

    /**
     * is joined audio
     * @param info
     * @return Boolean
     */
    fun isJoinedAudio(info: UserInfo?): Boolean

    /**
     * is joined video
     * @param info
     * @return Boolean
     */
    fun isJoinedVideo(info: UserInfo?): Boolean

    /**
     * is jumped
     * @param info
     * @return Boolean
     */
    fun isJumped(info: UserInfo?): Boolean

    /**
     * get key id
     * @param info
     * @return Long
     */
    fun getKeyId(info: UserInfo?): Long

    /**
     * is kicked
     * @param info
     * @return Boolean
     */
    fun isKicked(info: UserInfo?): Boolean

    /**
     * get keyname
     * @param info
     * @return String
     */
    fun getKeyName(info: UserInfo?): String

    /**
     * is leaving
     * @param info
     * @return Boolean
     */
    fun isLeaving(info: UserInfo?): Boolean

    /**
     * get language
     * @param info
     * @return String
     */
    fun getLanguage(info: UserInfo?): String

    /**
     * is local live streaming
     * @param info
     * @return Boolean
     */
    fun isLocalLiveStreaming(info: UserInfo?): Boolean

    /**
     * get meeting id
     * @param info
     * @return String
     */
    fun getMeetingId(info: UserInfo?): String

    /**
     * is muted
     * @param info
     * @return Boolean
     */
    fun isMuted(info: UserInfo?): Boolean

    /**
     * is BO moderator
     * @param info
     * @return Boolean
     */
    fun isBOModerator(info: UserInfo?): Boolean

    /**
     * is no video
     * @param info
     * @return Boolean
     */
    fun isNoVideo(info: UserInfo?): Boolean

    /**
     * is notified
     * @param info
     * @return Boolean
     */
    fun isNotified(info: UserInfo?): Boolean

    /**
     * is newly joined
     * @param info
     * @return Boolean
     */
    fun isNewlyJoined(info: UserInfo?): Boolean

    /**
     * Like every method here, this takes UserInfo?, so a null user may be passed. The result for
     * null is set by the implementation. This is a separate query from isHolding and isHoldable.
     */
    fun isOnHold(info: UserInfo?): Boolean

    /**
     * get orientation
     */
    fun getOrientation(info: UserInfo?): Int

    /**
     * is offline
     */
    fun isOffline(info: UserInfo?): Boolean

    /**
     * get phone number
     */
    fun getPhoneNumber(info: UserInfo?): String

    /**
     * is paused
     */
    fun isPaused(info: UserInfo?): Boolean

    /**
     * get audio status
     */
    fun getAudioStatus(info: UserInfo?): ConfAppProtos.CmmAudioStatus?

    fun getAudioConnectStatus(info: UserInfo?): Int

    /**
     * is quality good
     */
    fun isQualityGood(info: UserInfo?): Boolean

    /**
     * is queued
     */
    fun isQueued(info: UserInfo?): Boolean

    /**
     * is quiet
     */
    fun isQuiet(info: UserInfo?): Boolean

    /**
     * is remote
     */
    fun isRemote(info: UserInfo?): Boolean

    /**
     * is ready
     */
    fun isReady(info: UserInfo?): Boolean

    /**
     * is rejoining
     */
    fun isRejoining(info: UserInfo?): Boolean

    /**
     * is silent
     */
    fun inSilentMode(info: UserInfo?): Boolean

    /**
     * get start time
     */
    fun getStartTime(info: UserInfo?): Long

    /**
     * is speaking
     */
    fun isSpeaking(info: UserInfo?): Boolean

    /**
     * get idp identity
     */
    fun getIdpIdentity(info: UserInfo?): ConfAppProtos.CmmIdpIdentity

    /**
     * get title
     */
    fun getTitle(info: UserInfo?): String

    /**
     * is translating
     */
    fun isTranslating(info: UserInfo?): Boolean

    /**
     * is unavailable
     */
    fun isUnavailable(info: UserInfo?): Boolean

    /**
     * is using phone
     */
    fun isUsingPhone(info: UserInfo?): Boolean

    /**
     * get update time
     */
    fun getUpdateTime(info: UserInfo?): Long

    /**
     * get version
     */
    fun getVersion(info: UserInfo?): String

    /**
     * is video on
     */
    fun isVideoOn(info: UserInfo?): Boolean

    /**
     * is visible
     */
    fun isVisible(info: UserInfo?): Boolean

    /**
     * get width
     */
    fun getWidth(info: UserInfo?): Int

    /**
     * get whiteboard name
     */
    fun getWhiteboardName(info: UserInfo?): String

    /**
     * is waiting room
     */
    fun isWaitingRoom(info: UserInfo?): Boolean

    /**
     * is external
     */
    fun isExternal(info: UserInfo?): Boolean

    /**
     * get x position
     */
    fun getXPosition(info: UserInfo?): Int

    /**
     * get xml data
     */
    fun getXmlData(info: UserInfo?): String

    /**
     * is youtube
     */
    fun isYoutube(info: UserInfo?): Boolean

    /**
     * is yield allowed
     */
    fun isYieldAllowed(info: UserInfo?): Boolean

    /**
     * get y text
     */
    fun getYText(info: UserInfo?): String

    /**
     * is zombie
     */
    fun isZombie(info: UserInfo?): Boolean

    /**
     * is zoom enabled
     */
    fun isZoomEnabled(info: UserInfo?): Boolean

    /**
     * is zoom user
     */
    fun isZoomUser(info: UserInfo?): Boolean

    fun getSmallPicPath(info: UserInfo?): String

    fun getLocalPicPath(info: UserInfo?): String

    fun isPureCallInUser(info: UserInfo?): Boolean

    fun isH323OrSipUser(info: UserInfo?): Boolean

    fun isNameTagHidden(info: UserInfo?): Boolean

    fun isSmartNameTagSupported(info: UserInfo?): Boolean

    fun isSmartNameTagDisabled(info: UserInfo?): Boolean

    fun getUserNameTag(info: UserInfo?): Any?

    fun isSzrUser(info: UserInfo?): Boolean

    fun getFeedback(info: UserInfo?): Int

    fun isViewOnlyUser(info: UserInfo?): Boolean

    fun isAudioUnencrypted(info: UserInfo?): Boolean

    fun isMultiStreamParentUser(info: UserInfo?): Boolean

    fun isMeetingAccountAdmin(info: UserInfo?): Boolean

    fun getInterpreterActiveLan(info: UserInfo?): Int

    fun isNDIBroadcasting(info: UserInfo?): Boolean

    fun isIdpIdentitySharing(info: UserInfo?): Boolean

    fun getSkinTone(info: UserInfo?): Int

    fun getUserDeviceID(info: UserInfo?): String

    fun isFailoverUser(info: UserInfo?): Boolean

    fun isBoundTelClientUser(info: UserInfo?): Boolean

    fun isKbLeftUserCanBeHidden(info: UserInfo?): Boolean

    fun getCMARegion(info: UserInfo?): String

    fun isSupportRequestLiveTranscript(info: UserInfo?): Boolean

    fun isFilteredByEnterPBO(info: UserInfo?): Boolean

    fun isSimuliveUser(info: UserInfo?): Boolean

    fun getPronouns(info: UserInfo?): String

    fun canEditCC(info: UserInfo?): Boolean

    fun isUserInKbCrypto(info: UserInfo?): Boolean

    fun isNoAudioClientUser(info: UserInfo?): Boolean

    fun getUserFBID(info: UserInfo?): String

    fun getRaiseHandTimestamp(info: UserInfo?): Long

    fun canActAsCoHost(info: UserInfo?): Boolean

    fun isEmojiReactionExpired(info: UserInfo?): Boolean

    fun isNonVerbalFeedbackExpired(info: UserInfo?): Boolean

    fun isMultiStreamUser(info: UserInfo?): Boolean

    fun isCompanionZEUser(info: UserInfo?): Boolean

    fun isRSGateway(info: UserInfo?): Boolean

    fun isOriginalHost(info: UserInfo?): Boolean

    fun isVideoUnencrypted(info: UserInfo?): Boolean

    fun isShareUnencrypted(info: UserInfo?): Boolean

    fun beFilteredByEnterSub(info: UserInfo?): Boolean

    fun getAttendeeID(info: UserInfo?): Long

    fun getParentUserId(info: UserInfo?): Long

    fun isInCompanionMode(info: UserInfo?): Boolean

    fun getEmojiReactionType(info: UserInfo?): Int

    fun isVirtualUser(info: UserInfo?): Boolean

    fun isSupportGreenRoom(info: UserInfo?): Boolean

    fun isJoiningGR(info: UserInfo?): Boolean

    fun videoCanMutebyHost(info: UserInfo?): Boolean

    fun videoCanUnmuteByHost(info: UserInfo?): Boolean

    fun getInterpreterLans(info: UserInfo?): IntArray?

    fun isLeavingSilentMode(info: UserInfo?): Boolean

    fun getUserGUID(info: UserInfo?): String

    fun canActAsCCEditor(info: UserInfo?): Boolean

    fun getUserJoinedBID(info: UserInfo?): String

    fun isSmartGalleryParentOrChildUser(info: UserInfo?): Boolean

    fun getClientCapability(info: UserInfo?): Int

    fun isNoHostUser(info: UserInfo?): Boolean

    fun isH323User(info: UserInfo?): Boolean

    fun isRTMPUser(info: UserInfo?): Boolean

    fun getUserZoomID(info: UserInfo?): String

    fun isAnonymousJoinUser(info: UserInfo?): Boolean

    fun IsSupportMeetingSubChat(info: UserInfo?): Boolean

    fun getNodeId(info: UserInfo?): Long

    fun isSmartNameTagMode(info: UserInfo?): Boolean

    fun isNameBoxDisabled(info: UserInfo?): Boolean

    fun getReactionCategory(info: UserInfo?): Int

    fun getParticipantID(info: UserInfo?): String

    fun isSupportGrantLocalRecordPermission(info: UserInfo?): Boolean

    fun canBeAssignToLocalRecord(info: UserInfo?): Boolean

    fun isVirtualAssistantUser(info: UserInfo?): Boolean

    fun getSmartGalleryParentNodeId(info: UserInfo?): Long

    fun hasLocalLiveStreamPrivilege(info: UserInfo?): Boolean

    fun isParentUserAndContainsFilter(info: UserInfo?, tokenDeviceId: String?): Boolean

    fun hasLocalLiveStreamPrivilegeWithToken(info: UserInfo?): Boolean

    fun isSupportEnableQueryWorkflow(info: UserInfo?): Boolean

    fun isSupportMeetingQuery(info: UserInfo?): Boolean

    fun getUniqueJoinIndex(info: UserInfo?): Long

    fun isSupportProctoringMode(info: UserInfo?): Boolean

    fun getSignLanguageInterpreterLanguage(info: UserInfo?): String

    fun isSignLanguageInterpreter(info: UserInfo?): Boolean

    fun isSignLanguageInterpreterAllowedToTalk(info: UserInfo?): Boolean

    fun isSupportPrivateChatMsg(info: UserInfo?): Boolean

    fun isSupportEnableSummaryWorkflow(info: UserInfo?): Boolean

    fun getEmojiReaction(info: UserInfo?): String

    fun isSupportStartQueryWorkflow(info: UserInfo?): Boolean

    fun clientOSSupportRecord(info: UserInfo?): Boolean

    fun isInAttentionMode(info: UserInfo?): Boolean

    fun canRecord(info: UserInfo?): Boolean

    fun getEmojiReactionSkinTone(info: UserInfo?): Int

    fun isSupportContentOnly(info: UserInfo?): Boolean

    fun isSupportRequestStartCMR(info: UserInfo?): Boolean

    fun isSupportStartSummaryWorkflow(info: UserInfo?): Boolean

    fun isSupportPersonalBO(info: UserInfo?): Boolean

    fun isSupportControlAICompanion(info: UserInfo?): Boolean

    fun isAICompanionSettingMgr(info: UserInfo?): Boolean

    fun isE2EELeader(info: UserInfo?): Boolean

    fun clientSupportDragGroupLayout(info: UserInfo?): Boolean

    fun getConfUserID(info: UserInfo?): String

    fun canPinMultipleVideo(info: UserInfo?): Boolean

    fun getUniqueUserID(info: UserInfo?): Long

    fun getBotBrandName(info: UserInfo?): String

    fun isSharingPureComputerAudio(info: UserInfo?): Boolean

    fun getUserArchiveOption(info: UserInfo?): Long

    fun isImprovedCompanionUser(info: UserInfo?): Boolean

    fun hadControlledCMR(info: UserInfo?): Boolean

    fun isRobotUser(info: UserInfo?): Boolean

    fun clientSupportPinMultipleVideo(info: UserInfo?): Boolean

    fun supportSwitchCam(info: UserInfo?): Boolean

    fun isSupportZESwitchCompanionMode(info: UserInfo?): Boolean

    fun getSDKKey(info: UserInfo?): String

    fun hasCamera(info: UserInfo?): Boolean

    fun getUserAuthStatus(info: UserInfo?): Int

    fun isPictureDownloadingOK(info: UserInfo?): Boolean

    fun isViewOnlyUserCanTalk(info: UserInfo?): Boolean

    fun hasLinkedAudioUser(info: UserInfo?): Boolean

    fun getLinkedAudioUserId(info: UserInfo?): Long

    fun isNormalUser(info: UserInfo?): Boolean

    fun getPrimaryName(info: UserInfo?): String

    fun getSecondaryName(info: UserInfo?): String

    fun isUserAllowed(info: UserInfo?): Boolean
}
