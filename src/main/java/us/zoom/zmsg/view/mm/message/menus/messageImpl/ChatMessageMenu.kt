/*
 * Builds the menu for a chat message by appending MessageMenuItem entries, each a localized label
 * paired with a number, to the caller's list in code order. It reads the messenger from
 * args.context, the message and activity from the MessageMenuBase parameter, and the display state
 * from MenuItemArguments. Restricted messages lose thread, reply, read-state, bookmark, delete and
 * deep-link entries. Delete and deep-link entries go through the base helpers addDeleteItem and
 * addDeepLinkItems.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.util.ImHelper
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.MessageMenuItem

class ChatMessageMenu(param: MenuItemParam) :
    MessageMenuBase<MenuItemParam>(param) {

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        val messenger = args.context.messengerInst
        // With no messenger core, or while the message waits for decryption just below, the method
        // returns before adding anything, so the list keeps only what the caller put in.
        val zoomMessenger = messenger.zoomMessenger ?: return
        val sessionId = args.sessionId
        if (args.isWaitDecryptFlag) {
            return
        }
        if (!getMessage().isRestricted()) {
            // Gates only the follow/unfollow and reply entries; the mark read/unread block does
            // not read it. It turns false for a robot buddy session whose message has
            // updateMessageKey false, so such a message loses follow and reply.
            var inCludeFollowAndMarkUnRead = true
            if (ImHelper.isRobotBuddy(
                    messenger,
                    getParam().getMessage().sessionId
                ) && !getMessage().updateMessageKey
            ) {
                inCludeFollowAndMarkUnRead = false
            }
            //thread
            val threadService = zoomMessenger.threadDataProvider
            // Follow state is looked up only with a thread data provider and outside announcement
            // state; a followed thread gets unfollow (63), otherwise follow (60).
            if (threadService != null && !args.isAnnouncementState && inCludeFollowAndMarkUnRead) {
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
            if (getMessage().canReply && args.isReplyEnableFlag && inCludeFollowAndMarkUnRead) {
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_lbl_add_reply_88133),
                        6
                    )
                )
            }
            //mark unread call.
            if (!MessageUtil.isMyself(getMessage().senderId, messenger) && !args.isArchivedGroupMessageState) {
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
        }
        // Forward and copy sit outside the restriction checks, so a restricted message still gets
        // them when isEnableMsgCopy is set; meeting cards never get copy.
        if (args.isEnableMsgCopy && getMessage().isForwardable) {
            items.add(
                MessageMenuItem(
                    getActivity().getString(R.string.zm_btn_forward_716238),
                    18
                )
            )
        }
        if (args.isEnableMsgCopy && !getMessage().isMeetingCard) {
            items.add(
                MessageMenuItem(
                    getActivity().getString(R.string.zm_mm_lbl_copy_message),
                    21
                )
            )
        }
        if (!getMessage().isRestricted()) {
            //Bookmarked
            if (!getMessage().isBookmarkDisabled
                && !args.isArchivedGroupMessageState
            ) {
                // isStarMessageFlag true means already bookmarked, giving the remove entry (54)
                // instead of add (51).
                if (args.isStarMessageFlag) {
                    items.add(
                        MessageMenuItem(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700),
                            54,
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            getActivity().getString(R.string.zm_mme_menu_bookmark_274700),
                            51,
                        )
                    )
                }
            }
            // The flag passed is false when only isDeletableToAdmin holds.
            if (args.isDeleteable || args.isDeletableToAdmin) {
                addDeleteItem(items, getActivity(), args.isDeleteable)
            }
            // Deep-link entries are considered only for meeting cards of users who are not
            // H323-only; ext counts as true only when it equals Boolean true, so null or any other
            // value gives false.
            if (getMessage().isMeetingCard && !zoomMessenger.isH323OnlyUser) {
                if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                        getMessage(),
                        sessionId,
                        sessionId,
                        args.isRobot == true,
                        args.isHideTxtAnnouncement,
                        messenger
                    )
                ) {
                    addDeepLinkItems(items, args, getActivity(), getParam().getExt() == true)
                }
            }
        }
    }
}
