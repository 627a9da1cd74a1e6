/*
 * Passes conference view-mode changes to observers. onModeViewChanged emits the mode from a
 * viewModelScope coroutine into a SharedFlow with no replay, exposed also as LiveData. Subscribers
 * that arrive late miss earlier modes, and the same mode sent twice is delivered twice.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.model.data.ZmConfViewMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel

class AicPlusMeetingUiLayerViewModel : BaseViewModel() {

    private val viewModeEvents = MutableSharedFlow<ZmConfViewMode>()

    val viewModeSharedFlow: SharedFlow<ZmConfViewMode> = viewModeEvents.asSharedFlow()
    val viewModeLiveData: LiveData<ZmConfViewMode> = viewModeEvents.asLiveData()

    fun onModeViewChanged(mode: ZmConfViewMode) {
        viewModelScope.launch {
            viewModeEvents.emit(mode)
        }
    }
}
