/*
 * Applies a reloaded appointment list to the summary activity. On success it replaces the
 * activity's list with a mutable copy, sorts that copy by datetime, and then reconfigures the
 * activity. On failure it shows a generic error snackbar and leaves the current list unchanged.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.Appointment

internal class ReloadAppointmentsResultCallback(
    private val result: Result<List<Appointment>>,
    private val activity: RecurringAppointmentSummaryActivity
) :
    () -> Unit {
    override fun invoke() {
        result.onSuccess { appointments ->
            activity.appointments = ArrayList(appointments)

            // A list of zero or one element is already in order, so sorting is skipped. For
            // example, three appointments at 10:00, 9:00 and 11:00 end up as 9:00, 10:00, 11:00.
            if (activity.appointments.size > 1) {
                activity.appointments.sortWith(
                    ReloadedAppointmentDatetimeComparator()
                )
            }

            // Runs only after sorting, so the activity configures itself from the ordered list.
            activity.configureAppointments()
        }

        result.onFailure {
            // The exception's own message is not shown; the user always sees the generic text.
            val message = activity.getString(R.string.unexpected_error)

            activity.displaySnackbar(message)
        }
    }
}
