/*
 * Draws AppointmentRemindersScaffold in its Loading state; surfacedScaffoldLoading calls this
 * lambda inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable

val scaffoldLoading: @Composable () -> Unit = {
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Loading
    )
}
