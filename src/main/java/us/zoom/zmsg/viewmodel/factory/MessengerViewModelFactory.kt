/*
 * Creates one of two view models that share the messenger instance, MessengerStateViewModel or
 * IndicateViewModel, depending on the requested class. The no-argument constructor takes the
 * instance from MessengerModule.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.viewmodel.IndicateViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.viewmodel.MessengerStateViewModel

class MessengerViewModelFactory(
    private val inst: MessengerInstance
) : ViewModelProvider.Factory {

    /** The factory of the team chat's messenger instance. */
    constructor() : this(MessengerModule.getInstance())

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check runs first, so a request for a shared supertype such as ViewModel yields
        // MessengerStateViewModel and not IndicateViewModel.
        if (modelClass.isAssignableFrom(MessengerStateViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MessengerStateViewModel(inst) as T
        }
        // Otherwise only IndicateViewModel or its supertypes are accepted. Any other class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(IndicateViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return IndicateViewModel(inst) as T
    }
}
