package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import com.qualalor.oncallformkit.models.User

/**
 * Two numbers with SMS on. The user's phone has a leading +1, while the list holds bare
 * ten-digit numbers, so both formats appear together.
 */
internal val scaffoldLoadedTwoNumbers: @Composable () -> Unit = @Composable {
    AppointmentRemindersScaffold(
        uiState = AppointmentRemindersUiState.Loaded(
            user = User(
                phoneNumber = "+14164567890"

            ),
            userNotificationPreferences = UserNotificationPreferences(
                useSms = true,
                useEmail = false,
                phoneNumbers = listOf(
                    "4164567890",
                    "4164567891",
                )
            )
        ),
        showSave = true
    )
}
