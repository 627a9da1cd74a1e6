/*
 * Holds a composable lambda that renders AppointmentRemindersScaffold as editable, in a Loaded
 * state whose user carries only an email address.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

internal val scaffoldEmptyLoaded: @Composable () -> Unit = @Composable {
    AppointmentRemindersScaffold(
        isEditable = true , uiState =  AppointmentRemindersUiState.Loaded(
            user = User(
                email = "email@domain.com"
            )
        )
    )
}
