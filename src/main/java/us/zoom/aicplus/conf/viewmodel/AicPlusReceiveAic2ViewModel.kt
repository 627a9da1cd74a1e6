/*
 * Turns incoming message callbacks into observable events: each on* handler launches a coroutine
 * in viewModelScope that emits its payload, or a bare true, into one private MutableSharedFlow,
 * and each flow is exposed twice, as a read-only SharedFlow and as a LiveData. The only other
 * state is an optional AicPlusReceiveObserverRegistry reference, stored by attachDispatcher and
 * passed back through detach(this) on demand or when the ViewModel is cleared. No flow replays or
 * buffers, so an event reaches only collectors active when it is emitted.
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
import us.zoom.aicplus.conf.data.AicPlusNotifyData
import us.zoom.aicplus.conf.data.AicPlusQueryData
import us.zoom.aicplus.conf.data.AicPlusReceiveStateData
import us.zoom.aicplus.conf.data.AicPlusRequestData
import us.zoom.aicplus.conf.data.AicPlusResultData
import us.zoom.aicplus.conf.data.AicPlusSummaryData
import us.zoom.aicplus.conf.data.AicPlusUpdateData
import us.zoom.aicplus.conf.mgr.AicPlusReceiveObserverRegistry

class AicPlusReceiveAic2ViewModel : BaseViewModel() {

    /**
     * Null until attachDispatcher runs and again after detachDispatcher; it is read only to call
     * detach.
     */
    private var dispatcher: AicPlusReceiveObserverRegistry? = null

    /**
     * Default arguments mean replay 0 and no extra buffer: emit suspends until every current
     * subscriber takes the value, and with no subscriber the value is dropped. The same holds for
     * every flow below.
     */
    private val startSummaryRequest =
        MutableSharedFlow<AicPlusSummaryData>()
    val startSummaryRequestFlow: SharedFlow<AicPlusSummaryData> = startSummaryRequest.asSharedFlow()
    /**
     * asLiveData collects only while the LiveData has active observers, so an event emitted while
     * nothing observes it is never delivered later.
     */
    val startSummaryRequestLive: LiveData<AicPlusSummaryData> = startSummaryRequest.asLiveData()

    private val summaryFeatureStatus =
        MutableSharedFlow<Boolean>()
    val summaryFeatureStatusFlow: SharedFlow<Boolean> = summaryFeatureStatus.asSharedFlow()
    val summaryFeatureStatusLive: LiveData<Boolean> = summaryFeatureStatus.asLiveData()

    private val switchAicResponse =
        MutableSharedFlow<Int>()
    /**
     * Carries the switchAction integer unchanged from onReceiveSwitchAICResponseMsg.
     */
    val switchAicResponseFlow: SharedFlow<Int> = switchAicResponse.asSharedFlow()
    val switchAicResponseLive: LiveData<Int> = switchAicResponse.asLiveData()

    private val summaryStartStatus =
        MutableSharedFlow<Boolean>()
    val summaryStartStatusFlow: SharedFlow<Boolean> = summaryStartStatus.asSharedFlow()
    val summaryStartStatusLive: LiveData<Boolean> = summaryStartStatus.asLiveData()

    private val switchAicRequest =
        MutableSharedFlow<AicPlusReceiveStateData>()
    val switchAicRequestFlow: SharedFlow<AicPlusReceiveStateData> = switchAicRequest.asSharedFlow()
    val switchAicRequestLive: LiveData<AicPlusReceiveStateData> = switchAicRequest.asLiveData()

    private val enableSummaryRequest =
        MutableSharedFlow<AicPlusRequestData>()

    val enableSummaryRequestFlow: SharedFlow<AicPlusRequestData> =
        enableSummaryRequest.asSharedFlow()
    val enableSummaryRequestLive: LiveData<AicPlusRequestData> = enableSummaryRequest.asLiveData()

    private val enableQueryRequest =
        MutableSharedFlow<AicPlusNotifyData>()

    val enableQueryRequestFlow: SharedFlow<AicPlusNotifyData> = enableQueryRequest.asSharedFlow()
    val enableQueryRequestLive: LiveData<AicPlusNotifyData> = enableQueryRequest.asLiveData()

    private val enableAicRequest =
        MutableSharedFlow<AicPlusResultData>()

    val enableAicRequestFlow: SharedFlow<AicPlusResultData> = enableAicRequest.asSharedFlow()
    val enableAicRequestLive: LiveData<AicPlusResultData> = enableAicRequest.asLiveData()

    private val querySwitchStatus =
        MutableSharedFlow<Boolean>()
    val querySwitchStatusFlow: SharedFlow<Boolean> = querySwitchStatus.asSharedFlow()
    val querySwitchStatusLive: LiveData<Boolean> = querySwitchStatus.asLiveData()

    private val startQueryRequest =
        MutableSharedFlow<AicPlusQueryData>()
    val startQueryRequestFlow: SharedFlow<AicPlusQueryData> = startQueryRequest.asSharedFlow()
    val startQueryRequestLive: LiveData<AicPlusQueryData> = startQueryRequest.asLiveData()

    private val startQueryResponseStatus =
        MutableSharedFlow<Boolean>()
    val startQueryResponseStatusFlow: SharedFlow<Boolean> =
        startQueryResponseStatus.asSharedFlow()
    val startQueryResponseStatusLive: LiveData<Boolean> = startQueryResponseStatus.asLiveData()

    private val changeQueryPrivilegeRequest =
        MutableSharedFlow<AicPlusUpdateData>()

    val changeQueryPrivilegeRequestFlow: SharedFlow<AicPlusUpdateData> =
        changeQueryPrivilegeRequest.asSharedFlow()
    val changeQueryPrivilegeRequestLive: LiveData<AicPlusUpdateData> =
        changeQueryPrivilegeRequest.asLiveData()

    //carries the decline flag of the query privilege setting response
    private val privilegeSettingResponse =
        MutableSharedFlow<Boolean>()

    val privilegeSettingResponseFlow: SharedFlow<Boolean> = privilegeSettingResponse.asSharedFlow()
    val privilegeSettingResponseLive: LiveData<Boolean> = privilegeSettingResponse.asLiveData()

    /**
     * The four no-argument handlers always emit true, so for their Boolean flows the arrival of a
     * value is the whole message.
     */
    fun onQuerySwitchStatusChangedData() {
        // Launching keeps the caller from suspending while emit waits on slow subscribers; after
        // onCleared the scope is cancelled and further calls emit nothing.
        viewModelScope.launch {
            querySwitchStatus.emit(true)
        }
    }

    fun onReceiveStartQueryResponseMsg() {
        viewModelScope.launch {
            startQueryResponseStatus.emit(true)
        }
    }

    fun onReceiveStartSummaryRspMsg() {
        viewModelScope.launch {
            summaryStartStatus.emit(true)
        }
    }

    fun onSummaryFeatureOnStatusChanged() {
        viewModelScope.launch {
            summaryFeatureStatus.emit(true)
        }
    }

    /**
     * Calling it twice, or before any attach, only passes the null check, since ?. skips detach
     * when no registry is stored.
     */
    fun detachDispatcher() {
        dispatcher?.detach(this)
        // Clearing the field keeps a later detachDispatcher or onCleared from calling detach a
        // second time.
        dispatcher = null
    }

    /**
     * Each payload handler forwards the object exactly as received, without checking it.
     */
    fun onReceiveRequestToStartSummaryMsg(msg: AicPlusSummaryData) {
        viewModelScope.launch {
            startSummaryRequest.emit(msg)
        }
    }

    fun onReceiveSwitchAICResponseMsg(switchAction: Int) {
        viewModelScope.launch {
            switchAicResponse.emit(switchAction)
        }
    }

    fun onReceiveSwitchAICRequestMsg(data: AicPlusReceiveStateData) {
        viewModelScope.launch {
            switchAicRequest.emit(data)
        }
    }

    fun onReceiveRequestToEnableSummaryMsg(data: AicPlusRequestData) {
        viewModelScope.launch {
            enableSummaryRequest.emit(data)
        }
    }

    fun onReceiveRequestToEnableQueryMsg(data: AicPlusNotifyData) {
        viewModelScope.launch {
            enableQueryRequest.emit(data)
        }
    }

    fun onReceiveRequestToEnableAICMsg(data: AicPlusResultData) {
        viewModelScope.launch {
            enableAicRequest.emit(data)
        }
    }

    fun onReceiveRequestToStartQueryMsg(data: AicPlusQueryData) {
        viewModelScope.launch {
            startQueryRequest.emit(data)
        }
    }

    fun onReceiveChangeQueryPrivilegeSettingReqMsg(data: AicPlusUpdateData) {
        viewModelScope.launch {
            changeQueryPrivilegeRequest.emit(data)
        }
    }

    /**
     * Unlike the signal-only flows, this Boolean can be false.
     */
    fun onReceiveChangeQueryPrivilegeSettingRspMsg(decline: Boolean) {
        viewModelScope.launch {
            privilegeSettingResponse.emit(decline)
        }
    }

    /**
     * Only stores the reference without calling the registry; a second call replaces the stored
     * registry without detaching from the earlier one.
     */
    fun attachDispatcher(dispatcher: AicPlusReceiveObserverRegistry) {
        this.dispatcher = dispatcher
    }

    override fun onCleared() {
        super.onCleared()
        // Ties the registry link to the ViewModel's lifetime, so detach(this) runs when the
        // ViewModel is cleared.
        detachDispatcher()
    }
}
