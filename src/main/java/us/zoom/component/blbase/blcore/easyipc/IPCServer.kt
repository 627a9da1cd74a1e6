/*
 * Keeps the sockets accepted for one server address, keyed by each socket's own ID, so adding a
 * socket whose ID is already present replaces the earlier one.
 */
package us.zoom.component.blbase.blcore.easyipc

import java.util.concurrent.ConcurrentHashMap

class IPCServer(val address: String) {
    private val sockets: MutableMap<Long, IPCSocket> = ConcurrentHashMap()

    companion object {
        private const val TAG = "IPCSever"
    }

    fun addSocket(socket: IPCSocket) {
        sockets[socket.selfSocketId] = socket
    }

    fun getSocket(socketID: Long): IPCSocket? {
        return sockets[socketID]
    }

    fun removeSocket(socket: IPCSocket) {
        sockets.remove(socket.selfSocketId)
    }
}
