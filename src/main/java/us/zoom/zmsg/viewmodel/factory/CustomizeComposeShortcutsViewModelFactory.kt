/*
 * Builds a CustomizeComposeShortcutsViewModel from the application, messenger instance and
 * navigation component.
 */
package us.zoom.zmsg.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.viewmodel.CustomizeComposeShortcutsViewModel

class CustomizeComposeShortcutsViewModelFactory(
    private val application: Application,
    private val inst: MessengerInstance,
    private val iNav: NavigationComponent,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read, so every request gets this same view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CustomizeComposeShortcutsViewModel(application, inst, iNav) as T
    }

}
