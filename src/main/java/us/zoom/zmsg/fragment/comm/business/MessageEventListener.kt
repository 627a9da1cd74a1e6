/*
 * Defines the callbacks a message module uses to look up message items and to report changes to
 * messages, sessions and senders. Only getMessage and getLocalMessage must be implemented. Every
 * other member has an empty default: findMessages returns an empty list and findMessage returns
 * null.
 */
package us.zoom.zmsg.fragment.comm.business

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MessageItem

interface MessageEventListener {
    fun onMessageChanged(message: MessageItem, onlyUpdate: Boolean) {

    }

    fun onMessageUpdated(sessionId: String, messageId: String, onlyUpdate: Boolean) {

    }

    fun onMessageRemoved(sessionId: String, messageId: String) {

    }

    fun getMessage(sessionId: String, messageId: String): MessageItem?

    fun findMessages(predicate: (String, String) -> Boolean): List<MessageItem> {
        return emptyList()
    }

    fun findMessage(message: ZoomMessage): MessageItem? {
        return null
    }

    fun getLocalMessage(sessionId: String, messageId: String): MessageItem?

    fun onSessionChanged(sessionId: String) {

    }

    fun onSessionsRemoved(sessionIds: List<String>) {

    }

    fun onSessionsUpdated(sessionIds: List<String>) {

    }

    fun onSessionRemoved(sessionId: String) {

    }

    fun onFromJidsUpdated(fromJids: List<String>) {

    }
}
