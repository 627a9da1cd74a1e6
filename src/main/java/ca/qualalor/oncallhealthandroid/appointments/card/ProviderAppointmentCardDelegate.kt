/*
 * Callbacks from a provider appointment card to its host, each passing the appointment whose
 * button was tapped.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import ca.qualalor.oncallhealthandroid.models.Appointment

interface ProviderAppointmentCardDelegate {
    fun didTapCompleteButton(appointment: Appointment)
    fun didTapViewFilesButton(appointment: Appointment)
    fun didTapChargeFailedButton(appointment: Appointment)
}
