/*
 * Gives ViewModelProvider an InviteLinkViewModel backed by the supplied repository, whatever
 * modelClass is requested.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.InviteLinkRepository
import us.zoom.zmsg.viewmodel.InviteLinkViewModel

class InviteLinkViewModelFactory(
    private val inviteLinkRepository: InviteLinkRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InviteLinkViewModel(inviteLinkRepository) as T
    }
}
