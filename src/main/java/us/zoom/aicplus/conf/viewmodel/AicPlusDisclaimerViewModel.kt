/*
 * Sends show or hide signals for two disclaimer dialogs, one for live notes and one for the
 * customized AIC disclaimer. Each method launches a coroutine in viewModelScope that emits a
 * Boolean into a private MutableSharedFlow. That flow is exposed both as a SharedFlow and as
 * LiveData. The flows have no replay and no buffer, so a value emitted while nothing is collecting
 * is dropped.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel

class AicPlusDisclaimerViewModel : BaseViewModel() {

    private val liveNotesEvents = MutableSharedFlow<Boolean>()
    private val aicDialogEvents = MutableSharedFlow<Boolean>()

    val liveNotesSharedFlow: SharedFlow<Boolean> = liveNotesEvents.asSharedFlow()
    /**
     * The LiveData collects only while it has an active observer, so events emitted before that
     * point never reach it.
     */
    val liveNotesLiveData: LiveData<Boolean> = liveNotesEvents.asLiveData()

    val aicDialogSharedFlow: SharedFlow<Boolean> = aicDialogEvents.asSharedFlow()
    val aicDialogLiveData: LiveData<Boolean> = aicDialogEvents.asLiveData()

    /**
     * Passing false sends a hide signal on the same flow, and collectors must tell the two apart
     * by the value.
     */
    fun showAicCustomizedDisclaimerDialogInAudioVideoCase(show: Boolean = true) {
        // Launched so that callers that are not suspending can emit; emit suspends until every
        // current subscriber has taken the value.
        viewModelScope.launch {
            aicDialogEvents.emit(show)
        }
    }

    fun showLiveNotesDisclaimerDialog(show: Boolean = true) {
        viewModelScope.launch {
            liveNotesEvents.emit(show)
        }
    }

    // Emits the default value (show).
    fun triggerAicCustomizedDisclaimer() {
        showAicCustomizedDisclaimerDialogInAudioVideoCase()
    }

    // Emits hide (false) to the AIC disclaimer dialog.
    fun hideAicCustomizedDisclaimer() {
        showAicCustomizedDisclaimerDialogInAudioVideoCase(false)
    }

    // Emits the default value (show).
    fun triggerLiveNotesDisclaimer() {
        showLiveNotesDisclaimerDialog()
    }
}
