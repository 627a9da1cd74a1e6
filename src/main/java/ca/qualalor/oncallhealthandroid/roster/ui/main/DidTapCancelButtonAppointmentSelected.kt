/*
 * Forwards the Int reported by the cancel dialog's positive button to the fragment's
 * cancelRecurringAppointment, along with this appointment, its recurrenceId and its id; a null
 * recurrenceId throws here.
 */
package ca.qualalor.oncallhealthandroid.roster.ui.main

import ca.qualalor.oncallhealthandroid.models.Appointment

internal class DidTapCancelButtonAppointmentSelected(
    private val fragment: ContactAppointmentsFragment,
    private val appointment: Appointment
) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.cancelRecurringAppointment(
            appointment,
            appointment.recurrenceId!!,
            index,
            appointment.id
        )
    }
}
