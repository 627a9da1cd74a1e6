/*
 * Builds the menu for a message in a thread view by appending items to the caller's list.
 * ThreadMenuParam carries the message, activity and ext, and the Boolean value of ext goes to the
 * deep-link helper. A missing messenger, a deleted message, or a message that failed, is sending
 * or was canceled adds no items. Otherwise follow, reply, read-state, pin and bookmark items are
 * appended in that order, followed by deep-link items when DeepLinkViewHelper approves. No save,
 * edit or delete items are offered.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

public class ThreadMenuProvider(param: ThreadMenuParam) :
    MessageMenuBase<ThreadMenuProvider.ThreadMenuParam>(param) {


    public class ThreadMenuParam(
        message: MessageItem,
        activity: ZMActivity,
        ext: Any?
    ) : MenuItemParam(message, activity, ext) {

        /**
         * Returns ext only when it is a Boolean; null or any other type gives false.
         */
        fun isExtEnabled(): Boolean {
            return if (ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }


    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val messengerInst = args.context.messengerInst
        // The messenger check runs before the deleted check, and both exit with items unchanged.
        val zoomMessenger = messengerInst.getZoomMessenger() ?: return
        val sessionIdText = args.sessionId

        if (message.isDeleted) {
            return
        }

        // This check has no else branch, so failed, sending or canceled messages add nothing.
        if (!args.isSendFail && !args.isSending && !args.isCanceled) {
            val threadDataProvider: ThreadDataProvider? = zoomMessenger.threadDataProvider
            // Unlike FullMessageMenuProvider, this check does not exclude Zoom Rooms; only My
            // Notes, announcements and a missing thread data provider suppress the item. A
            // followed thread yields unfollow (63), otherwise follow (60).
            if (!args.isMyNote
                && threadDataProvider != null
                && !args.isAnnouncementState
            ) {
                if (threadDataProvider.isThreadFollowed(sessionIdText, message.threadId)) {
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
            if (args.isReplyEnableFlag) {
                items.add(
                    MessageMenuItem(
                        activity.getString(R.string.zm_lbl_add_reply_88133),
                        6
                    )
                )
            }
            // Read state needs a decrypted message from someone other than the current user,
            // outside an archived group; isMessageMarkUnread selects 36 over 33.
            if (!args.isWaitDecryptFlag && !MessageUtil.isMyself(
                    message.senderId,
                    messengerInst
                )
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

            if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
                val listener = args.pinMessageArgs.pinnedChecker
                // A null pinnedChecker is treated as unpinned, so pin (39) appears instead of
                // unpin (42).
                if (listener != null && listener.invoke(message)) {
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

            // Hidden messages and archived groups get no bookmark item; otherwise
            // isStarMessageFlag picks remove (54) over add (51).
            if (!message.isHidden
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


            // Deep links depend on the helper's verdict, with the session id filling both session
            // arguments.
            if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                    message, sessionIdText, sessionIdText,
                    args.isRobot,
                    args.isHideTxtAnnouncement, messengerInst
                )
            ) {
                addDeepLinkItems(items, args, activity, param.isExtEnabled())
            }

        }




    }
}
