package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar

internal class DeclinePendingAppointmentCallback(
    private val result: Result<Unit>,
    private val fragment: AppointmentTabFragment,
) : () -> Unit {
    override fun invoke() {

        if (result.isSuccess) {
            // Success uses the ERROR snackbar style, then the list reloads. A failure shows the
            // alert instead.
            fragment.displaySnackbar(fragment.getString(R.string.appointment_was_declined), SnackbarType.ERROR)
            fragment.reloadAppointments()
        }

        result.exceptionOrNull()?.let {
            fragment.displayAlert()
        }
    }
}
