/*
 * Callbacks a recurring appointment summary card sends when one of its buttons is tapped, when a
 * form is assigned or when the card itself is tapped; each passes the appointment concerned.
 */
package ca.qualalor.oncallhealthandroid.components

import ca.qualalor.oncallhealthandroid.models.Appointment

interface RecurringSummaryAppointmentCardDelegate {
    fun didTapChargeFailedButton(appointment: Appointment)
    fun didTapInvoiceButton(appointment: Appointment, participantEmail: String?)
    fun didTapAddAttachmentButton(appointment: Appointment)
    fun didTapCompleteButton(appointment: Appointment)
    fun didTapJoinButton(appointment: Appointment)
    fun didTapViewAttachmentsButton(appointment: Appointment)
    fun didTapCard(appointment: Appointment)
    fun didTapAssignForm(appointment: Appointment)
}
