/*
 * Activity-scoped hub: handleIntent pushes intents into a shared flow that the collectors of
 * intents read, and onCleared notifies and then forgets every registered listener.
 */
package us.zoom.meeting.toolbar.controller

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.meeting.toolbar.controller.communicator.ToolbarControllerClearListener
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent

/**
 * One per meeting activity: receives the toolbar intents and hands them on to the collectors of
 * [intents]; the registered communicators are told when it is cleared.
 */
class ToolbarControllerViewModel : ViewModel() {

    companion object {
        /**
         * ViewModelProvider on the activity returns the same instance to every caller in that
         * activity, and a null activity yields null.
         */
        fun getInstance(fragmentActivity: FragmentActivity?): ToolbarControllerViewModel? =
            fragmentActivity?.let { ViewModelProvider(it)[ToolbarControllerViewModel::class.java] }
    }

    private val clearListeners = mutableListOf<ToolbarControllerClearListener>()

    /**
     * With no replay, an intent emitted while nobody collects is lost, and up to 16 intents wait
     * for slow collectors.
     */
    private val _intents = MutableSharedFlow<IToolbarControllerIntent>(extraBufferCapacity = 16)
    val intents: SharedFlow<IToolbarControllerIntent> = _intents

    internal fun registerCommunicator(listener: ToolbarControllerClearListener) {
        // The contains check keeps a listener from being told twice.
        if (!clearListeners.contains(listener)) clearListeners.add(listener)
    }

    fun handleIntent(intent: IToolbarControllerIntent) {
        _intents.tryEmit(intent)
    }

    override fun onCleared() {
        clearListeners.forEach { it.onCleared() }
        clearListeners.clear()
        super.onCleared()
    }
}
