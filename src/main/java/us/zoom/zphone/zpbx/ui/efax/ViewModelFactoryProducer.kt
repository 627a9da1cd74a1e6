package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the [ViewModelProvider.Factory] for Kotlin `viewModels()` delegates, falling back to
 * the Fragment's default factory when the owner has none.
 */
class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    /**
     * An owner that is null or lacks HasDefaultViewModelProviderFactory gets the fragment's
     * default factory instead of throwing.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
