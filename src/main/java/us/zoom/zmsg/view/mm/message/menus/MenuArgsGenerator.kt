package us.zoom.zmsg.view.mm.message.menus

import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.ReactionEntry
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument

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
    private var sessionFlags = 0L
    private var displayNameActivated = false
    private var fromThread = false
    private var fromPinnedHistory = false
    private var fromSearch = false
    private var commentView = false
    private var scheduledMessage = false
    private var bookmarkView = false
    private var multiSelectMode = false
    private var pinMessageArgs: PinMessageArgument? = null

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

    fun setSessionFlags(sessionFlags: Long): MenuArgsGenerator {
        this.sessionFlags = sessionFlags
        return this
    }

    /** The meeting chat gives its chat option's flags where the team chat gives the session's flags. */
    fun setChatOption(chatOptionFlags: Long): MenuArgsGenerator = setSessionFlags(chatOptionFlags)

    // The message's reactions, its bubble style (1 own message, 0 another's) and whether it can be replied to here.
    private var reactions: List<ReactionEntry> = emptyList()
    private var bubbleStyle = 0
    private var canReply = true

    fun getReactions(): List<ReactionEntry> = reactions

    fun setReactions(reactions: List<ReactionEntry>?): MenuArgsGenerator {
        this.reactions = reactions ?: emptyList()
        return this
    }

    fun getBubbleStyle(): Int = bubbleStyle

    fun setBubbleStyle(bubbleStyle: Int): MenuArgsGenerator {
        this.bubbleStyle = bubbleStyle
        return this
    }

    fun canReply(): Boolean = canReply

    private var starred = false

    fun isStarred(): Boolean = starred

    fun setStarred(starred: Boolean): MenuArgsGenerator {
        this.starred = starred
        return this
    }

    fun setCanReply(canReply: Boolean): MenuArgsGenerator {
        this.canReply = canReply
        return this
    }

    // Where the menu is shown (set by the screen that builds it) and the pin state of the message.

    fun isDisplayNameActivated(): Boolean = displayNameActivated

    fun setDisplayNameActivated(displayNameActivated: Boolean): MenuArgsGenerator {
        this.displayNameActivated = displayNameActivated
        return this
    }

    fun isFromThread(): Boolean = fromThread

    fun setFromThread(fromThread: Boolean): MenuArgsGenerator {
        this.fromThread = fromThread
        return this
    }

    fun isFromPinnedHistory(): Boolean = fromPinnedHistory

    fun setFromPinnedHistory(fromPinnedHistory: Boolean): MenuArgsGenerator {
        this.fromPinnedHistory = fromPinnedHistory
        return this
    }

    fun isFromSearch(): Boolean = fromSearch

    fun setFromSearch(fromSearch: Boolean): MenuArgsGenerator {
        this.fromSearch = fromSearch
        return this
    }

    fun isCommentView(): Boolean = commentView

    fun setCommentView(commentView: Boolean): MenuArgsGenerator {
        this.commentView = commentView
        return this
    }

    fun isScheduledMessage(): Boolean = scheduledMessage

    fun setScheduledMessage(scheduledMessage: Boolean): MenuArgsGenerator {
        this.scheduledMessage = scheduledMessage
        return this
    }

    fun isBookmarkView(): Boolean = bookmarkView

    fun setBookmarkView(bookmarkView: Boolean): MenuArgsGenerator {
        this.bookmarkView = bookmarkView
        return this
    }

    fun isMultiSelectMode(): Boolean = multiSelectMode

    fun setMultiSelectMode(multiSelectMode: Boolean): MenuArgsGenerator {
        this.multiSelectMode = multiSelectMode
        return this
    }

    /** The pin arguments set by the screen; without them pinning is off for the message. */
    fun getPinMessageArgs(): PinMessageArgument = pinMessageArgs ?: PinMessageArgument(false, false, topPinMessageUnit)

    fun setPinMessageArgs(pinMessageArgs: PinMessageArgument?): MenuArgsGenerator {
        this.pinMessageArgs = pinMessageArgs
        return this
    }
}
