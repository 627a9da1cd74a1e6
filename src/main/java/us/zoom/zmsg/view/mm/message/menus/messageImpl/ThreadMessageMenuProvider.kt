/*
 * Builds the menu for a message inside a thread by appending items to the caller's list. The class
 * is open and is extended by ExtendedThreadMenuProvider. ThreadMessageMenuParam carries the
 * message, activity and ext, whose Boolean value goes to addDeepLinkItems. A missing messenger or
 * a deleted message adds nothing, and a failed, sending or canceled message gets only delete.
 * Otherwise follow, reply, read-state, pin, bookmark, edit, delete and deep-link items are
 * appended in that order, with deep links added without a DeepLinkViewHelper check.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

public open class ThreadMessageMenuProvider(param: ThreadMessageMenuParam) :
    MessageMenuBase<ThreadMessageMenuProvider.ThreadMessageMenuParam>(param) {

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {

        val messengerInst = args.context.messengerInst
        // This check runs before the deleted check, so without a messenger not even the delete
        // item is offered.
        val zoomMessenger = messengerInst.getZoomMessenger() ?: return

        if (message.isDeleted) {
            return
        }

        // The else branch gives failed, sending or canceled messages only the delete item (75).
        if (!args.isSendFail && !args.isSending && !args.isCanceled) {
            val threadDataProvider: ThreadDataProvider? = zoomMessenger.threadDataProvider
            // Only My Notes and a missing thread data provider suppress the follow items; unlike
            // ThreadMenuProvider, announcements are not checked.
            if (!args.isMyNote && threadDataProvider != null) {
                if (threadDataProvider.isThreadFollowed(args.sessionId, message.threadId)) {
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
            // Skipped for undecrypted messages, the current user's own messages and archived
            // groups.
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
                // A null pinnedChecker means the message is treated as unpinned, so pin (39)
                // appears.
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

            // Starts false on each call and is set only in the E2E branch below.
            var canEditFlag = false

            val isEditable = args.isEditable
            if (isEditable || args.isDeletableToAdmin) {
                // Editing another user's E2E message needs e2eGetCanEditMessage and a message type
                // of 7, 2 or 3. For example, type 7 with permission gives true, and type 7 without
                // it gives false.
                if (args.isE2E) {
                    val canEdit = zoomMessenger.e2eGetCanEditMessage()
                    // only these E2E message types allow editing
                    canEditFlag = canEdit && (message.messageType == 7 ||
                                message.messageType == 2 ||
                            message.messageType == 3
                    )
                }

                (if (args.isE2E) (MessageUtil.isMyself(
                    message.senderId,
                    messengerInst
                ) || canEditFlag
                        ) else true).run {
                    // Here this is true for non-E2E chats and, for E2E chats, when the current
                    // user sent the message or canEditFlag is set. The edit item (24) also needs
                    // isEditable, the web setting, no isCmkFail and message.canEditContent, so an
                    // admin-deletable message that is not editable skips it.
                    if ((isEditable
                                && this
                                && args.isEditableFromWebSetting
                                && !args.isCmkFail
                                && message.canEditContent)
                    ) {
                        items.add(
                            MessageMenuItem(
                                activity.getString(R.string.zm_mm_lbl_edit_message_19884),
                                24
                            )
                        )

                    }
                }

            }

            // isDeleteable is passed to the base helper; when only isDeletableToAdmin holds, the
            // helper receives false.
            if (args.isDeleteable || args.isDeletableToAdmin) {
                addDeleteItem(items, activity, args.isDeleteable)
            }


            // Called for every live message that reaches this point, with no DeepLinkViewHelper
            // check; isExtEnabled supplies the last argument.
            addDeepLinkItems(items, args, activity, param.isExtEnabled())
        } else {
            // Deleted messages have already returned, so every message reaching this line gets
            // delete.
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_lbl_delete),
                    75
                )
            )
        }
    }

    public class ThreadMessageMenuParam(
        message: MessageItem,
        activity: ZMActivity,
        ext: Any?
    ) : MenuItemParam(message, activity, ext) {

        /**
         * A Boolean ext is returned as is; null or any other type gives false, and the result is
         * the value addDeepLinkItems receives above.
         */
        fun isExtEnabled(): Boolean {
            return if (ext is Boolean) {
                ext
            } else {
                false
            }
        }
    }
}
