/*
 * ViewModel that connects push-to-talk, SIP line, PBX data, call, conference and phone-state
 * services to the UI. On construction it registers one listener with each service, and onCleared
 * removes those same listener objects, which is why they are kept as fields. Callbacks write into
 * private MutableLiveData, and the View layer observes read-only views of them: the channel list,
 * the talking-channel id, feature options, a registration flag, and three one-shot Event2 signals
 * for refresh, register failure and successful join. Every write uses setValue, which LiveData
 * only allows on the main thread.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXFeatureOptionBit
import com.belrozo.videobox.repository.other.Event2
import us.zoom.business.interfaces.DataNetworkListenerAdapter
import us.zoom.core.helper.Logger2
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.zphone.SipRegResult
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.PhoneStateManager
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI
import us.zoom.zphone.zpbx.ptt.PttChannel
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI

class PttViewModel : ViewModel() {

    private val mainHandler = Handler(Looper.getMainLooper())

    // -------------------------------------------------------------------------
    // Private MutableLiveData (backing fields, never exposed to the View layer)
    // -------------------------------------------------------------------------

    private val _channels = MutableLiveData<List<PttChannel>>()
    /**
     * Holds the channel id from the latest talk start or end event, or an empty string when the
     * bean is null.
     */
    private val _channelDescription = MutableLiveData<String>()
    /**
     * Holds only the bits reported as changed by the latest callback, which may be null.
     */
    private val _featureOptions = MutableLiveData<List<CmmPBXFeatureOptionBit>>()
    /**
     * Only ever set to true, by a PT app event with event 0 and result 0; nothing here resets it.
     */
    private val _registered = MutableLiveData<Boolean>()

    /** One-shot event asking observers to refresh the channel state. */
    private val _refreshEvent = MutableLiveData<Event2<Unit>>()

    /** One-shot event fired when a line register result reports failure. */
    private val _registerEvent = MutableLiveData<Event2<Unit>>()

    /** One-shot event fired when joining a channel succeeds. */
    private val _joinEvent = MutableLiveData<Event2<Unit>>()

    // -------------------------------------------------------------------------
    // Public LiveData (exposed to the View layer as read-only)
    // -------------------------------------------------------------------------

    val channels: LiveData<List<PttChannel>> get() = _channels
    val channelDescription: LiveData<String> get() = _channelDescription
    val featureOptions: LiveData<List<CmmPBXFeatureOptionBit>> get() = _featureOptions
    val registered: LiveData<Boolean> get() = _registered
    val refreshEvent: LiveData<Event2<Unit>> get() = _refreshEvent
    val registerEvent: LiveData<Event2<Unit>> get() = _registerEvent
    val joinEvent: LiveData<Event2<Unit>> get() = _joinEvent

    // -------------------------------------------------------------------------
    // Listener references — kept as fields so they can be removed in onCleared().
    // -------------------------------------------------------------------------

    private val registrationListener = object : ISIPLineMgrEventSinkUI.ISIPLineMgrEventSink {
        // Only failed results emit a register event; success is just logged, and a null result
        // counts as not failed.
        override fun onRegisterResult(lineId: String, regResult: SipRegResult?) {
            if (regResult?.isFailed == true) {
                _registerEvent.value = Event2(Unit)
            }
            Logger2.e(TAG, "OnRegisterResult, res:${regResult?.isFailed}")
        }
    }

    private val pttSinkListener = object : IPTTServiceEventSinkUI.IP2TServiceEventSinkAdapter() {

        override fun onChannelTalkStart2(bean: PttChannelSpeechBean?) {
            super.onChannelTalkStart2(bean)
            // Start and end both publish the channel id, so observers cannot tell them apart from
            // this value alone.
            _channelDescription.value = bean?.channelId ?: ""
        }

        override fun onChannelTalkEnd2(bean: PttChannelSpeechBean?) {
            super.onChannelTalkEnd2(bean)
            _channelDescription.value = bean?.channelId ?: ""
        }

        // Leave, stop, start and mic results all trigger a refresh whatever res is.
        override fun onLeaveChannelResult2(res: Int, channelId: String?) {
            super.onLeaveChannelResult2(res, channelId)
            _refreshEvent.value = Event2(Unit)
        }

        override fun onJoinChannelResult2(res: Int, channelId: String?) {
            super.onJoinChannelResult2(res, channelId)
            _refreshEvent.value = Event2(Unit)
            // res 0 is treated as success: every join result triggers a refresh, and only res 0
            // also fires joinEvent.
            if (res == 0) {
                _joinEvent.value = Event2(Unit)
            }
        }

        override fun onStopChannelResult2(res: Int, channelId: String?) {
            super.onStopChannelResult2(res, channelId)
            _refreshEvent.value = Event2(Unit)
        }

        override fun onStartChannelResult2(res: Int, channelId: String?) {
            super.onStartChannelResult2(res, channelId)
            _refreshEvent.value = Event2(Unit)
        }

        override fun onGetMicResult2(res: Int, channelId: String?, speechId: Long) {
            super.onGetMicResult2(res, channelId, speechId)
            _refreshEvent.value = Event2(Unit)
        }

        override fun onReleaseMicResult2(res: Int, channelId: String?, speechId: Long) {
            super.onReleaseMicResult2(res, channelId, speechId)
            _refreshEvent.value = Event2(Unit)
        }
    }

    private val dataListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedBits: List<CmmPBXFeatureOptionBit>?) {
            super.OnPBXFeatureOptionsChanged(changedBits)
            // Replaces the previous value with the changed bits, null included.
            _featureOptions.value = changedBits
        }
    }

    /**
     * None of these three listeners writes to any LiveData.
     */
    private val callListener = CallServiceListener()

    private val confProcessListener = ConfProcessListener()

    private val phoneStateListener = ServiceEventListener()

    private val ptAppEventListener = object : DataNetworkListenerAdapter() {
        override fun onPTAppEvent(event: Int, result: Long) {
            // Only the pair event 0 and result 0 marks registration; any other pair is ignored.
            if (result == 0L && event == 0) {
                _registered.value = true
            }
        }
    }

    private val channelUpdateListener = object : CmmPttManager.SimpleOnChannelUpdateListener() {

        override fun onChannelInfoUpdated() {
            // Replaces the whole list with a fresh read from CmmPttManager on each info update.
            _channels.value = CmmPttManager.getChannelList()
        }

        // Member counts are not stored; observers are just told to refresh.
        override fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
            _refreshEvent.value = Event2(Unit)
        }
    }

    /**
     * Runs after all the property initializers above it, so every listener field is already set
     * when it is registered.
     */
    init {
        registerListeners()
    }

    // -------------------------------------------------------------------------
    // ViewModel lifecycle
    // -------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()

        // Unregister every listener registered in init.
        CmmPttManager.removePttServiceListener(pttSinkListener)
        IDataServiceListenerUI.getInstance().removeListener(dataListener)
        ICallServiceListenerUI.instance.removeListener(callListener)
        // When IMainService is unavailable neither removal runs; the same null check guards
        // registration.
        ServiceBridge.getInstance().getService(IMainService::class.java)?.apply {
            removeConfProcessListener(confProcessListener)
            removePTUIListener(ptAppEventListener)
        }
        PhoneStateManager.getInstance().removeListener(phoneStateListener)
        CmmPttManager.removeChannelUpdateListener(channelUpdateListener)
        SipLineManager.getInstance().removeListener(registrationListener)

        // Drops any callback still queued on mainHandler so none runs after the ViewModel is
        // cleared.
        mainHandler.removeCallbacksAndMessages(null)
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun registerListeners() {
        // The listeners added here must match the removals in onCleared one for one, or a service
        // would keep holding a listener that references this ViewModel.
        CmmPttManager.addPttServiceListener(pttSinkListener)
        IDataServiceListenerUI.getInstance().addListener(dataListener)
        ICallServiceListenerUI.instance.addListener(callListener)
        ServiceBridge.getInstance().getService(IMainService::class.java)?.apply {
            addConfProcessListener(confProcessListener)
            addPTUIListener(ptAppEventListener)
        }
        PhoneStateManager.getInstance().addListener(phoneStateListener)
        CmmPttManager.addChannelUpdateListener(channelUpdateListener)
        SipLineManager.getInstance().addListener(registrationListener)
    }

    companion object {
        const val TAG = "PTTFragmentViewModel"
    }
}
