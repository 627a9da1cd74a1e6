/*
 * Holds one call's billing data and measures billable time in milliseconds. lastBillingTime marks
 * where the open interval began, and billedTime holds the total of closed intervals.
 * onBillingStartTimeReceived begins tracking, onBillingStart closes an interval into PAUSE, and
 * onBillingPause opens a new one as RESUME. onBillingResume closes the last interval and computes
 * callDuration, and onBillingStop sends every field through CmmSipApi.submitBillingRecord.
 * setCallLogDetails instead loads fixed values from a call log.
 */
package us.zoom.zphone.zpbx.ui.billing

import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.ui.billing.bean.BillingDetailsBean
import us.zoom.zphone.zpbx.ui.billing.listener.BillingTimerListener

class BillingDetails() : BillingTimerListener {
    // Call details which will be used to send billing report
    private var isCreate: Boolean? = null
    // Trace id of the call, or the call id
    private var traceId: String? = null
    var contactId: String? = null
    private var callStartTime: Long? = null
    var callDuration: Long? = null
        private set

    // Current billing state
    var billableState: BillableState = BillableState.NOT_STARTED
        private set
    // Billing started timestamp of current call
    private var billingStartTime: Long? = null
    // timestamp for when billing stopped of current call
    private var billingEndTime: Long? = null
    // timestamp for last start/resume time
    private var lastBillingTime: Long? = null
    /**
     * Milliseconds of closed intervals; while an interval is open, getBillingHours adds it on top.
     */
    var billedTime: Long = 0
    // Client code
    var clientCode: String? = null
    // Billing notes
    var billingNotes: String? = null
    var billTo: String? = null
    var billId: String? = null
        private set
    private var callLogId: String? = null

    /**
     * The no-argument primary constructor leaves every field null and the state NOT_STARTED.
     */
    constructor(
        isCreate: Boolean,
        traceId: String?,
        contactId: String?,
        billTo: String?,
        callStartTime: Long?,
        billId: String?
    ) : this() {
        this.isCreate = isCreate
        this.traceId = traceId
        this.contactId = contactId
        this.billTo = billTo
        this.callStartTime = callStartTime
        this.billId = billId
    }

    fun setCallLogDetails(
        clientCode: String?,
        billedTime: Long,
        billingNotes: String?,
        callDuration: Long?,
        callLogId: String?
    ) {
        this.clientCode = clientCode
        // Clearing the interval start means later pause or resume calls add nothing, so billedTime
        // stays as loaded.
        this.billableState = BillableState.CALL_LOG
        this.billingStartTime = null
        this.lastBillingTime = null
        this.billedTime = billedTime
        this.billingNotes = billingNotes
        this.callDuration = callDuration
        this.callLogId = callLogId
    }

    override fun onBillingStart() {
        // update billedTime
        lastBillingTime?.apply {
            // Closes the open interval: with lastBillingTime at 10,000 and now at 25,000,
            // billedTime grows by 15,000.
            billedTime += System.currentTimeMillis() - this
        }
        billableState = BillableState.PAUSE
    }

    override fun onBillingPause() {
        lastBillingTime?.apply {
            // Moves the interval start to now, so time spent paused is not counted; if no interval
            // was ever started, it stays null.
            lastBillingTime = System.currentTimeMillis()
        }
        billableState = BillableState.RESUME
    }

    override fun onBillingResume() {
        val terminatedTime = System.currentTimeMillis()
        callStartTime?.apply {
            // Set only when a call start time is known; a start of 1,000,000 and a termination at
            // 1,120,000 give 120,000.
            callDuration = terminatedTime - this
        }
        billingEndTime = terminatedTime
        lastBillingTime?.apply {
            billedTime += terminatedTime - this
        }
        billableState = BillableState.TERMINATE
    }

    override fun onBillingStop() {
        // billingStartTime, billingEndTime and billableState are not part of the submitted record.
        CmmSipApi.submitBillingRecord(
            BillingDetailsBean(
                isCreate,
                traceId,
                callStartTime,
                callDuration,
                contactId,
                clientCode,
                billedTime,
                billingNotes,
                billTo,
                billId,
                callLogId
            )
        )
    }

    fun isCreateBilling() = isCreate

    // billed time so far, counting the running interval unless paused or taken from a call log
    fun getBillingHours() = when(billableState) {
        // After a pause with 15,000 billed and a resume at 40,000, a read at 50,000 gives 25,000;
        // with no interval start the result is null.
        BillableState.PAUSE, BillableState.CALL_LOG -> billedTime
        else -> {
            lastBillingTime?.let {
                System.currentTimeMillis() - it + billedTime
            }
        }
    }

    override fun onBillingStartTimeReceived(billingStartTime: Long) {
        this.billingStartTime = billingStartTime
        lastBillingTime = billingStartTime
        // Resets the total, so any earlier billed time on this object is dropped.
        billedTime = 0
        billableState = BillableState.START
    }

    /**
     * billTo, billId and callLogId are left out of this text.
     */
    override fun toString(): String {
        return "BillingDetails(isCreate=$isCreate, id=$traceId, contactId=$contactId, " +
            "callStartTime=$callStartTime, callDuration=$callDuration, " +
            "billableState=$billableState, billingStartTime=$billingStartTime, " +
            "billingEndTime=$billingEndTime, lastBillingTime=$lastBillingTime, " +
            "billedTime=$billedTime, clientCode=$clientCode, " +
            "billingNotes=$billingNotes)"
    }
}
