package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel
import us.zoom.uicommon.activity.ZMActivity

/**
 * ViewModel that publishes AIC Plus page UI events as shared flows and live data.
 */
open class AicPlusUniversalUiViewModel : BaseViewModel() {

    /**
     * No replay or buffer, so emit suspends until every current collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    private val summaryInfoFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val summaryInfoSharedFlow = summaryInfoFlow.asSharedFlow()

    /**
     * Collects the flow only while observed, so events emitted while it has no active observer are
     * missed.
     */
    val summaryInfoLiveData = summaryInfoFlow.asLiveData()


    private val pageVisibilityFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val pageVisibilitySharedFlow = pageVisibilityFlow.asSharedFlow()

    val pageVisibilityLiveData = pageVisibilityFlow.asLiveData()


    private val forceShowFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val forceShowSharedFlow = forceShowFlow.asSharedFlow()

    val forceShowLiveData = forceShowFlow.asLiveData()


    private val aicIconStatusFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val aicIconStatusSharedFlow = aicIconStatusFlow.asSharedFlow()

    val aiStateChanged = aicIconStatusFlow.asLiveData()


    /**
     * Requests showing the summary info.
     */
    fun showSummaryInfo() {
        viewModelScope.launch {
            // The value is always true; it only signals the request.
            summaryInfoFlow.emit(true)
        }
    }

    fun updateAicIconInMeetingStatus() {
        viewModelScope.launch {
            aicIconStatusFlow.emit(true)
        }
    }

    /**
     * Show or hide AIC Plus page.
     *
     * @param show true to show the AIC Plus page, false to hide it.
     */
    fun showOrHideAicPlusPage(show: Boolean) {
        viewModelScope.launch {
            pageVisibilityFlow.emit(show)
        }
    }

    /**
     * Requests showing the AIC Plus page; finishes the front activity first when
     * nothing is collecting or observing the request.
     */
    fun forceShowAicPlusPage() {
        // Checked when called, before the launched emit runs; the LiveData's collection, while
        // active, counts toward subscriptionCount.
        if (forceShowFlow.subscriptionCount.value == 0 && !forceShowLiveData.hasActiveObservers()) {
            ZMActivity.getFrontActivity()?.finish()
        }
        viewModelScope.launch {
            forceShowFlow.emit(true)
        }
    }
}
