/*
 * Supplies a menu argument generator with a chat context fixed at construction and a session id.
 * setSessionId can replace the session id later, and getSessionId returns the last value set,
 * which may be null.
 */
package us.zoom.zimmsg.view.msgMenus

import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator

class SessionMenuArgs(
    private var sessionId: String?,
    private val mChatUIContext: ChatContext,
    message: MessageItem
) : MenuArgsGenerator(message) {

    override fun getSessionId(): String? {
        return sessionId
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun getChatContext(): ChatContext {
        return mChatUIContext
    }
}
