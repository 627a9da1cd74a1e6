/*
 * Appointments section state whose defaults describe a load in progress with no appointments and
 * no upcoming-appointment subtitle.
 */
package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.models.Appointment

data class HomeAppointmentsUiState(
    val isLoading: Boolean = true,
    val appointments: List<Appointment> = emptyList(),
    val upcomingAppointmentSubtitle: UpcomingAppointmentSubtitle =
        UpcomingAppointmentSubtitle.NoUpcomingAppointments,
)
