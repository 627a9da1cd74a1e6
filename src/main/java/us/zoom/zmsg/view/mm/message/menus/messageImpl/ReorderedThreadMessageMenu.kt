/*
 * Builds the same kinds of thread entries as FullThreadMessageMenu, but in a different order and
 * with no edit entry. The order is reply, read state, pin, bookmark, follow, deep links and
 * delete. It returns with nothing added when there is no messenger or the message is hidden. There
 * is no separate branch for failed, sending or canceled messages, so only the deep links are held
 * back for them. ReorderedThreadMenuParam supplies the ext flag passed to addDeepLinkItems.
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

class ReorderedThreadMessageMenu(param: ReorderedThreadMessageMenu.ReorderedThreadMenuParam) :
    MessageMenuBase<ReorderedThreadMessageMenu.ReorderedThreadMenuParam>(param) {

    class ReorderedThreadMenuParam(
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
        // With no messenger the method returns before adding anything.
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        // A hidden message gets no entries, even when it is deletable.
        if (this.message.isHiddenMessage()) return
        val sessionId = args.sessionId
        if (args.isReplyEnableFlag) {
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_lbl_add_reply_88133),
                    6
                )
            )
        }

        // Read-state entries appear only for decrypted messages from other senders outside
        // archived groups. An unread mark picks mark as read (36), and anything else picks mark as
        // unread (33).
        if (!args.isWaitDecryptFlag
            && !MessageUtil.isMyself(this.message.senderId, messengerInst)
            && !args.isArchivedGroupMessageState
        ) {
            if (args.isMessageMarkUnread) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mm_lbl_mark_as_read_14491),
                        36
                    )
                )
            } else {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mm_lbl_mark_as_unread_95574),
                        33
                    )
                )
            }
        }

        // Pin entries need pinning enabled and an unarchived group. The empty branch adds nothing
        // in the other cases.
        if (!args.pinMessageArgs.isPinEnabled || args.isArchivedGroupMessageState) {
        } else {
            val checker = args.pinMessageArgs.pinnedChecker
            // A missing checker counts as not pinned, so pin (39) is offered. Unpin (42) needs a
            // checker that returns true for this message.
            if (checker == null || !checker(this.message)) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_pin_thread_196619),
                        39
                    )
                )
            } else {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_unpin_thread_196619),
                        42
                    )
                )
            }
        }

        // Bookmark entries need the message to allow bookmarking and the group to be unarchived.
        // isStarMessageFlag then picks remove (54) or add (51).
        if (!this.message.isBookmarkDisabled
            && !args.isArchivedGroupMessageState
        ) {
            if (args.isStarMessageFlag) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mme_menu_bookmark_remove_274700),
                        54
                    )
                )
            } else {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_mme_menu_bookmark_274700),
                        51
                    )
                )
            }
        }

        // Follow comes after bookmark in this menu. It ignores the announcement state and needs
        // only a non-note chat and a thread data provider.
        val threadDataProvider = zoomMessenger.threadDataProvider
        if (!args.isMyNote && threadDataProvider != null) {
            // A followed thread gets unfollow (63), and any other thread gets follow (60).
            if (threadDataProvider.isThreadFollowed(sessionId, this.message.messageId)) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_unfollow_thread_88133),
                        63
                    )
                )
            } else {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_follow_thread_88133),
                        60
                    )
                )
            }
        }

        // Deep links are held back for failed, sending or canceled messages.
        // shouldShowDeepLinkMenu also has to approve them. The session id is passed for both of
        // its session arguments.
        if (!args.isSendFail &&
            !args.isSending &&
            !args.isCanceled &&
            DeepLinkViewHelper.shouldShowDeepLinkMenu(
                this.message,
                sessionId,
                sessionId,
                args.isRobot,
                args.isHideTxtAnnouncement,
                messengerInst
            )
        ) {
            this.addDeepLinkItems(
                items,
                args,
                activity,
                this.param.getIsExtBoolean()
            )
        }

        // Delete is added last, after any deep-link entries. isDeleteable is passed so that
        // admin-only deletion reaches addDeleteItem with false.
        if (args.isDeleteable || args.isDeletableToAdmin
        ) {
            this.addDeleteItem(
                items,
                this.activity,
                args.isDeleteable
            )
        }
    }
}
