/*
 * Lazily gets a ViewModel from a ViewModelProvider built from the producer lambdas, caches it
 * after the first success, and yields null when creation throws. The producers run only while
 * nothing is cached, so a failed attempt is retried on the next read.
 */
package us.zoom.zmsg.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.reflect.KClass

class SafeViewModelLazy<VM : ViewModel> @JvmOverloads constructor(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty }
) : Lazy<VM?> {
    private var viewModel: VM? = null

    // Yields null instead of throwing when the view model cannot be created.
    override val value: VM?
        get() = runCatching {
            var vm = viewModel
            if (vm == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                vm = ViewModelProvider(
                    store,
                    factory,
                    extrasProducer()
                ).get(viewModelClass.java)
                viewModel = vm
            }

            vm
        }.getOrNull()

    // Stays false after failed reads, because only a successful get stores the view model.
    override fun isInitialized(): Boolean = viewModel != null
}
