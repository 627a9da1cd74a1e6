package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

/**
 * Builds the [MenuItemArguments] the menus of one message are filled with. The session and chat
 * context come from the subclass; the setters return this so that callers can chain them.
 */
abstract class MenuArgsGenerator(private val message: MessageItem) {

    private var group = false
    private var e2eChat = false
    private var topPinMessageUnit: ((MessageItem) -> Boolean)? = null
    private var markUnread = false
    private var showAll = false
    private var persistent = false
    private var robot = false
    private var editable = false
    private var forwardable = false

    fun getMessage(): MessageItem = message

    /** Whether the current user sent the message. */
    fun isSentByMe(): Boolean = message.isFromMe

    abstract fun getSessionId(): String?

    abstract fun getChatContext(): ChatContext

    /** Null when the arguments cannot be built, e.g. without a messenger. */
    open fun generateMenuArgs(): MenuItemArguments? = null

    fun isGroup(): Boolean = group

    fun setGroup(group: Boolean): MenuArgsGenerator {
        this.group = group
        return this
    }

    fun isE2EChat(): Boolean = e2eChat

    fun setE2E(e2eChat: Boolean): MenuArgsGenerator {
        this.e2eChat = e2eChat
        return this
    }

    /** Tells whether a message is the session's top-pinned one; null when the caller gave no check. */
    fun getTopPinMessageUnit(): ((MessageItem) -> Boolean)? = topPinMessageUnit

    fun setOnMenuClick(topPinMessageUnit: ((MessageItem) -> Boolean)?): MenuArgsGenerator {
        this.topPinMessageUnit = topPinMessageUnit
        return this
    }

    fun setMarkUnread(markUnread: Boolean): MenuArgsGenerator {
        this.markUnread = markUnread
        return this
    }

    fun setShowAll(showAll: Boolean): MenuArgsGenerator {
        this.showAll = showAll
        return this
    }

    fun setPersistent(persistent: Boolean): MenuArgsGenerator {
        this.persistent = persistent
        return this
    }

    fun setRobot(robot: Boolean): MenuArgsGenerator {
        this.robot = robot
        return this
    }

    fun setEditable(editable: Boolean): MenuArgsGenerator {
        this.editable = editable
        return this
    }

    fun setForwardable(forwardable: Boolean): MenuArgsGenerator {
        this.forwardable = forwardable
        return this
    }
}
