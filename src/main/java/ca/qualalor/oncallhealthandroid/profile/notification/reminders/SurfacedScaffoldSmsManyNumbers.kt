/*
 * Holds a composable lambda that renders AppointmentRemindersScaffold inside a Material Surface,
 * with showSave true and a Loaded state that carries ten phone numbers with SMS on and email off.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences

internal val surfacedScaffoldSmsManyNumbers: @Composable () -> Unit = @Composable {
    Surface {
        AppointmentRemindersScaffold(
            uiState = AppointmentRemindersUiState.Loaded(
                userNotificationPreferences = UserNotificationPreferences(
                    useSms = true,
                    useEmail = false,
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

}
