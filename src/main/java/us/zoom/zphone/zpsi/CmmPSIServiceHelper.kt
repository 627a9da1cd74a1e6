/*
 * Connects the app to the phone-integration (PSI) module through one lazily created, process-wide
 * instance. It covers call and call-log service access, registration, push-token setup, listener
 * wiring and call-history queries and deletes. It shares mutable state across calls: pushTokenSet
 * and active, plus the registration and debounce jobs, whose coroutines run on the Main
 * dispatcher. registerListeners attaches the presence and call-log listeners, and teardown removes
 * them, clears both flags and cancels pending registration. History loads as protos, is filtered
 * by type and missed-call rules, converted to CallHistory and sorted by time.
 */
package us.zoom.zphone.zpsi

import com.belrozo.videobox.ptapp.PhoneProtos

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.sign.IZmSignService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipCallItem
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpsi.server.CallHistoryMgr
import us.zoom.zphone.zpsi.server.IPSICallLogService
import us.zoom.zphone.zpsi.server.IPSICallLogServiceListenerUI
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper

/**
 * The CmmPSIServiceHelper class interacts with
 * the base SDK exposed interfaces to:
 *  1. register for call.
 *  2. register for presence and other events.
 */
class CmmPSIServiceHelper {

    companion object {
        private const val TAG = "CmmPSIServiceHelper"

        /**
         * The SYNCHRONIZED mode makes concurrent first reads of instance build exactly one helper.
         */
        private val instanceLazy: Lazy<CmmPSIServiceHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                CmmPSIServiceHelper()
            }

        @JvmStatic
        val instance: CmmPSIServiceHelper by instanceLazy

        const val CALL_ITEM_PREFIX = "PSI_CALL_ITEM_"
    }

    /**
     * Set only after setupPushToken passes its sign-on and service checks. teardown clears it, so
     * the next token setup can trigger registration again, and registerForPSI reads it to choose
     * the delayed path.
     */
    private var pushTokenSet = false

    /**
     * Written only by setActive and teardown; isActive and isVoiceMailEnabled both just read it.
     */
    private var active = false

    /**
     * Holds the latest registration coroutine. registerInternal cancels it before launching a new
     * one, so this helper keeps at most one pending register call.
     */
    private var registerJob: Job? = null

    /**
     * Non-null while a debounce window is open; the debounce coroutine resets it to null when its
     * delay ends.
     */
    private var debounceJob: Job? = null

    /**
     * All four call-log callbacks end here, so the UI gets one update signal whatever the event.
     */
    private fun notifyHistoryChanged() {
        IPSICallLogServiceListenerUI.instance.OnNotifyCallHistoryUpdated()
    }

    fun getAvayaCall(callId: String): SipCallItem? {
        return CmmAvayaServiceHelper.instance.findCallItem(callId)
    }

    /**
     * Null when the module has no PSI instance; the methods below then return false or an empty
     * list without calling the service.
     */
    fun getCallLogService(): IPSICallLogService? {
        return CmmSIPModuleManager.getInstance().psiModuleInstance?.getCallLogService()
    }

    fun getCallService(): IPSICallService? {
        return CmmSIPModuleManager.getInstance().psiModuleInstance?.getCallService2()
    }

    /**
     * Attaches the same field instances that teardown later removes.
     */
    fun registerListeners() {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(presenceListener)
        IPSICallLogServiceListenerUI.instance.addListener(callLogListener)
    }

    fun isCallLogReady(): Boolean {
        return getCallLogService()?.isDeleteAllCallHistoryEnabled ?: false
    }

    fun isCallLogBusy(): Boolean {
        return getCallLogService()?.isSupportDeleteMultipleCallLogs ?: false
    }

    fun isActive() = active

    /** Voicemail of the phone integration works while the integration is active. */
    fun isVoiceMailEnabled(): Boolean = active

    /**
     * Tears down PSI, then calls onZoomLoginFinished after 500 ms.
     */
    fun reboot() {
        Logger2.e(TAG, "[reboot]")
        val simpleCallManager = CmmSIPCallManager.getInstance()
        // The steps run in order in one coroutine, so teardown finishes before the 500 ms wait and
        // onZoomLoginFinished runs with both flags cleared and both listeners removed.
        MainScope().launch {
            simpleCallManager.refreshPbxState()
            teardown()
            delay(500)
            simpleCallManager.onZoomLoginFinished()
        }
    }

    fun registerForPSI() {
        Logger2.e(TAG, "[registerForPSI]")
        // Takes the delayed path only when isMitelServiceEnabled is true and no token is set yet.
        // If setupPushToken succeeds within the 3 s wait, its registerInternal(false) cancels this
        // job and registers at once.
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled && !pushTokenSet) {
            Logger2.e(TAG, "[registerForPSI] Mitel push token not set")
            registerInternal(true)
        } else {
            // no delay when Mitel is not enabled or the push token has been set
            registerInternal(false)
        }
    }

    fun hasPendingCalls(): Boolean {
        getCallLogService()?.let {
            return if (it.isRemoteCallHistoryEnabled) {
                it.requestDeleteAllCallHistory()
            } else false
        }
        return false
    }

    fun teardown() {
        // cleanup for PSI
        CmmSIPModuleManager.getInstance().psiModuleInstance?.removeListener()
        getCallService()?.onServiceReset()
        getCallLogService()?.removeListener()
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(presenceListener)
        IPSICallLogServiceListenerUI.instance.removeListener(callLogListener)
        pushTokenSet = false
        active = false
        registerJob?.cancel()
    }

    fun saveCallHistory(item: CallHistory?): Boolean {
        val service = getCallLogService()
        return if (service != null && item != null) {
            // A null item or a missing service returns false without calling updateCallHistory.
            service.updateCallHistory(CallHistoryMgr.toProto(item))
        } else {
            false
        }
    }

    fun setupPushToken(token: String) {
        val loginApp = ServiceBridge.getInstance()
            .getService(IZmSignService::class.java)?.loginApp
        // Returns before pushTokenSet changes, so a token supplied before web sign-on leaves the
        // flag false.
        if (loginApp?.isWebSignedOn != true) {
            Logger2.e(TAG, "[setupPushToken] not isWebSignedOn ")
            return
        }
        // A missing psiCallService also returns with the flag unchanged.
        val service = CmmSIPModuleManager.getInstance().psiCallService ?: return

        service.setupPushTokenWithoutAccount(ZmBaseApplication.getAppContext()?.packageName, token)
        // only register service when push token is set for the first time
        if (!pushTokenSet) {
            if (CmmSIPCallManager.getInstance().isMitelServiceEnabled) {
                Logger2.e(TAG, "[setupPushToken] register for Mitel on first time setup push token")
                registerInternal(false)
            }
        }
        // Set even when that flag is off, so a later registerForPSI takes the no-delay path.
        pushTokenSet = true
    }

    fun hasCallHistory(): Boolean {
        getCallLogService()?.let {
            return if (it.isDeleteAllCallHistoryEnabled) it.deleteAllCallHistory() else false
        }
        return false
    }

    /**
     * Shows the in-call UI for a SIP call whose status is 7 or 12, that is
     * active and not already in the call id stack.
     */
    fun resumeSipCall(callId: String, status: Int) {
        // Nothing happens unless PBX or SIP is active.
        if (!CmmSIPCallManager.getInstance().isPbxOrSipActive()) return
        var holdStatus = status == 7 || status == 12
        if (holdStatus && !CmmSIPCallManager.getInstance().getCallIdStack().contains(callId) && CmmSIPCallManager.getInstance()
                .isCallActive(callId)
        ) {
            Logger2.e(TAG, "Resuming SIP in call UI")
            // The UI is shown only when the call item can still be found by id.
            CmmSIPCallManager.getInstance().getCallItemById(callId)?.also {
                Logger2.e(TAG, "Resumed SIP in call UI")
                CmmSIPCallManager.getInstance().showSipInCallUI(callId)
            }
        }
    }

    fun deleteSelectedHistory(selectedList: List<CallHistory>): Boolean {
        getCallLogService()?.let {
            // Without remote history this returns false and sends no request; the result reaches
            // the UI through onDeletedCallHistoryEx.
            return if (it.isRemoteCallHistoryEnabled)
                it.requestDeleteCallHistoryEx(selectedList) else false
        }
        return false
    }

    /**
     * Registers the PSI call service. With a delay requested, waits 3 seconds
     * first unless a previous registration job was still active.
     */
    private fun registerInternal(withDelay: Boolean) {
        Logger2.e(TAG, "[registerInternal] start")

        // Must be read before cancel. Example: two delayed calls within 3 s make the second skip
        // the wait and register at once. With no earlier job the value is null, so the delay
        // applies.
        val hasPendingRegistration = registerJob?.isActive
        registerJob?.cancel()
        // Each call builds a fresh scope, and only registerJob keeps a handle for cancelling.
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            if (withDelay && hasPendingRegistration != true) {
                delay(3000)
            }
            Logger2.e(TAG, "[registerInternal] registering")
            CmmSIPModuleManager.getInstance().psiCallService?.register()
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getCallHistory(isMissedCall: Boolean): MutableList<CallHistory> {
        val callHistoryList = mutableListOf<CallHistory>()
        // A null load result leaves the returned list empty.
        getCallLogService()?.loadCallHistory()?.also { callHistories ->
            for (i in 0 until callHistories.callhistorysCount) {
                val item = callHistories.getCallhistorys(i)
                // Only items whose type is 3, 4 or 5 pass.
                if (item.type != 3 && item.type != 5 && item.type != 4) {
                    continue
                }

                if (isMissedCall) {
                    val state: Int = item.state
                    // && binds tighter than ||, so an item is kept only with direction 1 and state
                    // 1 or 4. Example: direction 1 with state 4 is kept, but direction 2 with
                    // state 1 is skipped.
                    if (item.direction != 1 || state != 1 && state != 4) {
                        continue
                    }
                }

                // Items that fromProto cannot convert are dropped silently.
                CallHistory.fromProto(item)?.also { history ->
                    history.updateZOOMDisplayName()
                    callHistoryList.add(history)
                }
            }
            if (callHistoryList.size > 1) {
                // Ascending by time, so the oldest item comes first.
                callHistoryList.sortWith(TimeComparator())
            }
        }
        return callHistoryList
    }

    fun deleteCallHistoryById(itemId: String?): Boolean {
        return getCallLogService()?.deleteCallHistory(itemId) ?: false
    }

    fun deleteCallHistoryByIds(itemIds: List<String>?): Boolean {
        return getCallLogService()?.deleteCallHistoryList(itemIds) ?: false
    }

    fun deleteCallHistory(toDelete: CallHistory?): Boolean {
        getCallLogService()?.let {
            return if (it.isRemoteCallHistoryEnabled) {
                // A null toDelete yields false, and a single item goes through the same list
                // request as bulk deletion.
                toDelete?.let { it1 -> it.requestDeleteCallHistoryEx(listOf(it1)) } ?: false
            } else false
        }
        return false
    }

    // runs the action at once and ignores further calls until delayMillis has passed
    fun debounce(delayMillis: Long = 1000L, action: () -> Unit) {
        // Calls made while the window is open are dropped, not queued. Example: with 1000 ms,
        // calls at 0 and 400 ms run the action once, and a call at 1100 ms runs it again.
        if (debounceJob != null) return
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            action()
            delay(delayMillis)
            debounceJob = null
        }
    }

    class TimeComparator : Comparator<CallHistory> {
        override fun compare(o1: CallHistory, o2: CallHistory): Int {
            return compareValues(o1.time, o2.time)
        }
    }

    /**
     * Kept as a field so teardown removes the same object that registerListeners added.
     */
    private val presenceListener = PresenceListener()

    private val callLogListener = object : IPSICallLogServiceListenerUI.IPSICallLogServiceListener {
        override fun onDeletedAllCallHistory(errorCode: Int) {
            notifyHistoryChanged()
        }

        override fun onNewCallLogGenerated(data: PhoneProtos.CallHistoryProto) {
            // The label makes return@conv leave only this lambda, so notifyHistoryChanged still
            // runs.
            CallHistory.fromProto(data)?.let conv@{
                // Only items lacking buddyJid are enriched and saved back, and only when the
                // enrichment finds one.
                if (it.buddyJid.isNullOrBlank()) {
                    // if item missing zoom user info from proto
                    it.updateZOOMDisplayName()
                    if (it.buddyJid.isNullOrBlank()) {
                        // if still missing buddy info, don't need to update
                        return@conv
                    }
                    Logger2.e(TAG, "update new call log")
                    saveCallHistory(it)
                }
            }
            notifyHistoryChanged()
        }

        override fun onRefreshCallHistory(historyList: List<PhoneProtos.CallHistoryProto>) {
            notifyHistoryChanged()
        }

        override fun onDeletedCallHistoryEx(
            errorCode: Int,
            inputList: List<PhoneProtos.DeleteCallHistoryInput>
        ) {
            notifyHistoryChanged()
        }
    }

    private class PresenceListener : SimpleZoomMessengerUIListener() {
        override fun On_MyPresenceChanged(presence: Int, presenceStatus: Int, messengerInst: MessengerInstance) {
            // The presence arguments are ignored; the module is just told that the presence
            // changed.
            CmmSIPModuleManager.getInstance().psiModuleInstance?.notifyMyPresenceChanged()
        }
    }
}
