/*
 * Builds ReminderViewModel instances for a ViewModelProvider from a ReminderRepository and a
 * StatusNoteRepository, passed to its constructor in that order; any class that ReminderViewModel
 * cannot stand in for is rejected with an exception.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.viewmodel.ReminderViewModel

class StatusNoteViewModelFactory(
    private val repo: ReminderRepository,
    private val mStatusNoteService: StatusNoteRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReminderViewModel::class.java)) {
            // Each call makes a new ReminderViewModel, but all of them share the two repositories
            // held by this factory.
            return ReminderViewModel(repo, mStatusNoteService) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
