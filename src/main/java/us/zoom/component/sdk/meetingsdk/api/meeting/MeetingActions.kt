/*
 * Declares the calls a client makes on a meeting instance: reads, commands, consent answers and
 * data transfers, each aimed by passing a ConfInstInfo first. Callers get an instance from
 * MeetingEntryPoint.getMeetingActions. They get the ConfInstInfo from that same entry point
 * (getCurrentConfInstInfo, getActiveConfInstInfo, newConfInstInfo and its siblings) or from
 * getDefaultConfInstInfo here. Results come back as Boolean, Int or Long values, Strings, raw
 * ByteArrays, ConfAppProtos messages, or Unit, and a number of returns are nullable. Many pairs of
 * members share an identical parameter list, so the compiler cannot tell a call routed to the
 * wrong member of a pair.
 */
package us.zoom.component.sdk.meetingsdk.api.meeting

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo

import java.util.ArrayList

/**
 * Meeting-related actions, each performed on the meeting instance given by a [ConfInstInfo].
 */
interface MeetingActions {

    /**
     * getVisibleUserCount and getClientWithoutOnHoldUserCount take the same two arguments and also
     * return Int, so calling the wrong one of the three still compiles.
     * MeetingInfoQuery.getUserCount is a separate declaration that takes only the ConfInstInfo.
     */
    fun getUserCount(confInstInfo: ConfInstInfo, bExcludeAttendeeSpeaker: Boolean): Int

    fun refreshMeetingState(confInstInfo: ConfInstInfo)

    fun getMeetingNumber(confInstInfo: ConfInstInfo): Long

    fun getMeetingTopic(confInstInfo: ConfInstInfo): String

    /**
     * Returns a Boolean the caller can test. Most of the agree and confirm calls further down
     * return Unit and give nothing to check.
     */
    fun setJoinAnonymous(confInstInfo: ConfInstInfo, isAnonymous: Boolean): Boolean

    fun getLaunchReason(confInstInfo: ConfInstInfo): Int

    fun getConfStatus(confInstInfo: ConfInstInfo): Int

    /**
     * Of the agree*Disclaimer calls in this interface, agreeDataCollectionDisclaimer and
     * agreePrivacyDisclaimer return Boolean; this one and the rest return Unit. A caller that
     * needs to know the outcome has to read state back through another member.
     */
    fun agreeRecordingDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun getMeetingPassword(confInstInfo: ConfInstInfo): String

    fun agreeLiveStreamDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isHost(confInstInfo: ConfInstInfo): Boolean

    fun isCoHost(confInstInfo: ConfInstInfo): Boolean

    fun agreeArchiveDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isWebinar(confInstInfo: ConfInstInfo): Boolean

    fun getHostName(confInstInfo: ConfInstInfo): String

    fun isMeetingLocked(confInstInfo: ConfInstInfo): Boolean

    /**
     * joinWithAudio, joinWithVideo and getJoinPreviewStatus take the same isJBH Boolean. A caller
     * working through one join therefore has a single flag value to keep consistent across these
     * calls.
     */
    fun checkVoipAllowed(confInstInfo: ConfInstInfo, isJBH: Boolean): Boolean

    fun getMyUserId(confInstInfo: ConfInstInfo): Long

    fun isInWaitingRoom(confInstInfo: ConfInstInfo): Boolean

    fun getUserRole(confInstInfo: ConfInstInfo): Int

    fun getAudioType(confInstInfo: ConfInstInfo): Int

    fun setAudioType(confInstInfo: ConfInstInfo, audioType: Int)

    fun isAudioConnected(confInstInfo: ConfInstInfo): Boolean

    fun cancelJoin(confInstInfo: ConfInstInfo)

    /**
     * The return is non-null. getJoinerStatus, getLastJoinerStatus, getCurrentJoinerStatus and
     * getVideoAudioStatus return the same ConfJoinerVideoAudioStatus type as nullable, so only
     * results from those four need a null check before use.
     */
    fun getJoinerVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus

    fun isRecording(confInstInfo: ConfInstInfo): Boolean

    fun getRecordingStatus(confInstInfo: ConfInstInfo): Int

    fun getMeetingStartTime(confInstInfo: ConfInstInfo): Long

    fun isE2eEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingDuration(confInstInfo: ConfInstInfo): Long

    /**
     * getJoinPreviewStatus(isJBH) and getPreviewStatus(value) return the same AVPreviewStatus
     * type; this variant takes no flag.
     */
    fun getAVPreviewStatus(confInstInfo: ConfInstInfo): ConfAppProtos.AVPreviewStatus

    fun getMeetingUrl(confInstInfo: ConfInstInfo): String

    fun isAudioMuted(confInstInfo: ConfInstInfo): Boolean

    fun getHostUserId(confInstInfo: ConfInstInfo): Long

    fun getInviteEmailContent(confInstInfo: ConfInstInfo): String

    fun getDialInNumber(confInstInfo: ConfInstInfo): String

    fun releaseResources(confInstInfo: ConfInstInfo)

    /**
     * The result is a plain ByteArray with no declared layout, as with getConfigData,
     * getMeetingInfoData, getUserListData and getItemDataAt. The interface does not decode these
     * bytes.
     */
    fun getMeetingItemData(confInstInfo: ConfInstInfo): ByteArray

    fun isVideoOn(confInstInfo: ConfInstInfo): Boolean

    fun isSharing(confInstInfo: ConfInstInfo): Boolean

    /**
     * getWaitingRoomSplash declares the same parameter and the same CmmWaitingRoomSplashData
     * return type.
     */
    fun getWaitingRoomSplashData(confInstInfo: ConfInstInfo): ConfAppProtos.CmmWaitingRoomSplashData

    fun isChatEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isLiveStreaming(confInstInfo: ConfInstInfo): Boolean

    fun isBreakoutRoomOpen(confInstInfo: ConfInstInfo): Boolean

    fun isClosedCaptionOn(confInstInfo: ConfInstInfo): Boolean

    fun getHostVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus

    fun isRaiseHandOn(confInstInfo: ConfInstInfo): Boolean

    fun getLayoutType(confInstInfo: ConfInstInfo): Int

    fun isReactionEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getUserName(confInstInfo: ConfInstInfo): String

    fun resetMeetingSession(confInstInfo: ConfInstInfo)

    fun getActiveSpeakerId(confInstInfo: ConfInstInfo): Long

    fun getAttendeeVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus

    fun getShareStatus(confInstInfo: ConfInstInfo): Int

    fun getNetworkStatus(confInstInfo: ConfInstInfo): Int

    fun clearCache(confInstInfo: ConfInstInfo)

    fun getJoinTime(confInstInfo: ConfInstInfo): Long

    fun getConfigData(confInstInfo: ConfInstInfo): ByteArray

    fun isFocusModeOn(confInstInfo: ConfInstInfo): Boolean

    /**
     * uname and psw are both Array<String>, so passing them in the wrong order compiles; naming
     * the arguments at the call site guards against this. connectToServer has exactly this
     * parameter list. The result is an Int code, not a Boolean.
     */
    fun configProxy(
        confInstInfo: ConfInstInfo,
        type: Int,
        server: String,
        port: Int,
        uname: Array<String>,
        psw: Array<String>
    ): Int

    fun connectToServer(
        confInstInfo: ConfInstInfo,
        type: Int,
        server: String,
        port: Int,
        uname: Array<String>,
        psw: Array<String>
    ): Int

    fun getUserNodeId(confInstInfo: ConfInstInfo): Long

    fun getMessageTimestamp(confInstInfo: ConfInstInfo, msgId: String): Long

    fun getConfNumber(confInstInfo: ConfInstInfo): String

    fun getThumbnailPath(confInstInfo: ConfInstInfo, width: Int, height: Int): String

    fun getScaledSnapshotUrl(confInstInfo: ConfInstInfo, width: Int, height: Int): String

    /**
     * buildDownloadUrl takes the same five arguments in the same order and also returns a String.
     * url, path, filename and zmk are all String, so their order is not type-checked.
     */
    fun downloadFile(confInstInfo: ConfInstInfo, url: String, path: String, filename: String, zmk: String): String

    fun buildDownloadUrl(confInstInfo: ConfInstInfo, url: String, path: String, filename: String, zmk: String): String

    /**
     * Takes no ConfInstInfo because it returns one. MeetingEntryPoint.newDefaultConfInstInfo is a
     * separate way to get a default-valued ConfInstInfo.
     */
    fun getDefaultConfInstInfo(): ConfInstInfo

    fun verifyPhoneCode(confInstInfo: ConfInstInfo, countryCode: String, phoneNumber: String, identifyCode: String)

    fun confirmNameAndEmail(confInstInfo: ConfInstInfo, userName: String, email: String, cancel: Boolean)

    fun confirmUserName(confInstInfo: ConfInstInfo, userName: String, cancel: Boolean)

    fun agreeJoinDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun agreeCustomDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean, disclaimerId: String)

    /**
     * length is passed separately from result, so nothing in the signature ties it to result.size;
     * the caller supplies both.
     */
    fun setFeedbackResult(confInstInfo: ConfInstInfo, result: IntArray, length: Int)

    /**
     * This batch form returns Unit, while deleteMessage(msgId) returns Boolean. Of the two, only
     * the single-message call reports an outcome.
     */
    fun deleteMessages(confInstInfo: ConfInstInfo, msgIds: Array<String>)

    /**
     * The four arrays are passed side by side, and nothing in their types makes them the same
     * length. addSnsContacts has the identical parameter list.
     */
    fun inviteUsers(
        confInstInfo: ConfInstInfo,
        zoomUID: Array<String>,
        uName: Array<String>,
        snsID: Array<String>,
        snsType: IntArray
    )

    fun addSnsContacts(
        confInstInfo: ConfInstInfo,
        zoomUID: Array<String>,
        uName: Array<String>,
        snsID: Array<String>,
        snsType: IntArray
    )

    /**
     * cmd is a bare Int with no declared set of values. executeCommand and runCommand also take a
     * bare Int command but no user id, and both return Boolean.
     */
    fun handleUserCmd(confInstInfo: ConfInstInfo, cmd: Int, userId: Long): Boolean

    fun openUrl(confInstInfo: ConfInstInfo, type: Int, url: String): Boolean

    fun reportIssue(
        confInstInfo: ConfInstInfo,
        issueType: Int,
        email: String,
        description: String,
        userIds: LongArray,
        images: Array<String>
    ): Boolean

    fun bindTelephoneUser(confInstInfo: ConfInstInfo, noAudioClientUserId: Long, telUserId: Long): Boolean

    fun sendChatMessage(confInstInfo: ConfInstInfo, receiver: Long, content: String, type: Int): Boolean

    fun setBrandingAppearance(confInstInfo: ConfInstInfo, config: CmmSessionBrandingAppearanceConfig): Boolean

    fun inviteRoomDevice(confInstInfo: ConfInstInfo, inviteRoomDeviceInfo: InviteRoomDeviceInfo): Boolean

    /**
     * emoji_content and emoji_category have the same types as emojiContent and emojiCategory in
     * UniversalUiEmojiHandler.onEmojiSent, so values received there can be passed here unchanged.
     */
    fun sendEmojiReaction(confInstInfo: ConfInstInfo, emoji_content: String, emoji_category: Int): Boolean

    fun changeScreenName(confInstInfo: ConfInstInfo, screenName: String, userID: Long): Boolean

    fun handlePermissionRequest(
        confInstInfo: ConfInstInfo,
        reqId: String,
        reqUserId: Long,
        isAllow: Boolean,
        isPersist: Boolean
    ): Boolean

    fun logEvent(confInstInfo: ConfInstInfo, eventName: String, content: String): Boolean

    fun sendEmoji(confInstInfo: ConfInstInfo, unicode: String, emojiName: String, emojiCategory: Int): Boolean

    /**
     * checkIfMeBelongsToSession takes the same five arguments and also returns Boolean. sessionId
     * is a String here, while getSessionName, getSessionUrl, isSessionActive and endSession take
     * it as a Long.
     */
    fun startChatSession(
        confInstInfo: ConfInstInfo,
        sessionId: String,
        myAccountId: String,
        myJid: String,
        isNewSession: Boolean
    ): Boolean

    fun checkIfMeBelongsToSession(
        confInstInfo: ConfInstInfo,
        sessionId: String,
        myAccountId: String,
        myJid: String,
        isNewSession: Boolean
    ): Boolean

    /**
     * leave and bWithDetailErrorCode are adjacent Booleans, so swapping them compiles.
     * endMeetingWithReason and endMeeting are separate calls with fewer parameters.
     */
    fun endWithReason(
        confInstInfo: ConfInstInfo,
        reason: String,
        leave: Boolean,
        bWithDetailErrorCode: Boolean
    ): Boolean

    /**
     * screenName is nullable, so null is an accepted argument; confirmJoin takes a non-null
     * screenName. The three Booleans that follow are adjacent and easy to pass in the wrong order.
     */
    fun joinWithScreenName(
        confInstInfo: ConfInstInfo,
        screenName: String?,
        videoOn: Boolean,
        audioOn: Boolean,
        isOld: Boolean
    ): Boolean

    /**
     * The three lists must be java.util.ArrayList, so a plain List has to be copied first, for
     * example ArrayList(list). inviteAttendees, updateUsers and inviteByIds share this parameter
     * list.
     */
    fun updateAttendees(
        confInstInfo: ConfInstInfo,
        phoneAttendeeNodeIDs: ArrayList<Long>,
        h323AttendeeNodeIDs: ArrayList<Long>,
        clientAttendeeNodeIDs: ArrayList<Long>
    ): Boolean

    fun inviteAttendees(
        confInstInfo: ConfInstInfo,
        phoneAttendeeNodeIDs: ArrayList<Long>,
        h323AttendeeNodeIDs: ArrayList<Long>,
        clientAttendeeNodeIDs: ArrayList<Long>
    ): Boolean

    /**
     * requestAudioVideoOption has the identical signature.
     */
    fun applyAudioVideoOption(confInstInfo: ConfInstInfo, isAudio: Boolean, isVideo: Boolean): Boolean

    fun joinWithAudio(confInstInfo: ConfInstInfo, isJBH: Boolean, audioOn: Boolean, joinVoip: Boolean): Boolean

    /**
     * updateMediaOptions takes the same four Booleans in the same order and also returns Boolean.
     */
    fun updatePreviewChecks(
        confInstInfo: ConfInstInfo,
        videoReceived: Boolean,
        videoChecked: Boolean,
        audioReceived: Boolean,
        audioChecked: Boolean
    ): Boolean

    fun updateMediaOptions(
        confInstInfo: ConfInstInfo,
        videoReceived: Boolean,
        videoChecked: Boolean,
        audioReceived: Boolean,
        audioChecked: Boolean
    ): Boolean

    fun handleRawData(confInstInfo: ConfInstInfo, data: ByteArray): Boolean

    /**
     * The isMultiShareEnabled parameter is whatever value the caller passes. A getter with the
     * same name is declared further down, and the signature does not link the two.
     */
    fun startShare(confInstInfo: ConfInstInfo, data: ByteArray, isMultiShareEnabled: Boolean): Boolean

    fun getItemDataAt(confInstInfo: ConfInstInfo, index: Int): ByteArray

    /**
     * getBeautifiedFrame declares the same topK and ignoreSkin parameters and the same ByteArray
     * return.
     */
    fun getFrequentEmojis(confInstInfo: ConfInstInfo, topK: Int, ignoreSkin: Boolean): ByteArray

    fun getBeautifiedFrame(confInstInfo: ConfInstInfo, topK: Int, ignoreSkin: Boolean): ByteArray

    /**
     * getUnreadChatHistory has the identical signature; both return a non-null Array<String>.
     */
    fun getChatHistory(confInstInfo: ConfInstInfo, userId: Long, privateOnly: Boolean): Array<String>

    fun isAudioOnly(confInstInfo: ConfInstInfo): Boolean

    fun isVideoMuted(confInstInfo: ConfInstInfo): Boolean

    /**
     * Unlike the other agree calls, this one takes no ConfInstInfo, so a caller cannot aim it at a
     * particular instance.
     */
    fun agreeMeetingFraudWarnDisclaimer(agree: Boolean)

    /**
     * handleProtoCommand has the same signature and also returns an Int code.
     */
    fun handleProtoRequest(confInstInfo: ConfInstInfo, protoByteArray: ByteArray): Int

    fun getUserRoleFlags(confInstInfo: ConfInstInfo, userId: Long): Long

    /**
     * notifyEvent takes the same type and sub Ints and also returns Unit.
     */
    fun setPreferenceType(confInstInfo: ConfInstInfo, type: Int, sub: Int)

    fun notifyEvent(confInstInfo: ConfInstInfo, type: Int, sub: Int)

    /**
     * confirmNameAndEmail has exactly this parameter list.
     */
    fun confirmRegistration(confInstInfo: ConfInstInfo, userName: String, email: String, cancel: Boolean)

    /**
     * cancelJoinRequest has the identical signature.
     */
    fun cancelWaiting(confInstInfo: ConfInstInfo, cancel: Boolean)

    fun isRoomSystem(confInstInfo: ConfInstInfo): Boolean

    fun setVolume(confInstInfo: ConfInstInfo, volume: Int): Boolean

    /**
     * features is an Int here and in setFeatureFlag, but a Long in isFeatureSupported. A Long mask
     * must be narrowed with toInt() before it fits, which drops the high 32 bits: (1L shl
     * 40).toInt() is 0.
     */
    fun setFeature(confInstInfo: ConfInstInfo, features: Int, value: Boolean): Boolean

    fun setFeatureFlag(confInstInfo: ConfInstInfo, features: Int, value: Boolean): Boolean

    /**
     * setWallpaper has the same signature. Of the two byte getters keyed by wallpaper id,
     * getWallpaperData returns non-null and getWallpaperBytes returns nullable.
     */
    fun applyWallpaper(confInstInfo: ConfInstInfo, wallpaperId: String): Boolean

    fun dialOut(confInstInfo: ConfInstInfo, countryCode: String, phoneNumber: String): Boolean

    fun updateUsers(
        confInstInfo: ConfInstInfo,
        phoneUserNodeIDs: ArrayList<Long>,
        h323UserNodeIDs: ArrayList<Long>,
        clientUserNodeIDs: ArrayList<Long>
    ): Boolean

    fun inviteByIds(
        confInstInfo: ConfInstInfo,
        phoneUserNodeIDs: ArrayList<Long>,
        h323UserNodeIDs: ArrayList<Long>,
        clientUserNodeIDs: ArrayList<Long>
    ): Boolean

    /**
     * applySettings has the identical parameter list and return type.
     */
    fun reloadMeeting(confInstInfo: ConfInstInfo, needRestart: Boolean, param: String): Boolean

    fun applySettings(confInstInfo: ConfInstInfo, needRestart: Boolean, param: String): Boolean

    fun requestAudioVideoOption(confInstInfo: ConfInstInfo, isAudio: Boolean, isVideo: Boolean): Boolean

    fun getUnreadChatHistory(confInstInfo: ConfInstInfo, userId: Long, privateOnly: Boolean): Array<String>

    fun isChatAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingRoomEnabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * Same signature as handleProtoRequest.
     */
    fun handleProtoCommand(confInstInfo: ConfInstInfo, protoByteArray: ByteArray): Int

    fun getAccountId(confInstInfo: ConfInstInfo): String

    fun setLanguage(confInstInfo: ConfInstInfo, langID: String)

    fun submitPassword(confInstInfo: ConfInstInfo, password: String, userName: String, cancel: Boolean)

    fun confirmJoin(confInstInfo: ConfInstInfo, join: Boolean, screenName: String)

    /**
     * setEmojiSkinTone has the identical signature, and sendWebinarEmojiReactionByType takes the
     * same Int, Int pair.
     */
    fun sendEmojiWithSkin(confInstInfo: ConfInstInfo, emoji_type: Int, skin_tone: Int): Boolean

    fun endSession(confInstInfo: ConfInstInfo, sessionId: Long): Boolean

    fun renameUser(confInstInfo: ConfInstInfo, name: String, nodeId: Long): Boolean

    fun setVideoOn(confInstInfo: ConfInstInfo, videoOn: Boolean): Boolean

    fun joinWithVideo(confInstInfo: ConfInstInfo, isJBH: Boolean, videoOn: Boolean): Boolean

    fun getMessageDataAt(confInstInfo: ConfInstInfo, index: Int): ByteArray

    fun isLocalRecording(confInstInfo: ConfInstInfo): Boolean

    fun isCloudRecording(confInstInfo: ConfInstInfo): Boolean

    fun getTypeCount(confInstInfo: ConfInstInfo, type: Int): Int

    fun getUserJoinTime(confInstInfo: ConfInstInfo, userId: Long): Long

    fun reportWifiInfo(confInstInfo: ConfInstInfo, wifiInfo: ByteArray)

    fun isMeetingStarted(confInstInfo: ConfInstInfo): Boolean

    fun setVideoSize(confInstInfo: ConfInstInfo, width: Int, height: Int): Boolean

    fun isUserInMeeting(confInstInfo: ConfInstInfo, jid: String): Boolean

    fun agreeDataCollectionDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean): Boolean

    /**
     * encryptPayload takes the same two Strings and also returns ByteArray; content and
     * receiverInfo are both String, so their order is not type-checked.
     */
    fun buildMessage(confInstInfo: ConfInstInfo, content: String, receiverInfo: String): ByteArray

    fun encryptPayload(confInstInfo: ConfInstInfo, content: String, receiverInfo: String): ByteArray

    fun isPanelist(confInstInfo: ConfInstInfo): Boolean

    fun getPanelistVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus

    /**
     * MeetingInfoQuery.setAudioUserChoice takes the same ConfInstInfo and Int shape and is a
     * separate member.
     */
    fun setAudioChoice(confInstInfo: ConfInstInfo, user_choice: Int)

    fun agreeTranscriptionDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isSharingAllowed(confInstInfo: ConfInstInfo): Boolean

    fun setEmojiSkinTone(confInstInfo: ConfInstInfo, emoji_type: Int, skin_tone: Int): Boolean

    fun unbindUser(confInstInfo: ConfInstInfo, boundUserId: Long): Boolean

    fun isUserGuidInMeeting(confInstInfo: ConfInstInfo, user_guid: String): Boolean

    /**
     * decryptPayload has the identical signature.
     */
    fun processData(confInstInfo: ConfInstInfo, data: ByteArray): ByteArray

    fun decryptPayload(confInstInfo: ConfInstInfo, data: ByteArray): ByteArray

    fun isAttendee(confInstInfo: ConfInstInfo): Boolean

    fun getUserEmail(confInstInfo: ConfInstInfo): String

    fun updateParams(confInstInfo: ConfInstInfo, params: ByteArray)

    fun isAudioLocked(confInstInfo: ConfInstInfo): Boolean

    /**
     * runCommand has the identical signature.
     */
    fun executeCommand(confInstInfo: ConfInstInfo, cmd: Int): Boolean

    fun selectNode(confInstInfo: ConfInstInfo, nodeId: Long): Boolean

    fun isUserBlocked(confInstInfo: ConfInstInfo, jid: String): Boolean

    fun setAudioOn(confInstInfo: ConfInstInfo, audioOn: Boolean): Boolean

    fun getLocalUserNodeId(confInstInfo: ConfInstInfo): Long

    fun startPreview(confInstInfo: ConfInstInfo)

    /**
     * setVolumeLevel has the same shape. setVolume also takes a bare Int but returns Boolean, so
     * only it reports an outcome. getUserVolume returns a Long, so a value read back must be
     * converted with toInt() before it can be passed to either setter.
     */
    fun setOption(confInstInfo: ConfInstInfo, v: Int)

    fun setVolumeLevel(confInstInfo: ConfInstInfo, v: Int)

    fun focusUser(confInstInfo: ConfInstInfo, userID: Long)

    fun agreeChatDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isMultiShareEnabled(confInstInfo: ConfInstInfo): Boolean

    fun deleteMessage(confInstInfo: ConfInstInfo, msgId: String): Boolean

    fun applyParams(confInstInfo: ConfInstInfo, params: ByteArray)

    fun getMeetingInfoData(confInstInfo: ConfInstInfo): ByteArray

    fun isInBreakoutRoom(confInstInfo: ConfInstInfo): Boolean

    /**
     * sessionId is a Long here, but getCurrentSessionId returns a String, so the two forms need an
     * explicit conversion to be used together.
     */
    fun getSessionName(confInstInfo: ConfInstInfo, sessionId: Long): String

    fun getSessionUrl(confInstInfo: ConfInstInfo, sessionId: Long): String

    fun setTestMode(confInstInfo: ConfInstInfo, isTest: Boolean)

    fun sendParams(confInstInfo: ConfInstInfo, params: ByteArray)

    fun isInterpreter(confInstInfo: ConfInstInfo): Boolean

    fun getWallpaperData(confInstInfo: ConfInstInfo, wallpaperId: String): ByteArray

    fun isTranslationOn(confInstInfo: ConfInstInfo): Boolean

    fun agreeWebinarDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isLiveTranscriptOn(confInstInfo: ConfInstInfo): Boolean

    /**
     * features is a Long here, while setFeature and setFeatureFlag take an Int.
     * MeetingInfoQuery.isFeatureSupported is a different member that takes no flag.
     */
    fun isFeatureSupported(confInstInfo: ConfInstInfo, features: Long): Boolean

    fun isZoomIdInMeeting(confInstInfo: ConfInstInfo, zoomId: String): Boolean

    fun isWhiteboardOn(confInstInfo: ConfInstInfo): Boolean

    fun getMessageState(confInstInfo: ConfInstInfo, msgId: String): Int

    fun stopShare(confInstInfo: ConfInstInfo)

    fun isSessionActive(confInstInfo: ConfInstInfo, sessionId: Long): Boolean

    /**
     * The result is non-null, whereas getOnlineUserIds returns a nullable IntArray.
     */
    fun getUserStatistics(confInstInfo: ConfInstInfo, limitOnlineUser: Boolean): IntArray

    fun getAttendeeCount(confInstInfo: ConfInstInfo): Int

    fun endMeeting(confInstInfo: ConfInstInfo)

    fun agreeMeetingDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isKeyEnabled(confInstInfo: ConfInstInfo, strKey: String): Boolean

    fun isPollingOn(confInstInfo: ConfInstInfo): Boolean

    /**
     * getUserRole has the same signature and Int return.
     */
    fun getMyRole(confInstInfo: ConfInstInfo): Int

    fun removeUser(confInstInfo: ConfInstInfo, jid: String): Boolean

    fun isJidKnown(confInstInfo: ConfInstInfo, jid: String): Boolean

    fun setCaptionOn(confInstInfo: ConfInstInfo, on: Boolean): Boolean

    fun isAutoRecord(confInstInfo: ConfInstInfo): Boolean

    fun setTranscriptionOn(confInstInfo: ConfInstInfo, bOn: Boolean)

    fun isQaEnabled(confInstInfo: ConfInstInfo): Boolean

    fun endMeetingWithReason(confInstInfo: ConfInstInfo, reason: String): Boolean

    fun getPanelistCount(confInstInfo: ConfInstInfo): Int

    fun cancelJoinRequest(confInstInfo: ConfInstInfo, cancel: Boolean)

    fun isWaitingForHost(confInstInfo: ConfInstInfo): Boolean

    fun setMeetingTopic(confInstInfo: ConfInstInfo, topic: String): Boolean

    fun isPrivateChatAllowed(confInstInfo: ConfInstInfo): Boolean

    fun setToolbarShown(confInstInfo: ConfInstInfo, show: Boolean)

    fun isLockedByHost(confInstInfo: ConfInstInfo): Boolean

    /**
     * layoutId is a String; MeetingInfoQuery.getLayoutName and isLayoutActive take a layoutId of
     * the same type.
     */
    fun setLayout(confInstInfo: ConfInstInfo, layoutId: String): Boolean

    fun isViewOnly(confInstInfo: ConfInstInfo): Boolean

    fun getShareType(confInstInfo: ConfInstInfo): Int

    /**
     * Members here identify users either by a jid String or by a Long id or node id. This call
     * converts the first form into the second.
     */
    fun getUserIdByJid(confInstInfo: ConfInstInfo, jid: String): Long

    fun agreeTermsDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isEmojiEnabled(confInstInfo: ConfInstInfo): Boolean

    fun setClockShown(confInstInfo: ConfInstInfo, bShowClock: Boolean)

    fun isDialOutAllowed(confInstInfo: ConfInstInfo): Boolean

    fun inviteUser(confInstInfo: ConfInstInfo, jid: String): Boolean

    fun isRenameAllowed(confInstInfo: ConfInstInfo): Boolean

    fun setFocusModeOn(confInstInfo: ConfInstInfo, bOn: Boolean)

    fun isSimulcast(confInstInfo: ConfInstInfo): Boolean

    fun recallMessage(confInstInfo: ConfInstInfo, messageID: String): Boolean

    fun getRemainingTime(confInstInfo: ConfInstInfo): Long

    fun getJoinPreviewStatus(confInstInfo: ConfInstInfo, isJBH: Boolean): ConfAppProtos.AVPreviewStatus

    /**
     * getMeetingNumber and getMeetingNumberLong return Long, while this setter takes a String. A
     * value read back must go through toString() before it can be passed here.
     */
    fun setMeetingNumber(confInstInfo: ConfInstInfo, meetingNumber: String)

    fun isGuest(confInstInfo: ConfInstInfo): Boolean

    fun getHostEmail(confInstInfo: ConfInstInfo): String

    fun isAnnotationAllowed(confInstInfo: ConfInstInfo): Boolean

    fun pinMessage(confInstInfo: ConfInstInfo, messageID: String): Boolean

    fun agreePrivacyDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean): Boolean

    fun isGalleryViewAllowed(confInstInfo: ConfInstInfo): Boolean

    fun getConfFlags(confInstInfo: ConfInstInfo): Long

    fun agreeEmergencyDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    /**
     * MeetingInfoQuery.setHostKey takes a host key String but returns Unit; this member returns a
     * Boolean.
     */
    fun verifyHostKey(confInstInfo: ConfInstInfo, hostKey: String): Boolean

    fun getLanguages(confInstInfo: ConfInstInfo): Array<String>

    fun getVideoCount(confInstInfo: ConfInstInfo): Int

    fun getVisibleUserCount(confInstInfo: ConfInstInfo, bExcludeAttendeeSpeaker: Boolean): Int

    fun getClientWithoutOnHoldUserCount(confInstInfo: ConfInstInfo, bExcludeAttendeeSpeaker: Boolean): Int

    fun isPipAllowed(confInstInfo: ConfInstInfo): Boolean

    fun isAudioReady(confInstInfo: ConfInstInfo): Boolean

    /**
     * key is followed by a Long and then two adjacent Booleans, so swapping bizZcDevType2Hht and
     * flag compiles.
     */
    fun respondToRequest(confInstInfo: ConfInstInfo, key: String, nodeId: Long, bizZcDevType2Hht: Boolean, flag: Boolean): Boolean

    fun isVideoReady(confInstInfo: ConfInstInfo): Boolean

    fun getPhoneUserCount(confInstInfo: ConfInstInfo): Int

    fun agreeVideoDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun getJoinUrl(confInstInfo: ConfInstInfo): String

    fun agreeAudioDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isReconnecting(confInstInfo: ConfInstInfo): Boolean

    fun getUserListData(confInstInfo: ConfInstInfo): ByteArray

    fun agreeShareDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun isConnected(confInstInfo: ConfInstInfo): Boolean

    fun isEncryptionOn(confInstInfo: ConfInstInfo): Boolean

    fun getDefaultVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus

    fun isCancelled(confInstInfo: ConfInstInfo): Boolean

    fun isLastUsedEnabled(confInstInfo: ConfInstInfo, isLastUsed: Boolean): Boolean

    /**
     * reason is nullable, so null is an accepted argument.
     */
    fun isReasonAccepted(confInstInfo: ConfInstInfo, reason: String?): Boolean

    fun requestLogin(confInstInfo: ConfInstInfo)

    fun getRoomState(confInstInfo: ConfInstInfo): Int

    fun getWaitingRoomSplash(confInstInfo: ConfInstInfo): ConfAppProtos.CmmWaitingRoomSplashData

    /**
     * The snapshot can be null, so callers must check it. Most ByteArray returns in this interface
     * are non-null.
     */
    fun getMeetingSnapshot(confInstInfo: ConfInstInfo): ByteArray?

    fun isAllowedToSpeak(confInstInfo: ConfInstInfo): Boolean

    fun notifyJoin(confInstInfo: ConfInstInfo, confirmed: Boolean, value: String)

    fun isLayoutVisible(confInstInfo: ConfInstInfo): Boolean

    fun isHostOnline(confInstInfo: ConfInstInfo): Boolean

    fun getRequestCount(confInstInfo: ConfInstInfo): Int

    fun getPreviewStatus(confInstInfo: ConfInstInfo, value: Boolean): ConfAppProtos.AVPreviewStatus

    fun isUserWaiting(confInstInfo: ConfInstInfo): Boolean

    fun acceptTerms(confInstInfo: ConfInstInfo, agreed: Boolean): Boolean

    /**
     * Nullable, unlike getWallpaperData, which takes the same arguments.
     */
    fun getWallpaperBytes(confInstInfo: ConfInstInfo, id: String): ByteArray?

    fun isSharingAudio(confInstInfo: ConfInstInfo): Boolean

    fun isAgreementSigned(confInstInfo: ConfInstInfo): Boolean

    fun validateParams(confInstInfo: ConfInstInfo, contextToken: ByteArray): Boolean

    fun isFeatureOn(confInstInfo: ConfInstInfo): Boolean

    fun runCommand(confInstInfo: ConfInstInfo, id: Int): Boolean

    fun setWallpaper(confInstInfo: ConfInstInfo, id: String): Boolean

    fun isSessionValid(confInstInfo: ConfInstInfo, nodeId: Long): Boolean

    fun confirmRecoverMeeting(confInstInfo: ConfInstInfo, isCancel: Boolean)

    /**
     * declineUnmuteByHost has the same shape; the choice is made by which member is called, not by
     * an argument.
     */
    fun agreeUnmuteByHost(confInstInfo: ConfInstInfo)

    fun declineUnmuteByHost(confInstInfo: ConfInstInfo)

    fun isZmDocActiveSpotlighted(confInstInfo: ConfInstInfo, nodeId: Long): Boolean

    /**
     * setMeetingConnectorGuestJoinConfirmed has the identical signature.
     */
    fun setInternalMmrGuestJoinConfirmed(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun setMeetingConnectorGuestJoinConfirmed(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun agreeOnZoomJoinDisclaimer(confInstInfo: ConfInstInfo)

    fun sendWebinarEmojiReactionByType(confInstInfo: ConfInstInfo, emojiType: Int, skinTone: Int): Boolean

    fun dismissDialog(confInstInfo: ConfInstInfo)

    fun joinAsGuest(confInstInfo: ConfInstInfo): Boolean

    fun signIn(confInstInfo: ConfInstInfo): Boolean

    fun clearWhiteboard(confInstInfo: ConfInstInfo)

    fun dismissAll(confInstInfo: ConfInstInfo)

    /**
     * errorCode is a bare Int; the String comes back non-null.
     */
    fun getLiveStreamErrorMessage(confInstInfo: ConfInstInfo, errorCode: Int): String

    fun refreshView(confInstInfo: ConfInstInfo)

    fun getMeetingTime(confInstInfo: ConfInstInfo): Long

    fun setRecordingAgreement(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun getRoomPasscode(confInstInfo: ConfInstInfo): String

    fun isMeetingScreenShared(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingCode(confInstInfo: ConfInstInfo): String

    /**
     * getMeetingNumber has the identical signature.
     */
    fun getMeetingNumberLong(confInstInfo: ConfInstInfo): Long

    fun isInSession(confInstInfo: ConfInstInfo): Boolean

    fun getPollCount(confInstInfo: ConfInstInfo): Int

    fun getSpeakerCount(confInstInfo: ConfInstInfo): Int

    fun isPromotedToPanelist(confInstInfo: ConfInstInfo): Boolean

    fun isScreenShareAllowed(confInstInfo: ConfInstInfo): Boolean

    fun getUnreadMessageCount(confInstInfo: ConfInstInfo): Int

    fun getLastActiveTime(confInstInfo: ConfInstInfo): Long

    fun isRaiseHandActive(confInstInfo: ConfInstInfo): Boolean

    fun getHostNameText(confInstInfo: ConfInstInfo): String

    fun isAnnotationActive(confInstInfo: ConfInstInfo): Boolean

    fun getMeetingTopicText(confInstInfo: ConfInstInfo): String

    fun getSharingUserName(confInstInfo: ConfInstInfo): String

    /**
     * Nullable ByteArray, so callers must check for null before use.
     */
    fun getProfileImage(confInstInfo: ConfInstInfo): ByteArray?

    fun isMeetingLayoutLocked(confInstInfo: ConfInstInfo): Boolean

    fun isBreakoutActive(confInstInfo: ConfInstInfo): Boolean

    fun isAllowAttendeeViewAllQuestion(confInstInfo: ConfInstInfo): Boolean

    fun isNoteEnabled(confInstInfo: ConfInstInfo): Boolean

    fun isDeviceOn(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingAllowedByHost(confInstInfo: ConfInstInfo): Boolean

    /**
     * Nullable. getJoinerVideoAudioStatus returns the same type non-null.
     */
    fun getJoinerStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus?

    fun getAudioStreamCount(confInstInfo: ConfInstInfo): Int

    fun isSplitScreenActive(confInstInfo: ConfInstInfo): Boolean

    fun getEmailAddress(confInstInfo: ConfInstInfo): String

    fun getLastJoinTime(confInstInfo: ConfInstInfo): Long

    /**
     * Nullable return of the same ConfJoinerVideoAudioStatus type.
     */
    fun getLastJoinerStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus?

    fun getVideoStreamCount(confInstInfo: ConfInstInfo): Int

    fun getPageCount(confInstInfo: ConfInstInfo): Int

    fun getSessionStartTime(confInstInfo: ConfInstInfo): Long

    fun isAdminGranted(confInstInfo: ConfInstInfo): Boolean

    fun isVideoFrozen(confInstInfo: ConfInstInfo): Boolean

    /**
     * sendInvitation has the identical parameter list. firstName and displayName are adjacent
     * Strings, so their order is not type-checked.
     */
    fun sendMailInvite(confInstInfo: ConfInstInfo, firstName: String, displayName: String, flag: Boolean)

    fun isSharingActive(confInstInfo: ConfInstInfo): Boolean

    fun isVideoPreviewOn(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingRoomAdmitted(confInstInfo: ConfInstInfo): Boolean

    fun isMeetingSecure(confInstInfo: ConfInstInfo): Boolean

    fun isAudioStarted(confInstInfo: ConfInstInfo): Boolean

    /**
     * Nullable, like getJoinerStatus and getLastJoinerStatus.
     */
    fun getCurrentJoinerStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus?

    fun isAudioBridgeReady(confInstInfo: ConfInstInfo): Boolean

    fun getChannelName(confInstInfo: ConfInstInfo): String

    fun getElapsedMillis(confInstInfo: ConfInstInfo): Long

    /**
     * Nullable ByteArray; callers must check it.
     */
    fun getStateBlob(confInstInfo: ConfInstInfo): ByteArray?

    fun isStateReady(confInstInfo: ConfInstInfo): Boolean

    fun isRecordingPending(confInstInfo: ConfInstInfo): Boolean

    fun isZoomIdActive(confInstInfo: ConfInstInfo, id: String): Boolean

    fun isOnCall(confInstInfo: ConfInstInfo): Boolean

    fun setSpeakerAgreed(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun isInviteSent(confInstInfo: ConfInstInfo): Boolean

    fun getRemoteCount(confInstInfo: ConfInstInfo): Int

    fun getCapacityLimit(confInstInfo: ConfInstInfo): Int

    fun isMeetingJoined(confInstInfo: ConfInstInfo): Boolean

    fun isPending(confInstInfo: ConfInstInfo): Boolean

    fun isMessageSent(confInstInfo: ConfInstInfo, id: String): Boolean

    fun getLastMessageTime(confInstInfo: ConfInstInfo): Long

    fun getAudioDeviceName(confInstInfo: ConfInstInfo): String

    /**
     * Nullable array, in contrast to getChatHistory, getLanguages and
     * MeetingInfoQuery.getCoHostNames, which return non-null arrays.
     */
    fun getParticipantNames(confInstInfo: ConfInstInfo): Array<String>?

    fun isAutoBackgroundEnabled(confInstInfo: ConfInstInfo): Boolean

    fun setApproved(confInstInfo: ConfInstInfo, approved: Boolean): Boolean

    fun getZoomName(confInstInfo: ConfInstInfo): String

    fun setSelfAgreed(confInstInfo: ConfInstInfo, confirmed: Boolean)

    /**
     * Nullable ByteArray; MeetingInfoQuery.getSignatureBytes returns a non-null one.
     */
    fun getSignature(confInstInfo: ConfInstInfo): ByteArray?

    fun isShareEnabled(confInstInfo: ConfInstInfo): Boolean

    /**
     * Nullable, unlike getHostVideoAudioStatus, getAttendeeVideoAudioStatus,
     * getPanelistVideoAudioStatus and getDefaultVideoAudioStatus.
     */
    fun getVideoAudioStatus(confInstInfo: ConfInstInfo): ConfAppProtos.ConfJoinerVideoAudioStatus?

    fun getAnonymousName(confInstInfo: ConfInstInfo, value: Boolean): Boolean

    /**
     * Returns an Int, not a Boolean, so callers compare the value against a code rather than test
     * it for truth.
     */
    fun canUnmuteMyself(confInstInfo: ConfInstInfo): Int

    fun isRecordingActive(confInstInfo: ConfInstInfo): Boolean

    fun isConnectedToAudio(confInstInfo: ConfInstInfo): Boolean

    fun isSoundOn(confInstInfo: ConfInstInfo): Boolean

    fun setRecordAgreed(confInstInfo: ConfInstInfo, agreed: Boolean)

    /**
     * Nullable IntArray, while getUserStatistics returns a non-null one.
     */
    fun getOnlineUserIds(confInstInfo: ConfInstInfo, barred: Boolean): IntArray?

    fun isJidOnline(confInstInfo: ConfInstInfo, email: String): Boolean

    /**
     * setRaiseHand has the identical signature.
     */
    fun setHandRaised(confInstInfo: ConfInstInfo, on: Boolean)

    fun setCancelState(confInstInfo: ConfInstInfo, confirmed: Boolean)

    fun setJoinAgreed(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun isJidInRoom(confInstInfo: ConfInstInfo, email: String): Boolean

    fun setRaiseHand(confInstInfo: ConfInstInfo, on: Boolean)

    fun isLiveStreamOn(confInstInfo: ConfInstInfo): Boolean

    fun getUnreadCount(confInstInfo: ConfInstInfo): Int

    fun isSpeakerActive(confInstInfo: ConfInstInfo): Boolean

    fun getTimeoutSeconds(confInstInfo: ConfInstInfo): Int

    fun isSelfAgreed(confInstInfo: ConfInstInfo): Boolean

    fun isWaitingRoomOpen(confInstInfo: ConfInstInfo): Boolean

    /**
     * parseProtoEvent has the identical signature and Int return.
     */
    fun getProtoResultCode(confInstInfo: ConfInstInfo, filterFlags: ByteArray): Int

    fun isNodeOnline(confInstInfo: ConfInstInfo, nodeId: Long): Boolean

    fun isMessageRead(confInstInfo: ConfInstInfo, id: String): Boolean

    fun hasFeatures(confInstInfo: ConfInstInfo, nodeId: Long): Boolean

    fun getMessageIndex(confInstInfo: ConfInstInfo, id: String): Int

    fun hasSetting(confInstInfo: ConfInstInfo, id: String): Boolean

    fun setEchoOn(confInstInfo: ConfInstInfo, status: Boolean): Boolean

    fun isUserCancelled(confInstInfo: ConfInstInfo): Boolean

    fun setShowDialog(confInstInfo: ConfInstInfo, show: Boolean)

    fun isClockVisible(confInstInfo: ConfInstInfo): Boolean

    fun getCurrentTimestamp(confInstInfo: ConfInstInfo): Long

    fun isMeetingSettled(confInstInfo: ConfInstInfo): Boolean

    fun requestPhoneCode(confInstInfo: ConfInstInfo, phoneCountryCode: String, phoneNumber: String): Boolean

    fun agreeCaptionsDisclaimer(confInstInfo: ConfInstInfo, agreed: Boolean)

    fun sendInvitation(confInstInfo: ConfInstInfo, firstName: String, displayName: String, flag: Boolean)

    fun isInviteEnabled(confInstInfo: ConfInstInfo): Boolean

    fun getLastSeenTime(confInstInfo: ConfInstInfo, nodeId: Long): Long

    fun isJidBlocked(confInstInfo: ConfInstInfo, email: String): Boolean

    fun setActiveUser(confInstInfo: ConfInstInfo, nodeId: Long)

    fun isGuidMatch(confInstInfo: ConfInstInfo, id: String): Boolean

    fun parseProtoEvent(confInstInfo: ConfInstInfo, filterFlags: ByteArray): Int

    /**
     * setMediaState takes the same two adjacent Booleans and returns Boolean; swapping primaryFlag
     * and secondaryFlag compiles.
     */
    fun setAudioVideoEnabled(confInstInfo: ConfInstInfo, primaryFlag: Boolean, secondaryFlag: Boolean): Boolean

    /**
     * email comes first and name second, and both are String, so swapping them compiles.
     * renameUser puts the name first with a Long node id, and changeScreenName puts the name first
     * with a Long user id.
     */
    fun renameUserByJid(confInstInfo: ConfInstInfo, email: String, name: String): Boolean

    fun getMeetingTitle(confInstInfo: ConfInstInfo): String

    fun getCurrentSessionId(confInstInfo: ConfInstInfo): String

    fun getUserVolume(confInstInfo: ConfInstInfo, nodeId: Long): Long

    fun shareRawData(confInstInfo: ConfInstInfo, params: ByteArray, flag: Boolean): Boolean

    fun setMediaState(confInstInfo: ConfInstInfo, primaryFlag: Boolean, secondaryFlag: Boolean): Boolean

    /**
     * deviceID follows the Boolean; the call returns Unit.
     */
    fun setDisclaimerAgreement(confInstInfo: ConfInstInfo, agreed: Boolean, deviceID: String)

    /**
     * Returns Unit, so the caller reads any output from the result array it passed in, which the
     * caller allocates and sizes.
     */
    fun fillResultArray(confInstInfo: ConfInstInfo, result: IntArray, effectOn: Int)

    /**
     * emojiType is a bare Int, like the emoji_type taken by sendEmojiWithSkin.
     */
    fun setEmoji(confInstInfo: ConfInstInfo, emojiType: Int): Boolean
}
