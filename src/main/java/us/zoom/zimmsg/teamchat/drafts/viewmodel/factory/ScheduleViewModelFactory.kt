/*
 * Supplies IMScheduleViewModel to ViewModelProvider, passing the schedule-message, drafts,
 * deep-link and shared-spaces repositories in constructor order.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.ScheduleMessageRepository
import us.zoom.zmsg.repository.SharedSpacesRepository

class ScheduleViewModelFactory(
    private val scheduleMessageRepository: ScheduleMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: DeepLinkDataSource,
    private val sharedSpacesRepository: SharedSpacesRepository
) :
    ViewModelProvider.Factory {
    /**
     * Every call builds a new IMScheduleViewModel whatever modelClass is. The caller must
     * therefore ask for that type or a supertype for the cast to hold.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IMScheduleViewModel(
            scheduleMessageRepository,
            draftsRepository,
            chatInfoRepository,
            sharedSpacesRepository
        ) as T
    }
}
