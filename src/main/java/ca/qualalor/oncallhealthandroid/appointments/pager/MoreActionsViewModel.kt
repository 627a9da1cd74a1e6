/*
 * Decides which optional actions the more-actions sheet offers for one appointment, based on the
 * given user, the appointment and the current tab. Each flag is a getter recomputed on every read.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import com.qualalor.oncallformkit.models.User

class MoreActionsViewModel(
    private val user: User?,
    private val appointment: Appointment,
    private val appointmentTab: AppointmentTab
) {
    /**
     * Edit requires all of the following: a missing or incomplete status, a non-null user who is a
     * provider but not a coordinator, ownership by that user, and a non-integration appointment.
     */
    val showEditAppointment: Boolean
        get() {
            val status = appointment.status
            if (status != null && status.isComplete) return false
            if (user == null || user.isProviderButNotCoordinator.not()) return false
            if (!appointment.isOwnedBy(user)) return false
            if (appointment.isIntegrationAppointment) return false
            return true
        }

    /**
     * Cancel is offered to non-owners only on the upcoming tab. It is offered to owners of
     * non-integration appointments on the incomplete or upcoming tab.
     */
    val showCancelAppointment: Boolean
        get() {
            return showCancelAppointmentForParticipant || showCancelAppointmentForHost
        }

    private val showCancelAppointmentForParticipant: Boolean
        get() {
            if (appointment.isOwnedBy(user)) return false

            return appointmentTab == AppointmentTab.UPCOMING
        }
    private val showCancelAppointmentForHost: Boolean
        get() {
            if (!appointment.isOwnedBy(user)) return false
            if (appointment.isIntegrationAppointment) return false
            if (appointmentTab != AppointmentTab.INCOMPLETE && appointmentTab != AppointmentTab.UPCOMING) return false
            return true
        }
}
