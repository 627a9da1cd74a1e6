package us.zoom.zmsg.dataflow

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.zimmsg.teamchat.comm.mlist.ListItem
import us.zoom.zmsg.list.location.PageSequence
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Optional hooks default to null or no-op, so implementers override only what they use; the
 * reaction flow and the instance callbacks are required.
 */
interface IZMViewModel {
    fun getListItems(): LiveData<List<ListItem>>? = null

    fun getPageLocatorData(): LiveData<PageSequence?>? = null

    fun getHelper(): NativeCallController? = null

    fun getSavedState(): Bundle? = null

    /**
     * The flow emits a series of events triggered by ViewModel business flows to request actions on the view
     */
    fun getReactionFlow(): SharedFlow<ViewModelEvent>

    /**
     * When a [MessengerInstance] instance is ready to be used by a view-model.
     */
    fun onInstanceAttached(inst: MessengerInstance)

    /**
     * When a [MessengerInstance] instance isn't available anymore to the ViewModel.
     */
    fun onInstanceDetached(inst: MessengerInstance)

    /**
     * Send a request to the view to trigger a reaction.
     */
    fun ViewModel.postReaction(reaction: ViewModelEvent, doInBackground: Boolean = false) {
        // The flag is set before launching, so the emitted reaction already carries it.
        reaction.doInBackground = doInBackground
        // Emission runs in viewModelScope and is cancelled once the ViewModel is cleared. The cast
        // requires getReactionFlow to return a MutableSharedFlow, else it throws
        // ClassCastException.
        viewModelScope.launch {
            (getReactionFlow() as MutableSharedFlow<ViewModelEvent>).emit(reaction)
        }
    }

    fun onPageLocatorChanged(pageLocator: PageSequence) {}

    fun onSaveInstanceState(outState: Bundle) {}
}
