/*
 * Returns an MMThreadsFragmentViewModel built from the messenger instance and navigation
 * component.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.viewmodel.MMThreadsFragmentViewModel

class MMThreadsFragmentViewModelFactory(
    private val inst: MessengerInstance,
    private val iNav: NavigationComponent,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read, so every request gets this view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MMThreadsFragmentViewModel(inst, iNav) as T
    }
}
