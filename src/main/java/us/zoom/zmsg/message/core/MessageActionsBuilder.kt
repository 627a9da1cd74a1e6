/*
 * Assembles a CommMenuHandler for a message list by registering menu action objects into it, one
 * or more per add call, each bound to the MessageHost given at construction or to a lambda the
 * caller supplies. Every add and set method returns this builder so calls can chain, and build,
 * getActions and getActionsList all return the one handler those calls filled. The add*Option
 * group reads builder fields (delete dialog factory, multi-select checker, pin callbacks, session
 * id provider) only when an action runs, so the matching set calls may come before or after them.
 * The builder neither clears nor deduplicates registrations: calling an add method twice registers
 * its handlers twice.
 */
package us.zoom.zmsg.message.core

import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.chatapp.model.ChatAppInfo
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.zmsg.message.CommMenuHandler
import us.zoom.zmsg.message.MessageHost
import us.zoom.zmsg.message.menu.BaseCountedMenuAction
import us.zoom.zmsg.message.menu.BaseMenuAction
import us.zoom.zmsg.message.menu.BaseMenuActionAlt
import us.zoom.zmsg.message.menu.BaseMessageMenuAction
import us.zoom.zmsg.message.menu.BasePinAction
import us.zoom.zmsg.message.menu.BasicActionMenuItem
import us.zoom.zmsg.message.menu.CancelReminderAction
import us.zoom.zmsg.message.menu.CopyLinkAction
import us.zoom.zmsg.message.menu.DeepLinkAction
import us.zoom.zmsg.message.menu.DefaultActionMenuItem
import us.zoom.zmsg.message.menu.DeleteMessageAction
import us.zoom.zmsg.message.menu.DeleteMessageMenuItem
import us.zoom.zmsg.message.menu.DownloadFileAction
import us.zoom.zmsg.message.menu.BaseMenuActionK
import us.zoom.zmsg.message.menu.FollowThreadMenuItem
import us.zoom.zmsg.message.menu.ForwardMessageMenuItem
import us.zoom.zmsg.message.menu.JoinMeetingMenuItem
import us.zoom.zmsg.message.menu.MarkUnreadMenuItem
import us.zoom.zmsg.message.menu.MeetingInfoCopyAction
import us.zoom.zmsg.message.menu.NavigateMenuItem
import us.zoom.zmsg.message.menu.OpenNavigationAction
import us.zoom.zmsg.message.menu.PinMessageMenuItem
import us.zoom.zmsg.message.menu.PlainActionMenuItem
import us.zoom.zmsg.message.menu.RemoveFromHistoryMenu
import us.zoom.zmsg.message.menu.RemoveStarAction
import us.zoom.zmsg.message.menu.ResendMessageMenuItem
import us.zoom.zmsg.message.menu.SaveEmojiMenuAction
import us.zoom.zmsg.message.menu.BaseMenuActionB
import us.zoom.zmsg.message.menu.SimpleActionMenuItem
import us.zoom.zmsg.message.menu.StarMessageAction
import us.zoom.zmsg.message.menu.TranslateCopyAction
import us.zoom.zmsg.message.menu.TranslateMenuAction
import us.zoom.zmsg.message.menu.UnfollowThreadAction
import us.zoom.zmsg.message.menu.UnmarkUnreadMenuItem
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/**
 * context is passed to most registered handlers; addTranslateOption also uses it for the
 * translation view model and to refresh the changed row.
 */
class MessageActionsBuilder(private val context: MessageHost) {
    /**
     * Created once and never replaced, so handlers registered after build() still reach the object
     * the caller already holds.
     */
    private val actions = CommMenuHandler()

    // What the screen sets on the message-list options below; the registered actions read it when they run.
    private var deleteDialogFactory: ((messageId: String?, sessionId: String?) -> DeleteMessageConfirmDialog)? = null
    /**
     * Only addMultiSelectOption sets this to true, and nothing resets it; while it is false,
     * isSelectingMany is false whatever the checker returns.
     */
    private var multiSelectEnabled = false
    private var multiSelectChecker: (() -> Boolean)? = null
    /**
     * Stays null until setPinMessageActions, and until then addPinOption's lambda reports not
     * pinned; in addPinActions and addTopPinCheck a parameter of the same name shadows this field.
     */
    private var checkTopPin: ((messageItem: MessageItem?) -> Boolean)? = null
    /**
     * Stays null until setPinMessageActions, and until then addPinOption's pin-info lambda yields
     * null.
     */
    private var getTopPin: (() -> IMProtos.PinMessageInfo?)? = null
    /**
     * Read only by addDeleteOption, and only when the message itself carries no session id.
     */
    private var sessionIdProvider: (() -> String?)? = null

    /**
     * Wraps the callback in an anonymous BaseMenuAction whose executeOnMessage hands the message
     * straight to it; addCommentFromMenu, addShare, addEdit and the other lambda-taking add
     * methods follow the same pattern with a different base class.
     */
    fun addComment(actAddComment: (message: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseMenuAction() {
            override fun executeOnMessage(message: MessageItem) {
                actAddComment(message)
            }
        })
        return this
    }

    /**
     * Passes the ChatAppInfo and the Int through unchanged; this builder gives the Int no meaning
     * of its own.
     */
    fun addOpenPreview(actOpenPreview: (data: ChatAppInfo, i: Int) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseCountedMenuAction() {
            override fun executeWithCount(data: ChatAppInfo, i: Int) {
                actOpenPreview(data, i)
            }
        })
        return this
    }

    /**
     * Registers OpenNavigationAction with the host; openInChat below reuses the same class for its
     * populateMenu.
     */
    fun addCopy(): MessageActionsBuilder {
        actions.registerOperation(OpenNavigationAction(context))
        return this
    }

    fun addForward(): MessageActionsBuilder {
        actions.registerOperation(CopyLinkAction(context))
        return this
    }

    fun addCommentFromMenu(actAddComment: (message: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseMenuActionAlt() {
            override fun executeOnMessage(message: MessageItem) {
                actAddComment(message)
            }
        })
        return this
    }

    /**
     * Registers two handlers: an anonymous PlainActionMenuItem that runs the caller's callback,
     * and a CancelReminderAction that works from the host alone.
     */
    fun addReminder(actShowReminder: (message: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : PlainActionMenuItem() {
            override fun performAction(message: MessageItem) {
                actShowReminder(message)
            }
        })
        actions.registerOperation(CancelReminderAction(context))
        return this
    }

    /**
     * Both thread handlers are registered together; setThreadMode(true) reaches them only through
     * this method.
     */
    fun addFlagActions(): MessageActionsBuilder {
        actions.registerOperation(FollowThreadMenuItem(context))
        actions.registerOperation(UnfollowThreadAction(context))
        return this
    }

    fun addBookmarkSave(): MessageActionsBuilder {
        actions.registerOperation(JoinMeetingMenuItem(context))
        return this
    }

    /**
     * NavigateMenuItem is also one of the four handlers addSaveOption registers.
     */
    fun addSelect(): MessageActionsBuilder {
        actions.registerOperation(NavigateMenuItem(context))
        return this
    }

    /**
     * DefaultActionMenuItem is also registered by addSaveOption.
     */
    fun addPinAction(): MessageActionsBuilder {
        actions.registerOperation(DefaultActionMenuItem(context))
        return this
    }

    /**
     * addReactionOption delegates here, and addSaveOption registers SaveEmojiMenuAction as well.
     */
    fun addRecall(): MessageActionsBuilder {
        actions.registerOperation(SaveEmojiMenuAction(context))
        return this
    }

    /**
     * addSaveOption also registers DownloadFileAction, so calling both registers it twice.
     */
    fun addRemove(): MessageActionsBuilder {
        actions.registerOperation(DownloadFileAction(context))
        return this
    }

    /**
     * addCopyOption delegates here.
     */
    fun addCopyLink(): MessageActionsBuilder {
        actions.registerOperation(TranslateCopyAction(context))
        return this
    }

    fun addTranslateMenu(): MessageActionsBuilder {
        actions.registerOperation(DeepLinkAction(context))
        return this
    }

    /**
     * addJumpToMessageOption delegates here.
     */
    fun addJump(actJump: (messageItem: MessageItem) -> Unit ): MessageActionsBuilder {
        actions.registerOperation(object : SimpleActionMenuItem() {
            override fun performAction(messageItem: MessageItem) {
                actJump(messageItem)
            }
        })
        return this
    }

    fun addQuote(actQuote: (messageItem: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BasicActionMenuItem() {
            override fun performAction(msg: MessageItem) {
                actQuote(msg)
            }
        })
        return this
    }

    /**
     * MeetingInfoCopyAction is the only handler in this builder constructed without the host.
     */
    fun addDivider(): MessageActionsBuilder {
        actions.registerOperation(MeetingInfoCopyAction())
        return this
    }

    fun addShare(actShare: (messageItem: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseMenuActionB() {
            override fun executeOnMessage(message: MessageItem) {
                actShare(message)
            }
        })
        return this
    }

    fun addTranslateMessage(actTranslate: (messageItem: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseMessageMenuAction() {
            override fun executeOnMessage(messageItem: MessageItem) {
                actTranslate(messageItem)
            }

        })
        return this
    }

    /**
     * The caller's factory builds every confirmation dialog; unlike addDeleteOption, a null
     * sessionId reaches it as is, with no provider fallback.
     */
    fun addDelete(actCreateDialog: (messageId: String?, sessionId: String?) -> DeleteMessageConfirmDialog): MessageActionsBuilder {
        actions.registerOperation(object : DeleteMessageAction(context) {
            override fun createDeleteDialog(
                messageId: String?,
                sessionId: String?
            ): DeleteMessageConfirmDialog {
                return actCreateDialog(messageId, sessionId)
            }
        })
        actions.registerOperation(DeleteMessageMenuItem(context))
        return this
    }

    fun addEdit(actEdit: (messageItem: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : BaseMenuActionK() {
            override fun executeOnMessage(message: MessageItem) {
                actEdit(message)
            }
        })
        return this
    }

    /**
     * The anonymous TranslateMenuAction forwards the picked destination language;
     * addTranslateOption builds on this method.
     */
    fun addTranslateWithLanguage(actTranslate: (messageItem: MessageItem, lang: String) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : TranslateMenuAction(context) {
            override fun onTranslateTo(messageItem: MessageItem, destLang: String) {
                actTranslate(messageItem, destLang)
            }
        })
        return this
    }

    /**
     * The parameter shadows the checkTopPin field, so isPinned calls this argument and ignores
     * what setPinMessageActions stores.
     */
    fun addTopPinCheck(checkTopPin: (messageItem: MessageItem?) -> Boolean): MessageActionsBuilder {
        actions.registerOperation(object : RemoveFromHistoryMenu(context) {
            override fun isPinned(message: MessageItem): Boolean {
                return checkTopPin(message)
            }
        })
        return this
    }

    /*todo DeleteMessageConfirmDialog(used by MsgOpDelete) must be a public static class*/
    @Deprecated("DeleteMessageConfirmDialog(used by MsgOpDelete) must be a public static class")
    fun addRecallMessage(): MessageActionsBuilder {
        // Registers the base DeleteMessageAction without overriding createDeleteDialog, followed
        // by the same DeleteMessageMenuItem that addDelete registers.
        actions.registerOperation(DeleteMessageAction(context))
        actions.registerOperation(DeleteMessageMenuItem(context))
        return this
    }

    /**
     * isActionBlocked calls the callback each time it is asked, so the result reflects the state
     * at that moment, not at registration.
     */
    fun addE2ESendLimitCheck(checkE2ESendLimit: () -> Boolean): MessageActionsBuilder {
        actions.registerOperation(object : ForwardMessageMenuItem(context) {
            override fun isActionBlocked(): Boolean {
               return checkE2ESendLimit()
            }

        })
        return this
    }

    /**
     * The UnmarkUnreadMenuItem handler forwards to actRead and the MarkUnreadMenuItem handler
     * forwards to actUnread; both pass the toast flag through unchanged.
     */
    fun addReadUnread(
        actRead: (message: MessageItem, isShowMsgTipsToast: Boolean) -> Unit,
        actUnread: (message: MessageItem, isShowMsgTipsToast: Boolean) -> Unit
    ): MessageActionsBuilder {
        actions.registerOperation(object : UnmarkUnreadMenuItem(context) {
            override fun onUnreadMarkChanged(message: MessageItem, isShowMsgTipsToast: Boolean) {
                actRead(message, isShowMsgTipsToast)
            }
        })
        actions.registerOperation(object : MarkUnreadMenuItem(context) {
            override fun onUnreadMarkChanged(message: MessageItem, isShowMsgTipsToast: Boolean) {
                actUnread(message, isShowMsgTipsToast)
            }
        })
        return this
    }

    /**
     * Both handlers share the same two lambdas: isAlreadyPinned and canPin both return
     * checkTopPin's answer, and getPinInfo and getPinMessageInfo both return getTopPin's result.
     */
    fun addPinActions(
        checkTopPin: (messageItem: MessageItem?) -> Boolean,
        getTopPin: () -> IMProtos.PinMessageInfo?
    ): MessageActionsBuilder {
        actions.registerOperation(object : PinMessageMenuItem(context) {
            override fun isAlreadyPinned(message: MessageItem?): Boolean {
                return checkTopPin(message)
            }

            override fun getPinInfo(): IMProtos.PinMessageInfo? {
                return getTopPin()
            }
        })
        actions.registerOperation(object : BasePinAction(context) {
            override fun canPin(message: MessageItem): Boolean {
                return checkTopPin(message)
            }

            override fun getPinMessageInfo(): IMProtos.PinMessageInfo? {
                return getTopPin()
            }
        })
        return this

    }

    /**
     * The second parameter has the same name as the method; inside onMessageResent that name
     * refers to the callback, and a null msgId reaches it unchanged.
     */
    fun addFileSend(
        checkE2ESendLimit: () -> Boolean,
        addFileSend: (msgId: String?) -> Unit
    ): MessageActionsBuilder {
        actions.registerOperation(object : ResendMessageMenuItem(context) {

            override fun isResendBlocked(): Boolean {
                return checkE2ESendLimit()
            }

            override fun onMessageResent(msgId: String?) {
                addFileSend(msgId)
            }
        })
        return this

    }

    /**
     * Registers the star and remove-star handlers together; the flag goes only to RemoveStarAction
     * and defaults to false.
     */
    fun addBookmarkAction(isFromBookMarkFragment: Boolean = false): MessageActionsBuilder {
        actions.registerOperation(StarMessageAction(context))
        actions.registerOperation(RemoveStarAction(context,isFromBookMarkFragment))
        return this
    }

    // The message lists' options (MMCommMsgListFragment): each registers the actions of its menu entries.

    /** Copy text (21). */
    fun addCopyOption(): MessageActionsBuilder = addCopyLink()

    /** Quote (22) and edit (24) need the chat's input: in a list they open the message in its chat. */
    fun addQuoteOption(): MessageActionsBuilder {
        actions.registerOperation(openInChat(22))
        return this
    }

    fun addEditOption(): MessageActionsBuilder {
        actions.registerOperation(openInChat(24))
        return this
    }

    /**
     * Each call builds a new object that captures menuType; populateMenu creates a fresh
     * OpenNavigationAction for each call and delegates to it, while getMenuType returns the
     * captured number (22 or 24) instead of asking OpenNavigationAction.
     */
    private fun openInChat(menuType: Int): MessageMenuHandler = object : MessageMenuHandler {
        override fun populateMenu(fragment: Fragment, menu: MessageMenuItem, message: MessageItem) {
            OpenNavigationAction(context).populateMenu(fragment, menu, message)
        }

        override fun getMenuType(): Int = menuType
    }

    /** Share (9): the message or its file goes to other chats through the forward dialog. */
    fun addShareOption(): MessageActionsBuilder {
        // Overriding getMenuType to 9 makes this ForwardMessageMenuItem report the share type in
        // place of whatever the base class returns; blocking follows isSelectingMany.
        actions.registerOperation(object : ForwardMessageMenuItem(context) {
            override fun isActionBlocked(): Boolean = isSelectingMany()

            override fun getMenuType(): Int = 9
        })
        return this
    }

    /** Delete (72, 75); the confirmation dialog is the screen's when it sets one (setDeleteDialogFactory). */
    fun addDeleteOption(): MessageActionsBuilder {
        actions.registerOperation(object : DeleteMessageAction(context) {
            override fun createDeleteDialog(messageId: String?, sessionId: String?): DeleteMessageConfirmDialog {
                // Example: messageId "m1" with a null sessionId and a provider returning "s1"
                // gives sid "s1"; with no provider set, sid stays null.
                val sid = sessionId ?: sessionIdProvider?.invoke()
                // The factory is read here when the dialog is needed, not at registration; if
                // setDeleteDialogFactory was never called, the base class builds the dialog with
                // the same resolved sid.
                return deleteDialogFactory?.invoke(messageId, sid) ?: super.createDeleteDialog(messageId, sid)
            }
        })
        // Registered beside the delete action, as addDelete and addRecallMessage also do.
        actions.registerOperation(DeleteMessageMenuItem(context))
        return this
    }

    fun setDeleteDialogFactory(factory: (messageId: String?, sessionId: String?) -> DeleteMessageConfirmDialog): MessageActionsBuilder {
        deleteDialogFactory = factory
        return this
    }

    /** While the screen selects many messages (setMultiSelectChecker), forwarding and sharing one are blocked. */
    fun addMultiSelectOption(): MessageActionsBuilder {
        // Only switches the check on; forwarding and sharing stay unblocked until
        // setMultiSelectChecker supplies a checker that returns true.
        multiSelectEnabled = true
        return this
    }

    fun setMultiSelectChecker(checker: () -> Boolean): MessageActionsBuilder {
        multiSelectChecker = checker
        return this
    }

    /**
     * Example: enabled with a checker returning true gives true; enabled with no checker compares
     * null == true, giving false; a checker returning true without addMultiSelectOption also gives
     * false.
     */
    private fun isSelectingMany(): Boolean = multiSelectEnabled && multiSelectChecker?.invoke() == true

    /** A message's file: save the file (19), the image (27) or the sticker (30), or open the file with another app (57). */
    fun addSaveOption(): MessageActionsBuilder {
        // Each of these four classes is also registered by addRemove, addSelect, addRecall or
        // addPinAction, so combining those calls with this one registers duplicates.
        actions.registerOperation(DownloadFileAction(context))
        actions.registerOperation(NavigateMenuItem(context))
        actions.registerOperation(SaveEmojiMenuAction(context))
        actions.registerOperation(DefaultActionMenuItem(context))
        return this
    }

    /** Pin (39) and unpin (42), asking the screen's pin state (setPinMessageActions) when they run. */
    fun addPinOption(): MessageActionsBuilder =
        addPinActions({ message -> checkTopPin?.invoke(message) == true }, { getTopPin?.invoke() })

    /**
     * Stores the callbacks that addPinOption's lambdas read on every call; calling this again
     * changes the answers of handlers that are already registered.
     */
    fun setPinMessageActions(
        checkTopPin: (messageItem: MessageItem?) -> Boolean,
        getTopPin: () -> IMProtos.PinMessageInfo?
    ): MessageActionsBuilder {
        this.checkTopPin = checkTopPin
        this.getTopPin = getTopPin
        return this
    }

    /** Reactions: a message's emoji or sticker can be saved to the user's own (30). */
    fun addReactionOption(): MessageActionsBuilder = addRecall()

    /** Translate (67) into the language picked in the sheet, through the screen's translation view model. */
    fun addTranslateOption(): MessageActionsBuilder = addTranslateWithLanguage { message, lang ->
        val sessionId = message.sessionId ?: return@addTranslateWithLanguage
        // A null session id, a null message id or a null translation view model ends the lambda
        // early, so nothing is translated and the row is not refreshed.
        val messageId = message.messageId ?: return@addTranslateWithLanguage
        val model = context.translationViewModel ?: return@addTranslateWithLanguage
        // The first argument is the model's currently selected language and the second is the
        // language picked in the sheet; the model is looked up on the host each time rather than
        // captured.
        model.translateTo(model.getSelectedLanguage(), lang, sessionId, messageId)
        // Refreshes the row only after translateTo has been called.
        context.notifyItemChanged(message)
    }

    /** Forward (18) through the screen's own forwarding; blocked while many messages are selected. */
    fun addForwardOption(forward: (message: MessageItem) -> Unit): MessageActionsBuilder {
        actions.registerOperation(object : ForwardMessageMenuItem(context) {
            override fun isActionBlocked(): Boolean = isSelectingMany()

            // The Fragment argument is dropped; only the message reaches the screen's callback.
            override fun forward(fragment: Fragment, message: MessageItem) {
                forward(message)
            }
        })
        return this
    }

    /** A list of threads (threadMode) can follow and unfollow them (60, 63). */
    fun setThreadMode(threadMode: Boolean): MessageActionsBuilder {
        // Passing false registers nothing and does not remove handlers added earlier; passing true
        // twice registers the thread handlers twice.
        if (threadMode) {
            addFlagActions()
        }
        return this
    }

    /** Jump to the message in its chat (297). */
    fun addJumpToMessageOption(jump: (message: MessageItem) -> Unit): MessageActionsBuilder = addJump(jump)

    /** The session the delete dialog names when a message carries none. */
    fun setSessionIdProvider(provider: () -> String?): MessageActionsBuilder {
        // Replaces any earlier provider; it is read only when a delete dialog is created for a
        // message with no session id.
        sessionIdProvider = provider
        return this
    }

    /**
     * Neither validates nor freezes the handler; add calls made after build still change the
     * object it returned.
     */
    fun build(): CommMenuHandler = actions

    fun getActions(): CommMenuHandler {
        return actions
    }

    fun getActionsList(): CommMenuHandler {
        return actions
    }
}
