/*
 * Backs a push-to-talk channel detail view by turning a connect tap into start, join or leave
 * calls on CmmPttManager and relaying the manager's asynchronous results through LiveData. Two
 * listeners are added in init and removed in onCleared, so results arrive for the view model's
 * whole lifetime. Switching away from another joined channel takes two steps: onConnectClicked
 * leaves the previous channel and sets changingChannel, then the stop-result callback starts the
 * stored channelId. channelId and changingChannel are the shared state, and public setters let
 * callers change either one. Most results also fire actionEvent as a general refresh signal.
 */
package us.zoom.zphone.zpbx.ui.p2t

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.repository.other.Event
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean
import us.zoom.zphone.zpbx.ptt.PttStartChannelEvent

/**
 * mChannelId may be null, but onConnectClicked asserts it non-null on each path that starts or
 * joins it.
 */
class PttDetailViewModel(mChannelId: String?) : ViewModel() {
    companion object {
        const val TAG = "PttFragmentDetailVM"
    }

    /**
     * True while a switch from a previously joined channel is in flight. It is set from
     * leaveChannel's return, cleared by the leave and stop failure handlers, and reassigned in
     * onStopSucceeded.
     */
    private var changingChannel = false
    private var channelId = mChannelId
    private val actionEvent = MutableLiveData<Event<Unit>>()
    private val talkEndEvent = MutableLiveData<Event<Unit>>()
    /**
     * Holds a channel key and a result code. It is posted for join failures, start failures, and
     * with code 1 for the previous channel when that channel's status is 0.
     */
    private val joinResult: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    /**
     * Holds a result code, a channel id and a speech token id, forwarded from the mic callbacks
     * without any channel filter.
     */
    private val micGetResult: MutableLiveData<Triple<Int, String?,Long>> = MutableLiveData()
    private val micReleaseResult: MutableLiveData<Triple<Int, String?,Long>> = MutableLiveData()
    private val channelInfoEvent = MutableLiveData<Event<Unit>>()
    private val memberCount = MutableLiveData<Int>()
    private val joinSuccessEvent = MutableLiveData<Event<Unit>>()

    class ChannelViewModelFactory(private val mChannelId: String?) :
        ViewModelProvider.Factory {
        // Ignores modelClass and always builds PttDetailViewModel, so the unchecked cast holds
        // only when this factory is asked for that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PttDetailViewModel(mChannelId) as T
        }
    }

    fun getJoinResult(): LiveData<Pair<String, Int>> {
        return joinResult
    }

    fun getActionEvent(): LiveData<Event<Unit>> {
        return actionEvent
    }


    fun getTalkEndEvent(): LiveData<Event<Unit>> {
        return talkEndEvent
    }

    fun isChangingChannel() = changingChannel

    private fun onChangeChannelFailed() {
        Logger2.e(
            TAG, "onChangeChannelFailed, channelId:$channelId"
        )
    }

    fun onConnectClicked() {
        // A busy manager drops the tap entirely, including the trailing actionEvent.
        if (CmmPttManager.isBusy()) {
            return
        }
        val preChannel = CmmPttManager.getJoinedChannelFromSdk()
        if (preChannel == null) {
            CmmPttManager.startChannel(channelId!!)
        } else {
            // The status is read for the previous channel, and both branches below switch on it.
            val preChannelStatus = CmmPttManager.getChannelStatus(preChannel.getChannelKey())

            // Same channel: status 2 joins it and status 0 starts it. Any other status makes no
            // call but still fires actionEvent.
            if (StringUtils.isSameString(preChannel.getChannelKey(), channelId)) {
                when (preChannelStatus) {
                    2 -> {
                        CmmPttManager.joinChannel(channelId!!)
                    }
                    0 -> {
                        CmmPttManager.startChannel(channelId!!)
                    }
                }

            } else {
                // Different channel: any status other than 2, 4 or 0 makes no call.
                when (preChannelStatus) {
                    2, 4 -> {
                        // Only leaves the previous channel (a leave stops it). The switch finishes in onStopSucceeded,
                        // which starts the current channelId once the stop result arrives.
                        changingChannel =
                            CmmPttManager.leaveChannel(preChannel.getChannelKey(), false)
                        Logger2.e(
                            TAG,
                            "onClickConnectBtn, channelId:" + channelId + ", isChangingChannel:" + changingChannel
                        )
                    }
                    0 -> {
                        // The pre-channel stopped unexpectedly: restart it for the leave and ask the UI to start it again
                        CmmPttManager.checkAndRestartPreChannel(PttStartChannelEvent.LEAVE_CHANNEL)
                        Logger2.e(
                            TAG,
                            "onClickConnectBtn, channelId:" + channelId + ", the pre-channel is stopped unexpectedly, now trying to start pre-channel"
                        )
                        // Reports the previous channel's key, not the target channel's, through
                        // joinResult.
                        joinResult.value = Pair(preChannel.getChannelKey(), 1)
                    }
                }
            }

        }
        // Fires on every tap that is not dropped as busy, whichever branch ran.
        actionEvent.value = Event(Unit)
    }

    fun joinChannel() {
        // Unlike onConnectClicked, this rejects an empty or null channelId before the non-null
        // assertion.
        if (StringUtils.isEmptyOrNull(channelId)) {
            return
        }
        CmmPttManager.joinChannel(channelId!!)
        actionEvent.value = Event(Unit)
    }

    /**
     * Removes the same listener instances that init added, so the manager stops calling into a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        CmmPttManager.removePttServiceListener(eventSinkListener)
        CmmPttManager.removeChannelUpdateListener(channelUpdateListener)
    }

    fun getChannelId() = channelId

    fun getMicGetResult(): LiveData<Triple<Int, String?,Long>> {
        return micGetResult
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setChangingChannel(changingChannel: Boolean) {
        this.changingChannel = changingChannel
    }

    fun getChannelInfoEvent(): LiveData<Event<Unit>> {
        return channelInfoEvent
    }

    fun getJoinSuccessEvent(): LiveData<Event<Unit>> {
        return joinSuccessEvent
    }

    fun getMicReleaseResult(): LiveData<Triple<Int, String?,Long>> {
        return micReleaseResult
    }

    fun getMemberCount(): LiveData<Int> {
        return memberCount
    }

    private val channelUpdateListener: CmmPttManager.SimpleOnChannelUpdateListener =
        object : CmmPttManager.SimpleOnChannelUpdateListener() {
            override fun onChannelInfoUpdated() {
                Logger2.e(TAG, "onChannelFullInfoUpdate")
                channelInfoEvent.value = Event(Unit)
            }

            override fun onChannelMembersUpdated(channelId: String?, memberCount: Int) {
                Logger2.e(TAG, "onChannelMembersUpdated, count:$memberCount, channelId:$channelId")
                // Counts for other channels are dropped. getChannelId reads the current field, so
                // a setChannelId call changes which updates pass.
                if (StringUtils.isSameString(channelId, getChannelId())) {
                    this@PttDetailViewModel.memberCount.value = memberCount
                }

            }


        }

    /**
     * LiveData.setValue must run on the main thread, so every callback in this adapter must be
     * delivered there.
     */
    private val eventSinkListener: IPTTServiceEventSinkUI.IP2TServiceEventSinkAdapter =
        object : IPTTServiceEventSinkUI.IP2TServiceEventSinkAdapter() {

            override fun onChannelTalkStart2(channel: PttChannelSpeechBean?) {
                Logger2.e(TAG, "onChannelTalkStart, res:$channel")
                actionEvent.value = Event(Unit)
            }

            override fun onChannelTalkEnd2(channel: PttChannelSpeechBean?) {
                super.onChannelTalkEnd2(channel)
                Logger2.e(TAG, "onChannelTalkEnd, res:$channel")
                actionEvent.value = Event(Unit)
                talkEndEvent.value = Event(Unit)
            }

            override fun onLeaveChannelResult2(preRes: Int, preChannelId: String?) {
                super.onLeaveChannelResult2(preRes, preChannelId)
                Logger2.e(
                    TAG,
                    "onLeaveChannelResult, res:$preRes, channelId:$preChannelId"
                )
                // Each result callback ignores an empty or null channel id, which also keeps the
                // String casts below from failing. A result code of 0 counts as success, and any
                // other value counts as failure.
                if (StringUtils.isEmptyOrNull(preChannelId)) {
                    return
                }
                if (preRes == 0) {
                    onLeaveSucceeded(preChannelId as String)
                } else {
                    onLeaveFailed(preChannelId as String)
                }
            }

            override fun onJoinChannelResult2(preRes: Int, preChannelId: String?) {
                super.onJoinChannelResult2(preRes, preChannelId)
                Logger2.e(TAG, "onJoinChannelResult, res:$preRes, channelId:$preChannelId")
                if (StringUtils.isEmptyOrNull(preChannelId)) {
                    return
                }
                if (preRes == 0) {
                    onJoinSucceeded(preRes, preChannelId as String)
                } else {
                    onJoinFailed(preRes, preChannelId as String)
                }
            }

            override fun onStopChannelResult2(preRes: Int, preChannelId: String?) {
                super.onStopChannelResult2(preRes, preChannelId)
                Logger2.e(TAG, "onStopChannelResult, res:$preRes, channelId:$preChannelId")
                if (StringUtils.isEmptyOrNull(preChannelId)) {
                    return
                }
                if (preRes == 0) {
                    onStopSucceeded(preChannelId as String)
                } else {
                    onStopFailed(preChannelId as String)
                }
            }

            override fun onStartChannelResult2(preRes: Int, preChannelId: String?) {
                super.onStartChannelResult2(preRes, preChannelId)
                Logger2.e(TAG, "onStartChannelResult, res:$preRes, channelId:$preChannelId")
                if (StringUtils.isEmptyOrNull(preChannelId)) {
                    return
                }
                if (preRes == 0) {
                    onStartSucceeded(preRes, preChannelId as String)
                } else {
                    onStartFailed(preRes, preChannelId as String)
                }
            }

            override fun onGetMicResult2(preRes: Int, preChannelId: String?, speechTokenId: Long) {
                super.onGetMicResult2(preRes, preChannelId, speechTokenId)
                Logger2.e(TAG, "onGetMicResult, res:$preRes, channelId:$preChannelId")
                // Unlike member counts, mic results are not filtered by channelId.
                micGetResult.value = Triple(preRes, preChannelId,speechTokenId)
            }

            override fun onReleaseMicResult2(
                preRes: Int,
                preChannelId: String?,
                token: Long
            ) {
                super.onReleaseMicResult2(preRes, preChannelId, token)
                Logger2.e(TAG, "onReleaseMicResult, res:$preRes, channelId:$preChannelId")
                micReleaseResult.value = Triple(preRes, preChannelId,token)
            }
        }

    /**
     * Relies on both listener properties being initialized first, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    init {
        CmmPttManager.addPttServiceListener(eventSinkListener)
        CmmPttManager.addChannelUpdateListener(channelUpdateListener)
    }

    private fun onLeaveSucceeded(channelId: String) {
        actionEvent.value = Event(Unit)
    }

    private fun onLeaveFailed(channelId: String) {
        // A failure for a channel other than channelId is taken as the leave step of a switch
        // failing. For example, with channelId "B", a failed leave of "A" clears changingChannel
        // and logs the error, while a failed leave of "B" only fires actionEvent.
        if (!StringUtils.isSameString(channelId, this.channelId)) {
            changingChannel = false
            onChangeChannelFailed()
        }
        actionEvent.value = Event(Unit)
    }

    private fun onStopFailed(channelId: String) {
        // Same rule as onLeaveFailed: only a stop failure for a channel other than the current one
        // ends the switch.
        if (!StringUtils.isSameString(channelId, this.channelId)) {
            onChangeChannelFailed()
            changingChannel = false
        }
        actionEvent.value = Event(Unit)
    }

    private fun onStopSucceeded(channelId: String) {
        actionEvent.value = Event(Unit)
        val currentChannelId = this.channelId
        // Completes a switch. For example, with channelId "B", a successful stop of "A" calls
        // startChannel("B"), and changingChannel becomes the negation of that call's return. A
        // stop of "B" itself, or a null channelId, starts nothing and leaves changingChannel
        // unchanged.
        if (currentChannelId != null && !StringUtils.isSameString(channelId, currentChannelId)) {
            changingChannel = !CmmPttManager.startChannel(currentChannelId)
        }
    }

    private fun onJoinFailed(res: Int, channelId: String) {
        // Join and start failures share joinResult, so observers cannot tell them apart by type,
        // only by code and channel.
        joinResult.value = Pair(channelId, res)
        actionEvent.value = Event(Unit)
    }

    private fun onJoinSucceeded(res: Int, channelId: String) {
        actionEvent.value = Event(Unit)
        // joinSuccessEvent fires only here, after actionEvent. Start success fires actionEvent
        // alone.
        joinSuccessEvent.value = Event(Unit)
    }

    private fun onStartSucceeded(res: Int, channelId: String) {
        actionEvent.value = Event(Unit)
    }

    private fun onStartFailed(res: Int, channelId: String) {
        actionEvent.value = Event(Unit)
        joinResult.value = Pair(channelId, res)
    }

}
