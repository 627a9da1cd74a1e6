/*
 * Builds the action menu for a message shown in a full thread. It returns with nothing added when
 * there is no messenger or the message is hidden. The entries come in this order: follow, reply,
 * read state, pin, bookmark, edit, delete and deep links. There is no separate branch for failed,
 * sending or canceled messages, so these still get every entry except the deep links at the end.
 * FullThreadMessageMenuParam supplies the ext flag that decides how addDeepLinkItems behaves.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenu
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

class FullThreadMessageMenu(param: FullThreadMessageMenu.FullThreadMessageMenuParam) :
    MessageMenuBase<FullThreadMessageMenu.FullThreadMessageMenuParam>(param) {

    class FullThreadMessageMenuParam(
        message: MessageItem,
        activity: ZMActivity,
        ext: Any?
    ) : MessageMenu.MenuItemParam(message, activity, ext) {

        /**
         * Any ext that is not a Boolean, including null, gives false.
         */
        fun getIsExtBoolean(): Boolean {
            return ext as? Boolean ?: false
        }
    }

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        val messengerInst = args.context.messengerInst
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        // A hidden message gets no entries, even when it is deletable.
        if (this.message.isHiddenMessage()) return
        val sessionId = args.sessionId
        val threadDataProvider = zoomMessenger.threadDataProvider
        // Unlike the basic menu, this check ignores the announcement state, so announcements can
        // still get follow or unfollow.
        if (!args.isMyNote && threadDataProvider != null) {
            if (threadDataProvider.isThreadFollowed(sessionId, this.message.messageId)) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_unfollow_thread_88133), 63))
            } else {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_follow_thread_88133), 60))
            }
        }

        if (args.isReplyEnableFlag) {
            items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_add_reply_88133), 6))
        }

        if (!args.isWaitDecryptFlag && !MessageUtil.isMyself(this.message.senderId, messengerInst) && !args.isArchivedGroupMessageState) {
            if (args.isMessageMarkUnread) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_read_14491), 36))
            } else {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33))
            }
        }

        // A missing pinnedChecker counts as not pinned, so pin (39) is offered. Unpin (42) needs
        // the checker to return true.
        if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
            var condition = args.pinMessageArgs.pinnedChecker
            if (condition == null || !condition(this.message)) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_pin_thread_196619), 39))
            } else {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_lbl_unpin_thread_196619), 42))
            }
        }

        if (!this.message.isBookmarkDisabled && !args.isArchivedGroupMessageState) {
            if (args.isStarMessageFlag) {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54))
            } else {
                items.add(MessageMenuItem(this.activity.getString(R.string.zm_mme_menu_bookmark_274700), 51))
            }
        }

        // The edit entry needs canEdit in every case. isDeletableToAdmin alone only lets the block
        // compute hasAccess.
        val canEdit = args.isEditable
        if (canEdit || args.isDeletableToAdmin) {
            var hasAccess = false
            // hasAccess is true only for an E2E message when the messenger allows E2E editing and
            // the message type is 7, 2 or 3. For example, type 2 with editing allowed gives true,
            // and type 4 gives false.
            if (args.isE2E && zoomMessenger.e2eGetCanEditMessage()) {
                val messageType = message.messageType
                if (messageType == 7 || messageType == 2 || messageType == 3) {
                    hasAccess = true
                }
            }

            // A non-E2E message passes this check. An E2E message passes if the user sent it or
            // hasAccess is true. The web setting, a CMK failure and canEditContent then decide
            // whether edit (24) is added.
            if (canEdit && (!args.isE2E || MessageUtil.isMyself(this.message.senderId, messengerInst) || hasAccess)) {
                if (args.isEditableFromWebSetting && !args.isCmkFail) {
                    if (message.canEditContent) {
                        items.add(MessageMenuItem(this.activity.getString(R.string.zm_mm_lbl_edit_message_19884), 24))
                    }
                }
            }
        }

        // isDeleteable is passed on, so admin-only deletion reaches addDeleteItem with false.
        if (args.isDeleteable || args.isDeletableToAdmin) {
            this.addDeleteItem(items, this.activity, args.isDeleteable)
        }

        // Deep links are the only entries held back for failed, sending or canceled messages.
        // shouldShowDeepLinkMenu also has to approve them.
        if (!args.isSendFail &&
            !args.isSending &&
            !args.isCanceled &&
            DeepLinkViewHelper.shouldShowDeepLinkMenu(this.message, sessionId, sessionId, args.isRobot, args.isHideTxtAnnouncement, messengerInst)) {
            this.addDeepLinkItems(items, args, this.activity, this.param.getIsExtBoolean())
        }
    }
}
