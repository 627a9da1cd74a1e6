package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.SharedSpacesRepository
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel

class DraftsViewModelFactory(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and an IMDraftsViewModel is always built. Arguments follow constructor
     * order: drafts, deep-link data, shared spaces.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IMDraftsViewModel(draftsRepository, chatInfoRepository,sharedSpacesRepository) as T
    }
}
