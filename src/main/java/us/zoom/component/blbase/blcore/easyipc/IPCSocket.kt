/*
 * Records both ends of one IPC connection and forwards its connect, disconnect and incoming-data
 * events to native code, logging creation and each state change.
 */
package us.zoom.component.blbase.blcore.easyipc

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.core.helper.Logger2

class IPCSocket(
    val peerSocketId: Long,
    val selfSocketId: Long,
    val peerPid: Long,
    val selfPid: Long,
    val peerBl: Int,
    val serverAddress: String,

    ) {
    companion object {
        private const val TAG = "IPCSocket"
    }

    init {
        logEvent("IPCSocket created")
    }

    fun onConnected() {
        logEvent("onConnected called")
        EasyIPCNative.onConnected(
            selfSocketId,
            selfPid,
            peerSocketId,
            peerPid,
            serverAddress
        )
    }

    fun onDisconnected() {
        logEvent("onDisconnected called")
        EasyIPCNative.onDisconnected(
            selfSocketId,
            selfPid,
            peerSocketId,
            peerPid,
            serverAddress
        )
    }

    /**
     * Only the local socket ID goes with the data; unlike the connect and disconnect paths,
     * nothing is logged here.
     */
    fun sendData(data: ByteArray) {
        EasyIPCNative.onMessageReceived(selfSocketId, data)
    }

    /**
     * Logs every identifying field, with peerBl turned into a business-line name.
     */
    private fun logEvent(label: String) {
        Logger2.info(
            TAG,
            "$label, peerSocketID=$peerSocketId, selfSocketID$selfSocketId, peerPID=$peerPid, selfPID=$selfPid, peerBL=${
                IZmBusinessLine.fromOrdinal(
                    peerBl
                )
            }, serverAddress=$serverAddress"
        )
    }
}
