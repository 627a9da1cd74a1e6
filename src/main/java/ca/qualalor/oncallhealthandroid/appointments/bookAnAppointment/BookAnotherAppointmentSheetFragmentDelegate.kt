/*
 * Callback that the booking sheet calls after a launched flow returns.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment

interface BookAnotherAppointmentSheetFragmentDelegate {
    fun didDismiss()
}
