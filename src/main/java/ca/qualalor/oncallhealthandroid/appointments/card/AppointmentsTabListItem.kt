/*
 * A closed set of rows for the appointments list: wrappers for an appointment or a pending
 * appointment, plus two singleton empty-state markers.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.PendingAppointment

sealed class AppointmentsTabListItem {
    class AppointmentListItem(val appointment: Appointment) : AppointmentsTabListItem()
    class PendingAppointmentListItem(val pendingAppointment: PendingAppointment) : AppointmentsTabListItem()
    object NoAppointments : AppointmentsTabListItem()
    object NoResults : AppointmentsTabListItem()
}
