package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking

/**
 * Same flow as the single cancel. Success records the cancellation with the upcoming source, shows
 * the snackbar and reloads. A failure only shows the alert and tracks nothing.
 */
internal class CancelRecurringAppointmentCallback(
    private val result: Result<Unit>,
    private val fragment: AppointmentTabFragment,
) : () -> Unit {
    override fun invoke() {

        if (result.isSuccess) {
            MixpanelTracking.track(MixpanelEvent.cancelAppointment(MixpanelSource.CancelAppointmentSource.UPCOMING))
            fragment.displaySnackbar(fragment.getString(R.string.appointment_has_been_cancelled), SnackbarType.SUCCESS)
            fragment.reloadAppointments()
        }

        result.exceptionOrNull()?.let {
            fragment.displayAlert()
        }
    }
}
