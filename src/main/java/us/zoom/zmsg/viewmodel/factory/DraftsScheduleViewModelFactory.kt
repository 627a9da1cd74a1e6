package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.ScheduleMessageRepository
import us.zoom.zmsg.repository.SharedSpacesRepository
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel

class DraftsScheduleViewModelFactory(
    private val scheduleMessageRepository: ScheduleMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and an IMScheduleViewModel is always built. Arguments must stay in
     * constructor order: schedule, drafts, deep-link data, shared spaces.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IMScheduleViewModel(scheduleMessageRepository,draftsRepository, chatInfoRepository,sharedSpacesRepository) as T
    }
}
