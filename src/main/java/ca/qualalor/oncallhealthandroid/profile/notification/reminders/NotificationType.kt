/*
 * Enumerates three notification kinds: email, SMS and voice.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

enum class NotificationType {
    EMAIL,
    SMS,
    VOICE
}
