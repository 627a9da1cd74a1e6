/*
 * Builds the team chat view model for any requested class: create ignores modelClass, returns an
 * IMTeamChatViewModel cast to T, and every model from one factory shares its single
 * ChatMenuProvider.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.teamchat.viewmodel.menu.ChatMenuProvider

class IMTeamChatViewModelFactory(val navigationViewModel: ZmNavigationViewModel) : ViewModelProvider.Factory {

    private val teamChatRepository = ChatMenuProvider()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IMTeamChatViewModel(navigationViewModel, teamChatRepository) as T
    }

}
