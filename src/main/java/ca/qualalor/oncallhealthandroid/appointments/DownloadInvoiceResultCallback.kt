/*
 * When the invoice download succeeds, opens InvoiceActivity from the summary activity. Only
 * success is handled, so a failed result does nothing.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Intent

internal class DownloadInvoiceResultCallback(
    private val result: Result<Unit>,
    private val activity: RecurringAppointmentSummaryActivity
) : () -> Unit {
    override fun invoke() {
        result.onSuccess {
            val intent = Intent(activity, InvoiceActivity::class.java)

            activity.startActivity(intent)
        }
    }
}
