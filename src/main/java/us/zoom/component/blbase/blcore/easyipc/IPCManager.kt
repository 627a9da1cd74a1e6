/*
 * Routes socket-style IPC between business-line processes by pairing a local socket ID with one in
 * a peer process reached through a remote EasyIpcService. A client calls connect, which asks the
 * service of each other business line in turn until one accepts. The accepting side runs
 * onRequestConnect against a server registered with createServer. Both sides keep the pairing in
 * the sockets map, keyed by their own socket ID. The incoming callbacks act only when the stored
 * peer ID matches the caller's, and they pass connection, disconnection and received data on to
 * native code through IPCSocket.
 */
package us.zoom.component.blbase.blcore.easyipc

import android.os.Process
import java.util.concurrent.ConcurrentHashMap
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.support.other.ipc.IpcPort
import us.zoom.component.support.other.ipc.RemoteConfPort
import us.zoom.component.support.other.ipc.RemotePTPort
import us.zoom.core.helper.Logger2

object IPCManager {

    private const val TAG = "IPCManager"

    /**
     * Pause in milliseconds on the notifying thread, taken after connect has already handed back
     * its result.
     */
    private const val CONNECT_DELAY_MS = 10L

    /**
     * Servers keyed by address; registering the same address again replaces the earlier server.
     */
    private val servers: ConcurrentHashMap<String, IPCServer> = ConcurrentHashMap()
    /**
     * Keyed by this process's own socket ID and filled on both the client side (connect) and the
     * server side (onRequestConnect).
     */
    private val sockets: ConcurrentHashMap<Long, IPCSocket> = ConcurrentHashMap()

    /**
     * Maps a business-line ordinal to its port: Platform gives RemotePTPort and Meeting gives
     * RemoteConfPort. Any other ordinal yields null, as does a port that gives back no service.
     */
    private fun getRemoteService(peerBL: Int): EasyIpcService? {
        val remotePort: IpcPort? = when (peerBL) {
            IZmBusinessLine.Platform.ordinal -> {
                RemotePTPort
            }

            IZmBusinessLine.Meeting.ordinal -> {
                RemoteConfPort
            }

            else -> null
        }
        return remotePort?.getService(EasyIpcService::class.java)
    }

    /**
     * Always returns true.
     */
    fun createServer(address: String): Boolean {
        Logger2.info(TAG, "createServer called, address=$address")
        val server = IPCServer(address)
        servers.put(address, server)
        return true
    }

    /**
     * Returns true even when no server was registered for the address.
     */
    fun destroyServer(address: String): Boolean {
        Logger2.info(TAG, "destroyServer called, address=$address")
        servers.remove(address)
        return true
    }

    fun connect(address: String, selfSocketID: Long): Boolean {
        val curBL = BusinessLineUtils.resolveBusinessLine(BLCoreManager.appContext)
        val myPID = Process.myPid().toLong()
        Logger2.info(
            TAG,
            "connect called, address=$address, socketID=$selfSocketID, curBL=${
                IZmBusinessLine.fromOrdinal(
                    curBL
                )
            }, myPID=$myPID"
        )
        // Tries every business line except the current one, in enum order, and stops at the first
        // that accepts; lines without a port are passed over because getRemoteService returns null
        // for them.
        for (bl in IZmBusinessLine.entries) {
            val targetBL = bl.ordinal
            if (targetBL == curBL) {
                continue
            }
            val remoteService = getRemoteService(targetBL)
            if (remoteService != null) {
                // A null reply becomes an empty array, which fails the size check and moves on to
                // the next business line.
                val result: LongArray = remoteService.connect(
                    curBL,
                    selfSocketID,
                    myPID,
                    address
                ) ?: longArrayOf()
                // The reply is [peerSocketID, peerPID]; a peer ID of -1 matches what
                // onRequestConnect returns when no server is registered for the address.
                if (result.size == 2) {
                    val peerSocketID = result[0]
                    val peerPID = result[1]

                    if (peerSocketID != -1L) {
                        Logger2.info(
                            TAG,
                            "connect called, connect success, peerBL=${bl.name}, peerSocketID=$peerSocketID, peerPID=$peerPID"
                        )
                        val socket = IPCSocket(
                            peerSocketID,
                            selfSocketID,
                            peerPID,
                            myPID,
                            targetBL,
                            address
                        )
                        // Stored before the notify thread starts, so that sendMessage or
                        // disconnect calls made right after connect returns can find the socket.
                        sockets.put(selfSocketID, socket)
                        //need delay with async thread
                        Thread {
                            notifyConnected(remoteService, selfSocketID, peerSocketID, socket)
                        }.start()
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun notifyConnected(
        remoteService: EasyIpcService,
        selfSocketID: Long,
        peerSocketID: Long,
        socket: IPCSocket
    ) {
        // An interrupted sleep is ignored and the notification still goes ahead.
        try {
            Thread.sleep(CONNECT_DELAY_MS)
        } catch (e: Exception) {
            // nothing
        }
        Logger2.info(TAG, "notify onConnected started")
        remoteService.close(selfSocketID, peerSocketID)
        socket.onConnected()
    }

    /**
     * Returns false when the socket or its peer's service is missing. Otherwise the socket is
     * reported disconnected and removed locally, and the result is whatever the remote call
     * returns.
     */
    fun disconnect(socketId: Long): Boolean {
        Logger2.info(TAG, "disconnect called, socketID=$socketId")
        val socket = sockets.get(socketId)
        if (socket == null) {
            Logger2.error(TAG, "disconnect failed, no socket found!")
            return false
        }
        val remoteService = getRemoteService(socket.peerBl)
        if (remoteService == null) {
            Logger2.error(TAG, "disconnect failed, no remote service found!")
            return false
        }
        val ret = remoteService.isConnected(socket.selfSocketId, socket.peerSocketId)
        socket.onDisconnected()
        sockets.remove(socketId)
        Logger2.info(TAG, "disconnect called, ret=$ret")
        return ret
    }

    /**
     * Returns true once the buffer has been passed to the remote service, whatever the peer then
     * does with it.
     */
    fun sendMessage(selfSocketId: Long, buffer: ByteArray): Boolean {
        Logger2.info(TAG, "sendMessage called, socketID=$selfSocketId, dataSize=${buffer.size}")
        val socket = sockets.get(selfSocketId)
        if (socket == null) {
            Logger2.error(TAG, "sendMessage failed, no socket found!")
            return false
        }
        val remoteService = getRemoteService(socket.peerBl)
        if (remoteService == null) {
            Logger2.error(TAG, "sendMessage failed, no remote service found!")
            return false
        }
        remoteService.send(socket.selfSocketId, socket.peerSocketId, buffer)
        return true
    }

    /**
     * Server side of connect, running in the process that registered the address. It returns
     * [selfSocketID, selfPID], or [-1, -1] when no server is registered.
     */
    fun onRequestConnect(
        peerBL: Int,
        peerSocketID: Long,
        peerPID: Long,
        address: String,
    ): LongArray {
        Logger2.info(
            TAG,
            "onRequestConnect called, fromBL=${IZmBusinessLine.fromOrdinal(peerBL)}, fromSocketID=$peerSocketID, fromPID=$peerPID, address=$address"
        )
        val server = servers.get(address)
        if (server == null) {
            Logger2.info(TAG, "onRequestConnect failed, no server")
            return longArrayOf(-1L, -1L)
        }
        // The local socket ID comes from native code for this address, not from the caller.
        val selfSocketID =
            EasyIPCNative.getSocketIdOnConnect(address)
        val selfPID = Process.myPid().toLong()
        val socket = IPCSocket(
            peerSocketID,
            selfSocketID,
            peerPID,
            selfPID,
            peerBL,
            address
        )
        // Recorded on the server and also in the global map, so that later callbacks keyed by
        // selfSocketID can find the socket.
        server.addSocket(socket)
        sockets.put(selfSocketID, socket)
        return longArrayOf(selfSocketID, selfPID)
    }

    fun onRequestDisconnect(peerSocketID: Long, selfSocketID: Long): Boolean {
        Logger2.info(
            TAG,
            "onRequestDisconnect called, fromSocketID=$peerSocketID, toSocketID=$selfSocketID"
        )
        // The peer ID must match too, so a request naming the wrong peer leaves the socket
        // untouched.
        val socket = sockets.get(selfSocketID)?.takeIf { it.peerSocketId == peerSocketID }
        if (socket == null) {
            Logger2.error(TAG, "onRequestDisconnect failed, no socket found!")
            return false
        }
        socket.onDisconnected()
        sockets.remove(socket.selfSocketId)
        return true
    }

    fun onClientConnectDone(peerSocketID: Long, selfSocketID: Long) {
        Logger2.info(
            TAG,
            "onClientConnectDone called, fromSocketID=$peerSocketID, toSocketID=$selfSocketID"
        )
        // Unknown or mismatched socket pairs are ignored without logging an error.
        sockets.get(selfSocketID)?.takeIf { it.peerSocketId == peerSocketID }?.onConnected()
    }

    fun onMessageReceived(peerSocketID: Long, selfSocketID: Long, buffer: ByteArray) {
        Logger2.info(
            TAG,
            "onMessageReceived called, fromSocketID=$peerSocketID, toSocketID=$selfSocketID, data.size=${buffer.size}"
        )
        // Data for a matching socket goes to native code; anything else is dropped with no error
        // logged.
        sockets.get(selfSocketID)?.takeIf { it.peerSocketId == peerSocketID }
            ?.sendData(buffer)
    }

}
