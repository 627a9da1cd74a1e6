/*
 * Per-call billing callbacks. Started, stopped and saved take a non-null call id; the others allow
 * null.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

interface CallBillingListener {
    fun onCallBillingStarted(callId: String)
    fun onCallBillingStopped(callId: String)
    fun onCallBillingUpdated(callId: String?)
    fun onCallBillingReset(callId: String?)
    fun onCallBillingSaved(callId: String)
    fun onCallBillingCleared(callId: String?)
}
