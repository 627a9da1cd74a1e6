/*
 * Holds a composable lambda that renders AppointmentRemindersScaffold in the Error state, with
 * showSave false, inside a Material Surface.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val surfacedErrorScaffold: @Composable () -> Unit = @Composable {
    Surface {
        AppointmentRemindersScaffold(
            uiState = AppointmentRemindersUiState.Error,
            showSave = false
        )
    }
}
