package us.zoom.zmsg.view.mm.message.menus

import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments

/**
 * The context menus whose items follow state that changes while the chat is open, read again each
 * time the menu is built: cancelling the message's reminder (48) and translating it (67).
 */
class NeedsUpdateContextMenus<R : MessageMenu.MenuItemParam>(private val param: R) : ContextMenus {

    override fun fill(items: MutableList<MessageMenuItem>, args: MenuItemArguments) {
        val activity = param.activity ?: return
        if (args.isSendFail || args.isSending || args.isCanceled) {
            return
        }
        if (args.isReminderMessage) {
            items.add(MessageMenuItem(activity.getString(R.string.zm_mm_lbl_cancel_reminder), 48))
        }
        if (args.isTranslationFeatureEnabled && args.isMessageTranslatable) {
            items.add(MessageMenuItem(activity.getString(R.string.zm_mm_lbl_translate_message), 67))
        }
    }
}
