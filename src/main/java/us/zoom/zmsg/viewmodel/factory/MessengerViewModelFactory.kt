package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.viewmodel.IndicateViewModel
import us.zoom.zmsg.msgapp.MessengerInstance

class MessengerViewModelFactory(
    private val inst: MessengerInstance
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only IndicateViewModel or its supertypes are accepted. Any other class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(IndicateViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return IndicateViewModel(inst) as T
    }
}
