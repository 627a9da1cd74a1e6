/*
 * Turns share events, each arriving as encoded conference-instance bytes plus a few plain values,
 * into calls on registered ShareObserver instances. Every entry method runs the same three steps
 * in order. It decodes the bytes to a ConfInstInfo, logs the event under TAG, then passes
 * dispatchToObservers a lambda that calls one ShareObserver method with the decoded info and the
 * other arguments unchanged. Observer registration and fan-out live in the single SinkDispatcher
 * held by delegate. Because this is an object, every caller shares that one observer set, and an
 * observer must be registered with observe before an event arrives for it to be reached from here.
 */
package us.zoom.component.sdk.meetingsdk.sink.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

/**
 * A Kotlin object has exactly one instance, so the event entry methods and observe/unobserve
 * always act on the same delegate. Registering an observer anywhere makes it visible to every
 * event routed through this object.
 */
object ZmShareUISink : ObservableSink<ShareObserver> {
    /**
     * One label serves two purposes: it is the log tag in every entry method and the name handed
     * to the SinkDispatcher constructor, so log lines and dispatcher output share a prefix.
     */
    private const val TAG = "ZmShareUISink"

    /**
     * Fixing the type parameter to ShareObserver is what lets each dispatch lambda below call
     * observer methods directly and be checked at compile time. All three ObservableSink overrides
     * forward here, so this is the only observer state the object holds.
     */
    private val delegate = SinkDispatcher<ShareObserver>(TAG)

    // Callbacks are dropped when the conference instance bytes cannot be decoded.
    private fun decode(bytes: ByteArray): ConfInstInfo? = ProtoUtils.decodeConfInstInfo(bytes)

    /**
     * The bytes are decoded before anything else, so when decoding yields null the method returns
     * before the log call. A dropped event therefore leaves no log line from this object. For
     * example, bytes that ProtoUtils cannot decode with port id "p1" produce neither a log entry
     * nor an observer call.
     */
    fun OnCaptureShareFailed(confInstBytes: ByteArray, sharePortId: String) {
        // The elvis return leaves the whole method, not just the expression, so neither the log
        // nor the dispatch step runs on a null decode.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnCaptureShareFailed called, confInstInfo=$confInstInfo, sharePortId=$sharePortId")
        // The lambda runs with ShareObserver as its receiver, so the call resolves against each
        // observer it is applied to. The confInstInfo captured here is decoded once, and the same
        // reference is used by every invocation of the block rather than being decoded per
        // observer.
        dispatchToObservers { onSharePortOpened(confInstInfo, sharePortId) }
    }

    /**
     * shareSourceId is a Long source id, unlike the String port id above. It goes to the observer
     * exactly as received, with no range or zero check here.
     */
    fun OnDeclineRemoteControlResponseReceived(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnRemoteControllingStatusChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceUpdated(confInstInfo, shareSourceId) }
    }

    fun OnEnterRemoteControllingStatus(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnEnterRemoteControllingStatus called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourcePaused(confInstInfo, shareSourceId) }
    }

    /**
     * Same single-id shape as the previous methods; only the observer method chosen differs, so a
     * change to the shared pattern must be repeated in each of these methods.
     */
    fun OnFirstFrameReceived(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnFirstFrameReceived called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceActivated(confInstInfo, shareSourceId) }
    }

    fun OnGotRemoteControlPrivilege(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnGotRemoteControlPrivilege called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceStopped(confInstInfo, shareSourceId) }
    }

    fun OnLeaveRemoteControllingStatus(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnLeaveRemoteControllingStatus called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceSynced(confInstInfo, shareSourceId) }
    }

    fun OnLostRemoteControlPrivilege(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnLostRemoteControlPrivilege called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceResumed(confInstInfo, shareSourceId) }
    }

    fun OnNewShareSourceViewable(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnNewShareSourceViewable called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceStarted(confInstInfo, shareSourceId) }
    }

    /**
     * Five values are forwarded in the same order they arrive. The log line embeds app, vendor and
     * previewUrl verbatim, so whatever those strings contain appears in the log as-is.
     */
    fun OnPTStartAppShare(confInstBytes: ByteArray, app: String, vendor: String, previewUrl: String, fromDeepLink: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnPTStartAppShare called, confInstInfo=$confInstInfo, app=$app, vendor=$vendor, previewUrl=$previewUrl, fromDeepLink=$fromDeepLink")
        dispatchToObservers { onShareAppLaunched(confInstInfo, app, vendor, previewUrl, fromDeepLink) }
    }

    fun OnPresenterLayoutChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnPresenterLayoutChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceShown(confInstInfo, shareSourceId) }
    }

    /**
     * Both ids are Long, so swapping shareSourceId and newControlUserId in the observer call would
     * still compile. The argument order must be kept by hand to match the observer's parameters.
     */
    fun OnRemoteControlPrivilegeChanged(confInstBytes: ByteArray, shareSourceId: Long, newControlUserId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(
            TAG,
            "OnRemoteControlPrivilegeChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, newControlUserId=$newControlUserId",
        )
        dispatchToObservers { onShareControlChanged(confInstInfo, shareSourceId, newControlUserId) }
    }

    /**
     * As above, the two Long arguments can only be told apart by position. requestuserId follows
     * shareSourceId both in the log text and in the observer call.
     */
    fun OnRemoteControlRequestReceived(confInstBytes: ByteArray, shareSourceId: Long, requestuserId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(
            TAG,
            "OnRemoteControlRequestReceived called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, requestuserId=$requestuserId",
        )
        dispatchToObservers { onShareRequested(confInstInfo, shareSourceId, requestuserId) }
    }

    /**
     * The third Long is passed through untouched; this object performs no comparison against the
     * previous controlling user.
     */
    fun OnRemoteControllingStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, newControlUserId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnRemoteControllingStatusChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, newControlUserId=$newControlUserId")
        dispatchToObservers { onShareControlGranted(confInstInfo, shareSourceId, newControlUserId) }
    }

    /**
     * Only a single sender id accompanies the conference info; it is logged and forwarded
     * unchanged.
     */
    fun OnRequestedToStartShareDesktopForProctoringMode(confInstBytes: ByteArray, senderId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnRequestedToStartShareDesktopForProctoringMode called, confInstInfo=$confInstInfo, senderId=$senderId")
        dispatchToObservers { onShareSenderChanged(confInstInfo, senderId) }
    }

    /**
     * msg, reason and dwData are raw Ints that are logged and forwarded with no interpretation
     * here. Because all three share a type, their order in the observer call is the only thing
     * keeping each value in the right parameter.
     */
    fun OnShareCapturerStatusChanged(confInstBytes: ByteArray, sharePortId: String, msg: Int, reason: Int, dwData: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(
            TAG,
            "OnShareCapturerStatusChanged called, confInstInfo=$confInstInfo, sharePortId=$sharePortId, msg=$msg, reason=$reason, dwData=$dwData",
        )
        dispatchToObservers { onSharePortError(confInstInfo, sharePortId, msg, reason, dwData) }
    }

    fun OnShareContentFlashDetected(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareContentFlashDetected called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceSelected(confInstInfo, shareSourceId) }
    }

    fun OnShareContentSizeChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareContentSizeChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceAdded(confInstInfo, shareSourceId) }
    }

    /**
     * This is the only entry method with no extra values: the observer receives just the decoded
     * conference info.
     */
    fun OnShareSessionCompleted(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSessionCompleted called, confInstInfo=$confInstInfo")
        dispatchToObservers { onShareStopped(confInstInfo) }
    }

    /**
     * type is forwarded as a plain Int; any mapping to named values happens outside this object.
     */
    fun OnShareSettingTypeChanged(confInstBytes: ByteArray, type: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSettingTypeChanged called, confInstInfo=$confInstInfo, type=$type")
        dispatchToObservers { onShareTypeChanged(confInstInfo, type) }
    }

    /**
     * The Boolean is forwarded as received. Note that the log label for it is written differently
     * from the parameter name, so search logs by the label text.
     */
    fun OnShareSourceAnnotationSupportPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, supportAnnotate: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceAnnotationSupportPropertyChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, supportRemoteContorl=$supportAnnotate")
        dispatchToObservers { onAnnotationSupportChanged(confInstInfo, shareSourceId, supportAnnotate) }
    }

    fun OnShareSourceAudioSharingPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, audioMuted: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceAudioSharingPropertyChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, audioMuted=$audioMuted")
        dispatchToObservers { onAudioMuteChanged(confInstInfo, shareSourceId, audioMuted) }
    }

    fun OnShareSourceClosed(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceClosed called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        // Inside the lambda the innermost receiver is ShareObserver, and the observer's method
        // takes a ConfInstInfo while this object's same-named method takes a ByteArray. The call
        // therefore resolves to the observer, not to a recursive call of this method.
        dispatchToObservers { OnShareSourceClosed(confInstInfo, shareSourceId) }
    }

    fun OnShareSourceContentTypeChanged(confInstBytes: ByteArray, shareSourceId: Long, contentType: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceContentTypeChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, contentType=$contentType")
        dispatchToObservers { onShareContentTypeChanged(confInstInfo, shareSourceId, contentType) }
    }

    fun OnShareSourceRemoteControlSupportPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, supportRemoteContorl: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceRemoteControlSupportPropertyChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, supportRemoteContorl=$supportRemoteContorl")
        dispatchToObservers { onRemoteControlChanged(confInstInfo, shareSourceId, supportRemoteContorl) }
    }

    /**
     * paused is forwarded unchanged; this object keeps no record of each source's paused state
     * between calls.
     */
    fun OnShareSourceSendStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, paused: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceSendStatusChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, paused=$paused")
        // The same receiver rule as in the closed-source case applies. The ConfInstInfo argument
        // rules out this object's ByteArray overload, so the observer's method is the one invoked.
        dispatchToObservers { OnShareSourceSendStatusChanged(confInstInfo, shareSourceId, paused) }
    }

    fun OnShareSourceToBORoomsStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, toBoRooms: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceToBORoomsStatusChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId, toBoRooms=$toBoRooms")
        dispatchToObservers { onShareToBoRooms(confInstInfo, shareSourceId, toBoRooms) }
    }

    /**
     * The log message omits shareSourceId, although the observer call still receives it as its
     * second argument.
     */
    fun OnShareSourceVideoSharingPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, enableVideoSharing: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSourceVideoSharingPropertyChanged called, confInstInfo=$confInstInfo, enableVideoSharing=$enableVideoSharing")
        dispatchToObservers { onVideoSharingToggled(confInstInfo, shareSourceId, enableVideoSharing) }
    }

    fun OnShareSpotlightChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareSpotlightChanged called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceRefreshed(confInstInfo, shareSourceId) }
    }

    /**
     * The flag is forwarded unchanged. No shareSourceId is involved, so observers get only the
     * conference info and the Boolean.
     */
    fun OnShareToBORoomsAvailableStatusChanged(confInstBytes: ByteArray, avaliable: Boolean) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnShareToBORoomsAvailableStatusChanged called, confInstInfo=$confInstInfo, avaliable=$avaliable")
        dispatchToObservers { onVideoAvailabilityChanged(confInstInfo, avaliable) }
    }

    fun OnSharerScreensParamUpdated(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnSharerScreensParamUpdated called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceDeselected(confInstInfo, shareSourceId) }
    }

    fun OnStartReceivingShareContent(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStartReceivingShareContent called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        // Resolves to the observer's same-named method for the same reason as the other same-named
        // calls: its first parameter is ConfInstInfo, not ByteArray.
        dispatchToObservers { OnStartReceivingShareContent(confInstInfo, shareSourceId) }
    }

    /**
     * This method carries both a String port id and a Long source id. They are forwarded in that
     * order, which ties a port to a source for the observer.
     */
    fun OnStartSendShare(confInstBytes: ByteArray, sharePortId: String, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStartSendShare called, confInstInfo=$confInstInfo, sharePortId=$sharePortId, shareSourceId=$shareSourceId")
        dispatchToObservers { onSharePortBound(confInstInfo, sharePortId, shareSourceId) }
    }

    fun OnStartSendShareFailed(confInstBytes: ByteArray, sharePortId: String) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStartSendShareFailed called, confInstInfo=$confInstInfo, sharePortId=$sharePortId")
        dispatchToObservers { onSharePortClosed(confInstInfo, sharePortId) }
    }

    fun OnStartViewPureComputerAudio(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStartViewPureComputerAudio called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceRemoved(confInstInfo, shareSourceId) }
    }

    /**
     * Like the other port-based entries, only the String port id follows the conference info.
     */
    fun OnStopSendShare(confInstBytes: ByteArray, sharePortId: String) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStopSendShare called, confInstInfo=$confInstInfo, sharePortId=$sharePortId")
        dispatchToObservers { onSharePortReady(confInstInfo, sharePortId) }
    }

    fun OnStopViewPureComputerAudio(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.logInfo(TAG, "OnStopViewPureComputerAudio called, confInstInfo=$confInstInfo, shareSourceId=$shareSourceId")
        dispatchToObservers { onShareSourceHidden(confInstInfo, shareSourceId) }
    }

    /**
     * Registration is delegated without any filtering here. What happens on a duplicate
     * registration is decided by SinkDispatcher.
     */
    override fun observe(observer: ShareObserver) {
        delegate.observe(observer)
    }

    /**
     * Removal is also delegated. Removing an observer that was never added is handled, or not, by
     * SinkDispatcher.
     */
    override fun unobserve(observer: ShareObserver) {
        delegate.unobserve(observer)
    }

    /**
     * Every entry method above funnels through this single function, so changing it changes
     * delivery for all share events. Because it is public, other code can also push a block to the
     * same observers directly, bypassing decoding and logging.
     */
    override fun dispatchToObservers(block: ShareObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }
}
