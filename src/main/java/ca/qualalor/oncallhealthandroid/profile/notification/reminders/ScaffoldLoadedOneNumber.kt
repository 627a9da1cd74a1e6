/*
 * Holds a composable lambda that renders AppointmentRemindersScaffold with showSave true, in a
 * Loaded state whose user has only an email and whose preferences turn SMS on, email off, and list
 * one number.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import com.qualalor.oncallformkit.models.User

internal val scaffoldLoadedOneNumber: @Composable () -> Unit = @Composable {
    // A single-entry list gives the smallest non-empty case, next to the empty and many-number
    // variants.
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Loaded(
            user = User(
                email = "email@domain.com"

            ),
            userNotificationPreferences = UserNotificationPreferences(
                useSms = true,
                useEmail = false,
                phoneNumbers = listOf(
                    "4164567890",

                    )
            )
        ),
        showSave = true
    )
}
