/*
 * Supplies a ViewModelProvider with MessageRepoViewModel instances built on the
 * SharedSpacesRepository held here, and throws for any other requested class.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.SharedSpacesRepository
import us.zoom.zmsg.viewmodel.MessageRepoViewModel

class MessageRepoViewModelFactory(
    private val repo: SharedSpacesRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The test also accepts supertypes such as ViewModel itself, which still yield a
        // MessageRepoViewModel.
        if (modelClass.isAssignableFrom(MessageRepoViewModel::class.java)) {
            return MessageRepoViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
