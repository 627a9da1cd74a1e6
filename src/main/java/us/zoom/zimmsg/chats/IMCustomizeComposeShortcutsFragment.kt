/*
 * Connects the shared compose-shortcut customization screen to this module. The base fragment asks
 * for a chat option, a messenger instance, navigation and an adapter, and each override answers
 * with this module's singleton. The adapter is a ShortcutAdapter, which gets each item's label
 * from ChatAppHelper through that same messenger.
 */
package us.zoom.zimmsg.chats

import android.content.Context
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.model.MenuItem2
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent

class IMCustomizeComposeShortcutsFragment : MMCustomizeComposeShortcutsFragment() {

    override fun getChatOption(): ChatOption =
        ChatOptionManager.getInstance()

    override fun getMessengerInst(): MessengerInstance =
        MessengerModule.getInstance()

    override fun getNavContext(): NavigationComponent =
        NavigationServiceImpl.getInstance()

    /**
     * requireContext throws when the fragment is not attached, so the adapter can only be built
     * while it is.
     */
    override fun createAdapter(data: List<MenuItem2>): ContextMenuAdapter<MenuItem2> =
        ShortcutAdapter(requireContext()).apply { setData(data) }

    class ShortcutAdapter(context: Context) : ContextMenuAdapter<MenuItem2>(context) {
        override fun getItemText(chatAppInfo: Any?): String? =
            ChatAppHelper.getItemText(MessengerModule.getInstance(), chatAppInfo)
    }
}
