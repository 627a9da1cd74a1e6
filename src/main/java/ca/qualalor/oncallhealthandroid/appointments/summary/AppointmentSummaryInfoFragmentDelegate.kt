/*
 * Callback interface whose implementer is told didCancelAppointment happened.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

interface AppointmentSummaryInfoFragmentDelegate {
    fun didCancelAppointment()
}
