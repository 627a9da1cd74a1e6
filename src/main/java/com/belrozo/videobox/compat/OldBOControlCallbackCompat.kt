/*
 * Bridges breakout-room events from the meeting SDK's container breakout observable to the legacy
 * ZmBOControlSink. As a Kotlin object, the same single instance is what registerSink adds and
 * unregisterSink removes, and no events reach the sink until registerSink has run. Each BoListener
 * callback fetches the sink singleton anew and passes its arguments on unchanged and in the same
 * order. Serialized payloads are handed over as raw byte arrays without being parsed here, and no
 * state is kept between callbacks.
 */
package com.belrozo.videobox.compat

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener
import us.zoom.feature.newbo.ZmBOControlSink

object OldBOControlCallbackCompat : BoListener {

    /**
     * The container API is read from MeetingSDKMgr at call time, so this must run after that API
     * is available and before breakout events are expected.
     */
    fun registerSink() {
        MeetingSDKMgr.getContainerApi().breakoutObservable.observe(this)
    }

    /**
     * Removes this same object from the observable; pair each registerSink with one call here to
     * stop forwarding.
     */
    fun unregisterSink() {
        MeetingSDKMgr.getContainerApi().breakoutObservable.unobserve(this)
    }

    override fun onEnabledChanged(bEnabled: Boolean) {
        ZmBOControlSink.getsInstance().onStop(bEnabled)
    }

    /**
     * The old and new config buffers are forwarded in the order they arrive, and neither is
     * decoded here.
     */
    override fun onConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {
        ZmBOControlSink.getsInstance().onBOConfigsChanged(oldConfigsBytes, newConfigsBytes)
    }

    /**
     * The three capability flags are passed positionally, so their order must match the sink's
     * parameters.
     */
    override fun onCapabilityChanged(bHasHostRight: Boolean, bHasCtrlRight: Boolean, bCanCtrl: Boolean) {
        ZmBOControlSink.getsInstance().onControlChanged(bHasHostRight, bHasCtrlRight, bCanCtrl)
    }

    override fun onReachabilityChanged(bReachParticipantsLimits: Boolean) {
        ZmBOControlSink.getsInstance().onReachParticipantLimits(bReachParticipantsLimits)
    }

    override fun onPreparationCompleted() {
        ZmBOControlSink.getsInstance().onBOListReady()
    }

    override fun onRoomReceived(boRoomReceivedBytes: ByteArray) {
        ZmBOControlSink.getsInstance().onBORoomAttrUpdate(boRoomReceivedBytes)
    }

    override fun onUpdateInfoReceived(boUpdateInfoReceivedBytes: ByteArray) {
        ZmBOControlSink.getsInstance().onBOUserUpdate(boUpdateInfoReceivedBytes)
    }

    /**
     * The three serialized buffers are forwarded positionally, so the sink receives list updates,
     * attribute updates and list info in the argument order received.
     */
    override fun onBoChangesReceived(
        updateBOListBytes: ByteArray, updateAttrInfoBytes: ByteArray,
        boListInfoBytes: ByteArray
    ) {
        ZmBOControlSink.getsInstance().onBORoomUpdate(
            updateBOListBytes,
            updateAttrInfoBytes, boListInfoBytes
        )
    }

    override fun onStatusChanged(bStarted: Boolean) {
        ZmBOControlSink.getsInstance().onStart(bStarted)
    }

    override fun onStatusTransition(status: Int, step: Int) {
        ZmBOControlSink.getsInstance().onBOStatusChanged(status, step)
    }

    override fun onMessageReceived(strMsg: String, senderId: Long) {
        ZmBOControlSink.getsInstance().onBOMessage(strMsg, senderId)
    }

    /**
     * Each request-result callback from here down passes the request id and the success flag
     * through unchanged and in that order, leaving any matching of ids to the sink.
     */
    override fun onRecallRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance()
            .onBroadcastMessageToBO(reqId, bSuccess)
    }

    override fun onSaveRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onApplyBuild(reqId, bSuccess)
    }

    override fun onSwitchRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onApplyDraftConfig(reqId, bSuccess)
    }

    override fun onCancelRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onBroadcastMessage(reqId, bSuccess)
    }

    override fun onRenameRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onSetRoomUserLimits(reqId, bSuccess)
    }

    override fun onPublishRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onCreateBO(reqId, bSuccess)
    }

    override fun onStartRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onMoveUserToMainSession(reqId, bSuccess)
    }

    override fun onAssignRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onRemoveBO(reqId, bSuccess)
    }

    override fun onStopRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onRenameBO(reqId, bSuccess)
    }

    override fun onDeleteRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onClearAll(reqId, bSuccess)
    }

    override fun onMoveRequestResult(reqId: Long, bSuccess: Boolean) {
        ZmBOControlSink.getsInstance().onMoveUserToBO(reqId, bSuccess)
    }

    /**
     * The notification buffer is passed on undecoded, as with every other byte-array callback in
     * this object.
     */
    override fun onChangeReceived(notifyBODataBytes: ByteArray) {
        ZmBOControlSink.getsInstance().onInMainSessionStateChanged(notifyBODataBytes)
    }

    /**
     * The room id and sponsor unique id are forwarded as received; onRoomSponsorCleared below
     * passes the same pair of arguments.
     */
    override fun onRoomSponsorSet(nRoomID: Long, nSponsorUniqueID: Long) {
        ZmBOControlSink.getsInstance().onRecvJoinBONotify(nRoomID, nSponsorUniqueID)
    }

    override fun onRoomSponsorCleared(nRoomID: Long, nSponsorUniqueID: Long) {
        ZmBOControlSink.getsInstance().onRecvLeaveBONotify(nRoomID, nSponsorUniqueID)
    }

    /**
     * The screen name string is forwarded as received, after the room id and the initiator id.
     */
    override fun onScreenNameChanged(nRoomID: Long, nInitiatorID: Long, strScreenName: String) {
        ZmBOControlSink.getsInstance().onRecvHelpRequest(nRoomID, nInitiatorID, strScreenName)
    }
}
