/*
 * Handles the outcome of cancelling a recurring appointment for ContactAppointmentsFragment. On
 * success it records a Mixpanel cancel event with the roster source, shows a success snackbar and
 * tells the fragment's delegate that an appointment changed. On failure it shows the fragment's
 * alert instead.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking

internal class CancelRecurringAppointmentCompletion(
    private val result: Result<Unit>,
    private val fragment: ContactAppointmentsFragment
) :
    () -> Unit {
    override fun invoke() {
        if (result.isSuccess) {
            result.getOrNull()!!

            MixpanelTracking.track(MixpanelEvent.cancelAppointment(MixpanelSource.CancelAppointmentSource.ROSTER))

            fragment.displaySnackbar(
                fragment.getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)

            // The delegate is nullable, so when none is set the success path ends after the
            // snackbar.
            fragment.delegate?.didUpdateAppointment()
        }

        result.exceptionOrNull()?.let {
            fragment.displayAlert()
        }
    }
}
