/*
 * Tests a conversation's announcement from both sides. In the provider's editor, an empty text
 * cannot be saved, and a saved text is read back over the API with the patient's token. A save
 * against a stopped server reports an error and keeps the old text. The patient gets only a
 * read-only view with no Save.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.view.View
import android.widget.EditText
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The conversation's announcement: the provider edits it, the patient reads it. */
class MessageAnnouncementTest : MessagingSteps() {
    @Test
    fun theProviderEditsTheAnnouncement() {
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages").open(ALEX).tap(R.id.edit_announcement)
        // The label counts the current text: "Replies usually within one business day." is 40
        // characters.
        assertTrue(driver.screenText().toString(), "Announcement (40)" in driver.screenText())

        // An emptied announcement can't be saved.
        driver.type(null, "")
        assertFalse(driver.current.findViewById<View>(R.id.save_button).isEnabled)

        driver.type(null, "Away until Monday; the clinic answers urgent questions.").click("Save")
        assertTrue(driver.screenText().toString(), "Away until Monday; the clinic answers urgent questions." in driver.screenText())
        // Read with the patient's token, so the check sees what the other side of the thread
        // receives.
        val thread = api("GET", "/messaging/api/v2/threads/1/", token(PATIENT, PATIENT_PASSWORD))
        assertEquals("Away until Monday; the clinic answers urgent questions.", thread.getString("announcement_text"))
    }

    @Test
    fun anAnnouncementThatCannotBeSavedIsReported() {
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages").open(ALEX).tap(R.id.edit_announcement)
        driver.type(null, "Away until Monday.")
        backend.stop()
        // The save is clicked after the backend stopped, so it meets the unreachable server.
        driver.current.findViewById<View>(R.id.save_button).performClick()
        assertTrue(driver.screenText().toString(), driver.shows("An unexpected error occurred. Please try again."))
        // The failed save leaves the earlier announcement in place.
        assertTrue(driver.screenText().toString(), "Replies usually within one business day." in driver.screenText())
    }

    @Test
    fun thePatientOnlyReadsIt() {
        val driver = signIn(PATIENT, PATIENT_PASSWORD).click("Messages").open(JORDAN)
        // The patient has no edit button and reaches the text only through View.
        assertEquals(View.GONE, driver.current.findViewById<View>(R.id.edit_announcement).visibility)
        driver.click("View")
        val text = driver.screenText()
        assertTrue(text.toString(), "Announcement" in text && "Close" in text && "Save" !in text)
        // The text field is disabled, so the patient cannot change it even though there is no
        // Save.
        assertFalse(driver.current.findViewById<EditText>(R.id.announcement_text).isEnabled)
        driver.click("Close")
        assertTrue(driver.current is MessageThreadFragmentWrapper)
    }
}
