/*
 * Draws AppointmentRemindersScaffold in its Error state, which takes no user or other data.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable

val scaffoldError: @Composable () -> Unit = {
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Error
    )
}
