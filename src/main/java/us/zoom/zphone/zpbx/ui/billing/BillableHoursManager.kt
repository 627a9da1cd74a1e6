/*
 * Keeps one BillingDetails per call ID and drives its billable-time timer from call and billing
 * events, telling registered BillableStateListeners of each state change. init attaches to the
 * call service listener and CmmBillingListener, and uninit detaches them and drops all listeners
 * and details. A reset or clear event creates details and starts the timer, and start and save
 * events switch between PAUSE and RESUME. Call termination finalizes the times, submits the record
 * and removes the entry. Bill IDs are generated by and reported to the PBX billing API; when it is
 * absent those calls return null or false.
 */
package us.zoom.zphone.zpbx.ui.billing

import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.server.IPBXBillingAPI
import us.zoom.zphone.zpbx.ui.billing.bean.CmmBillingHourBean
import us.zoom.zphone.zpbx.ui.billing.listener.BillableStateListener
import us.zoom.zphone.zpbx.ui.billing.listener.CallBillingListener
import us.zoom.zphone.zpbx.ui.billing.listener.CmmBillingListener

object BillableHoursManager: CallBillingListener, CmmBillingListener.BillingHourResultListener {
    private const val TAG = "BillableHoursManager"

    /**
     * Keyed by call ID. An entry lives from a reset, a clear or createBillingDetails until the
     * call terminates or uninit runs.
     */
    private val billingDetailsMap = HashMap<String, BillingDetails>()

    private val billableHoursListeners = mutableSetOf<BillableStateListener>()

    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        override fun OnCallTerminate(callId: String, errorReason: Int) {
            Logger2.log(
                TAG,
                "call terminate, terminate billing and report billing hour"
            )
            // Order matters. Stopping first records callDuration and the final billed time, the
            // update then submits those values, and only after that is the entry removed, since
            // both steps look it up by call ID.
            onCallBillingStopped(callId)
            onCallBillingUpdated(callId)
            billingDetailsMap.remove(callId)
        }

        override fun OnCallStatusUpdate(callId: String, status: Int) {
            // Only status 12 is handled, and only when both tracking and auto tracking are
            // enabled, restarting billing from the current time.
            if (status == 12) {
                if (isTrackBillableHours() && isAutoTrackBillableHours()) {
                    onCallBillingCleared(callId)
                }
            }
        }
    }

    private fun getBillingApi(): IPBXBillingAPI? {
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getPBXBillingAPI()
    }

    /**
     * Every registered listener receives the same state.
     */
    private fun notifyBillableState(callState: BillableState) {
        billableHoursListeners.forEach {
            it.onBillableStateUpdated(callState)
        }
    }

    /**
     * Sets callDuration and adds the running interval through onBillingResume, then reports
     * TERMINATE even when the call has no details.
     */
    override fun onCallBillingStopped(callId: String) {
        // Use termination_time - start_time
        Logger2.log(TAG, "terminate billing")
        val details = getBillingDetails(callId)
        details?.onBillingResume()
        notifyBillableState(BillableState.TERMINATE)
    }

    /**
     * Submits the current details as a billing record through onBillingStop; does nothing when the
     * call has no details.
     */
    override fun onCallBillingUpdated(callId: String?) {
        Logger2.log(TAG, "report billing hour")
        val details = getBillingDetails(callId)
        details?.onBillingStop()
    }

    override fun onCallBillingReset(callId: String?) {
        // new bill id, billing counted from the call start time
        if (callId == null) {
            // A null call ID returns before any bill ID is generated. If the call item is then
            // missing, the bill ID has still been reported but no details are stored.
            return
        }
        Logger2.log(TAG, "start billing from beginning")
        val billId = getBillId()
        bindBillId(callId, billId)

        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId) ?: return
        val peerNumber = callItem.getPeerNumber()
        val imat = ZMPhoneSearchHelper.getInstance()
                .getIMAddrBookItemByNumber(peerNumber)

        // Scaled by 1000 into milliseconds so it can be compared with System.currentTimeMillis
        // inside BillingDetails; for example, a start of 50 becomes 50,000.
        val startCallTime = callItem.getCallStartTime()*1000

        // Bill-to is the matched contact's screen name, falling back to the raw peer number when
        // the address book has no match.
        val details = BillingDetails(
            true, callItem.getTraceId(), imat?.jid,
            imat?.getScreenName() ?: peerNumber, startCallTime, billId)

        billingDetailsMap[callId] = details
        // Starting the timer at the call start counts everything since the call began, so a call
        // started 60 s ago reads about 60,000 ms right away.
        details.onBillingStartTimeReceived(startCallTime)
        notifyBillableState(BillableState.START)
        bindBillId(billId, callId)
    }

    /**
     * Same setup as onCallBillingReset, but the timer starts at the current time, so the same call
     * first reads about 0 ms. callStartTime still holds the real call start for computing
     * callDuration.
     */
    override fun onCallBillingCleared(callId: String?) {
        if (callId == null) {
            return
        }
        Logger2.log(TAG, "start billing from now")
        val billId = getBillId()
        bindBillId(callId, billId)

        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)?: return

        val peerNumber = callItem.getPeerNumber()
        val imat = ZMPhoneSearchHelper.getInstance()
            .getIMAddrBookItemByNumber(peerNumber)

        val traceId = callItem.getTraceId()
        val contactId = imat?.jid
        val billTo = imat?.getScreenName() ?: peerNumber
        val callStartTime = callItem.getCallStartTime()*1000

        val details = BillingDetails(true, traceId, contactId, billTo, callStartTime, billId)
        billingDetailsMap[callId] = details

        // Billing timer start
        details.onBillingStartTimeReceived(System.currentTimeMillis())
        notifyBillableState(BillableState.START)
    }

    override fun onCallBillingStarted(callId: String) {
        // update billed_time = billed_time + (pause_time - start_hour)
        Logger2.log(TAG, "pause billing")
        // Adds the running interval to billedTime through onBillingStart and reports PAUSE.
        val details = getBillingDetails(callId)
        details?.onBillingStart()
        notifyBillableState(BillableState.PAUSE)
    }

    override fun onCallBillingSaved(callId: String) {
        // update start_hour = resume_time
        Logger2.log(TAG, "resume billing")
        // Restarts the running interval at the current time through onBillingPause and reports
        // RESUME; details with no interval start keep their totals.
        val details = getBillingDetails(callId)
        details?.onBillingPause()
        notifyBillableState(BillableState.RESUME)
    }

    override fun onBillingHourResult(bSuccess: Boolean, peerName: String) {
        // Only logs the outcome; no billing state changes.
        Logger2.log(TAG, "OnReportBillingHourResult: success = $bSuccess, peerName = $peerName")
    }

    fun getBillingDetails(callId: String?): BillingDetails? {
        if (callId == null) {
            return null
        }
        return billingDetailsMap[callId]
    }

    fun getBillableHours(callId: String?): Long? {
        // Milliseconds as tracked by BillingDetails; null when the call has no details or no
        // running interval.
        val hrs = getBillingDetails(callId)?.getBillingHours()
        Logger2.log(TAG, "get billable hours: $hrs")
        return hrs
    }

    fun createBillingDetails(
        callId: String?,
        hour: CmmBillingHourBean?,
        isCreate: Boolean,
        contactId: String?,
        billTo: String?,
        callStartTime: Long,
        callDuration: Long,
        callLogId: String?
    ) {
        val clientCode = hour?.clientCode
        // billableHour is scaled by 1000, so 90 becomes 90,000; a missing bean or value gives 0.
        val billedTime = (hour?.billableHour ?: 0L)*1000
        val billingNotes = hour?.billingNote
        // callId when newly created, otherwise the call id of the bean
        val traceId = if (isCreate) callId else hour?.callId
        // No bill ID is set for details built here.
        val details = BillingDetails(
            isCreate, traceId, contactId,
            billTo, callStartTime, null
        )
        // Puts the details in CALL_LOG state, so getBillableHours returns billedTime unchanged
        // instead of a running value.
        details.setCallLogDetails(
            clientCode, billedTime, billingNotes, callDuration, callLogId
        )
        // Without a call ID the details are built and logged but never stored.
        if (callId != null) {
            billingDetailsMap[callId] = details
        }
        Logger2.log(TAG, "create billing details: $details")
    }

    fun addBillableHoursListener(billableHoursListener: BillableStateListener) {
        billableHoursListeners.add(billableHoursListener)
    }

    fun removeBillableHoursListener(billableHoursListener: BillableStateListener) {
        billableHoursListeners.remove(billableHoursListener)
    }

    fun bindBillId(callId: String?, billId: String?): Boolean {
        // Returns false when the billing API is unavailable, otherwise whatever reportBillId
        // returns.
        return getBillingApi()?.reportBillId(callId, billId) ?: false
    }

    fun getBillId(): String? {
        return getBillingApi()?.genBillId()
    }

    fun init() {
        Logger2.log(TAG, "init")
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        CmmBillingListener.getInstance().addListener(this)
    }

    /**
     * Leaves the billing API event sink bound, since clearBillingListener handles that separately;
     * init must run again before events are handled.
     */
    fun uninit() {
        Logger2.log(TAG, "unInit")
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        CmmBillingListener.getInstance().removeListener(this)
        billableHoursListeners.clear()
        billingDetailsMap.clear()
    }

    fun updateBillingDetails(
        callId: String?,
        billedTime: Long?,
        clientCode: String?,
        billingNotes: String?,
        billTo: String?
    ) {
        // Only non-null arguments overwrite fields; an unknown call ID makes this a no-op.
        getBillingDetails(callId)?.apply {
            billedTime?.let {
                this.billedTime = it
            }
            clientCode?.let {
                this.clientCode = it
            }
            billingNotes?.let {
                this.billingNotes = it
            }
            billTo?.let {
                this.billTo = it
            }
        }
    }

    fun updateContact(callId: String?, contactId: String?, billTo: String?) {
        getBillingDetails(callId)?.apply {
            contactId?.let {
                this.contactId = it
            }
            billTo?.let {
                this.billTo = it
            }
        }
    }

    fun setCmmBillingListener() {
        Logger2.log(TAG, "set CmmBillingListener")
        getBillingApi()?.bindEventSink()
    }

    fun clearBillingListener() {
        Logger2.log(TAG, "clear CmmBillingListener")
        getBillingApi()?.unbindEventSink()
    }

    fun updateBillingContact() {
        // Refreshes the current call's contact only if the call already has billing details and
        // its peer number matches a valid address book item; a null peer number is searched as an
        // empty string.
        val currentCall =
            CmmSIPCallManager.getInstance().getCurrentCallItem() ?: return
        if (getBillingDetails(currentCall.getCallId()) == null) {
            return
        }
        val imat = ZMPhoneSearchHelper.getInstance()
            .searchMatchedItem(null, currentCall.getPeerNumber() ?: "", false)

        if (imat != null && imat.isValid()) {
            updateContact(
                currentCall.getCallId(),
                imat.jid, imat.displayName
            )
        }
    }

    fun isTrackBillableHours(): Boolean {
        // False when the main service is not found, since null never equals true.
        return ServiceBridge.getInstance().getService(IMainService::class.java)?.isEnableTrackBillableHours == true
    }

    fun isAutoTrackBillableHours(): Boolean {
        return ServiceBridge.getInstance().getService(IMainService::class.java)?.isEnableAutoTrackBillableHours == true
    }

}
