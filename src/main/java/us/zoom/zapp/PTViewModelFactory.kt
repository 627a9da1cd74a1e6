/*
 * Builds view models by reflection for the PT instance. A class with a public constructor taking
 * one ZappAppInst-compatible parameter receives ZappAppInst.PT_INST, and otherwise its public
 * no-argument constructor is called.
 */
package us.zoom.zapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import us.zoom.zapp.data.ZappAppInst

class PTViewModelFactory()
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Prefer a constructor taking the app instance, else fall back to the no-arg one.
        val constructor = modelClass.constructors.find {
            it.parameterTypes.size == 1 &&
                    ZappAppInst::class.java.isAssignableFrom(
                        it.parameterTypes[0]
                    )
        }

        val constructorInst = constructor?.newInstance(
            ZappAppInst.PT_INST
        )

        val instance: T = if (constructorInst != null) constructorInst as T
        else {
            // Throws NoSuchElementException if there is no public no-argument constructor either.
            val defaultConstructor = modelClass.constructors.first {
                it.parameterTypes.isEmpty()
            }
            defaultConstructor.newInstance() as T
        }

        return instance
    }

    /**
     * The extras are ignored, so PT_INST is the injected value whatever they contain.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

}
