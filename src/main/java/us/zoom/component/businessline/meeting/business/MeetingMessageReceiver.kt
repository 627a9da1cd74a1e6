/*
 * Receives calls sent from PT to this meeting business line. Every query and action callback only
 * logs the target line and the query or action name. The query callbacks then return null, and
 * receiveActionFromPT returns false. receiveNativeMessageFromPT is the only callback with an
 * effect beyond logging: it passes the raw bytes to the shared Meeting2PTIPCPort instance.
 * Responses are logged and otherwise ignored.
 */
package us.zoom.component.businessline.meeting.business

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage
import us.zoom.core.helper.Logger2

internal class MeetingMessageReceiver : BlMessageReceiver {

    override fun receiveBooleanQueryFromPT(
        to: Int,
        requestId: String,
        query: Int,
        param: ByteArray?
    ): Boolean? {
        Logger2.debug(TAG, "receiveBooleanQueryFromBL called, to=${IZmBusinessLine.toText(to)}, query=${IZmMeetingAwareMessage.nameOf(query)}, requestId=$requestId, ret=null")
        // Null for every query id; param is never read.
        return null
    }

    override fun receiveLongQueryFromPT(to: Int, requestId: String, query: Int, param: ByteArray?): Long? {
        Logger2.debug(TAG, "receiveLongQueryFromPT called, to=${IZmBusinessLine.toText(to)}, query=${IZmMeetingAwareMessage.nameOf(query)}, requestId=$requestId, ret=null")
        return null
    }

    override fun receiveStringQueryFromPT(to: Int, requestId: String, query: Int, param: ByteArray?): String? {
        Logger2.debug(TAG, "receiveStringQueryFromPT called, to=${IZmBusinessLine.toText(to)}, query=${IZmMeetingAwareMessage.nameOf(query)}, requestId=$requestId, ret=null")
        return null
    }

    override fun receiveResponseFromPT(to: Int, requestId: String, response: ByteArray?) {
        // The response bytes are not read or stored.
        Logger2.debug(TAG, "receiveResponseFromBL called, to=${IZmBusinessLine.toText(to)}, requestId=$requestId")
    }

    override fun receiveNativeMessageFromPT(to: Int, message: ByteArray) {
        Logger2.debug(TAG, "receiveNativeMessageFromPT called, to=${IZmBusinessLine.toText(to)}")
        // The message is non-null here, unlike the query params, and is passed on as-is without
        // being parsed.
        Meeting2PTIPCPort.getInstance().onMessageReceived(message)
    }

    override fun receiveQueryFromPT(to: Int, requestId: String, query: Int, param: ByteArray?): ByteArray? {
        Logger2.debug(TAG, "receiveQueryFromPT called, to=${IZmBusinessLine.toText(to)}, query=${IZmMeetingAwareMessage.nameOf(query)}, requestId=$requestId, ret=null")
        // Like the typed query callbacks, this returns no payload for any query.
        return null
    }

    override fun receiveActionFromPT(to: Int, requestId: String, action: Int, param: ByteArray?): Boolean {
        Logger2.debug(TAG, "receiveActionFromPT called, to=${IZmBusinessLine.toText(to)}, action=${IZmMeetingAwareMessage.nameOf(action)}, requestId=$requestId, ret=false")
        // False for every action id, and the action itself is not performed.
        return false
    }

    companion object {
        private const val TAG = "ZmMeetingMessageReceiver"
    }
}
