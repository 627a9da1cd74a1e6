/*
 * Callback the host implements to handle the provider screen's schedule-appointment tap.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

interface ProviderTabFragmentDelegate {
    fun onScheduleAppointmentClick()
}
