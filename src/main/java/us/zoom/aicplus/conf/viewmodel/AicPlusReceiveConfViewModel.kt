/*
 * Relays one-shot UI events (host changes, co-host assignment, meeting status refreshes, query
 * setting changes, companion notices, recording status, keyboard height, notes and practice
 * session status) from whoever calls the trigger methods to any listening components. Each event
 * has a private MutableSharedFlow that only this class emits into, plus a read-only SharedFlow
 * view and a LiveData view of that same flow. A trigger method launches a coroutine in
 * viewModelScope that emits into its flow. Every listener of either view then receives the value,
 * and the value is not kept for listeners that subscribe later.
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

/**
 * Holds no state besides the flows. Every flow is built with default arguments, so replay is 0 and
 * there is no extra buffer: an event sent while nothing is collecting is dropped. A collector that
 * subscribes later never sees it.
 */
class AicPlusReceiveConfViewModel : BaseViewModel() {
    
    // ==================== 主机状态监听相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val hostChangeFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听主机变更事件，不能误发数据
    val hostChangeSharedFlow: SharedFlow<Boolean> = hostChangeFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val hostChangeLiveData: LiveData<Boolean> = hostChangeFlow.asLiveData()
    
    // ==================== 协同主机分配监听相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val assignCoHostFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听分配协同主机事件，不能误发数据
    val assignCoHostSharedFlow: SharedFlow<Boolean> = assignCoHostFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val assignCoHostLiveData: LiveData<Boolean> = assignCoHostFlow.asLiveData()
    
    // ==================== 会议状态刷新查询相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val meetingStatusRefreshQueryFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听会议状态刷新查询事件，不能误发数据
    val meetingStatusRefreshQuerySharedFlow: SharedFlow<Boolean> = meetingStatusRefreshQueryFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val meetingStatusRefreshQueryLiveData: LiveData<Boolean> = meetingStatusRefreshQueryFlow.asLiveData()
    
    // ==================== 会议状态刷新摘要相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val meetingStatusRefreshSummaryFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听会议状态刷新摘要事件，不能误发数据
    val meetingStatusRefreshSummarySharedFlow: SharedFlow<Boolean> = meetingStatusRefreshSummaryFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val meetingStatusRefreshSummaryLiveData: LiveData<Boolean> = meetingStatusRefreshSummaryFlow.asLiveData()
    
    // ==================== 会议状态查询设置相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val meetingStatusQuerySettingFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听会议状态查询设置变化事件，不能误发数据
    val meetingStatusQuerySettingSharedFlow: SharedFlow<Boolean> = meetingStatusQuerySettingFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val meetingStatusQuerySettingLiveData: LiveData<Boolean> = meetingStatusQuerySettingFlow.asLiveData()
    
    // ==================== AICompanion通知相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val aicompanionNoticeFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听AICompanion通知事件，不能误发数据
    val aicompanionNoticeSharedFlow: SharedFlow<Boolean> = aicompanionNoticeFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val aicompanionNoticeLiveData: LiveData<Boolean> = aicompanionNoticeFlow.asLiveData()
    
    // ==================== CMR录制状态相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val cmrRecordingStatusFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听CMR录制状态变化事件，不能误发数据
    val cmrRecordingStatusSharedFlow: SharedFlow<Boolean> = cmrRecordingStatusFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val cmrRecordingStatusLiveData: LiveData<Boolean> = cmrRecordingStatusFlow.asLiveData()
    
    // ==================== 键盘高度变化相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val keyboardHeightFlow = MutableSharedFlow<Int>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听键盘高度变化事件，不能误发数据
    val keyboardHeightSharedFlow: SharedFlow<Int> = keyboardHeightFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val keyboardHeightLiveData: LiveData<Int> = keyboardHeightFlow.asLiveData()
    
    // ==================== Live Notes状态相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val liveNotesStatusFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听Live Notes状态变化事件，不能误发数据
    val liveNotesStatusSharedFlow: SharedFlow<Boolean> = liveNotesStatusFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val liveNotesStateChanged: LiveData<Boolean> = liveNotesStatusFlow.asLiveData()
    
    // ==================== Practice Session状态相关 ====================
    
    // MutableSharedFlow - 热流，可以发送数据
    private val practiceSessionStatusFlow = MutableSharedFlow<Boolean>()
    
    // SharedFlow - 只读的热流接口（不能发送数据，只能监听）
    // 用途：暴露给外部组件，让它们只能监听Practice Session状态变化事件，不能误发数据
    val practiceSessionStatusSharedFlow: SharedFlow<Boolean> = practiceSessionStatusFlow.asSharedFlow()
    
    // LiveData - 同一事件的LiveData形式
    val practiceSessionStatusLiveData: LiveData<Boolean> = practiceSessionStatusFlow.asLiveData()
    
    /**
     * 通知主机变更
     * 通过hostChangeFlow.emit(true)向所有观察者发送主机变更事件
     */
    fun hostChange() {
        // emit is a suspending call, so it has to run inside a coroutine. viewModelScope ties that
        // coroutine to this ViewModel, and an emit still waiting when the ViewModel is cleared is
        // cancelled with it.
        viewModelScope.launch {
            // The value is always true and carries no information; listeners react to the arrival
            // itself. With no buffer, emit suspends until every current subscriber, including an
            // active LiveData view, has taken the value.
            hostChangeFlow.emit(true) // 发送主机变更通知
        }
    }
    
    /**
     * 通知协同主机分配
     * 通过assignCoHostFlow.emit(true)向所有观察者发送协同主机分配事件
     */
    fun assignCoHost() {
        viewModelScope.launch {
            // Same pattern as hostChange: a fixed true is emitted, and it is lost if nobody is
            // collecting assignCoHostSharedFlow or observing assignCoHostLiveData.
            assignCoHostFlow.emit(true) // 发送协同主机分配通知
        }
    }
    
    /**
     * 刷新会议状态查询
     * 通过meetingStatusRefreshQueryFlow.emit(true)向所有观察者发送刷新事件
     */
    fun meetingStatusRefresgQuery() {
        viewModelScope.launch {
            // The query-refresh and summary-refresh events use separate flows, so a listener on
            // one never receives the other.
            meetingStatusRefreshQueryFlow.emit(true) // 发送刷新会议状态查询通知
        }
    }
    
    /**
     * 刷新会议状态摘要
     * 通过meetingStatusRefreshSummaryFlow.emit(true)向所有观察者发送刷新事件
     */
    fun meetingStatusRefresgSummary() {
        viewModelScope.launch {
            // Emitting here wakes only the collectors of meetingStatusRefreshSummaryFlow's two
            // views.
            meetingStatusRefreshSummaryFlow.emit(true) // 发送刷新会议状态摘要通知
        }
    }
    
    /**
     * 通知会议状态查询设置变化
     * 通过meetingStatusQuerySettingFlow.emit(true)向所有观察者发送设置变化事件
     */
    fun meetingStatusQuerySettingChange() {
        viewModelScope.launch {
            // Each call launches its own coroutine. Calling it twice quickly therefore produces
            // two separate true emissions, which are not merged.
            meetingStatusQuerySettingFlow.emit(true) // 发送会议状态查询设置变化通知
        }
    }
    
    /**
     * 通知AICompanion状态变化
     * 通过aicompanionNoticeFlow.emit(true)向所有观察者发送状态变化事件
     */
    fun aicompanionNoticeChange() {
        viewModelScope.launch {
            // The LiveData view collects the flow only while it has an active observer. An event
            // sent while the observing component is not active reaches only SharedFlow collectors.
            aicompanionNoticeFlow.emit(true) // 发送AICompanion状态变化通知
        }
    }
    
    /**
     * 通知CMR录制状态变化
     * 通过cmrRecordingStatusFlow.emit(true)向所有观察者发送状态变化事件
     */
    fun cmrRecordingStatusChange() {
        viewModelScope.launch {
            // A LiveData observer that attaches after an earlier emission is handed the last
            // stored true on attach. A SharedFlow collector that attaches at the same point
            // receives nothing.
            cmrRecordingStatusFlow.emit(true) // 发送CMR录制状态变化通知
        }
    }
    
    /**
     * 通知键盘高度变化
     * 通过keyboardHeightFlow.emit(height)向所有观察者发送新的键盘高度
     * 
     * @param height 键盘高度
     */
    fun keyboardDetectorHeight(height: Int) {
        viewModelScope.launch {
            // Unlike the other events, the payload matters here. For example, calling
            // keyboardDetectorHeight(0) and then keyboardDetectorHeight(600) delivers 0 and then
            // 600 to current listeners. LiveData observers keep 600 as the current value.
            keyboardHeightFlow.emit(height) // 发送键盘高度变化通知
        }
    }
    
    /**
     * 通知Live Notes状态变化
     * 通过liveNotesStatusFlow.emit(true)向所有观察者发送状态变化事件
     */
    fun liveNotesStatusChanged() {
        viewModelScope.launch {
            // Its LiveData view is named liveNotesStateChanged rather than following the
            // ...LiveData naming of the other views. It is still backed by liveNotesStatusFlow.
            liveNotesStatusFlow.emit(true) // 发送Live Notes状态变化通知
        }
    }
    
    /**
     * 通知Practice Session状态变化
     * 通过practiceSessionStatusFlow.emit(true)向所有观察者发送状态变化事件
     */
    fun practiceSessionStatusChanged() {
        viewModelScope.launch {
            // Same pattern as the other Boolean events; no value is kept for collectors of
            // practiceSessionStatusSharedFlow that subscribe after this runs.
            practiceSessionStatusFlow.emit(true) // 发送Practice Session状态变化通知
        }
    }
}
