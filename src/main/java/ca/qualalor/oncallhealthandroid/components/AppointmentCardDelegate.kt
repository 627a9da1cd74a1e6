/*
 * Callback contract through which an appointment card reports taps on its body and action buttons;
 * each method receives the tapped appointment, so the implementer decides how to respond.
 */
package ca.qualalor.oncallhealthandroid.components

import ca.qualalor.oncallhealthandroid.models.Appointment

interface AppointmentCardDelegate {
    fun didTapCard(appointment: Appointment)
    fun didTapJoinButton(appointment: Appointment)
    fun didTapCancelButton(appointment: Appointment)
    fun didTapEditButton(appointment: Appointment)
    fun didTapInvoiceButton(appointment: Appointment)
    fun didTapCompleteButton(appointment: Appointment)
    fun didTapChargeFailedButton(appointment: Appointment)
    fun didTapSeeAllParticipants(appointment: Appointment)
    fun didTapAddAttachmentButton(appointment: Appointment)
    fun didTapViewAttachmentsButton(appointment: Appointment)
    fun didTapAssignForm(appointment: Appointment)
}
