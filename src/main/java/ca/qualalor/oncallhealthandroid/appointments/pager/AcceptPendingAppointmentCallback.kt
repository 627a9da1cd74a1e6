package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar

/**
 * Runs once with the accept result. Success shows a confirmation and reloads the list; failure
 * shows the fragment's alert.
 */
internal class AcceptPendingAppointmentCallback(
    private val result: Result<Unit>,
    private val fragment: AppointmentTabFragment,
) : () -> Unit {
    override fun invoke() {

        if (result.isSuccess) {
            fragment.displaySnackbar(fragment.getString(R.string.appointment_was_created), SnackbarType.SUCCESS)
            fragment.reloadAppointments()
        }

        result.exceptionOrNull()?.let {
            fragment.displayAlert()
        }
    }
}
