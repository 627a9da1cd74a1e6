/*
 * Builds the menu for a message shown inside a thread. A restricted message or a missing messenger
 * core returns with no entries. A failed, sending or canceled message gets only the plain delete
 * entry; otherwise follow, reply, read-state, pin, delete and deep-link entries are appended in
 * that order. Unlike FullMessageMenu it offers no bookmark, edit, save-video, copy-link or
 * open-with-app entries.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.MessageMenuItem

class ThreadMessageMenu(param: ThreadMessageMenu.ThreadMenuParam) :
    MessageMenuBase<ThreadMessageMenu.ThreadMenuParam>(param) {

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        val messenger = args.context.messengerInst
        val zoomMessenger = messenger.zoomMessenger ?: return
        val sessionId = args.sessionId
        // Checked before the send state, so a restricted message gets not even the delete entry.
        if (getMessage().isRestricted()) {
            return
        }
        // The delete entry is added directly with its number 75, not through addDeleteItem.
        if (args.isSendFail || args.isSending || args.isCanceled) {
            items.add(
                MessageMenuItem(
                    getActivity().getString(R.string.zm_lbl_delete),
                    75
                )
            )
        } else {
            val threadService = zoomMessenger.threadDataProvider
            // Follow state needs a thread data provider and is skipped for my notes and in
            // announcement state; isZoomRoomFlag is not consulted here.
            if (!args.isMyNote && threadService != null && !args.isAnnouncementState) {
                val isThreadFollowed = threadService.isThreadFollowed(sessionId, getMessage().threadId)
                if (isThreadFollowed) {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_lbl_unfollow_thread_88133),
                            63
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_lbl_follow_thread_88133),
                            60
                        )
                    )
                }
            }
            if (args.isReplyEnableFlag) {
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_lbl_add_reply_88133),
                        6
                    )
                )
            }
            //mark unread call.
            if (!args.isWaitDecryptFlag && !MessageUtil.isMyself(getMessage().senderId, messenger) && !args.isArchivedGroupMessageState) {
                if (args.isMessageMarkUnread) {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491),
                            36
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574),
                            33
                        )
                    )
                }
            }
            if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
                val pinnedChecker = args.pinMessageArgs.pinnedChecker
                // A null pinnedChecker counts as unpinned, so the pin entry (39) is shown.
                if (pinnedChecker != null && pinnedChecker.invoke(getMessage())
                ) {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_lbl_unpin_thread_196619),
                            42
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_lbl_pin_thread_196619),
                            39
                        )
                    )
                }
            }
            // The flag passed is false when only isDeletableToAdmin holds.
            if (args.isDeleteable || args.isDeletableToAdmin) {
                addDeleteItem(items, getActivity(), args.isDeleteable)
            }
            if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                    getMessage(),
                    sessionId,
                    sessionId,
                    args.isRobot == true,
                    args.isHideTxtAnnouncement,
                    messenger
                )
            ) {
                // The extras flag is written onto the shared args before addDeepLinkItems runs and
                // stays set after this method returns.
                args.extras.putBoolean(
                    "isMeetingChatCardMsg",
                    true
                )
                // ext counts only if it is a Boolean; null gives false.
                addDeepLinkItems(items, args, getActivity(), getParam().extAsBoolean)
            }
        }
    }

    /**
     * Same Boolean view of ext as FullMessageMenu.MessageMenuParam: a null or non-Boolean ext
     * reads as false.
     */
    class ThreadMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        val extAsBoolean: Boolean
            get() = getExt() as? Boolean ?: false
    }

}
