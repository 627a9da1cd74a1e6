/*
 * Builds the menu for a link message and returns with nothing added when zoomMessenger is null.
 * Entries are appended in a fixed order. The join meeting entry comes when the meeting service's
 * callStatus is 0. Deep-link entries follow for a sent message with deep links enabled, then copy
 * URL when copying is allowed, then a pin or unpin entry. Several thread menus in this package
 * subclass it without changes.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl

import us.zoom.business.common.AppConfigHolder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.MessageMenu.MenuItemParam

open class LinkMessageMenu(param: LinkMenuParam): MessageMenuBase<LinkMessageMenu.LinkMenuParam>(param) {

    class LinkMenuParam(message: MessageItem, activity: ZMActivity, ext: Any?) :
        MenuItemParam(message, activity, ext) {

        /**
         * Returns ext when it is a Boolean, else false, including for null.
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
        val zoomMessenger = args.context.messengerInst.zoomMessenger ?: return
        // Only a callStatus of exactly 0 shows the join entry; any other value skips it.
        if (AppConfigHolder.getInstance().getMeetingService().callStatus == 0) {
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_btn_mm_join_meeting_160566),
                    78
                )
            )
        }
        // Messages still sending or that failed to send get no deep-link entries.
        if (!args.isSending && !args.isSendFail && zoomMessenger.isEnableDeepLink) {
            addDeepLinkItems(items,args,activity,param.getBooleanExtra())
        }

        if (args.isEnableMsgCopy) {
            items.add(
                MessageMenuItem(
                    activity.getString(R.string.zm_lbl_copy_url_160566),
                    12
                )
            )
        }
        // Pinning is offered only for messages that are not recalled, with pinning enabled,
        // outside an archived group state.
        if (!message.isRecalled && args.pinMessageArgs.isPinEnabled && !args.isArchivedGroupMessageState) {

            // A missing pinnedChecker counts as not pinned, so Pin rather than Unpin is shown.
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
    }
}
