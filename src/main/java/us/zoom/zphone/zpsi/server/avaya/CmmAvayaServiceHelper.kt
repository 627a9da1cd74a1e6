/*
 * Keeps one shared list of Avaya feature buttons and at most one group-pickup call, and updates
 * both from listener callbacks and pushed or button notices. Button lists arrive through the
 * feature-button listener, which filters, sorts and stores them. Pickup notices go through
 * updateNotiStatus. It sets or clears the held call, may open the incoming-call screen or start
 * ringing, and then posts the call id to the UI listener on the main thread. Button, registration
 * and reboot callbacks reach the helper only after registerListeners; release removes them and
 * drops the buttons and the call.
 */
package us.zoom.zphone.zpsi.server.avaya

import android.content.Context
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.zphone.SipRegResult
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.SipCallItem
import us.zoom.zphone.zpbx.ui.SipIncomeActivity
import us.zoom.zphone.zpsi.CmmPSIServiceHelper

class CmmAvayaServiceHelper {
    companion object {
        private val TAG = "CmmAvayaServiceHelper"
        /**
         * Sort rank for each button type. Types not listed, such as 1 or 10, rank Int.MAX_VALUE
         * and sort after all listed ones. For example, a type 3 button (rank 1) comes before a
         * type 2 button (rank 5).
         */
        val typeMapping = mapOf(
            3 to 1,
            4 to 2,
            5 to 3,
            9 to 4,
            2 to 5,
            7 to 6,
            6 to 7,
            8 to 8
        )
        const val DEFAULT_TYPE = 8

        @JvmStatic
        val instance: CmmAvayaServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmAvayaServiceHelper()
        }
    }

    /**
     * Orders buttons by their typeMapping rank only. Two buttons of the same rank compare as 0,
     * and ChainedComparator breaks that tie.
     */
    class ButtonOrderComparator : Comparator<IFNUButton> {
        override fun compare(o1: IFNUButton, o2: IFNUButton): Int {
            val type1 = typeMapping[o1!!.getFnuType()] ?: Int.MAX_VALUE
            val type2 = typeMapping[o2!!.getFnuType()] ?: Int.MAX_VALUE
            return compareValues(type1, type2)
        }
    }

    /**
     * Uses the inner comparator first and orders by label only when it reports a tie. Two type 2
     * buttons are therefore ordered by their labels.
     */
    class ChainedComparator(private val comparator: Comparator<IFNUButton>) : Comparator<IFNUButton> {
        override fun compare(o1: IFNUButton, o2: IFNUButton): Int {
            val compareResult = comparator.compare(o1, o2)
            if (compareResult != 0) {
                return compareResult
            }
            return compareValues(o1.getLabel(), o2.getLabel())
        }
    }

    /**
     * The list is created on first access and is later only cleared and refilled, never replaced.
     * So the list returned by getButtons reflects every later update.
     */
    private val buttonList = lazy { mutableListOf<IFNUButton>() }
    @get:JvmName("buttonsLazy") // the explicit getter below has the default getter's JVM name
    private val buttons: MutableList<IFNUButton> by buttonList
    /**
     * The one pending group-pickup call. Non-null means a pickup alert is active; a newer alert
     * replaces it.
     */
    private var currentCall: AvayaGroupPickCallItem? = null
    private val moduleListener = ModuleListener()

    /**
     * Returns early when no call is held, so repeated clears neither notify the UI nor stop
     * ringing again. Otherwise it notifies the UI with a null id and then stops the ring.
     */
    private fun clearCall() {
        if (currentCall == null) {
            return
        }

        currentCall = null
        notifyGroupPickupItemUpdated(null)
        stopRing()
    }

    /**
     * Does nothing when the main service or the application context is unavailable.
     */
    private fun startRing() {
        Logger2.e(TAG, "startRing")
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            val context: Context = ZmBaseApplication.getAppContext() ?: return
            mainService.checkStartRing(context)
        }
    }

    /**
     * Skips stopping while any call reported by hasAnyNosCall exists, so that call's ring keeps
     * playing.
     */
    private fun stopRing() {
        if (CmmSIPCallManager.getInstance().hasAnyNosCall()) {
            return
        }

        Logger2.e(TAG, "stopRing")
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            mainService.stopZoomPhoneRing()
        }
    }

    fun getButtons(): List<IFNUButton> {
        return buttons
    }

    /** A group pickup call is held (set by a status 2/3 notice, dropped by clearCall). */
    fun hasPickupCall(): Boolean {
        return currentCall != null
    }

    /**
     * Pickup is offered only with a held call, at least one button, and no busy condition from
     * isCallBusy.
     */
    fun isGroupPickupReady(): Boolean {
        return currentCall != null && buttons.isNotEmpty() && !isCallBusy()
    }

    fun registerListeners() {
        ICallServiceListenerUI.instance.addListener(callListener)
        IAvayaModuleListenerUI.instance.addListener(moduleListener)
        IAvayaFeatureButtonServiceListenerUI.instance.addListener(buttonListener)
    }

    private class ModuleListener : IAvayaModuleListenerUI.IAvayaModuleListener {
        override fun onReboot() {
            Logger2.e(TAG, "OnReboot")
            CmmPSIServiceHelper.instance.reboot()
        }
    }

    fun findButtonByType(type: Int): IFNUButton? {
        return buttons.firstOrNull {
            it.getFnuType() == type
        }
    }

    /** The phone has a call forward button (feature button type 10). */
    fun isCallForwardEnabled(): Boolean = findButtonByType(10) != null

    /**
     * True as soon as any button of type 2, 6 or 7 reports status 3.
     */
    fun hasPickupReadyButton(): Boolean {
        buttons.forEach {
            when (it.getFnuType()) {
                2, 6, 7 -> {
                    if (it.getStatus() == 3) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A pushed pickup-group notice that is no pickup alert: status 1 clears the pickup call.
     */
    fun dismissPickupGroupCall() {
        updateNotiStatus(1, true)
    }

    /**
     * Returns false without a held call, without a type 3 button, or when that button's pickup
     * fails; in those cases the call is kept. Null call fields are sent as empty strings, and the
     * pickup group is sent as the called name.
     */
    fun pickup(): Boolean {
        if (currentCall == null) {
            return false
        }

        var result = false
        val pickupButton = buttons.firstOrNull { it.getFnuType() == 3 }
        if (pickupButton != null) {
            val pickupInfo = PhoneProtos.FNUPickupInfoProto.newBuilder().apply {
                callingName = currentCall?.getName() ?: ""
                callingNumber = currentCall?.getRemotePeer() ?: ""
                calledName = currentCall?.getPickupGroup() ?: ""
                calledNumber = currentCall?.getCalledNumber() ?: ""
            }
            if (pickupButton.pickup(pickupInfo.build())) {
                result = true
            }
        }
        if (result) {
            clearCall()
        }
        return result

    }

    /**
     * Any one of the three call-manager checks is enough to count as busy and block both pickup
     * and the incoming screen.
     */
    fun isCallBusy(): Boolean {
        return CmmSIPCallManager.getInstance().isFeatureAllowedByPolicy() ||
                CmmSIPCallManager.getInstance().isSipCallAvailable() ||
                CmmSIPCallManager.getInstance().hasAnyNosCall()
    }

    /**
     * Removing the listeners first stops new button and registration callbacks from refilling the
     * state being dropped. clearCall then notifies the UI.
     */
    fun release() {
        ICallServiceListenerUI.instance.removeListener(callListener)
        IAvayaModuleListenerUI.instance.removeListener(moduleListener)
        IAvayaFeatureButtonServiceListenerUI.instance.removeListener(buttonListener)
        buttons.clear()
        clearCall()
    }

    /**
     * Each notice launches a fresh coroutine on the main dispatcher, so UI listeners are always
     * called on the main thread.
     */
    private fun notifyGroupPickupItemUpdated(callId: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            IFNUButtonUniversalListenerUI.instance.notifyGroupPickupItemUpdate(callId)
        }
    }

    private val buttonListener = object : IAvayaFeatureButtonServiceListenerUI.IAvayaFeatureButtonServiceListener {
        override fun onDestroyFnuButtons() {
            buttons.clear()
            clearCall()
        }

        // Type 9 buttons are dropped and the rest are sorted by rank and then label before
        // setListener is called on each. A held ring-all call is then re-announced, because
        // showIncomingIfNeeded needs a non-empty button list.
        override fun onCreateFnuButtons(buttons: List<IFNUButton>) {
            this@CmmAvayaServiceHelper.buttons.clear()
            this@CmmAvayaServiceHelper.buttons.addAll(buttons.filter {
                it.getFnuType() != 9
            }.sortedWith(ChainedComparator(ButtonOrderComparator())))
            this@CmmAvayaServiceHelper.buttons.forEach {
                it.setListener()
            }
            if (currentCall != null && currentCall?.isRingAll() == true) {
                notifyGroupPickupItemUpdated(currentCall?.getItemId())
                showIncomingIfNeeded()
            }
        }

    }

    private val callListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        // A registration result re-announces a held ring-all call, because showIncomingIfNeeded
        // shows nothing until SIP is registered.
        override fun OnRegisterResult(result: SipRegResult) {
            if (currentCall != null && currentCall?.isRingAll() == true) {
                notifyGroupPickupItemUpdated(currentCall?.getItemId())
                showIncomingIfNeeded()
            }
        }
    }

    /**
     * Only the held call can match; any other id gives null.
     */
    fun findCallItem(callId: String): SipCallItem? {
        if (currentCall?.getItemId() == callId) {
            return currentCall
        }
        return null
    }

    /**
     * Needs a held call with pickup group id 2 and a pickup group that is not empty (a null group
     * passes), SIP registration and buttons. Unless the call is ring-all, the type 3 button must
     * be at status 2. For example, a call that is not ring-all, with that button at status 1,
     * shows nothing.
     */
    fun showIncomingIfNeeded() {
        if (currentCall != null
            && currentCall?.getPickupGroupId() == 2
            && (currentCall?.getPickupGroup()?.isEmpty() != true)) {
            if (CmmSIPCallManager.getInstance().isSipRegistered() &&
                buttons.isNotEmpty() ) {
                if (currentCall?.isRingAll() != true && findButtonByType(3)?.getStatus() != 2) {
                    return
                }
                if (isCallBusy()) {
                    return
                }
                ZmBaseApplication.getAppContext()?.let {
                    SipIncomeActivity.show(it, currentCall?.getItemId())
                }
            }
        }
    }

    /**
     * A pushed pickup-group alert (status 2 visual, 3 audible), handled as from push.
     */
    fun onIncomingPickupGroupCall(
        callingName: String?,
        callingNumber: String?,
        calledName: String?,
        calledNumber: String?,
        notiStatus: Int,
    ) {
        updateNotiStatus(notiStatus, true, callingName, callingNumber, calledName, calledNumber)
    }

    /**
     * Statuses outside 0..3 are ignored. The rest are handled as not from push, so status 3 starts
     * ringing here.
     */
    fun onButtonEnhancedNotify(buttonId: String, noti: PhoneProtos.EnhancedNotificationProto) {
        // unknown enhaced noti state, discard
        if (noti.curStatus < 0 ||
            noti.curStatus > 3) {
            return
        }

        updateNotiStatus(
            noti.curStatus,
            false,
            noti.callingName,
            noti.callingNumber,
            noti.calledName,
            noti.calledNumber
        )
    }

    /**
     * Map key used to submit a label for this button type. Other types give null, which makes
     * updateButton fail.
     */
    private fun getTextKey(type: Int): Int? {
        return when (type) {
            2 -> 0
            4 -> 2
            5 -> 3
            else -> null
        }
    }

    /**
     * Map key used to submit the on/off state for this button type. Other types give null.
     */
    private fun getEnableKey(type: Int): Int? {
        return when (type) {
            2 -> 1
            6 -> 4
            8 -> 18
            9 -> 19
            else -> null
        }
    }

    /**
     * Status 2 replaces the held call unless that call's getRingSeconds() is 2; in that case only
     * a non-empty callingNumber replaces it. Status 3 follows the same rule without the number
     * check and rings only when not from push. Every other status clears the call. For example,
     * with a held call at getRingSeconds() 2, a status 2 notice with an empty number keeps it and
     * still tries to show the incoming screen.
     */
    fun updateNotiStatus(notiStatus: Int, fromPush: Boolean, callingName: String? = null, callingNumber: String? = null, calledName: String? = null, calledNumber: String? = null)  {
        when (notiStatus) {
            2 -> {
                if (currentCall?.getRingSeconds() != 2) {
                    currentCall = AvayaGroupPickCallItem(
                        callingName,
                        callingNumber,
                        calledName,
                        calledNumber,
                        notiStatus,
                        fromPush
                    )
                } else {
                    if (callingNumber?.isNotEmpty() == true) {
                        currentCall = AvayaGroupPickCallItem(
                            callingName,
                            callingNumber,
                            calledName,
                            calledNumber,
                            notiStatus,
                            fromPush
                        )
                    }
                }
                showIncomingIfNeeded()
            }
            3 -> {
                if (currentCall?.getRingSeconds() != 2) {
                    currentCall = AvayaGroupPickCallItem(
                        callingName,
                        callingNumber,
                        calledName,
                        calledNumber,
                        notiStatus,
                        fromPush
                    )
                }
                if (!fromPush) {
                    startRing()
                }
            }
            else -> {
                clearCall()
            }

        }
        // Runs for every status, so the UI always receives the current id, or null when no call is
        // held.
        notifyGroupPickupItemUpdated(currentCall?.getItemId())
    }

    /**
     * The pickup call ends once the type 3 button moves to any status other than 2. Unknown button
     * ids change nothing.
     */
    fun onButtonStatusUpdated(
        buttonId: String,
        prevStatus: Int,
        curStatus: Int,
    ) {
        val button = buttons.firstOrNull { it.instanceId == buttonId }
        if ( (button?.getFnuType() == 3)
            && (curStatus != 2)) {
            clearCall()
         }
    }

    fun findButton(id: String?): IFNUButton? {
        return buttons.firstOrNull { it.instanceId == id }
    }

    /**
     * Returns false when the button is not found, when a requested field has no key for its type,
     * or when neither field is given; otherwise it returns the submit result. For example, a type
     * 2 button with text "X" and enable true submits {0:"X", 1:"on"}, while a type 4 button given
     * enable fails even if text is also given.
     */
    fun updateButton(buttonId: String, text: String? = null, enable: Boolean? = null): Boolean {
        val button = findButton(buttonId)
        if (button != null) {
            val hashMap = HashMap<Int, String>()
            if (text != null) {
                val textKey = getTextKey(button.getFnuType()) ?: return false
                hashMap[textKey] = text
            }
            if (enable != null) {
                val enableKey = getEnableKey(button.getFnuType()) ?: return false
                hashMap[enableKey] = if (enable) {
                    "on"
                } else {
                    "off"
                }
            }

            if (hashMap.isEmpty()) {
                return false
            }

            return button.submit(hashMap)
        }
        return false
    }
}
