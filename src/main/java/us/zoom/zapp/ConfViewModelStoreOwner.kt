/*
 * Supplies one process-wide view-model store for the conference instance, with a default factory
 * that builds view models by reflection and hands them ZappAppInst.CONF_INST. A class with a
 * public one-argument constructor whose parameter accepts a ZappAppInst gets CONF_INST, and
 * otherwise its public no-argument constructor is used. Created view models stay in viewModelStore
 * until it is cleared.
 */
package us.zoom.zapp

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import us.zoom.zapp.data.ZappAppInst

object ConfViewModelStoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val defaultViewModelCreationExtras: CreationExtras =
        MutableCreationExtras().apply {
            set(
                ZappAppInst.viewModelCreationExtrasKey,
                ZappAppInst.CONF_INST
            )
        }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Prefer a constructor taking the app instance, else fall back to the no-arg one.
                val constructor = modelClass.constructors.find {
                    it.parameterTypes.size == 1 &&
                            ZappAppInst::class.java.isAssignableFrom(
                                it.parameterTypes[0]
                            )
                }

                // newInstance runs only when a matching constructor was found, and an exception
                // thrown inside that constructor propagates wrapped by reflection.
                val constructorInst = constructor?.newInstance(
                    ZappAppInst.CONF_INST
                )

                val instance: T = if (constructorInst != null) constructorInst as T
                else {
                    // first throws NoSuchElementException when the class has neither a matching
                    // one-argument constructor nor a public no-argument one.
                    val defaultConstructor = modelClass.constructors.first {
                        it.parameterTypes.isEmpty()
                    }
                    defaultConstructor.newInstance() as T
                }

                return instance
            }

            // The extras are ignored, so CONF_INST is injected whatever
            // defaultViewModelCreationExtras holds.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return create(modelClass)
            }
        }
}
