/*
 * Tests the notification preferences hub and its push notification branch, as the patient. When
 * notifications are allowed, Push Notifications opens the per-type switches. These are plain
 * views, flipped with toggle and read with isOn, and the choices are checked again after leaving
 * and reopening. When notifications are turned off through Robolectric's NotificationManager
 * shadow, the branch opens a screen instead. That screen's Settings button sends an intent for the
 * app's system details settings outside the app.
 */
package ca.qualalor.oncallhealthandroid.profile.notification

import android.app.NotificationManager
import android.provider.Settings
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.profile.isOn
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationPreferencesActivity
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationsDisabledActivity
import ca.qualalor.oncallhealthandroid.profile.tapHeaderBack
import ca.qualalor.oncallhealthandroid.profile.toggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Notification preferences: push notification types (saved on leaving), or the way to the system setting when they are off. */
class NotificationPreferencesTest : AppTest() {
    private fun preferences(): AppDriver {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("Notification Preferences")
        // Both entries must be present before any test branches from the hub.
        assertTrue(d.screenText().toString(), d.screenText().containsAll(listOf("Appointment Reminders", "Push Notifications")))
        return d
    }

    @Test
    fun pushNotificationTypesAreSavedWhenLeaving() {
        val d = preferences().click("Push Notifications")
        assertEquals(PushNotificationPreferencesActivity::class.java, d.current.javaClass)
        // The backend's starting state: one-hour reminders off, new messages on.
        assertFalse(d.isOn("One Hour Reminder"))
        assertTrue(d.isOn("New Messages"))

        // Both switches flip, then the header's back icon leaves the screen, which is when the
        // choices are saved.
        d.toggle("One Hour Reminder").toggle("New Messages").tapHeaderBack()
        assertEquals(NotificationPreferencesActivity::class.java, d.current.javaClass)
        d.click("Push Notifications")
        // Reopening reads the saved state, so both switches show their flipped values.
        assertTrue(d.isOn("One Hour Reminder"))
        assertFalse(d.isOn("New Messages"))
    }

    @Test
    fun withNotificationsOffTheAppPointsToItsSystemSettings() {
        val d = preferences()
        // Turns off notifications for the app in the shadow before the hub checks them.
        shadowOf(d.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        d.click("Push Notifications")
        assertEquals(PushNotificationsDisabledActivity::class.java, d.current.javaClass)
        d.click("Settings")
        // single fails unless exactly one intent left the app.
        val settings = d.outsideIntents.single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent's data names this app's own package.
        assertEquals("package:" + d.app.packageName, settings.dataString)
    }
}
