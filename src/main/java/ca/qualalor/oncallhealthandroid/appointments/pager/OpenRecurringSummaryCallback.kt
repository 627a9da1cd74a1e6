package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.Context
import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.RecurringAppointmentSummaryActivity
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Appointment

internal class OpenRecurringSummaryCallback(
    private val result: Result<List<Appointment>>,
    private val context: Context,
    private val fragment: AppointmentTabFragment,
) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {

            // Copied into an ArrayList because putParcelableArrayListExtra takes only that type.
            val recurringAppointments = ArrayList(result.getOrThrow())
            val intent = Intent(context, RecurringAppointmentSummaryActivity::class.java)
            intent.putParcelableArrayListExtra("appointments", recurringAppointments)
            // The summary's result comes back to the fragment under RECURRING_SUMMARY_ACTIVITY.
            fragment.startActivityForResult(intent, ActivityCodes.RECURRING_SUMMARY_ACTIVITY)
        }
        if (result.exceptionOrNull() != null) {
            fragment.getString(R.string.unexpected_error).also {
                fragment.displaySnackbar(it)
            }
        }
    }
}
