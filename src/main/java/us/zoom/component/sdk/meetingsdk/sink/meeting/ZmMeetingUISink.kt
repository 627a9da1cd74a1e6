/*
 * Receives meeting events as plain arguments plus a serialized conference-instance blob, turns the
 * blob into a ConfInstInfo and fans each event out to the MeetingEventSink observers that have
 * registered. Each event method takes the same path: decode through ProtoUtils, return quietly if
 * that yields null, write an info log line (OnMyAudioLevelChanged and
 * OnQueryRequestResponseReceived write none), then hand a lambda to dispatchToObservers, which
 * forwards it to the shared SinkDispatcher. NeedAddtionalUserConfirmWhenJoinMeeting runs the other
 * way, pulling an answer from the injected MeetingAvailability through ImplDelegate. The
 * singleton's only mutable helpers are those two delegates, so registration and injection made by
 * any caller affect every event that passes through here.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.impl.MeetingApiDelegate
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.impl.ImplDelegate
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * Kotlin object, so there is one instance per process and every caller shares the same observer
 * list and the same injected implementation; it acts as both an ObservableSink and a
 * MeetingApiDelegate by forwarding each interface method to one of the two private delegates.
 */
object ZmMeetingUISink : ObservableSink<MeetingEventSink>, MeetingApiDelegate<MeetingAvailability> {
    /**
     * Used as the tag of every Logger2.i call below, so filtering logs on this value catches every
     * event this sink logs.
     */
    private const val TAG = "ZmMeetingUISink"

    // observable with dispatcher.
    private val sinkDispatcher = SinkDispatcher<MeetingEventSink>("MeetingUISink")

    // implementation delegate.
    private val implDelegate =  ImplDelegate<MeetingAvailability>("MeetingUIImpl")

    /**
     * Returns exactly what ProtoUtils.decodeConfInstInfo returns, null included; a null here is
     * the signal every event method below uses to drop the event. Nothing is caught, so if the
     * decoder throws, the exception reaches the caller of the event method.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? {
        val confInstInfo = ProtoUtils.decodeConfInstInfo(bytes)
        if (confInstInfo == null) {
            return null
        }
        return confInstInfo
    }

    /**
     * A false success is still dispatched, so deciding what a failed download means is left to
     * observers; requestID and savedPath pass through unchanged, even when empty.
     */
    fun DownloadResourceFileDone(
        confInstBytes: ByteArray,
        success: Boolean,
        requestID: String,
        savedPath: String,
    ) {
        // The elvis return means an undecodable blob produces neither a log line nor a dispatch,
        // so a dropped event leaves no trace in this object's logs.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "DownloadResourceFileDone called, confInstInfo=$confInstInfo, success=$success, requestID=$requestID, savedPath=$savedPath")
        // The same decoded confInstInfo reference is captured by the lambda and handed to every
        // observer the dispatcher calls, so decoding happens once per event, not once per
        // observer.
        dispatchToObservers {
            it.onDownloadResourceFileDone(confInstInfo, success, requestID, savedPath)
        }
    }

    /**
     * complete and total are forwarded as two raw Doubles with no ratio computed here; for
     * complete=512.0 and total=2048.0 observers receive both numbers, not 0.25, and a total of 0.0
     * is passed on unchanged.
     */
    fun DownloadResourceFileProgress(
        confInstBytes: ByteArray,
        requestID: String,
        complete: Double,
        total: Double,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "DownloadResourceFileProgress called, confInstInfo=$confInstInfo, requestID=$requestID, complete=$complete, total=$total")
        dispatchToObservers {
            it.onDownloadResourceFileProgress(confInstInfo, requestID, complete, total)
        }
    }

    /**
     * This is the only method that asks the injected implementation for an answer instead of
     * notifying observers. The result is false if delegateToImpl yields null. Callers therefore
     * always get a non-null Boolean.
     */
    fun NeedAddtionalUserConfirmWhenJoinMeeting(): Boolean {
        // delegateToImpl applies NeedAddtionalUserConfirmWhenJoinMeetingRet to the injected
        // MeetingAvailability; ret=true is logged and returned as true, while ret=null is logged
        // as null and returned as false, so the log shows whether any answer came back.
        val ret = delegateToImpl(NeedAddtionalUserConfirmWhenJoinMeetingRet)
        Logger2.i(TAG, "NeedAddtionalUserConfirmWhenJoinMeeting called, ret=$ret")
        return ret ?: false
    }

    /**
     * Carries nothing but the instance blob, so if that blob fails to decode, the whole timeout
     * notice is lost.
     */
    fun NotifyCallTimeout(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "NotifyCallTimeout called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onNotifyCallTimeout(confInstInfo)
        }
    }

    /**
     * The nine values reach onNotifyChatMessageReceived in the order they arrive here, so any
     * change to this parameter list must be matched on the observer side; sender and receiver stay
     * as Long IDs next to their display names.
     */
    fun NotifyChatMessageReceived(
        confInstBytes: ByteArray,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        // The log line includes the message content and both display names in full.
        Logger2.i(TAG, "NotifyChatMessageReceived called, confInstInfo=$confInstInfo, isSelfSend=$isSelfSend, msgID=$msgID, sender=$sender, senderDisplayName=$senderDisplayName, receiver=$receiver, receiverDisplayName=$receiverDisplayName, content=$content, time=$time")
        dispatchToObservers {
            it.onNotifyChatMessageReceived(confInstInfo, isSelfSend, msgID, sender, senderDisplayName, receiver, receiverDisplayName, content, time)
        }
    }

    /**
     * time is a Long passed through with no unit conversion; msgId and content go out as received.
     */
    fun NotifyClosedCaptionMessageReceived(
        confInstBytes: ByteArray,
        msgId: String,
        content: String,
        time: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "NotifyClosedCaptionMessageReceived called, confInstInfo=$confInstInfo, msgId=$msgId, content=$content, time=$time")
        dispatchToObservers {
            it.onNotifyClosedCaptionMessageReceived(confInstInfo, msgId, content, time)
        }
    }

    /**
     * Unlike the other payload events, this one parses contentBytes itself into a
     * ConfAppProtos.CCMessage, so observers receive a parsed message or null rather than raw
     * bytes.
     */
    fun NotifyLiveTranscriptionClosedCaptionMessageReceived(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
        type: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        // Logged before parsing, and without contentBytes, so this line does not show whether the
        // caption payload could be read.
        Logger2.i(TAG, "NotifyLiveTranscriptionClosedCaptionMessageReceived called, confInstInfo=$confInstInfo, type=$type")
        // an unparsable payload is passed on as null
        val message = try {
            // The catch covers every Exception type, so a malformed caption payload still
            // dispatches with a null message; only an undecodable confInstBytes stops this event.
            ConfAppProtos.CCMessage.parseFrom(contentBytes)
        } catch (e: Exception) {
            null
        }
        // type is forwarded whether or not parsing succeeded, so observers can still see the type
        // of a payload that came out as null.
        dispatchToObservers {
            it.onNotifyLiveTranscriptionClosedCaptionMessageReceived(confInstInfo, message, type)
        }
    }

    /**
     * content is a plain String, so nothing is parsed here; it is logged in full and passed on.
     */
    fun NotifyRealtimeClosedCaptionMessageReceived(
        confInstBytes: ByteArray,
        content: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "NotifyRealtimeClosedCaptionMessageReceived called, confInstInfo=$confInstInfo, content=$content")
        dispatchToObservers {
            it.onNotifyRealtimeClosedCaptionMessageReceived(confInstInfo, content)
        }
    }

    /**
     * percentage is an Int passed on with no clamping, so a value such as 150 or -1 reaches
     * observers as is.
     */
    fun NotifyWaitingRoomVideoDownloadProgress(
        confInstBytes: ByteArray,
        percentage: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "NotifyWaitingRoomVideoDownloadProgress called, confInstInfo=$confInstInfo, percentage=$percentage")
        dispatchToObservers {
            it.onNotifyWaitingRoomVideoDownloadProgress(confInstInfo, percentage)
        }
    }

    /**
     * Neither item list is decoded here; both byte arrays reach observers as the same array
     * objects, and the log omits them, so their size and content are not checked.
     */
    fun OnActivateCTAItemListChanged(
        confInstBytes: ByteArray,
        newActiveItemsBytes: ByteArray,
        newDeactiveItemsBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnActivateCTAItemListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onActivateCTAItemListChanged(confInstInfo, newActiveItemsBytes, newDeactiveItemsBytes)
        }
    }

    /**
     * activeItemsBytes is passed on as the same array object, undecoded and unlogged.
     */
    fun OnActivateDocumentItemListChanged(
        confInstBytes: ByteArray,
        activeItemsBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnActivateDocumentItemListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onActivateDocumentItemListChanged(confInstInfo, activeItemsBytes)
        }
    }

    /**
     * Follows the same raw-bytes path as the document list above; the speaker item list is not
     * parsed here.
     */
    fun OnActivateSpeakerItemListChanged(
        confInstBytes: ByteArray,
        activeItemsBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnActivateSpeakerItemListChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onActivateSpeakerItemListChanged(confInstInfo, activeItemsBytes)
        }
    }

    /**
     * Carries only the instance blob, so observers get nothing beyond the decoded ConfInstInfo.
     */
    fun OnAnnotationDrawStart(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnAnnotationDrawStart called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onAnnotationDrawStart(confInstInfo)
        }
    }

    /**
     * renderInfo is forwarded as an opaque Long; curPageIndex is not checked against totalPageNum,
     * so an index past the page count still reaches observers.
     */
    fun OnAnnotationPageChanged(
        confInstBytes: ByteArray,
        renderInfo: Long,
        curPageIndex: Int,
        totalPageNum: Int,
        pageOp: Int,
        pageID: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnAnnotationPageChanged called, confInstInfo=$confInstInfo, renderInfo=$renderInfo, curPageIndex=$curPageIndex, totalPageNum=$totalPageNum, pageOp=$pageOp, pageID=$pageID")
        dispatchToObservers {
            it.onAnnotationPageChanged(confInstInfo, renderInfo, curPageIndex, totalPageNum, pageOp, pageID)
        }
    }

    /**
     * renderInfo is passed on untouched, so observers can match this event with the same Long from
     * OnAnnotationStartedUp.
     */
    fun OnAnnotationShutDown(
        confInstBytes: ByteArray,
        renderInfo: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnAnnotationShutDown called, confInstInfo=$confInstInfo, renderInfo=$renderInfo")
        dispatchToObservers {
            it.onAnnotationShutDown(confInstInfo, renderInfo)
        }
    }

    /**
     * isMyselfAnnotation, renderInfo and shareSourceId reach observers in that order with no
     * checks.
     */
    fun OnAnnotationStartedUp(
        confInstBytes: ByteArray,
        isMyselfAnnotation: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnAnnotationStartedUp called, confInstInfo=$confInstInfo, isMyselfAnnotation=$isMyselfAnnotation, renderInfo=$renderInfo, shareSourceId=$shareSourceId")
        dispatchToObservers {
            it.onAnnotationStartedUp(confInstInfo, isMyselfAnnotation, renderInfo, shareSourceId)
        }
    }

    /**
     * success is forwarded as given; a failed result is dispatched, not dropped.
     */
    fun OnBacksplashDownloadResult(
        confInstBytes: ByteArray,
        success: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnBacksplashDownloadResult called, confInstInfo=$confInstInfo, success=$success")
        dispatchToObservers {
            it.onBacksplashDownloadResult(confInstInfo, success)
        }
    }

    /**
     * The four arrays are parallel, but their lengths are not compared here, so arrays of
     * different sizes reach observers unchanged.
     */
    fun OnBatchUserStatusChanged(
        confInstBytes: ByteArray,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        // Only userIDArray.size is logged; the other three arrays' contents and sizes do not
        // appear in the log.
        Logger2.i(TAG, "OnBatchUserStatusChanged called, confInstInfo=$confInstInfo, userCMD=$userCMD, size=${userIDArray.size}")
        dispatchToObservers {
            // asList wraps each primitive array as a read-only List view without copying, so later
            // writes to an array by its owner show through the lists observers hold.
            it.onBatchUserStatusChanged(confInstInfo, userCMD, userIDArray.asList(), uniqueUserIDArray.asList(), userActionArray.asList(), isMyselfArray.asList())
        }
    }

    /**
     * region and status go to observers in the order received; status is an Int with no mapping
     * done here.
     */
    fun OnCMARegionStatusChanged(
        confInstBytes: ByteArray,
        region: String,
        status: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCMARegionStatusChanged called, confInstInfo=$confInstInfo, region=$region, status=$status")
        dispatchToObservers {
            it.onCMARegionStatusChanged(confInstInfo, region, status)
        }
    }

    /**
     * isPromote is forwarded as is; both true and false are dispatched.
     */
    fun OnChangeWebinarRoleReceive(
        confInstBytes: ByteArray,
        isPromote: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnChangeWebinarRoleReceive called, confInstInfo=$confInstInfo, isPromote=$isPromote")
        dispatchToObservers {
            it.onChangeWebinarRoleReceive(confInstInfo, isPromote)
        }
    }

    /**
     * deleteBy is an Int passed through unmapped, alongside the deleted msgID.
     */
    fun OnChatMessageDeleted(
        confInstBytes: ByteArray,
        msgID: String,
        deleteBy: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnChatMessageDeleted called, confInstInfo=$confInstInfo, msgID=$msgID, deleteBy=$deleteBy")
        dispatchToObservers {
            it.onChatMessageDeleted(confInstInfo, msgID, deleteBy)
        }
    }

    /**
     * latestOverusedDate and gracePeriodDate are forwarded as raw Longs with no conversion;
     * detailLink is logged in full.
     */
    fun OnCheckCMRPrivilege(
        confInstBytes: ByteArray,
        result: Int,
        hasCMREdit: Boolean,
        detailLink: String,
        isOverUsed: Boolean,
        latestOverusedDate: Long,
        gracePeriodDate: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCheckCMRPrivilege called, confInstInfo=$confInstInfo, result=$result, hasCMREdit=$hasCMREdit, detailLink=$detailLink, isOverUsed=$isOverUsed, latestOverusedDate=$latestOverusedDate, gracePeriodDate=$gracePeriodDate")
        dispatchToObservers {
            it.onCheckCMRPrivilege(confInstInfo, result, hasCMREdit, detailLink, isOverUsed, latestOverusedDate, gracePeriodDate)
        }
    }

    /**
     * The two flags and sessionID reach observers together, so an observer gets all three even
     * when isBelongTo is false.
     */
    fun OnCheckIfMeBelongsToSession(
        confInstBytes: ByteArray,
        isBelongTo: Boolean,
        sessionID: String,
        isNewSession: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCheckIfMeBelongsToSession called, confInstInfo=$confInstInfo, isBelongTo=$isBelongTo, sessionID=$sessionID, isNewSession=$isNewSession")
        dispatchToObservers {
            it.onCheckIfMeBelongsToSession(confInstInfo, isBelongTo, sessionID, isNewSession)
        }
    }

    /**
     * instanceId is a Long passed separately from the decoded confInstInfo; the six values are
     * forwarded in declared order.
     */
    fun OnClinicalNoteStatusChanged(
        confInstBytes: ByteArray,
        instanceId: Long,
        sessionId: String,
        noticeId: String,
        status: Int,
        controlReason: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnClinicalNoteStatusChanged() called with: confInstInfo = $confInstInfo, instanceId = $instanceId, sessionId = $sessionId, noticeId = $noticeId, status = $status, controlReason = $controlReason")
        dispatchToObservers {
            it.onClinicalNoteStatusChanged(confInstInfo, instanceId, sessionId, noticeId, status,controlReason)
        }
    }

    /**
     * contentBytes is not parsed or logged here; observers receive the same array and the decoded
     * instance through onCommonDisclaimerReceived.
     */
    fun OnCommonDiclaimerReceived(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCommonDiclaimerReceived called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onCommonDisclaimerReceived(confInstInfo, contentBytes)
        }
    }

    /**
     * Like the disclaimer event, the notice payload goes to observers as an unparsed byte array.
     */
    fun OnCommonNoticeDeleted(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCommonNoticeDeleted called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onCommonNoticeDeleted(confInstInfo, contentBytes)
        }
    }

    /**
     * One of two OnConfStatusChanged overloads; Kotlin picks this one for a blob plus a single
     * Int, and it calls the two-argument observer method of the same name.
     */
    fun OnConfStatusChanged(
        confInstBytes: ByteArray,
        eStatus: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnConfStatusChanged called, confInstInfo=$confInstInfo, eStatus=$eStatus")
        dispatchToObservers {
            it.OnConfStatusChanged(confInstInfo, eStatus)
        }
    }

    /**
     * Only the decoded instance is forwarded, so observers have nothing else to act on for this
     * event.
     */
    fun OnConfirmMultiVanityURLs(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnConfirmMultiVanityURLs called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onConfirmMultiVanityURLs(confInstInfo)
        }
    }

    /**
     * Same shape as the multi-URL event: blob only, dropped if it does not decode.
     */
    fun OnConfirmUnreliableVanityURL(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnConfirmUnreliableVanityURL called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onConfirmUnreliableVanityURL(confInstInfo)
        }
    }

    /**
     * Forwarded with no arguments beyond the decoded instance.
     */
    fun OnConnectingMMR(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnConnectingMMR called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onConnectingMMR(confInstInfo)
        }
    }

    /**
     * result, type and index are forwarded in that order; a false result is still dispatched.
     */
    fun OnCustom3DAvatarAllElementsInAvatarDownloaded(
        confInstBytes: ByteArray,
        result: Boolean,
        type: Int,
        index: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarAllElementsInAvatarDownloaded called, confInstInfo=$confInstInfo, result=$result, type=$type, index=$index")
        dispatchToObservers {
            it.onCustom3DAvatarAllElementsInAvatarDownloaded(confInstInfo, result, type, index)
        }
    }

    /**
     * result is the only value besides the instance; it is forwarded unchanged.
     */
    fun OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(
        confInstBytes: ByteArray,
        result: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarAllElementsInDefaultComponentDownloaded called, confInstInfo=$confInstInfo, result=$result")
        dispatchToObservers {
            it.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstInfo, result)
        }
    }

    /**
     * Blob-only event; the decoded instance is all observers receive.
     */
    fun OnCustom3DAvatarDataUpdated(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarDataUpdated called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onCustom3DAvatarDataUpdated(confInstInfo)
        }
    }

    /**
     * Blob-only event, forwarded once per observer with the same decoded instance.
     */
    fun OnCustom3DAvatarElementDataUpdated(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarElementDataUpdated called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onCustom3DAvatarElementDataUpdated(confInstInfo)
        }
    }

    /**
     * Has the same five-value shape as OnFaceMakeupDataDownloaded, but goes to a separate observer
     * method.
     */
    fun OnCustom3DAvatarElementDownloaded(
        confInstBytes: ByteArray,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarElementDownloaded called, confInstInfo=$confInstInfo, result=$result, type=$type, index=$index, category=$category")
        dispatchToObservers {
            it.onCustom3DAvatarElementDownloaded(confInstInfo, result, type, index, category)
        }
    }

    /**
     * Same as the element-download event but without a result flag, so observers get no success
     * indication here.
     */
    fun OnCustom3DAvatarElementThumbDownloaded(
        confInstBytes: ByteArray,
        type: Int,
        index: Int,
        category: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnCustom3DAvatarElementThumbDownloaded called, confInstInfo=$confInstInfo, type=$type, index=$index, category=$category")
        dispatchToObservers {
            it.onCustom3DAvatarElementThumbDownloaded(confInstInfo, type, index, category)
        }
    }

    /**
     * cmd and ret are Ints forwarded without mapping; contrast the OnConfStatusChanged overload
     * near the end, which takes ret as a Long.
     */
    fun OnDeviceStatusChanged(
        confInstBytes: ByteArray,
        cmd: Int,
        ret: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnDeviceStatusChanged called, confInstInfo=$confInstInfo, cmd=$cmd, ret=$ret")
        dispatchToObservers {
            it.onDeviceStatusChanged(confInstInfo, cmd, ret)
        }
    }

    /**
     * status is an Int with no mapping done here.
     */
    fun OnDownLoadTempVBStatus(
        confInstBytes: ByteArray,
        status: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnDownLoadTempVBStatus called, confInstInfo=$confInstInfo, status=$status")
        dispatchToObservers {
            it.onDownLoadTempVBStatus(confInstInfo, status)
        }
    }

    /**
     * senderID, emojiContent and emojiType reach observers in that order; emojiContent is logged
     * in full.
     */
    fun OnEmojiReactionReceived(
        confInstBytes: ByteArray,
        senderID: Long,
        emojiContent: String,
        emojiType: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnEmojiReactionReceived called, confInstInfo=$confInstInfo, senderID=$senderID, emojiContent=$emojiContent, emojiType=$emojiType")
        dispatchToObservers {
            it.onEmojiReactionReceived(confInstInfo, senderID, emojiContent, emojiType)
        }
    }

    /**
     * emojis, counts and reactionCategory are passed as the same array objects, not wrapped as
     * lists, so they are neither copied nor length-checked here; the log omits all three.
     */
    fun OnEmojiReactionReceivedInWebinar(
        confInstBytes: ByteArray,
        emojis: Array<String>,
        counts: IntArray,
        reactionCategory: IntArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnEmojiReactionReceivedInWebinar called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onEmojiReactionReceivedInWebinar(confInstInfo, emojis, counts, reactionCategory)
        }
    }

    /**
     * A false result is still dispatched; type, index and category follow it in declared order.
     */
    fun OnFaceMakeupDataDownloaded(
        confInstBytes: ByteArray,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnFaceMakeupDataDownloaded called, confInstInfo=$confInstInfo, result=$result, type=$type, index=$index, category=$category")
        dispatchToObservers {
            it.onFaceMakeupDataDownloaded(confInstInfo, result, type, index, category)
        }
    }

    /**
     * transparency is an Int forwarded with no range check.
     */
    fun OnGalleryPlusTransparencyChanged(
        confInstBytes: ByteArray,
        senderId: Long,
        transparency: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnGalleryPlusTransparencyChanged called, confInstInfo=$confInstInfo, senderId=$senderId, transparency=$transparency")
        dispatchToObservers {
            it.onGalleryPlusTransparencyChanged(confInstInfo, senderId, transparency)
        }
    }

    /**
     * wallPaperId is passed on as received, even if empty.
     */
    fun OnGalleryPlusWallpaperChanged(
        confInstBytes: ByteArray,
        senderId: Long,
        wallPaperId: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnGalleryPlusWallpaperChanged called, confInstInfo=$confInstInfo, senderId=$senderId, wallPaperId=$wallPaperId")
        dispatchToObservers {
            it.onGalleryPlusWallpaperChanged(confInstInfo, senderId, wallPaperId)
        }
    }

    /**
     * state is an Int forwarded unmapped.
     */
    fun OnGetPtUserZappStatus(
        confInstBytes: ByteArray,
        state: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnGetPtUserZappStatus called, confInstInfo=$confInstInfo, state=$state")
        dispatchToObservers {
            it.onGetPtUserZappStatus(confInstInfo, state)
        }
    }

    /**
     * Both user IDs and isBound are forwarded, so observers get the unbinding case as well as the
     * binding one.
     */
    fun OnHostBindTelNotification(
        confInstBytes: ByteArray,
        operatorUserID: Long,
        boundUserID: Long,
        isBound: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnHostBindTelNotification called, confInstInfo=$confInstInfo, operatorUserID=$operatorUserID, boundUserID=$boundUserID, isBound=$isBound")
        dispatchToObservers {
            it.onHostBindTelNotification(confInstInfo, operatorUserID, boundUserID, isBound)
        }
    }

    /**
     * verifyError is forwarded as an Int code with userID; no mapping is done here.
     */
    fun OnIdpVerifyResult(
        confInstBytes: ByteArray,
        userID: Long,
        verifyError: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnIdpVerifyResult called, confInstInfo=$confInstInfo, userID=$userID, verifyError=$verifyError")
        dispatchToObservers {
            it.onIdpVerifyResult(confInstInfo, userID, verifyError)
        }
    }

    /**
     * contentBytes is forwarded as an unparsed array and left out of the log.
     */
    fun OnIndicatorAppStatusUpdated(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnIndicatorAppStatusUpdated called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onIndicatorAppStatusUpdated(confInstInfo, contentBytes)
        }
    }

    /**
     * tabID identifies the deleted tab; it is logged and forwarded as is.
     */
    fun OnIndicatorTabDeleted(
        confInstBytes: ByteArray,
        tabID: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnIndicatorTabDeleted called, confInstInfo=$confInstInfo, tabID=$tabID")
        dispatchToObservers {
            it.onIndicatorTabDeleted(confInstInfo, tabID)
        }
    }

    /**
     * Counterpart to the tab-deleted event, but its payload arrives as raw bytes and is not parsed
     * here.
     */
    fun OnIndicatorTabReceived(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnIndicatorTabReceived called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onIndicatorTabReceived(confInstInfo, contentBytes)
        }
    }

    /**
     * externalURL is logged and forwarded without any check on its form.
     */
    fun OnJumpToExternalURL(
        confInstBytes: ByteArray,
        externalURL: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnJumpToExternalURL called, confInstInfo=$confInstInfo, externalURL=$externalURL")
        dispatchToObservers {
            it.onJumpToExternalURL(confInstInfo, externalURL)
        }
    }

    /**
     * Blob-only event; nothing but the decoded instance is forwarded.
     */
    fun OnLaunchConfParamReady(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLaunchConfParamReady called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onLaunchConfParamReady(confInstInfo)
        }
    }

    /**
     * senderID is forwarded as a Long with no lookup done here.
     */
    fun OnLeaveCompanionModeReqReceived(
        confInstBytes: ByteArray,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLeaveCompanionModeReqReceived called, confInstInfo=$confInstInfo, senderID=$senderID")
        dispatchToObservers {
            it.onLeaveCompanionModeReqReceived(confInstInfo, senderID)
        }
    }

    /**
     * isAgree and senderID reach observers together, so a refusal is dispatched just like an
     * agreement.
     */
    fun OnLeaveCompanionModeRspReceived(
        confInstBytes: ByteArray,
        isAgree: Boolean,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLeaveCompanionModeRspReceived called, confInstInfo=$confInstInfo, isAgree=$isAgree, senderID=$senderID")
        dispatchToObservers {
            it.onLeaveCompanionModeRspReceived(confInstInfo, isAgree, senderID)
        }
    }

    /**
     * userID and isLeavingSilentMode are forwarded as received.
     */
    fun OnLeavingSilentModeStatusChanged(
        confInstBytes: ByteArray,
        userID: Long,
        isLeavingSilentMode: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLeavingSilentModeStatusChanged called, confInstInfo=$confInstInfo, userID=$userID, isLeavingSilentMode=$isLeavingSilentMode")
        dispatchToObservers {
            it.onLeavingSilentModeStatusChanged(confInstInfo, userID, isLeavingSilentMode)
        }
    }

    /**
     * requestID and senderID are both forwarded, so an observer keeps what it needs to tie a later
     * reply to this request.
     */
    fun OnLocalRecordPermissionReqReceived(
        confInstBytes: ByteArray,
        requestID: String,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLocalRecordPermissionReqReceived called, confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID")
        dispatchToObservers {
            it.onLocalRecordPermissionReqReceived(confInstInfo, requestID, senderID)
        }
    }

    /**
     * type is an Int forwarded unmapped.
     */
    fun OnLoginSuccess(
        confInstBytes: ByteArray,
        type: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnLoginSuccess called, confInstInfo=$confInstInfo, type=$type")
        dispatchToObservers {
            it.onLoginSuccess(confInstInfo, type)
        }
    }

    /**
     * Blob-only event forwarded with the decoded instance alone.
     */
    fun OnMsgAppInit(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnMsgAppInit called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onMsgAppInit(confInstInfo)
        }
    }

    /**
     * Writes no log line, unlike most neighbours; level and isMic are forwarded to the observer
     * method spelled with a capital O.
     */
    fun OnMyAudioLevelChanged(
        confInstBytes: ByteArray,
        level: Int,
        isMic: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        dispatchToObservers {
            it.OnMyAudioLevelChanged(confInstInfo, level, isMic)
        }
    }

    /**
     * Blob-only event; the decoded instance is the whole payload.
     */
    fun OnMyRosterCompleted(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnMyRosterCompleted called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onMyRosterCompleted(confInstInfo)
        }
    }

    /**
     * renderInfo, eRunType and deviceID are forwarded in that order without checks.
     */
    fun OnMyVideoDeviceRunStarted(
        confInstBytes: ByteArray,
        renderInfo: Long,
        eRunType: Int,
        deviceID: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnMyVideoDeviceRunStarted called, confInstInfo=$confInstInfo, renderInfo=$renderInfo, eRunType=$eRunType, deviceID=$deviceID")
        dispatchToObservers {
            it.onMyVideoDeviceRunStarted(confInstInfo, renderInfo, eRunType, deviceID)
        }
    }

    /**
     * Blob-only event; observers receive just the decoded instance.
     */
    fun OnNeedPromptBiometricDisclaimer(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnNeedPromptBiometricDisclaimer called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onNeedPromptBiometricDisclaimer(confInstInfo)
        }
    }

    /**
     * reason is an Int forwarded unmapped to the capital-O observer method OnPTAskToLeave.
     */
    fun OnPTAskToLeave(
        confInstBytes: ByteArray,
        reason: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPTAskToLeave called, confInstInfo=$confInstInfo, reason=$reason")
        dispatchToObservers {
            it.OnPTAskToLeave(confInstInfo, reason)
        }
    }

    /**
     * name is logged and passed through as received.
     */
    fun OnPTInvitationSent(
        confInstBytes: ByteArray,
        name: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPTInvitationSent called, confInstInfo=$confInstInfo, name=$name")
        dispatchToObservers {
            it.onPTInvitationSent(confInstInfo, name)
        }
    }

    /**
     * All six values are forwarded in declared order; ip and e164num are logged in full.
     */
    fun OnPTInviteRoomSystemResult(
        confInstBytes: ByteArray,
        result: Boolean,
        name: String,
        ip: String,
        e164num: String,
        type: Int,
        encryptedType: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPTInviteRoomSystemResult called, confInstInfo=$confInstInfo, result=$result, name=$name, ip=$ip, e164num=$e164num, type=$type, encryptedType=$encryptedType")
        dispatchToObservers {
            it.onPTInviteRoomSystemResult(confInstInfo, result, name, ip, e164num, type, encryptedType)
        }
    }

    /**
     * status is an Int passed on unmapped.
     */
    fun OnPbxCompliantMeetingCallStatusChanged(
        confInstBytes: ByteArray,
        status: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPbxCompliantMeetingCallStatusChanged called, confInstInfo=$confInstInfo, status=$status")
        dispatchToObservers {
            it.onPbxCompliantMeetingCallStatusChanged(confInstInfo, status)
        }
    }

    /**
     * Blob-only event with no further arguments.
     */
    fun OnPresetAudioStatusChanged(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPresetAudioStatusChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onPresetAudioStatusChanged(confInstInfo)
        }
    }

    /**
     * Same shape as the preset audio event, sent to a separate observer method.
     */
    fun OnPresetVideoStatusChanged(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPresetVideoStatusChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onPresetVideoStatusChanged(confInstInfo)
        }
    }

    /**
     * contextBytes is forwarded as the same array object and not parsed here; the log line
     * interpolates the array directly.
     */
    fun OnProctoringModeContextChanged(
        confInstBytes: ByteArray,
        contextBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnProctoringModeContextChanged called, confInstInfo=$confInstInfo, contextBytes=$contextBytes")
        dispatchToObservers {
            it.onProctoringModeContextChanged(confInstInfo, contextBytes)
        }
    }

    /**
     * agree and userID go out together, so a refusal is dispatched like an acceptance.
     */
    fun OnPromoteConfirmReceive(
        confInstBytes: ByteArray,
        agree: Boolean,
        userID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnPromoteConfirmReceive called, confInstInfo=$confInstInfo, agree=$agree, userID=$userID")
        dispatchToObservers {
            it.onPromoteConfirmReceive(confInstInfo, agree, userID)
        }
    }

    /**
     * Writes no log line; the six values after the blob, including isTimeOut, errorMsg and
     * errorCode, reach observers in declared order whether or not the query succeeded.
     */
    fun OnQueryRequestResponseReceived(
        confInstBytes: ByteArray,
        isTimeOut: Boolean,
        answerContent: String,
        timestamp: Long,
        errorMsg: String,
        errorCode: Int,
        reqId: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        dispatchToObservers {
            it.onQueryRequestResponseReceived(confInstInfo, isTimeOut, answerContent, timestamp, errorMsg, errorCode, reqId)
        }
    }

    /**
     * enable is forwarded as received; both states are dispatched.
     */
    fun OnQuerySwitchStatusChanged(
        confInstBytes: ByteArray,
        enable: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnQuerySwitchStatusChanged called, confInstInfo=$confInstInfo, enable=$enable")
        dispatchToObservers {
            it.onQuerySwitchStatusChanged(confInstInfo, enable)
        }
    }

    /**
     * reqId, senderID and expectSetting are forwarded so an observer can answer the right request.
     */
    fun OnReceiveChangeQueryPrivilegeSettingReqMsg(
        confInstBytes: ByteArray,
        reqId: String,
        senderID: Long,
        expectSetting: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveChangeQueryPrivilegeSettingReqMsg called, confInstInfo=$confInstInfo, reqId=$reqId, senderID=$senderID, expectSetting=$expectSetting")
        dispatchToObservers {
            it.onReceiveChangeQueryPrivilegeSettingReqMsg(confInstInfo, reqId, senderID, expectSetting)
        }
    }

    /**
     * timeout and decline are separate flags, both forwarded unchanged.
     */
    fun OnReceiveChangeQueryPrivilegeSettingRspMsg(
        confInstBytes: ByteArray,
        timeout: Boolean,
        decline: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveChangeQueryPrivilegeSettingRspMsg called, confInstInfo=$confInstInfo, timeout=$timeout, decline=$decline")
        dispatchToObservers {
            it.onReceiveChangeQueryPrivilegeSettingRspMsg(confInstInfo, timeout, decline)
        }
    }

    /**
     * liveURL is logged and passed on without any validation.
     */
    fun OnReceiveLiveURL(
        confInstBytes: ByteArray,
        liveURL: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveLiveURL called, confInstInfo=$confInstInfo, liveURL=$liveURL")
        dispatchToObservers {
            it.onReceiveLiveURL(confInstInfo, liveURL)
        }
    }

    /**
     * aicOption is a Long forwarded as given.
     */
    fun OnReceiveRequestToEnableAICMsg(
        confInstBytes: ByteArray,
        senderID: Long,
        aicOption: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveRequestToEnableAICMsg called, confInstInfo=$confInstInfo, senderID=$senderID, aicOption=$aicOption")
        dispatchToObservers {
            it.onReceiveRequestToEnableAICMsg(confInstInfo, senderID, aicOption)
        }
    }

    /**
     * senderID is the only value besides the instance.
     */
    fun OnReceiveRequestToEnableQueryMsg(
        confInstBytes: ByteArray,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveRequestToEnableQueryMsg called, confInstInfo=$confInstInfo, senderID=$senderID")
        dispatchToObservers {
            it.onReceiveRequestToEnableQueryMsg(confInstInfo, senderID)
        }
    }

    /**
     * Same shape as the query-enable request, sent to a separate observer method.
     */
    fun OnReceiveRequestToEnableSummaryMsg(
        confInstBytes: ByteArray,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveRequestToEnableSummaryMsg called, confInstInfo=$confInstInfo, senderID=$senderID")
        dispatchToObservers {
            it.onReceiveRequestToEnableSummaryMsg(confInstInfo, senderID)
        }
    }

    /**
     * reqId and senderID reach observers in that order.
     */
    fun OnReceiveRequestToStartQueryMsg(
        confInstBytes: ByteArray,
        reqId: String,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveRequestToStartQueryMsg called, confInstInfo=$confInstInfo, reqId=$reqId, senderID=$senderID")
        dispatchToObservers {
            it.onReceiveRequestToStartQueryMsg(confInstInfo, reqId, senderID)
        }
    }

    /**
     * requestID and senderID are forwarded unchanged.
     */
    fun OnReceiveRequestToStartSummaryMsg(
        confInstBytes: ByteArray,
        requestID: String,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveRequestToStartSummaryMsg called, confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID")
        dispatchToObservers {
            it.onReceiveRequestToStartSummaryMsg(confInstInfo, requestID, senderID)
        }
    }

    /**
     * timeout and agree are forwarded as two independent flags; no combined result is derived
     * here.
     */
    fun OnReceiveStartQueryResponseMsg(
        confInstBytes: ByteArray,
        timeout: Boolean,
        agree: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveStartQueryResponseMsg called, confInstInfo=$confInstInfo, timeout=$timeout, agree=$agree")
        dispatchToObservers {
            it.onReceiveStartQueryResponseMsg(confInstInfo, timeout, agree)
        }
    }

    /**
     * isTimeout and isDecline are passed through as separate flags.
     */
    fun OnReceiveStartSummaryRspMsg(
        confInstBytes: ByteArray,
        isTimeout: Boolean,
        isDecline: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveStartSummaryRspMsg called, confInstInfo=$confInstInfo, isTimeout=$isTimeout, isDecline=$isDecline")
        dispatchToObservers {
            it.onReceiveStartSummaryRspMsg(confInstInfo, isTimeout, isDecline)
        }
    }

    /**
     * requestID, senderID, aicOption and switchAction are forwarded in declared order.
     */
    fun OnReceiveSwitchAICRequestMsg(
        confInstBytes: ByteArray,
        requestID: String,
        senderID: Long,
        aicOption: Long,
        switchAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveSwitchAICRequestMsg called, confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID, aicOption=$aicOption, switchAction=$switchAction")
        dispatchToObservers {
            it.onReceiveSwitchAICRequestMsg(confInstInfo, requestID, senderID, aicOption, switchAction)
        }
    }

    /**
     * isTimeout, isAgree and switchAction reach observers in that order, unchanged.
     */
    fun OnReceiveSwitchAICResponseMsg(
        confInstBytes: ByteArray,
        isTimeout: Boolean,
        isAgree: Boolean,
        switchAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveSwitchAICResponseMsg called, confInstInfo=$confInstInfo, isTimeout=$isTimeout, isDecline=$isAgree, switchAction=$switchAction")
        dispatchToObservers {
            it.onReceiveSwitchAICResponseMsg(confInstInfo, isTimeout, isAgree, switchAction)
        }
    }

    /**
     * reqId, senderId and switchAction are forwarded in declared order.
     */
    fun OnReceiveSwitchClinicalNoteRequestMsg(
        confInstBytes: ByteArray,
        reqId: String,
        senderId: Long,
        switchAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveSwitchClinicalNoteRequestMsg() called with: confInstInfo = $confInstInfo, reqId = $reqId, senderId = $senderId, switchAction = $switchAction")
        dispatchToObservers {
            it.onReceiveSwitchClinicalNoteRequestMsg(confInstInfo, reqId, senderId, switchAction)
        }
    }

    /**
     * The response flags and switchAction are forwarded without being combined.
     */
    fun OnReceiveSwitchClinicalNoteResponseMsg(
        confInstBytes: ByteArray,
        isTimeOut: Boolean,
        isDecline: Boolean,
        switchAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReceiveSwitchClinicalNoteResponseMsg() called with: confInstInfo = $confInstInfo, isTimeOut = $isTimeOut, isDecline = $isDecline, switchAction = $switchAction")
        dispatchToObservers {
            it.onReceiveSwitchClinicalNoteResponseMsg(confInstInfo, isTimeOut, isDecline, switchAction)
        }
    }

    /**
     * ctaID and updateAction are forwarded; updateAction is an Int with no mapping done here.
     */
    fun OnRecvCTAUpdateMessage(
        confInstBytes: ByteArray,
        ctaID: String,
        updateAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRecvCTAUpdateMessage called, confInstInfo=$confInstInfo, ctaID=$ctaID, updateAction=$updateAction")
        dispatchToObservers {
            it.onRecvCTAUpdateMessage(confInstInfo, ctaID, updateAction)
        }
    }

    /**
     * Same shape as the CTA update, keyed by docID instead.
     */
    fun OnRecvDocumentUpdateMessage(
        confInstBytes: ByteArray,
        docID: String,
        updateAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRecvDocumentUpdateMessage called, confInstInfo=$confInstInfo, docID=$docID, updateAction=$updateAction")
        dispatchToObservers {
            it.onRecvDocumentUpdateMessage(confInstInfo, docID, updateAction)
        }
    }

    /**
     * action and isOK are forwarded; a false isOK is still dispatched.
     */
    fun OnRecvMoveGRConfirm(
        confInstBytes: ByteArray,
        action: Int,
        isOK: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRecvMoveGRConfirm called, confInstInfo=$confInstInfo, action=$action, isOK=$isOK")
        dispatchToObservers {
            it.onRecvMoveGRConfirm(confInstInfo, action, isOK)
        }
    }

    /**
     * sponsorUserID and action reach observers in that order.
     */
    fun OnRecvMoveGRIndication(
        confInstBytes: ByteArray,
        sponsorUserID: Long,
        action: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRecvMoveGRIndication called, confInstInfo=$confInstInfo, sponsorUserID=$sponsorUserID, action=$action")
        dispatchToObservers {
            it.onRecvMoveGRIndication(confInstInfo, sponsorUserID, action)
        }
    }

    /**
     * Same shape as the CTA and document updates, keyed by speakerID.
     */
    fun OnRecvSpeakerUpdateMessage(
        confInstBytes: ByteArray,
        speakerID: String,
        updateAction: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRecvSpeakerUpdateMessage called, confInstInfo=$confInstInfo, speakerID=$speakerID, updateAction=$updateAction")
        dispatchToObservers {
            it.onRecvSpeakerUpdateMessage(confInstInfo, speakerID, updateAction)
        }
    }

    /**
     * action is a Long forwarded with success to the capital-O observer method of the same name.
     */
    fun OnReqDeleteAICompanionAssetsResuleReceived(
        confInstBytes: ByteArray,
        action: Long,
        success: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnReqDeleteAICompanionAssetsResuleReceived() called with: confInstInfo = $confInstInfo, action = $action, success = $success")
        dispatchToObservers {
            it.OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo, action, success)
        }
    }

    /**
     * success and destURL are forwarded together; destURL is logged and passed on even when
     * success is false.
     */
    fun OnRequestCTAUrlResult(
        confInstBytes: ByteArray,
        success: Boolean,
        destURL: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestCTAUrlResult called, confInstInfo=$confInstInfo, success=$success, destURL=$destURL")
        dispatchToObservers {
            it.onRequestCTAUrlResult(confInstInfo, success, destURL)
        }
    }

    /**
     * paramBytes is forwarded as an unparsed array and omitted from the log.
     */
    fun OnRequestLocalLiveStreamPrivilegeReceived(
        confInstBytes: ByteArray,
        paramBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestLocalLiveStreamPrivilegeReceived called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onRequestLocalLiveStreamPrivilegeReceived(confInstInfo, paramBytes)
        }
    }

    /**
     * Blob-only event; the decoded instance is all observers receive.
     */
    fun OnRequestPassword(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestPassword called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onRequestPassword(confInstInfo)
        }
    }

    /**
     * requestID and result are forwarded; result is an Int code with no mapping done here.
     */
    fun OnRequestRealNameAuthSMS(
        confInstBytes: ByteArray,
        requestID: String,
        result: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestRealNameAuthSMS called, confInstInfo=$confInstInfo, requestID=$requestID, result=$result")
        dispatchToObservers {
            it.onRequestRealNameAuthSMS(confInstInfo, requestID, result)
        }
    }

    /**
     * Same shape as OnRequestCTAUrlResult, sent to a separate observer method.
     */
    fun OnRequestResourceUrlResult(
        confInstBytes: ByteArray,
        success: Boolean,
        destURL: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestResourceUrlResult called, confInstInfo=$confInstInfo, success=$success, destURL=$destURL")
        dispatchToObservers {
            it.onRequestResourceUrlResult(confInstInfo, success, destURL)
        }
    }

    /**
     * Forwards to the capital-O observer method OnRequestUserConfirm with only the decoded
     * instance.
     */
    fun OnRequestUserConfirm(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestUserConfirm called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.OnRequestUserConfirm(confInstInfo)
        }
    }

    /**
     * Blob-only event, dispatched with the decoded instance alone.
     */
    fun OnRequestWaitingForHost(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnRequestWaitingForHost called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onRequestWaitingForHost(confInstInfo)
        }
    }

    /**
     * success is forwarded as given; a failure is still dispatched.
     */
    fun OnSessionBrandingAppearanceInfoResult(
        confInstBytes: ByteArray,
        success: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSessionBrandingAppearanceInfoResult called, confInstInfo=$confInstInfo, success=$success")
        dispatchToObservers {
            it.onSessionBrandingAppearanceInfoResult(confInstInfo, success)
        }
    }

    /**
     * Same shape as the appearance-info result, sent to a separate observer method.
     */
    fun OnSetSessionBrandingAppearanceResult(
        confInstBytes: ByteArray,
        success: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSetSessionBrandingAppearanceResult called, confInstInfo=$confInstInfo, success=$success")
        dispatchToObservers {
            it.onSetSessionBrandingAppearanceResult(confInstInfo, success)
        }
    }

    /**
     * settingOption is an Int forwarded unmapped.
     */
    fun OnSettingStatusChanged(
        confInstBytes: ByteArray,
        settingOption: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSettingStatusChanged called, confInstInfo=$confInstInfo, settingOption=$settingOption")
        dispatchToObservers {
            it.onSettingStatusChanged(confInstInfo, settingOption)
        }
    }

    /**
     * Blob-only event with no further arguments.
     */
    fun OnShareMeetingChatInfoChanged(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnShareMeetingChatInfoChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onShareMeetingChatInfoChanged(confInstInfo)
        }
    }

    /**
     * Blob-only event; forms a pair with the stop event below, though nothing here enforces their
     * order.
     */
    fun OnShareMeetingChatStart(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnShareMeetingChatStart called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onShareMeetingChatStart(confInstInfo)
        }
    }

    /**
     * Blob-only event; dispatched even if no matching start event was seen.
     */
    fun OnShareMeetingChatStop(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnShareMeetingChatStop called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onShareMeetingChatStop(confInstInfo)
        }
    }

    /**
     * type and sourceId are forwarded in that order without checks.
     */
    fun OnShareRenderEvent(
        confInstBytes: ByteArray,
        type: Int,
        sourceId: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnShareRenderEvent called, confInstInfo=$confInstInfo, type=$type, sourceId=$sourceId")
        dispatchToObservers {
            it.onShareRenderEvent(confInstInfo, type, sourceId)
        }
    }

    /**
     * oriJoinIndex and nowJoinIndex are forwarded as received, even if equal.
     */
    fun OnSimuliveMasterVideoPlayerChanged(
        confInstBytes: ByteArray,
        oriJoinIndex: Int,
        nowJoinIndex: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSimuliveMasterVideoPlayerChanged called, confInstInfo=$confInstInfo, oriJoinIndex=$oriJoinIndex, nowJoinIndex=$nowJoinIndex")
        dispatchToObservers {
            it.onSimuliveMasterVideoPlayerChanged(confInstInfo, oriJoinIndex, nowJoinIndex)
        }
    }

    /**
     * isAutoReply and replyText are forwarded together; replyText is passed on even when
     * isAutoReply is false.
     */
    fun OnSimuliveWebinarAutoReplyStatusChanged(
        confInstBytes: ByteArray,
        isAutoReply: Boolean,
        replyText: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSimuliveWebinarAutoReplyStatusChanged called, confInstInfo=$confInstInfo, isAutoReply=$isAutoReply, replyText=$replyText")
        dispatchToObservers {
            it.onSimuliveWebinarAutoReplyStatusChanged(confInstInfo, isAutoReply, replyText)
        }
    }

    /**
     * requestID and senderID reach observers unchanged.
     */
    fun OnStartCMRRequestReceived(
        confInstBytes: ByteArray,
        requestID: String,
        senderID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnStartCMRRequestReceived called, confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID")
        dispatchToObservers {
            it.onStartCMRRequestReceived(confInstInfo, requestID, senderID)
        }
    }

    /**
     * isTimeout and isDecline are forwarded as two separate flags.
     */
    fun OnStartCMRRequestResponseReceived(
        confInstBytes: ByteArray,
        isTimeout: Boolean,
        isDecline: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnStartCMRRequestResponseReceived called, confInstInfo=$confInstInfo, isTimeout=$isTimeout, isDecline=$isDecline")
        dispatchToObservers {
            it.onStartCMRRequestResponseReceived(confInstInfo, isTimeout, isDecline)
        }
    }

    /**
     * fromUserID and isAnonymous are forwarded in declared order.
     */
    fun OnStartLiveTranscriptRequestReceived(
        confInstBytes: ByteArray,
        fromUserID: Long,
        isAnonymous: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnStartLiveTranscriptRequestReceived called, confInstInfo=$confInstInfo, fromUserID=$fromUserID, isAnonymous=$isAnonymous")
        dispatchToObservers {
            it.onStartLiveTranscriptRequestReceived(confInstInfo, fromUserID, isAnonymous)
        }
    }

    /**
     * summaryEnabled is forwarded as received; both states are dispatched.
     */
    fun OnSummaryFeatureOnStatusChanged(
        confInstBytes: ByteArray,
        summaryEnabled: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSummaryFeatureOnStatusChanged called, confInstInfo=$confInstInfo, summaryEnabled=$summaryEnabled")
        dispatchToObservers {
            it.onSummaryFeatureOnStatusChanged(confInstInfo, summaryEnabled)
        }
    }

    /**
     * suspendFeatures is a Long forwarded as given, with no bits read or checked here.
     */
    fun OnSuspendMeetingReceived(
        confInstBytes: ByteArray,
        senderID: Long,
        suspendFeatures: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnSuspendMeetingReceived called, confInstInfo=$confInstInfo, senderID=$senderID, suspendFeatures=$suspendFeatures")
        dispatchToObservers {
            it.onSuspendMeetingReceived(confInstInfo, senderID, suspendFeatures)
        }
    }

    /**
     * contentBytes is forwarded as an unparsed array and left out of the log.
     */
    fun OnToastStatusUpdated(
        confInstBytes: ByteArray,
        contentBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnToastStatusUpdated called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onToastStatusUpdated(confInstInfo, contentBytes)
        }
    }

    /**
     * state is an Int forwarded unmapped.
     */
    fun OnToggleZappFeature(
        confInstBytes: ByteArray,
        state: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnToggleZappFeature called, confInstInfo=$confInstInfo, isNewSwitch=$state")
        dispatchToObservers {
            it.onToggleZappFeature(confInstInfo, state)
        }
    }

    /**
     * result is an Int forwarded unmapped.
     */
    fun OnUpgradeThisFreeMeeting(
        confInstBytes: ByteArray,
        result: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnUpgradeThisFreeMeeting called, confInstInfo=$confInstInfo, result=$result")
        dispatchToObservers {
            it.onUpgradeThisFreeMeeting(confInstInfo, result)
        }
    }

    /**
     * title and description are forwarded to the capital-O observer method
     * OnUserConfirmRecoverMeeting.
     */
    fun OnUserConfirmRecoverMeeting(
        confInstBytes: ByteArray,
        title: String,
        description: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnUserConfirmRecoverMeeting called, confInstInfo=$confInstInfo, title=$title, description=$description")
        dispatchToObservers {
            it.OnUserConfirmRecoverMeeting(confInstInfo, title, description)
        }
    }

    /**
     * Same three-value shape as the recover-meeting confirmation, sent to
     * OnUserConfirmStartArchive.
     */
    fun OnUserConfirmStartArchive(
        confInstBytes: ByteArray,
        title: String,
        description: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnUserConfirmStartArchive called, confInstInfo=$confInstInfo, title=$title, description=$description")
        dispatchToObservers {
            it.OnUserConfirmStartArchive(confInstInfo, title, description)
        }
    }

    /**
     * Same three-value shape as the two confirmations above, sent to OnUserConfirmTosPrivacy.
     */
    fun OnUserConfirmTosPrivacy(
        confInstBytes: ByteArray,
        title: String,
        description: String,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnUserConfirmTosPrivacy called, confInstInfo=$confInstInfo, title=$title, description=$description")
        dispatchToObservers {
            it.OnUserConfirmTosPrivacy(confInstInfo, title, description)
        }
    }

    /**
     * Single-user form of OnBatchUserStatusChanged: plain scalars instead of arrays, sent to the
     * capital-O observer method.
     */
    fun OnUserStatusChanged(
        confInstBytes: ByteArray,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnUserStatusChanged called, confInstInfo=$confInstInfo, cmd=$cmd, userID=$userID, userAction=$userAction, isMyself=$isMyself")
        dispatchToObservers {
            it.OnUserStatusChanged(confInstInfo, cmd, userID, userAction, isMyself)
        }
    }

    /**
     * type is an Int forwarded unmapped.
     */
    fun OnVerifyMeetingInfo(
        confInstBytes: ByteArray,
        type: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVerifyMeetingInfo called, confInstInfo=$confInstInfo, type=$type")
        dispatchToObservers {
            it.onVerifyMeetingInfo(confInstInfo, type)
        }
    }

    /**
     * type and result are forwarded so observers can match this result to the OnVerifyMeetingInfo
     * event of the same type.
     */
    fun OnVerifyMeetingInfoResult(
        confInstBytes: ByteArray,
        type: Int,
        result: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVerifyMeetingInfoResult called, confInstInfo=$confInstInfo, type=$type, result=$result")
        dispatchToObservers {
            it.onVerifyMeetingInfoResult(confInstInfo, type, result)
        }
    }

    /**
     * isSuccess and isGuest are forwarded independently; isGuest is passed on even when isSuccess
     * is false.
     */
    fun OnVerifyMyGuestRoleResult(
        confInstBytes: ByteArray,
        isSuccess: Boolean,
        isGuest: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVerifyMyGuestRoleResult called, confInstInfo=$confInstInfo, isSuccess=$isSuccess, isGuest=$isGuest")
        dispatchToObservers {
            it.onVerifyMyGuestRoleResult(confInstInfo, isSuccess, isGuest)
        }
    }

    /**
     * success is forwarded as given; a failed check is still dispatched.
     */
    fun OnVerifyPasswordResult(
        confInstBytes: ByteArray,
        success: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVerifyPasswordResult called, confInstInfo=$confInstInfo, success=$success")
        dispatchToObservers {
            it.onVerifyPasswordResult(confInstInfo, success)
        }
    }

    /**
     * All seven values after the blob are forwarded in declared order; the Long IDs are not
     * checked against each other here.
     */
    fun OnVideoFECCCmd(
        confInstBytes: ByteArray,
        command: Int,
        commander: Long,
        executive: Long,
        receiver: Long,
        cameraIndex: Long,
        reason: Int,
        userInfo: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVideoFECCCmd called, confInstInfo=$confInstInfo, command=$command, commander=$commander, executive=$executive, receiver=$receiver, cameraIndex=$cameraIndex, reason=$reason, userInfo=$userInfo")
        dispatchToObservers {
            it.onVideoFECCCmd(confInstInfo, command, commander, executive, receiver, cameraIndex, reason, userInfo)
        }
    }

    /**
     * isControlled, isAdded, userID, isSuccess and error reach observers in that order; error is
     * forwarded even when isSuccess is true.
     */
    fun OnVideoFECCGroupChanged(
        confInstBytes: ByteArray,
        isControlled: Boolean,
        isAdded: Boolean,
        userID: Long,
        isSuccess: Boolean,
        error: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVideoFECCGroupChanged called, confInstInfo=$confInstInfo, isControlled=$isControlled, isAdded=$isAdded, userID=$userID, isSuccess=$isSuccess, error=$error")
        dispatchToObservers {
            it.onVideoFECCGroupChanged(confInstInfo, isControlled, isAdded, userID, isSuccess, error)
        }
    }

    /**
     * status is an Int forwarded unmapped.
     */
    fun OnVideoFaceAttributeStatusChanged(
        confInstBytes: ByteArray,
        status: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVideoFaceAttributeStatusChanged called, confInstInfo=$confInstInfo, status=$status")
        dispatchToObservers {
            it.onVideoFaceAttributeStatusChanged(confInstInfo, status)
        }
    }

    /**
     * retCode and progress are forwarded as raw Ints; progress is not clamped, and xmlPath is
     * passed on even if retCode signals a failure.
     */
    fun OnVideoLayoutDownload(
        confInstBytes: ByteArray,
        layoutID: String,
        xmlPath: String,
        retCode: Int,
        progress: Int,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVideoLayoutDownload called, confInstInfo=$confInstInfo, layoutID=$layoutID, xmlPath=$xmlPath, retCode=$retCode, progress=$progress")
        dispatchToObservers {
            it.onVideoLayoutDownload(confInstInfo, layoutID, xmlPath, retCode, progress)
        }
    }

    /**
     * type and userID are forwarded in that order.
     */
    fun OnVideoRenderEvent(
        confInstBytes: ByteArray,
        type: Int,
        userID: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnVideoRenderEvent called, confInstInfo=$confInstInfo, type=$type, userID=$userID")
        dispatchToObservers {
            it.onVideoRenderEvent(confInstInfo, type, userID)
        }
    }

    /**
     * Blob-only event, separate from the in-meeting preset audio event above.
     */
    fun OnWaitingRoomPresetAudioStatusChanged(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnWaitingRoomPresetAudioStatusChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onWaitingRoomPresetAudioStatusChanged(confInstInfo)
        }
    }

    /**
     * Blob-only event, separate from the in-meeting preset video event above.
     */
    fun OnWaitingRoomPresetVideoStatusChanged(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnWaitingRoomPresetVideoStatusChanged called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onWaitingRoomPresetVideoStatusChanged(confInstInfo)
        }
    }

    /**
     * Blob-only event with no further arguments.
     */
    fun OnWebinarLiteRegRequired(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnWebinarLiteRegRequired called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onWebinarLiteRegRequired(confInstInfo)
        }
    }

    /**
     * Blob-only event; the decoded instance is the whole payload.
     */
    fun OnWebinarNeedInputScreenName(
        confInstBytes: ByteArray,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnWebinarNeedInputScreenName called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onWebinarNeedInputScreenName(confInstInfo)
        }
    }

    /**
     * needApproval is forwarded to observers but left out of the log line.
     */
    fun OnWebinarNeedRegister(
        confInstBytes: ByteArray,
        needApproval: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnWebinarNeedRegister called, confInstInfo=$confInstInfo")
        dispatchToObservers {
            it.onWebinarNeedRegister(confInstInfo, needApproval)
        }
    }

    /**
     * isNewSwitch is forwarded as received; both states are dispatched.
     */
    fun OnZoomStreamingServiceSwitchChanged(
        confInstBytes: ByteArray,
        isNewSwitch: Boolean,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnZoomStreamingServiceSwitchChanged called, confInstInfo=$confInstInfo, isNewSwitch=$isNewSwitch")
        dispatchToObservers {
            it.onZoomStreamingServiceSwitchChanged(confInstInfo, isNewSwitch)
        }
    }

    /**
     * Forwards to implDelegate and does not touch sinkDispatcher, so injecting an implementation
     * neither adds nor removes observers.
     */
    override fun inject(impl: MeetingAvailability) {
        implDelegate.inject(impl)
    }

    /**
     * Registers with sinkDispatcher; since event methods never consult implDelegate, a registered
     * observer receives events whether or not inject has been called.
     */
    override fun observe(observer: MeetingEventSink) {
        sinkDispatcher.observe(observer)
    }

    /**
     * Forwards to sinkDispatcher; how a duplicate or unknown observer is handled is left to
     * SinkDispatcher.
     */
    override fun unobserve(observer: MeetingEventSink) {
        sinkDispatcher.unobserve(observer)
    }

    /**
     * Second OnConfStatusChanged overload: a blob, an Int cmd and a Long ret; the three-argument
     * call resolves here and reaches the three-argument observer method of the same name.
     */
    fun OnConfStatusChanged(
        confInstBytes: ByteArray,
        cmd: Int,
        ret: Long,
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.i(TAG, "OnConfStatusChanged called, confInstInfo=$confInstInfo, cmd=$cmd, ret=$ret")
        dispatchToObservers {
            it.OnConfStatusChanged(confInstInfo, cmd, ret)
        }
    }

    /**
     * Returns whatever implDelegate returns for the block; the nullable R? is why
     * NeedAddtionalUserConfirmWhenJoinMeeting needs its own fallback to false.
     */
    override fun <R> delegateToImpl(block: (MeetingAvailability) -> R): R? {
        return implDelegate.delegateToImpl(block)

    }

    /**
     * Every event method funnels through this override, so changing how dispatch works here
     * changes it for all events at once.
     */
    override fun dispatchToObservers(block: (MeetingEventSink) -> Unit) {
        sinkDispatcher.dispatchToObservers(block)
    }

    /**
     * Forwards to implDelegate; observers registered through observe stay registered and keep
     * receiving events afterwards.
     */
    override fun uninject() {
        implDelegate.uninject()
    }
}
