/*
 * Lets ViewModelProvider build a tab's chat list view model: create ignores the requested class
 * and casts whatever createViewModel returns for the filter given at construction.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a tab's [IMChatListViewModel] for its [DataFilter]. */
abstract class IMChatListViewModelFactory(private val dataFilter: DataFilter) : ViewModelProvider.Factory {

    abstract fun createViewModel(dataFilter: DataFilter): IMChatListViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel(dataFilter) as T
}
