/*
 * Every callback has an empty default body, so an observer overrides only the events it handles,
 * and the others do nothing. Request results pair nReqID with bOK, while onStart and onStop carry
 * only bOK. Room lists, configurations and update info arrive as serialized byte arrays, which the
 * observer decodes itself.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.bo

/**
 * Breakout room events for a BO page: request results (nReqID, bOK), status changes and the
 * serialized room data.
 */
interface ZmBOSink {
    fun onBOListReady() {}
    fun onControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {}
    fun onRenameBO(nReqID: Long, bOK: Boolean) {}
    fun onApplyDraftConfig(nReqID: Long, bOK: Boolean) {}
    fun onRemoveBO(nReqID: Long, bOK: Boolean) {}
    fun onBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {}
    fun onClearAll(nReqID: Long, bOK: Boolean) {}
    /**
     * Both the old and the new status arrive together, so an observer can react to the transition
     * and not just the end state.
     */
    fun onBOStatusChanged(oldStatus: Int, newStatus: Int) {}
    fun onBORoomAttrUpdate(roomBytes: ByteArray) {}
    fun onSetRoomUserLimits(nReqID: Long, bOK: Boolean) {}
    fun onStart(bOK: Boolean) {}
    fun onApplyBuild(nReqID: Long, bOK: Boolean) {}
    fun onBroadcastMessage(nReqID: Long, bOK: Boolean) {}
    fun onCreateBO(nReqID: Long, bOK: Boolean) {}
    fun onStop(bOK: Boolean) {}
    fun onRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {}
    fun onRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {}
    fun onBOUpdateInfoChanged(updateInfoBytes: ByteArray) {}
    fun onReachChanged(bReach: Boolean) {}
    fun onMoveUserToBO(nReqID: Long, bOK: Boolean) {}
    /**
     * The old and new configurations come as separate byte arrays, so they can be compared without
     * another query.
     */
    fun onBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {}
    fun onRecvMessage(strMsg: String, nUniqueIDWhoSend: Long) {}
    fun onMoveUserToMainSession(nReqID: Long, bOK: Boolean) {}
    /**
     * Added, modified and removed rooms arrive as three byte arrays in a single call.
     */
    fun onBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {}
    fun onBOChanged(changeBytes: ByteArray) {}
}
