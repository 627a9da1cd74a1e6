/*
 * Header state for the appointments pager. The messages badge starts hidden.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

data class AppointmentsPagerUiState(
    val showMessagesBadge: Boolean = false
)
