/*
 * Pairs a fresh view-model store with PTViewModelFactory, so view models requested through this
 * owner without an explicit factory are created with PT_INST. Each instance has its own store,
 * unlike the single conference owner.
 */
package us.zoom.zapp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import us.zoom.zapp.data.ZappAppInst

class PTViewModelStoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    /**
     * Clearing this store, as ZappSession does, calls onCleared on every view model it holds.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val defaultViewModelCreationExtras: CreationExtras =
        MutableCreationExtras().apply {
            set(
                ZappAppInst.viewModelCreationExtrasKey,
                ZappAppInst.PT_INST
            )
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = PTViewModelFactory()
}
