/*
 * Wraps a MessageItem as a row of the mentions list and exposes its message and session ids. The
 * view type is the message type, so the list can choose a row layout for each kind of message. The
 * companion create builds the item from a session id and a message id through the messenger.
 */
package us.zoom.zimmsg.mentions

import android.content.Context
import us.zoom.zimmsg.teamchat.comm.mlist.ListItem
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem

/** A message that mentions me, as a row of the mentions list. */
class IMMentionItem(private val messageItem: MessageItem) : ListItem {
    fun getMessageItem(): MessageItem = messageItem

    fun getMessageId(): String? = messageItem.messageID

    fun getSessionId(): String? = messageItem.sessionId

    /**
     * The message type doubles as the list view type.
     */
    override fun getViewType(): Int = messageItem.messageType

    companion object {
        /** Loads the message; null when its session or message is not there (any more). */
        fun create(
            context: Context,
            zoomMessenger: ZoomMessenger,
            messengerInst: MessengerInstance,
            navigator: NavigationComponent,
            sessionId: String,
            messageId: String,
        ): IMMentionItem? {
            // Stops at the first null step: a missing session, a missing message, or
            // MessageItem.create returning null.
            val session = zoomMessenger.getSessionById(sessionId) ?: return null
            val message = session.getMessageById(messageId) ?: return null
            // session.isGroup is passed so the item is built as either a group or a one-to-one
            // message.
            val messageItem = MessageItem.create(
                messengerInst, navigator, message, sessionId, zoomMessenger,
                session.isGroup, false, context, null, null
            ) ?: return null
            return IMMentionItem(messageItem)
        }
    }
}
