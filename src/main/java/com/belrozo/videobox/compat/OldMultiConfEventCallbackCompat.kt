/*
 * Relays sub-room lifecycle events from the SDK container's meetingObservable to the
 * multi-conference event callback registered for the conference instance type. registerObserver
 * and unregisterObserver add and remove this singleton as an observer. Each handler resolves the
 * callback from confInstInfo.confInstType and forwards its arguments under a callback method whose
 * name often does not match the event's, so a change on either side must keep this pairing. Two
 * handlers also drive ConfInstStateMgr before the callback runs: onRoomReady prepares and then
 * activates the instance, and onSubInstanceJoined deactivates and then releases it.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback
import com.belrozo.videobox.confapp.gr.CmmGREventSink
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSubRoomObserver
import us.zoom.feature.newbo.ZmNewBOEventSink
import us.zoom.feature.pbo.ZmPBOEventSink

object OldMultiConfEventCallbackCompat : MeetingSubRoomObserver {

    private const val TAG = "ZmOldMultiConfEventCallbackCompat"

    // Maps the conference instance type to its multi-conference event callback.
    private fun getCallbackForConfType(confType: Int): IZmMultiConfEventCallback? {
        // Only types 4, 5 and 8 map to a callback, and any other type gets null. For an unmapped
        // type the forwarding is skipped, but the ConfInstStateMgr calls in onRoomReady and
        // onSubInstanceJoined still run.
        return when (confType) {
            4 -> CmmGREventSink.getInstance()
            5 -> ZmNewBOEventSink.getsInstance()
            8 -> ZmPBOEventSink.getsInstance()
            else -> null
        }
    }

    fun registerObserver() {
        MeetingSDKMgr.getContainerApi().meetingObservable.observe(this)
    }

    fun unregisterObserver() {
        MeetingSDKMgr.getContainerApi().meetingObservable.unobserve(this)
    }

    // region MeetingSubRoomObserver

    override fun onRoomReady(confInstInfo: ConfInstInfo, nRoomID: Int) {
        // prepare runs before activate, and both finish before the callback is asked to prepare
        // sub-conference material. They run even when the type has no callback.
        ConfInstStateMgr.getInstance().prepare(confInstInfo.confInstType)
        ConfInstStateMgr.getInstance().activate(confInstInfo.confInstType)
        getCallbackForConfType(confInstInfo.confInstType)?.onPrepareSubConfMaterial(nRoomID)
    }

    override fun onRoomStarted(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        // The room ID, reason and sponsorJoinIndex are passed on in the same order.
        getCallbackForConfType(confInstInfo.confInstType)?.onBeginLeaveSub(nRoomID, reason, sponsorJoinIndex)
    }

    override fun onSubInstanceReady(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        isOK: Boolean,
        subInstHandle: Long
    ) {
        // The argument order changes here: isOK moves ahead of nRoomID.
        getCallbackForConfType(confInstInfo.confInstType)?.onSubConfCreated(isOK, nRoomID, subInstHandle)
    }

    override fun onSubInstanceJoined(confInstInfo: ConfInstInfo, nRoomID: Int, subInstHandle: Long) {
        // This reverses onRoomReady: the instance is deactivated, then released, and only after
        // that does onSubConfDestroying reach the callback.
        ConfInstStateMgr.getInstance().deactivate(confInstInfo.confInstType)
        ConfInstStateMgr.getInstance().releaseConfInst(confInstInfo.confInstType)
        getCallbackForConfType(confInstInfo.confInstType)?.onSubConfDestroying(nRoomID, subInstHandle)
    }

    override fun onRoomEnded(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        getCallbackForConfType(confInstInfo.confInstType)?.onBeginJoinSub(nRoomID, reason, sponsorJoinIndex)
    }

    override fun onRoomFailed(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        getCallbackForConfType(confInstInfo.confInstType)?.onSwitchSub(nRoomID, errorCode)
    }

    override fun onRoomLeft(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        getCallbackForConfType(confInstInfo.confInstType)?.onSignDisclaimer(nRoomID, reason, sponsorJoinIndex)
    }

    override fun onRoomError(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        getCallbackForConfType(confInstInfo.confInstType)?.onJoinSub(nRoomID, errorCode)
    }

    override fun onRoomRejected(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        getCallbackForConfType(confInstInfo.confInstType)?.onLeaveSub(nRoomID, errorCode)
    }

    override fun onRoomReplaced(
        confInstInfo: ConfInstInfo,
        newRoomID: Int,
        oldRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        // newRoomID goes first and oldRoomID second, as in the event.
        getCallbackForConfType(confInstInfo.confInstType)?.onBeginSwitchSub(newRoomID, oldRoomID, reason, sponsorJoinIndex)
    }

    override fun onRoomStateChanged(
        confInstInfo: ConfInstInfo,
        hasOldState: Boolean,
        oldState: Int,
        newState: Int
    ) {
        // All three state values are passed through unchanged.
        getCallbackForConfType(confInstInfo.confInstType)?.onLocalStateChanged(hasOldState, oldState, newState)
    }

    // endregion
}
