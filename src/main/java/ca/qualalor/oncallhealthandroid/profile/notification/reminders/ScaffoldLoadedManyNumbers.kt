/*
 * Holds a composable lambda that renders AppointmentRemindersScaffold with showSave true, in a
 * Loaded state whose user has only an email and whose preferences turn SMS off, email on, and list
 * ten phone numbers.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import com.qualalor.oncallformkit.models.User

internal val scaffoldLoadedManyNumbers: @Composable () -> Unit = @Composable {
    // The ten numbers differ only in their last digit, 0 through 9, so the list is long but every
    // entry is distinct; isEditable is omitted, so the scaffold's default applies.
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Loaded(
            user = User(
                email = "email@domain.com"

            ),
            userNotificationPreferences = UserNotificationPreferences(
                useSms = false,
                useEmail = true,
                phoneNumbers = listOf(
                    "4164567890",
                    "4164567891",
                    "4164567892",
                    "4164567893",
                    "4164567894",
                    "4164567895",
                    "4164567896",
                    "4164567897",
                    "4164567898",
                    "4164567899",

                    )
            )
        ),
        showSave = true
    )
}
