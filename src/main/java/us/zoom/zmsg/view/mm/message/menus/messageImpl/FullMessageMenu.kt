/*
 * Builds the general message menu. A message that failed to send, is still sending or was canceled
 * gets only a plain delete entry, and a restricted one gets none. Otherwise unrestricted messages
 * get thread follow, reply, read-state, pin and bookmark entries, then entries chosen by message
 * type and file, then edit through the overridable addEditItem, then delete and deep-link entries
 * from the MessageMenuBase helpers.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.libtools.utils.FileUtils
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.MessageMenuItem

open class FullMessageMenu(param: FullMessageMenu.MessageMenuParam) :
    MessageMenuBase<FullMessageMenu.MessageMenuParam>(param) {

    override fun buildMenuItems(
        items: MutableList<MessageMenuItem>,
        args: MenuItemArguments
    ) {
        val messenger = args.context.messengerInst
        val zoomMessenger = messenger.zoomMessenger ?: return
        val sessionId = args.sessionId
        // In this state the delete entry (75) is added directly rather than through addDeleteItem,
        // and no other entry follows.
        if (args.isSendFail || args.isSending || args.isCanceled) {
            if (!getMessage().isRestricted()) {
                // add delete item
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_lbl_delete),
                        75
                    )
                )
            }
        } else {
            val threadService = zoomMessenger.threadDataProvider
            // Read once and reused by both the save-video and open-with-app checks below.
            val videoSaveEnabled = zoomMessenger.isVideoSaveEnabled()
            if (!getMessage().isRestricted()) {
                // Follow state is skipped for my notes, when isZoomRoomFlag is set, without a
                // thread data provider, or in announcement state.
                if (!args.isMyNote && !args.isZoomRoomFlag && threadService != null && !args.isAnnouncementState) {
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
                // A null pinnedChecker counts as unpinned and gets the pin entry (39); only a
                // checker returning true yields unpin (42).
                if (args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {
                    val pinnedChecker = args.pinMessageArgs.pinnedChecker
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
                // isStarMessageFlag true means already bookmarked, giving the remove entry (54)
                // rather than add (51).
                if (!getMessage().isBookmarkDisabled && !args.isArchivedGroupMessageState) {
                    if (args.isStarMessageFlag) {
                        items.add(
                            MessageMenuItem(
                                getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700),
                                54
                            )
                        )
                    } else {
                        items.add(
                            MessageMenuItem(
                                getActivity().getString(R.string.zm_mme_menu_bookmark_274700),
                                51
                            )
                        )
                    }
                }
            }
            // Save video, copy link, open-with-app and deep-link entries do not check
            // isRestricted. Save video needs a file name whose type FileUtils counts as video,
            // video saving enabled, and a type other than 46 or 45; those two types get copy link
            // instead, so no message gets both.
            if (getMessage().getMessageType() != 46
                && getMessage().getMessageType() != 45
                && FileUtils.isVideoExtension(FileUtils.getFileType(getMessage().fileName))
                && videoSaveEnabled
            ) {
                // Save video menu
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_mm_btn_save_video_315835),
                        19
                    )
                )
            }

            if (getMessage().getMessageType() == 46
                || getMessage().getMessageType() == 45) {
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_mm_copy_link_68764),
                        15
                    )
                )
            }

            // Needs the same videoSaveEnabled setting plus canOpenWithApp, and only types 10 or 11
            // qualify.
            if (videoSaveEnabled && getMessage().canOpenWithApp && (getMessage().getMessageType() == 10
                        || getMessage().getMessageType() == 11)) {
                // Open in App menu
                items.add(
                    MessageMenuItem(
                        getActivity().getString(R.string.zm_btn_open_with_app_617960),
                        57
                    )
                )
            }

            addEditItem(args, zoomMessenger, messenger, items)

            // Restricted messages get no delete entry even when deletable; the flag passed is
            // false when only isDeletableToAdmin holds.
            if (args.isDeleteable || args.isDeletableToAdmin) {
                if (!getMessage().isRestricted()) {
                    addDeleteItem(items, getActivity(), args.isDeleteable)
                }
            }

            // ext is read through MessageMenuParam.extAsBoolean, so a null or non-Boolean ext
            // passes false.
            if (DeepLinkViewHelper.shouldShowDeepLinkMenu(
                    getMessage(),
                    sessionId,
                    sessionId,
                    args.isRobot == true,
                    args.isHideTxtAnnouncement,
                    messenger
                )
            ) {
                addDeepLinkItems(items, args, getActivity(), getParam().extAsBoolean)
            }
        }
    }

    /**
     * Adds the edit entry (24). messenger is the messenger core the caller passes as
     * zoomMessenger, and messengerInst is used for the sender check. Only isEditable can lead to
     * an entry; isDeletableToAdmin alone passes the outer test but adds nothing.
     */
    open fun addEditItem(
        args: MenuItemArguments,
        messenger: ZoomMessenger,
        messengerInst: MessengerInstance,
        items: MutableList<MessageMenuItem>
    ) {
        if (args.isEditable || args.isDeletableToAdmin) {
            // Set for an E2E message whose core allows editing and whose securityLevel is 7, 2 or
            // 3; e.g. level 2 with e2eGetCanEditMessage true sets it, level 4 does not.
            var isInE2EChatWithoutAlpha = false
            if (args.isE2E
                && messenger.e2eGetCanEditMessage()
                && (getMessage().securityLevel == 7
                        || getMessage().securityLevel == 2
                        || getMessage().securityLevel == 3)
            ) {
                isInE2EChatWithoutAlpha = true
            }
            if (args.isEditable) {
                // Passes for non-E2E messages, the user's own messages, or when the flag above is
                // set; e.g. another sender's E2E message at level 7 passes only if the core allows
                // E2E editing.
                if (!args.isE2E || MessageUtil.isMyself(
                        getMessage().senderId,
                        messengerInst
                    )
                    || isInE2EChatWithoutAlpha
                ) {
                    // The web setting must allow editing, isCmkFail must be false, and the message
                    // must neither disable editing nor be restricted.
                    if (args.isEditableFromWebSetting) {
                        if (!args.isCmkFail && !getMessage().isEditDisabled) {
                            if (!getMessage().isRestricted()) {
                                items.add(
                                    MessageMenuItem(
                                        getActivity().getString(R.string.zm_mm_lbl_edit_message_19884),
                                        24
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives ext a Boolean view: only a Boolean ext is used, so null or e.g. a String yields false.
     */
    class MessageMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {
        val extAsBoolean: Boolean
            get() = getExt() as? Boolean ?: false
    }
}
