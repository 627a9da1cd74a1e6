/*
 * Shows the notification preferences screen, styled by the whitelabel theme from the injected
 * helper, and turns its three callbacks into navigation. The callbacks close this activity, open
 * appointment reminders, or open push notification settings. The push route checks the system's
 * app-level notification setting at tap time and starts either the preferences activity or the
 * disabled-notifications activity.
 */
package ca.qualalor.oncallhealthandroid.profile.notification

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.app.NotificationManagerCompat
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationPreferencesActivity
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationsDisabledActivity
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentReminderActivity
import org.koin.android.ext.android.inject

class NotificationPreferencesActivity : ComponentActivity() {

    /**
     * Koin resolves this lazily on first access, which happens when the theme is built inside
     * setContent.
     */
    private val whitelabelHelper by inject<WhitelabelHelper>()

    internal fun goToAppointmentRemindersScreen() {
        startActivity(Intent(applicationContext, AppointmentReminderActivity::class.java))
    }

    internal fun goToPushNotificationsScreen() {
        // If push notifications are disabled in Android, we should show a prompt telling them
        // they need to enable these in the Settings app, otherwise we should bring them to the
        // preferences screen.
        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        // This is checked on every tap rather than cached, so a user who turns notifications on in
        // Settings and returns gets the preferences screen next time.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            startActivity(Intent(applicationContext, PushNotificationPreferencesActivity::class.java))
        } else {
            startActivity(Intent(applicationContext, PushNotificationsDisabledActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                // The lambdas are passed by position, so their order must match the screen's
                // parameters: close, appointment reminders, then push notifications.
                NotificationPreferencesScreen(
                    { finish() },
                    {
                        goToAppointmentRemindersScreen()
                    },
                    {
                        goToPushNotificationsScreen()
                    }
                )
            }
        }
    }
}
