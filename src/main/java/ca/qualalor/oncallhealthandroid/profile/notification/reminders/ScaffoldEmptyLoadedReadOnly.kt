/*
 * Draws AppointmentRemindersScaffold in its Loaded state for a User built with only a sample
 * email.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

val scaffoldEmptyLoadedReadOnly: @Composable () -> Unit = {
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Loaded(
            user = User(email = "email@domain.com")
        ))
}
