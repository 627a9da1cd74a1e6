/*
 * A view model that only keeps the scheduled-message and drafts repositories it is built with.
 */
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.ScheduleMessageRepository

class ScheduledMessageViewModel(
    private val scheduleMessageRepository: ScheduleMessageRepository,
    private val draftsRepository: DraftsRepository,
) : ViewModel()
