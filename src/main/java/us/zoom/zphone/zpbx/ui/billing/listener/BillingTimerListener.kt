/*
 * Callbacks for billing timer start, stop, pause, resume and start-time events.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

interface BillingTimerListener {
    fun onBillingStart()
    fun onBillingStartTimeReceived(billingStartTime: Long)
    fun onBillingStop()
    fun onBillingPause()
    fun onBillingResume()
}
