/*
 * Standalone ViewModel owner that uses NavigationViewModelFactory as its default factory. It puts
 * itself into the default creation extras, so that factory can read the owner back by the
 * companion key.
 */
package us.zoom.android.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

class NavigationViewModelStoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    /**
     * Nothing here clears this store, so callers that finish with the owner must clear it
     * themselves.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = NavigationViewModelFactory()
    /**
     * Built once at construction, so every default creation shares this single extras instance.
     */
    override val defaultViewModelCreationExtras: CreationExtras = MutableCreationExtras().apply {
        set(NavigationViewModelStoreOwner, this@NavigationViewModelStoreOwner)
    }

    // The companion itself is the key under which the owner is stored in the creation extras.
    companion object : CreationExtras.Key<NavigationViewModelStoreOwner>
}
