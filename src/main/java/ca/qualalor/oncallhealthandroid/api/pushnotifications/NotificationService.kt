/*
 * Declares the push notification operations as asynchronous calls that each report through a
 * Result completion. They register or clear a profile's token, and load and save both the global
 * preferences and a per-user preference record.
 */
package ca.qualalor.oncallhealthandroid.api.pushnotifications

import ca.qualalor.oncallhealthandroid.models.NotificationPreferences
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import kotlin.Result

interface NotificationService {
    /**
     * Leaving fcmToken at its null default sends a null token, which the implementation's error
     * message calls a removal.
     */
    fun updatePushNotificationToken(
        profileId: Int,
        fcmToken: String? = null,
        completion: (Result<Unit>) -> Unit
    )

    fun getNotificationPreferences(
        completion: (Result<NotificationPreferences>) -> Unit
    )

    fun saveNotificationPreferences(
        preferences: NotificationPreferences,
        completion: (Result<Unit>) -> Unit
    )

    fun getUserNotificationPreferences(
        notificationPreferenceId: Int,
        completion: (Result<UserNotificationPreferences>) -> Unit
    )

    fun updateUserNotificationPreferences(
        notificationPreferenceId: Int,
        preferences: UserNotificationPreferences,
        completion: (Result<Unit>) -> Unit
    )
}
