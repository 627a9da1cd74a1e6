/*
 * Builds lazy ViewModel delegates for activities and fragments whose instances come from a
 * caller-supplied lambda rather than from the default factory. Each overload wraps the lambda in a
 * one-off factory and hands it, together with the host's ViewModelStore and creation extras, to
 * the lifecycle library's lazy holder. Nothing is created until the delegate's value is first
 * read. After that the store keeps the instance, so the lambda runs only when the store holds none
 * for that class.
 */
package ca.qualalor.oncallhealthandroid.helpers

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.LazyThreadSafetyMode

// Lazily provides a ViewModel built by the given initializer instead of the default factory.
inline fun <reified T : ViewModel> AppCompatActivity.viewModelsFactory(
    crossinline viewModelInitialization: () -> T
): Lazy<T> {
    val factoryProducer: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            /**
             * modelClass is ignored and the lambda's result is cast unchecked; the lazy holder
             * asks for T::class.
             */
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return viewModelInitialization() as VM
            }
        }
    }

    return ViewModelLazy(
        T::class,
        { viewModelStore },
        factoryProducer,
        { defaultViewModelCreationExtras }
    )
}

/**
 * AppCompatActivity is a ComponentActivity, so Kotlin picks the more specific overload above for
 * it, and this one serves other ComponentActivity hosts.
 */
inline fun <reified T : ViewModel> ComponentActivity.viewModelsFactory(
    crossinline viewModelInitialization: () -> T
): Lazy<T> {
    val factoryProducer: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return viewModelInitialization() as VM
            }
        }
    }

    return ViewModelLazy(
        T::class,
        { viewModelStore },
        factoryProducer,
        { defaultViewModelCreationExtras }
    )
}

inline fun <reified T : ViewModel> Fragment.viewModelsFactory(
    crossinline viewModelInitialization: () -> T,
): Lazy<T> {
    val factoryProducer: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return viewModelInitialization() as VM
            }
        }
    }

    val ownerProducer: () -> ViewModelStoreOwner = { this }
    // The owner is the fragment itself, resolved on first store access without locking.
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    return createViewModelLazy(
        T::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer
    )
}
