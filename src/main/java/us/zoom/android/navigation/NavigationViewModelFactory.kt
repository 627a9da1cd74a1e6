package us.zoom.android.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates the navigation view models held by NavigationViewModelStoreOwner, through their no-arg
 * constructors.
 */
class NavigationViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.getDeclaredConstructor().newInstance()
}
