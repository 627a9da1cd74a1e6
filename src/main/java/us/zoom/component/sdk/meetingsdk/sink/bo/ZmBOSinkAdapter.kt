/*
 * Relays the BoListener callbacks that ZmBOControlSink delivers to a set of ZmBOSink observers
 * kept in one SinkDispatcher. Control runs from ZmBOControlSink into one of the overrides below,
 * then through dispatchToObservers into the delegate, which runs the lambda for the observers it
 * holds. The delegate belongs to a singleton, so every caller of observe and unobserve shares one
 * observer set. Nothing arrives here until observe has been called at least once, because that
 * call is where the adapter attaches itself to ZmBOControlSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.bo

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener
import us.zoom.component.sdk.meetingsdk.api.sink.bo.ZmBOSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher

/**
 * Hands the callbacks ZmBOControlSink dispatches to ZmBOSink observers, each under the name of the
 * engine callback it comes from. It registers itself on ZmBOControlSink with the first observer.
 */
object ZmBOSinkAdapter : ObservableSink<ZmBOSink>, BoListener {

    /**
     * Keeps the ZmBOSink observers; the string is only the name the dispatcher is created with.
     */
    private val delegate = SinkDispatcher<ZmBOSink>("BOSinkAdapter")

    override fun observe(observer: ZmBOSink) {
        delegate.observe(observer)
        // Runs on every observe call, not just the first, and after the observer has already been
        // added, so whether repeated registration is collapsed is up to ZmBOControlSink.
        ZmBOControlSink.observe(this)
    }

    /**
     * Removes the observer only from the delegate; the adapter itself stays attached to
     * ZmBOControlSink even once no observers remain.
     */
    override fun unobserve(observer: ZmBOSink) = delegate.unobserve(observer)

    /**
     * Every forwarding method below funnels through here, so observers are reached in whatever
     * order and manner the delegate uses.
     */
    override fun dispatchToObservers(block: (ZmBOSink) -> Unit) = delegate.dispatchToObservers(block)

    /**
     * Request-result callbacks hand the same nReqID and bOK values on unchanged.
     */
    override fun onSaveRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onApplyBuild(nReqID, bOK) }
    override fun onSwitchRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onApplyDraftConfig(nReqID, bOK) }
    /**
     * Both byte arrays are passed on as the same references, without being parsed or copied here.
     */
    override fun onConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) =
        dispatchToObservers { it.onBOConfigsChanged(oldConfigsBytes, newConfigsBytes) }
    override fun onPreparationCompleted() = dispatchToObservers { it.onBOListReady() }
    override fun onMessageReceived(strMsg: String, nUniqueIDWhoSend: Long) =
        dispatchToObservers { it.onRecvMessage(strMsg, nUniqueIDWhoSend) }
    override fun onRoomReceived(roomBytes: ByteArray) = dispatchToObservers { it.onBORoomAttrUpdate(roomBytes) }
    override fun onBoChangesReceived(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) =
        dispatchToObservers { it.onBORoomUpdate(addBytes, modifyBytes, removeBytes) }
    /**
     * Both status ints are forwarded raw; any meaning they carry is left to the observer.
     */
    override fun onStatusTransition(oldStatus: Int, newStatus: Int) = dispatchToObservers { it.onBOStatusChanged(oldStatus, newStatus) }
    override fun onUpdateInfoReceived(updateInfoBytes: ByteArray) = dispatchToObservers { it.onBOUpdateInfoChanged(updateInfoBytes) }
    override fun onCancelRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onBroadcastMessage(nReqID, bOK) }
    override fun onRecallRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onBroadcastMessageToBO(nReqID, bOK) }
    override fun onDeleteRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onClearAll(nReqID, bOK) }
    /**
     * The three flags are passed on in the order they were received.
     */
    override fun onCapabilityChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) =
        dispatchToObservers { it.onControlChanged(bHasOld, bOldCan, bNewCan) }
    override fun onPublishRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onCreateBO(nReqID, bOK) }
    override fun onChangeReceived(changeBytes: ByteArray) = dispatchToObservers { it.onBOChanged(changeBytes) }
    override fun onMoveRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onMoveUserToBO(nReqID, bOK) }
    override fun onStartRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onMoveUserToMainSession(nReqID, bOK) }
    override fun onReachabilityChanged(bReach: Boolean) = dispatchToObservers { it.onReachChanged(bReach) }
    override fun onRoomSponsorSet(nRoomID: Long, nSponsorUniqueID: Long) =
        dispatchToObservers { it.onRecvJoinBONotify(nRoomID, nSponsorUniqueID) }
    override fun onRoomSponsorCleared(nRoomID: Long, nSponsorUniqueID: Long) =
        dispatchToObservers { it.onRecvLeaveBONotify(nRoomID, nSponsorUniqueID) }
    override fun onAssignRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onRemoveBO(nReqID, bOK) }
    override fun onStopRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onRenameBO(nReqID, bOK) }
    override fun onRenameRequestResult(nReqID: Long, bOK: Boolean) = dispatchToObservers { it.onSetRoomUserLimits(nReqID, bOK) }
    override fun onStatusChanged(bOK: Boolean) = dispatchToObservers { it.onStart(bOK) }
    override fun onEnabledChanged(bOK: Boolean) = dispatchToObservers { it.onStop(bOK) }
}
