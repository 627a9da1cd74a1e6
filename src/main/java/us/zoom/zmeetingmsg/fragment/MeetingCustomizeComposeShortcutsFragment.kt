/*
 * Adapts the shared compose-shortcuts customization screen to meeting chat. Its getters return
 * meeting-scoped messenger, chat option and navigation singletons. Its adapter resolves each menu
 * item's label through ChatAppHelper against the meeting messenger.
 */
package us.zoom.zmeetingmsg.fragment

import android.content.Context
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.model.MenuItem2
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent

class MeetingCustomizeComposeShortcutsFragment : MMCustomizeComposeShortcutsFragment() {
    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getChatOption(): ChatOption =
        MeetingChatOption.getInstance()

    override fun getNavContext(): NavigationComponent =
        MeetingNavigationImpl.getInstance()

    /**
     * Built from the fragment's context alone, so data is not handed to it. requireContext()
     * throws if this runs while the fragment is detached.
     */
    override fun createAdapter(data: MutableList<out MenuItem2>): ContextMenuAdapter<MenuItem2> =
        ChatAppAdapter(requireContext())

    internal class ChatAppAdapter(context: Context) : ContextMenuAdapter<MenuItem2>(context) {
        // Looks the label up through the meeting messenger singleton for each item.
        override fun getItemText(chatAppInfo: Any?): String? =
            ChatAppHelper.getItemText(MeetingMessengerHolder.getInstance(), chatAppInfo)
    }
}
