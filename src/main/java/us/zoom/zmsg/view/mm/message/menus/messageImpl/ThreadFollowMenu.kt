/*
 * Builds a thread's action menu with follow, reply, read state, pin, bookmark, delete and
 * deep-link entries. It follows the main branch of MessageFullMenuProvider but has no sign-in,
 * copy, forward, edit or chat app entries. A null zoomMessenger or a recalled message yields no
 * items. A message that failed, is sending or was canceled gets a single delete entry, whatever
 * its archived state.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

class ThreadFollowMenu(param: ThreadFollowMenuParam): MessageMenuBase<ThreadFollowMenu.ThreadFollowMenuParam>(param) {

    class ThreadFollowMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        /**
         * Returns ext if it is a Boolean, else false.
         */
        fun getBooleanExtra(): Boolean {
            return if (this.ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {

        val messengerInst = args.context.messengerInst
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        // May be null; it is passed to isThreadFollowed as it is.
        var sessionId = args.sessionId

        // Recall is checked after the messenger, and either check stops the build before any item
        // is added.
        if (message.isRecalled) {
            return
        }
        if (!args.isSendFail && !args.isSending && !args.isCanceled) {
            val p = zoomMessenger.threadDataProvider
            // Follow state is skipped for my notes, for announcements, or when there is no thread
            // data provider. Unlike the full menu, isZoomRoomFlag is not checked.
            if (args.isMyNote || p == null || args.isAnnouncementState
            ) {
                // skip
            } else {
                // Shows Unfollow for a followed thread and Follow otherwise.
                val isFollowing = p.isThreadFollowed(
                    sessionId, message
                        .threadId
                )
                if (isFollowing) {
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

            if ((args.isReplyEnableFlag)) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_add_reply_88133),
                        6
                    )
                )
            }

            // Only the read state entry waits for decryption; pin, bookmark and delete do not
            // check isWaitDecryptFlag.
            if (!args.isWaitDecryptFlag) {
                // The user's own messages and archived groups get no read state entry.
                if (!MessageUtil.isMyself(message.senderId, messengerInst)
                    && !args.isArchivedGroupMessageState
                ) {
                    // Unread messages get Mark as Read; all others get Mark as Unread.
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
            }

            if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
                // A null pinnedChecker means not pinned, so Pin is shown.
                val isPinned = args.pinMessageArgs.pinnedChecker?.invoke(message)?: false

                if (isPinned) {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_unpin_thread_196619),
                            42
                        )
                    )
                } else {
                    items.add(
                        MessageMenuItem(
                            activity.getString(R.string.zm_lbl_pin_thread_196619),
                            39
                        )
                    )
                }

            }
            // There is no bookmark entry when the message disables bookmarks or the group is
            // archived; isStarMessageFlag then chooses remove or add.
            if (message.isBookmarkDisabled || args.isArchivedGroupMessageState
            ) {
            } else {
                if (args.isStarMessageFlag
                ) {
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

            // canModify is taken from isDeleteable here. With isDeleteable false and
            // isDeletableToAdmin true, the delete entry is still added, with canModify false.
            val canModify: Boolean = args.isDeleteable
            if (args.isDeleteable || args.isDeletableToAdmin
            ) {
                addDeleteItem(items, activity, canModify)
            }
            // Deep-link entries are added for every message that reaches this branch, with no
            // helper or sign-in check.
            addDeepLinkItems(items,args,activity,param.getBooleanExtra())
        } else {
            // Fallback for failed, sending or canceled messages; it adds delete even for an
            // archived group.
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_lbl_delete),
                    75
                )
            )
        }
    }
}
