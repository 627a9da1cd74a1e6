/*
 * Supplies IMDraftsViewModel to ViewModelProvider, built from the drafts, deep-link and
 * shared-spaces repositories this factory holds.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.SharedSpacesRepository

class DraftsViewModelFactory(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is never read, so the unchecked cast holds only when IMDraftsViewModel or a
     * supertype is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IMDraftsViewModel(
            draftsRepository,
            chatInfoRepository,
            sharedSpacesRepository
        ) as T
    }
}
