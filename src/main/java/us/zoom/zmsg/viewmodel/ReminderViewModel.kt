package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository

/** Gives the reminder screens the reminders of the messenger. */
class ReminderViewModel(
    val repository: ReminderRepository,
    private val statusNoteRepository: StatusNoteRepository,
) : ViewModel()
