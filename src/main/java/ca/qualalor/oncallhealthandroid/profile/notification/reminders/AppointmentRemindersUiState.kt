package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import com.qualalor.oncallformkit.models.User

/**
 * State of the appointment reminders screen. Only Loaded carries preferences, which the screen
 * edits in place and the view model saves.
 */
sealed interface AppointmentRemindersUiState {
    data object Loading : AppointmentRemindersUiState

    data class Loaded(
        val userNotificationPreferences: UserNotificationPreferences = UserNotificationPreferences(),
        val user: User = User(),
    ) : AppointmentRemindersUiState

    data object Error : AppointmentRemindersUiState
}
