/*
 * Base for handlers that carry out a send for a call and turn the messenger's result into a
 * MsgResponse. Subclasses supply the request and execute, and handleResponse holds the shared
 * mapping from result to response.
 */
package us.zoom.zmsg.message.send.listeners

import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.internal.RealBuzzSender
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

abstract class MessageResponseHandler {
    abstract var request: MessageSendModel

    abstract fun execute(call :Call2): MsgResponse

    open fun prepare(bean : MessageSendModel) {}

    protected open fun handleResponse(
        call: Call2,
        messageResponseResult: MessageResponseResult, messenger: ZoomMessenger, bean: MessageSendModel
    ): MsgResponse {
        val scheduledDraftId = bean.scheduledDraftId
        val sessionID = bean.sessionId
        val messageID = messageResponseResult.messageId
        val xmppErrorCode = messageResponseResult.xmppCode
        // Falls back to the default no-op listener when the call is not a RealBuzzSender or has no
        // listener.
        val l: SendListener = (call as? RealBuzzSender)?.listener ?: SendListener.DEFAULT_LISTENER
        // A non-empty message id counts as success: the response gets state 9 with that id, the
        // model's messageType is copied into progress, and onResponse fires. Otherwise the
        // response gets state 8 with no id, and onXmppError fires; both outcomes carry the xmpp
        // code.
        val response = if (!StringUtils.isEmptyOrNull(messageID)) {
            if (!StringUtils.isEmptyOrNull(scheduledDraftId)) {
                // A sent scheduled draft is deleted, and nothing happens when the draft manager is
                // null.
                messenger.draftMessageMgr?.deleteScheduledMessage(scheduledDraftId)
            }
            MsgResponse(sessionID, messageID, 9, bean.threadId, xmppErrorCode).also {
                it.progress = bean.messageType
                l.onResponse(call, it, bean)
            }
        } else {
            l.onXmppError(call, 8, xmppErrorCode)
            MsgResponse(sessionID, null, 8, bean.threadId, xmppErrorCode)
        }
        return response
    }




}
