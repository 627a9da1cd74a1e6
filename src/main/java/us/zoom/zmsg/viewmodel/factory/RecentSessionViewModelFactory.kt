/*
 * Builds RecentSessionViewModel for ViewModelProvider from the invite-link repository handed to
 * the factory, so every model this factory creates reads the same repository instance.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.InviteLinkRepository
import us.zoom.zmsg.viewmodel.RecentSessionViewModel

class RecentSessionViewModelFactory(
    private val inviteRepository: InviteLinkRepository
) : ViewModelProvider.Factory {

    /** modelClass is ignored, as in InviteLinkViewModelFactory. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RecentSessionViewModel(inviteRepository) as T
    }
}
