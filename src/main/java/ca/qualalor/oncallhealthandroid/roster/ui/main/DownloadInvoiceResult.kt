/*
 * On success opens InvoiceActivity through the fragment's host activity. If the fragment is
 * detached, the activity is null and nothing starts. A failed result is ignored without any
 * message.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.Context
import android.content.Intent
import ca.qualalor.oncallhealthandroid.appointments.InvoiceActivity

internal class DownloadInvoiceResult(
    private val result: Result<Unit>,
    private val context: Context,
    private val fragment: ContactAppointmentsFragment
) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            result.getOrNull()!!

            val intent = Intent(
                context,
                InvoiceActivity::class.java
            )

            fragment.activity?.startActivity(intent)
        }
    }
}
