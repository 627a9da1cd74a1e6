/*
 * Callbacks that a patient appointment card sends to its host, each naming the tapped appointment,
 * so the host decides what each tap does.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import ca.qualalor.oncallhealthandroid.models.Appointment

interface PatientAppointmentCardDelegate {
    fun didTapUseSimplifiedView(appointment: Appointment)
    fun didTapProvider(appointment: Appointment)
    fun didTapMoreButton(appointment: Appointment)
    fun didTapJoinButton(appointment: Appointment)
    /**
     * The link comes back through completion rather than as a return value, and it may be null.
     */
    fun generateMeetingLink(appointment: Appointment, completion: (String?) -> Unit)
    fun didTapInvoiceButton(appointment: Appointment)
    fun didTapViewFormsButton(appointment: Appointment)
    fun didTapUpdatePaymentButton(appointment: Appointment)
}
