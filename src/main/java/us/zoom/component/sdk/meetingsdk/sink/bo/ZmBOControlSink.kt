/*
 * A singleton that receives breakout-room callbacks whose names follow a native style (OnCreateBO,
 * OnBOStatusChanged and so on) and turns each into exactly one BoListener call. Every callback
 * first writes a log line through Logger2 under TAG and then passes its arguments, unchanged and
 * in the same order, to dispatchToObservers. That call hands the work to a single SinkDispatcher,
 * which also keeps the observers added through observe and removed through unobserve. Because
 * registration and dispatch both go through that one delegate, a listener receives events only
 * through this object's shared dispatcher.
 */
package us.zoom.component.sdk.meetingsdk.sink.bo

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.core.helper.Logger2

// Receives breakout-room control callbacks, logs them and forwards each one to the registered observers.
object ZmBOControlSink : ObservableSink<BoListener> {

    /**
     * Tag for every log line written by the callbacks below. The dispatcher is given its own
     * separate name string.
     */
    private const val TAG = "ZmBOControlSink"

    /**
     * Owns the observer registrations. The three overrides at the end of the object forward to it,
     * so every callback reaches whatever listeners the delegate holds when it dispatches.
     */
    private val delegate = SinkDispatcher<BoListener>("BOControlSink")

    /**
     * The request-result callbacks with the form (nReqID, bOK) all log both values and forward
     * them to one fixed listener method. For example, OnApplyBuild(7, true) becomes
     * onSaveRequestResult(7, true) on each observer.
     */
    fun OnApplyBuild(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnApplyBuild called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onSaveRequestResult(nReqID, bOK) }
    }

    fun OnApplyDraftConfig(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnApplyDraftConfig called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onSwitchRequestResult(nReqID, bOK) }
    }

    /**
     * Callbacks that carry byte arrays log only their own name, never the contents. The arrays go
     * to observers without being decoded, so any parsing happens in the listener.
     */
    fun OnBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {
        Logger2.log(TAG, "OnBOConfigsChanged called")
        dispatchToObservers { it.onConfigsChanged(oldConfigsBytes, newConfigsBytes) }
    }

    fun OnBOListReady() {
        Logger2.log(TAG, "OnBOListReady called")
        dispatchToObservers { it.onPreparationCompleted() }
    }

    /**
     * The whole message text and the sender's id are written to the log before dispatch.
     */
    fun OnBOMessage(strMsg: String, nUniqueIDWhoSend: Long) {
        Logger2.log(TAG, "OnBOMessage called, strMsg=${strMsg}, nUniqueIDWhoSend=${nUniqueIDWhoSend}")
        dispatchToObservers { it.onMessageReceived(strMsg, nUniqueIDWhoSend) }
    }

    fun OnBORoomAttrUpdate(roomBytes: ByteArray) {
        Logger2.log(TAG, "OnBORoomAttrUpdate called")
        dispatchToObservers { it.onRoomReceived(roomBytes) }
    }

    /**
     * The three arrays keep their add, modify and remove order when passed to onBoChangesReceived.
     */
    fun OnBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {
        Logger2.log(TAG, "OnBORoomUpdate called")
        dispatchToObservers { it.onBoChangesReceived(addBytes, modifyBytes, removeBytes) }
    }

    fun OnBOStatusChanged(oldStatus: Int, newStatus: Int) {
        Logger2.log(TAG, "OnBOStatusChanged called, oldStatus=${oldStatus}, newStatus=${newStatus}")
        dispatchToObservers { it.onStatusTransition(oldStatus, newStatus) }
    }

    fun OnBOUserUpdate(updateInfoBytes: ByteArray) {
        Logger2.log(TAG, "OnBOUserUpdate called")
        dispatchToObservers { it.onUpdateInfoReceived(updateInfoBytes) }
    }

    fun OnBroadcastMessage(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnBroadcastMessage called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onCancelRequestResult(nReqID, bOK) }
    }

    fun OnBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnBroadcastMessageToBO called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onRecallRequestResult(nReqID, bOK) }
    }

    fun OnClearAll(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnClearAll called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onDeleteRequestResult(nReqID, bOK) }
    }

    /**
     * The three flags go to onCapabilityChanged in the same order they arrive, with bHasOld first.
     */
    fun OnControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {
        Logger2.log(TAG, "OnControlChanged called, bHasOld=${bHasOld}, bOldCan=${bOldCan}, bNewCan=${bNewCan}")
        dispatchToObservers { it.onCapabilityChanged(bHasOld, bOldCan, bNewCan) }
    }

    fun OnCreateBO(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnCreateBO called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onPublishRequestResult(nReqID, bOK) }
    }

    fun OnInMainSessionStateChanged(changeBytes: ByteArray) {
        Logger2.log(TAG, "OnInMainSessionStateChanged called")
        dispatchToObservers { it.onChangeReceived(changeBytes) }
    }

    fun OnMoveUserToBO(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnMoveUserToBO called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onMoveRequestResult(nReqID, bOK) }
    }

    fun OnMoveUserToMainSession(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnMoveUserToMainSession called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onStartRequestResult(nReqID, bOK) }
    }

    /**
     * The log line records only that the call happened. bReach is passed to onReachabilityChanged
     * but is not logged.
     */
    fun OnReachParticipantLimits(bReach: Boolean) {
        Logger2.log(TAG, "OnReachParticipantLimits called")
        dispatchToObservers { it.onReachabilityChanged(bReach) }
    }

    /**
     * joinIndex, roomId and screenName are all logged and then forwarded, in that order, to
     * onScreenNameChanged.
     */
    fun OnRecvHelpRequest(joinIndex: Long, roomId: Long, screenName: String) {
        Logger2.log(TAG, "OnRecvHelpRequest called joinIndex=${joinIndex} roomId=${roomId} screenName=${screenName}")
        dispatchToObservers { it.onScreenNameChanged(joinIndex, roomId, screenName) }
    }

    fun OnRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
        Logger2.log(TAG, "OnRecvJoinBONotify called, nRoomID=${nRoomID}, nSponsorUniqueID=${nSponsorUniqueID}")
        dispatchToObservers { it.onRoomSponsorSet(nRoomID, nSponsorUniqueID) }
    }

    fun OnRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
        Logger2.log(TAG, "OnRecvLeaveBONotify called, nRoomID=${nRoomID}, nSponsorUniqueID=${nSponsorUniqueID}")
        dispatchToObservers { it.onRoomSponsorCleared(nRoomID, nSponsorUniqueID) }
    }

    fun OnRemoveBO(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnRemoveBO called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onAssignRequestResult(nReqID, bOK) }
    }

    fun OnRenameBO(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnRenameBO called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onStopRequestResult(nReqID, bOK) }
    }

    fun OnSetRoomUserLimits(nReqID: Long, bOK: Boolean) {
        Logger2.log(TAG, "OnSetRoomUserLimits called, nReqID=${nReqID}, bOK=${bOK}")
        dispatchToObservers { it.onRenameRequestResult(nReqID, bOK) }
    }

    /**
     * OnStart and OnStop carry only a success flag. They forward it to onStatusChanged and
     * onEnabledChanged respectively.
     */
    fun OnStart(bOK: Boolean) {
        Logger2.log(TAG, "OnStart called, bOK=${bOK}")
        dispatchToObservers { it.onStatusChanged(bOK) }
    }

    fun OnStop(bOK: Boolean) {
        Logger2.log(TAG, "OnStop called, bOK=${bOK}")
        dispatchToObservers { it.onEnabledChanged(bOK) }
    }

    /**
     * These three members fulfil ObservableSink by passing straight through to the delegate.
     * dispatchToObservers is an interface member, so code outside this object can also call it to
     * push a block to every observer.
     */
    override fun observe(observer: BoListener) = delegate.observe(observer)
    override fun unobserve(observer: BoListener) = delegate.unobserve(observer)
    override fun dispatchToObservers(block: (BoListener) -> Unit) = delegate.dispatchToObservers(block)
}
