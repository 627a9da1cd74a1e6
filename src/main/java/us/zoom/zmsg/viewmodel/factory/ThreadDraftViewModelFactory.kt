/*
 * Creates ThreadDraftViewModel instances for a ViewModelProvider around the DraftsRepository given
 * at construction, and rejects any other requested class with an IllegalArgumentException.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.viewmodel.ThreadDraftViewModel

class ThreadDraftViewModelFactory(
    private val draftsRepository: DraftsRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ThreadDraftViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ThreadDraftViewModel(
                draftsRepository
            ) as T
        }
        // Reached when ThreadDraftViewModel is not a subtype of modelClass, so no other ViewModel
        // can come out of this factory.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
