package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the [ViewModelStore] that Kotlin delegates use to scope a ViewModel.
 */
class ViewModelStoreProducer(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStore {

    /**
     * The owner must be a ViewModelStoreOwner; otherwise the cast throws ClassCastException.
     */
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
