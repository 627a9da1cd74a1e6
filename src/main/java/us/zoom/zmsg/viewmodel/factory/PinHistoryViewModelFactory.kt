/*
 * Builds PinHistoryViewModel instances for a ViewModelProvider from the PinHistoryRepository given
 * at construction; any other requested class ends in an IllegalArgumentException.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.pinhistory.PinHistoryRepository
import us.zoom.zmsg.viewmodel.PinHistoryViewModel

class PinHistoryViewModelFactory(
    private val repository: PinHistoryRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PinHistoryViewModel::class.java)) {
            // T is erased at runtime, so the cast is unchecked; the isAssignableFrom test above is
            // what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return PinHistoryViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown viewmodel class")
    }
}
