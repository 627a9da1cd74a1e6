/*
 * Tests the appointment reminder settings: the e-mail address, the text message switch and the
 * list of cell phone numbers. Numbers are edited in dialogs and kept only after Save. The screen
 * loads its preferences from the backend after it opens, so reminders() and each reopening wait
 * with showing until Cell Phone appears. Numbers are read from the screen text by their Phone
 * Number labels, and dialogText reads the add dialog's messages. One test drives
 * AppointmentRemindersViewModel from Koin directly, and another stops the backend to reach the
 * error state.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import ca.qualalor.oncallhealthandroid.profile.dialogText
import ca.qualalor.oncallhealthandroid.profile.isEnabled
import ca.qualalor.oncallhealthandroid.profile.scrollDown
import ca.qualalor.oncallhealthandroid.profile.showing
import ca.qualalor.oncallhealthandroid.profile.notification.NotificationPreferencesActivity
import ca.qualalor.oncallhealthandroid.profile.tap
import ca.qualalor.oncallhealthandroid.profile.typeIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Appointment reminders: e-mail and text message reminders and the phone numbers they go to. */
class AppointmentRemindersTest : AppTest() {
    /**
     * showing keeps running the app until the text appears, because a backend reply can take
     * longer than a single settle.
     */
    private fun reminders(): AppDriver =
        launch(PATIENT, PATIENT_PASSWORD).showing("More").click("More").click("My Account").click("Notification Preferences").click("Appointment Reminders").showing("Cell Phone")

    /**
     * Each number follows its Phone Number label in the screen text, so the entry right after each
     * label is taken.
     */
    private fun AppDriver.numbers() = scrollDown().screenText().let { t -> t.indices.filter { t[it].startsWith("Phone Number ") }.map { t[it + 1] } }

    private fun AppDriver.addNumber(number: String): List<String> {
        // The add dialog's field is found by its placeholder format.
        scrollDown().tap("Add Phone Number").typeIn("(555) 555-5555", number).tap("Confirm")
        return dialogText()
    }

    @Test
    fun aNumberIsAddedCheckedAndSaved() {
        val d = reminders()
        assertTrue(d.screenText().toString(), d.screenText().containsAll(listOf("Email", "alex.sample@example.com", "Cell Phone")))
        assertEquals(listOf("(555) 010-0202"), d.numbers())
        // Nothing has changed yet, so Save is disabled.
        assertFalse(d.isEnabled("Save"))

        assertTrue(d.addNumber("").contains("Please enter a phone number"))
        // The dialog stays open after a refusal, so the next attempt types into the same field.
        d.typeIn("(555) 555-5555", "555-123").tap("Confirm")
        assertTrue(d.dialogText().contains("Enter a valid phone number"))
        // The field kept only the digits of the short entry, so it is now found by them; a full
        // ten-digit entry is accepted and listed in formatted form.
        d.typeIn("555123", "(555) 123-4567").tap("Confirm")
        assertEquals(listOf("(555) 010-0202", "(555) 123-4567"), d.numbers())
        // The same ten digits, unformatted, count as a duplicate of the number just added.
        assertTrue(d.addNumber("5551234567").contains("This phone number has already been added."))
        d.tap("Cancel")
        d.tap("Save")
        // Once saved, there are no unsaved changes, so Save is disabled again.
        assertFalse("saved", d.isEnabled("Save"))
        d.back()
        assertEquals(NotificationPreferencesActivity::class.java, d.current.javaClass)
        d.click("Appointment Reminders").showing("Cell Phone")
        // Reopening reloads from the backend, so both numbers must have been stored.
        assertEquals(listOf("(555) 010-0202", "(555) 123-4567"), d.numbers())
    }

    @Test
    fun aNumberIsDeletedAndUnsavedChangesAskBeforeLeaving() {
        val d = reminders()
        d.addNumber("5551234567")
        // Deleting the original number leaves only the one just added.
        d.click("Edit").tap("Delete Phone Number")
        d.tap("Delete")
        assertEquals(listOf("(555) 123-4567"), d.numbers())

        d.back()
        // Leaving with unsaved edits asks first; discarding them keeps the stored list.
        assertTrue(d.dialogText().toString(), d.dialogText().contains("Unsaved Changes"))
        d.tap("Discard Changes")
        d.click("Appointment Reminders").showing("Cell Phone")
        assertEquals(listOf("(555) 010-0202"), d.numbers())
    }

    @Test
    fun withTextMessagesOffNumberEditsAreNotSaved() {
        val driver = reminders()
        val koin = GlobalContext.get()
        // Works on the view model taken from Koin, not through the screen.
        val model = koin.get<AppointmentRemindersViewModel>()
        model.fetchNotificationPreferences()
        // settle runs the main looper until the fetch has updated uiState; the cast below fails if
        // the state is not Loaded.
        driver.settle()
        val loaded = model.uiState.value as AppointmentRemindersUiState.Loaded
        // Text messages are switched off and the number list is replaced with one new number.
        val edited = loaded.userNotificationPreferences.copy(useSms = false, phoneNumbers = listOf("5551234567"))
        model.onUiStateChange(loaded.copy(userNotificationPreferences = edited))
        var saved: Boolean? = null
        model.saveNotificationPreferences { saved = it }
        driver.settle()
        // The save callback reports success, even though the checks below find the number list
        // unchanged.
        assertEquals(true, saved)

        val reloaded = koin.get<AppointmentRemindersViewModel>().apply { fetchNotificationPreferences() }
        driver.settle()
        val prefs: UserNotificationPreferences = (reloaded.uiState.value as AppointmentRemindersUiState.Loaded).userNotificationPreferences
        assertEquals(false, prefs.useSms)
        // The stored list is still the original number, in +1 international form, so with text
        // messages off the number edit was not kept.
        assertEquals(listOf("+15550100202"), prefs.phoneNumbers)
    }

    @Test
    fun preferencesThatCannotBeLoadedOfferARetry() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("Notification Preferences")
        // The backend stops only after the hub has loaded, so only the reminders request fails.
        backend.stop()
        d.click("Appointment Reminders").showing("Retry")
        // The error text is matched by its prefix only.
        assertTrue(d.screenText().toString(), d.screenText().any { it.startsWith("Something went wrong") } && "Retry" in d.screenText())
    }
}
