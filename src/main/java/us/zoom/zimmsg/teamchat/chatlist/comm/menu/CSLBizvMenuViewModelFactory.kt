/*
 * Supplies a ViewModelProvider factory that builds the chat-list menu view model from the filtered
 * chat list, the deep-link view model and the team-chat view model it holds.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModel

class CSLBizvMenuViewModelFactory(
    private val dataStore: FilteredChatList,
    private val deepLinkViewModel: DeepLinkViewModel,
    private val chatViewModel: IMTeamChatViewModel
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: this always builds a CSLBizvMenuViewModel and casts it unchecked to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CSLBizvMenuViewModel(
            dataStore,
            deepLinkViewModel,
            chatViewModel
        ) as T
    }
}
