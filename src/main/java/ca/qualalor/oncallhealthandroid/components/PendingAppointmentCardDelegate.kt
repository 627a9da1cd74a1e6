/*
 * Callbacks for taps on the card and its accept, decline and view-attachments controls, each
 * passing the PendingAppointment involved.
 */
package ca.qualalor.oncallhealthandroid.components

import ca.qualalor.oncallhealthandroid.models.PendingAppointment

interface PendingAppointmentCardDelegate {
  fun didTapCard(appointment: PendingAppointment)
  fun didTapAccept(appointment: PendingAppointment)
  fun didTapDecline(appointment: PendingAppointment)
  fun didTapViewAttachmentsButton(appointment: PendingAppointment)
}
