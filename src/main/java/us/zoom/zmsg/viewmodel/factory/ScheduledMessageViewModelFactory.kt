/*
 * Gives a ViewModelProvider ScheduledMessageViewModel instances that share the schedule-message
 * and drafts repositories held by this factory, passed to the constructor in that order.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.ScheduleMessageRepository
import us.zoom.zmsg.viewmodel.ScheduledMessageViewModel

class ScheduledMessageViewModelFactory(
    private val scheduleMessageRepository: ScheduleMessageRepository,
    private val draftsRepository: DraftsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not inspected here, so every call returns a new
            // ScheduledMessageViewModel whatever class was asked for.
            return ScheduledMessageViewModel(scheduleMessageRepository,
                draftsRepository) as T
    }

}
