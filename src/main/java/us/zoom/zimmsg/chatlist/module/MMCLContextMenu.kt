package us.zoom.zimmsg.chatlist.module

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.menu.CSLBizvSessionMenu
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModelFactory
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * The chat list item menu of screens outside the team chat tabs (the channel and contact search
 * results): the tabs' [CSLBizvSessionMenu], given the screen's deep-link view model, a chat list
 * store of its own and the activity's team chat view model, built the way a standalone team chat
 * activity builds it.
 */
class MMCLContextMenu(
    private val host: Fragment,
    private val deepLinkViewModel: DeepLinkViewModel
) : MMFragmentModule() {

    /** A screen that shows this menu for its long-pressed channels. */
    interface ContextMenuHost

    /** A screen that shows this menu for its long-pressed contacts. */
    interface ContextMenuListener

    private val sessionMenu: CSLBizvSessionMenu by lazy {
        val activity = host.requireActivity()
        val navigationViewModel = ViewModelProvider(activity)[ZmNavigationViewModel::class.java]
        val chatViewModel = ViewModelProvider(
            activity,
            IMTeamChatViewModelFactory(navigationViewModel)
        )[IMTeamChatViewModel::class.java]
        CSLBizvSessionMenu(host, FilteredChatList(), deepLinkViewModel, chatViewModel)
    }

    override fun onBindOwner(fragment: Fragment, owner: MMViewOwner) {
        sessionMenu.attach(fragment, owner)
    }

    /** False when no menu was shown (no context, not signed on, the user's own session, no items). */
    fun showMenu(item: ChatListItem): Boolean =
        sessionMenu.showContextMenu(host, MessengerModule.getInstance(), item)
}
