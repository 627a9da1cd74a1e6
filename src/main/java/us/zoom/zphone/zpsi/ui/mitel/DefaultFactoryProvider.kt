/*
 * Supplies a ViewModelProvider.Factory on demand. Each invoke asks the producer for its owner at
 * that moment, not at construction, and uses the fragment's default factory only when that owner
 * offers none.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class DefaultFactoryProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    // Prefers the owner's own default factory and falls back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
