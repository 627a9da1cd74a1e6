/*
 * After a successful fetch, opens RecurringAppointmentSummaryActivity with the appointments as a
 * parcelable list extra, started from the fragment so the result comes back under
 * RECURRING_SUMMARY_ACTIVITY. A failed fetch shows a generic error snackbar.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.Context
import android.content.Intent
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.RecurringAppointmentSummaryActivity
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Appointment

internal class DidTapCardResult(
    val result: Result<List<Appointment>>,
    val context: Context,
    val fragment: ContactAppointmentsFragment
) : () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {

            val appointments = result.getOrNull()!!
            // The extra needs an ArrayList, so the fetched List is copied into one. Every fetched
            // appointment is passed, with no status filtering.
            val upcomingAppointments = ArrayList<Appointment>()

            upcomingAppointments.addAll(appointments)

            val i = Intent(context, RecurringAppointmentSummaryActivity::class.java)
                .apply {
                    // The summary screen must read this same "appointments" key.
                    putParcelableArrayListExtra(
                        "appointments",
                        upcomingAppointments
                    )
                }
            // The outcome returns to the fragment under RECURRING_SUMMARY_ACTIVITY.
            fragment.startActivityForResult(i, ActivityCodes.RECURRING_SUMMARY_ACTIVITY)
        }

        result.exceptionOrNull()?.let {
            fragment.displaySnackbar(fragment.getString(R.string.unexpected_error))
        }
    }
}
