/*
 * Holds the home tab's immutable display state: user, greeting time, message badge and balance
 * flags, and nested appointment, form and balance sub-states.
 */
package ca.qualalor.oncallhealthandroid.home

import com.qualalor.oncallformkit.models.User

/**
 * Only user and greetingTime lack defaults; omitted fields leave the badge and balance section
 * hidden and use empty sub-states.
 */
data class HomeTabUiState(
    val showMessagesBadge: Boolean = false,
    val user: User?,
    val greetingTime: GreetingTime,
    val appointmentsUiState: HomeAppointmentsUiState = HomeAppointmentsUiState(),
    val formsUiState: HomeFormsUiState = HomeFormsUiState(),
    val showBalanceSection: Boolean = false,
    val balanceUiState: HomeBalanceUiState = HomeBalanceUiState(),
)
