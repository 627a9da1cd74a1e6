/*
 * Holds two replayed signals for the tablet tab UI: the latest TabletTabGroupVisibility and a hide
 * flag. Each is exposed as a SharedFlow and as LiveData over the same MutableSharedFlow, so both
 * kinds of observer see the same emissions.
 */
package us.zoom.aicplus.pt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel
import us.zoom.aicplus.pt.data.TabletTabGroupVisibility

class AicPlusNormalViewModel : BaseViewModel() {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, the newest value replaces the cached
     * one, and a late collector gets only the latest value.
     */
    private val mutableEvents = MutableSharedFlow<TabletTabGroupVisibility>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<TabletTabGroupVisibility> = mutableEvents.asSharedFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers, and the replayed
     * value is delivered on activation.
     */
    val eventsLiveData: LiveData<TabletTabGroupVisibility> = mutableEvents.asLiveData()

    private val mutableHideFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val hideFlow: SharedFlow<Boolean> = mutableHideFlow.asSharedFlow()
    val hideLiveData: LiveData<Boolean> = mutableHideFlow.asLiveData()

    fun mutualExclusionIconShow(value: TabletTabGroupVisibility) {
        viewModelScope.launch {
            mutableEvents.emit(value)
        }
    }

    /**
     * Only true is ever emitted here; SharedFlow does not skip equal values, so each call reaches
     * active collectors again.
     */
    fun aicPlusPtHide() {
        viewModelScope.launch {
            mutableHideFlow.emit(true)
        }
    }
}
