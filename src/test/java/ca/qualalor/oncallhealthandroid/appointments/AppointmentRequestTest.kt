/*
 * Covers a provider answering pending appointment requests. pending() signs PROVIDER in and opens
 * the Pending tab, and from there each test accepts a request, declines one, or opens its intake
 * forms. The api() helper, inherited through DocumentsApp, changes form assignments on the backend
 * before launch.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.appointments.requests.AppointmentRequestActivity
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.attachments.DocumentsApp
import com.qualalor.oncallformkit.views.FormViewer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: a provider answers an appointment request (accept or decline) and reads its intake forms. */
@Config(qualifiers = "w360dp-h1400dp")
class AppointmentRequestTest : DocumentsApp() {
    /**
     * Waiting for Knee assessment confirms that the Upcoming list has loaded before switching
     * tabs.
     */
    private fun pending() = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").tap("Pending")

    @Test
    fun providerReviewsTheRequestAndAcceptsIt() {
        val driver = pending().tapInCard("Video consultation", "More")
        assertEquals(AppointmentRequestActivity::class.java, driver.current.javaClass)
        // The request screen shows the requester's name, e-mail, phone number and date of birth.
        assertTrue(driver.shown().containsAll(listOf("Video consultation", "Casey Demo", "casey.demo@example.com", "+15550100404", "2001-07-19")))
        driver.tap("Accept")
        // Accepting asks for confirmation first, and the dialog offers to skip this step next
        // time.
        assertTrue(driver.dialogText().contains("Don't show this again"))
        driver.clickInDialog("Confirm")
        // Confirming closes the request screen and returns to the list, which now has no pending
        // entries.
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.onScreen().contains("You have no pending appointments"))
        // The accepted request is now a session of the schedule.
        driver.tap("Home").tap("Appointments")
        // Going Home and back reloads Appointments, and scrollTo finds the accepted request among
        // the Upcoming sessions.
        assertTrue(driver.scrollTo("Video consultation").onScreen().containsAll(listOf("Video consultation", "Casey Demo")))
    }

    @Test
    fun declinedFromTheListAndThenNeverMindLeavesItPending() {
        val driver = pending().tapInCard("Video consultation", "Decline")
        // Never Mind closes the dialog without declining, so the card is still listed.
        driver.clickInDialog("Never Mind")
        assertTrue(driver.onScreen().contains("Video consultation"))
        driver.tapInCard("Video consultation", "Decline").clickInDialog("Confirm")
        assertTrue(driver.onScreen().contains("You have no pending appointments"))
        driver.tap("Home").tap("Appointments").waitFor("Knee assessment")
        // A declined request does not join the schedule, unlike an accepted one.
        assertFalse(driver.shown().contains("Video consultation"))
    }

    @Test
    fun providerReadsTheIntakeFormsOfTheRequest() {
        // The card's "2 forms" link opens the forms pager for that request.
        val driver = pending().tapOnScreen("2 forms")
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Mood check (PHQ-2)", "Incomplete", "Health history questionnaire", "Complete", "Assigned To: Casey Demo")))
        driver.tap("Health history questionnaire")
        assertEquals(FormViewer::class.java, driver.current.javaClass)
        // The completed form opens read-only in FormViewer, with the submitted answer shown.
        assertTrue(driver.shown().containsAll(listOf("Response Submitted By Casey Demo", "Which medications are you taking now?", "None", "Read-Only Mode")))
    }

    @Test
    fun aRequestWhoseFormsWereWithdrawnShowsNoFormsToOpen() {
        // Assignments 4 and 8 are marked deleted through the API before launch; the card is then
        // expected to show no forms.
        for (id in listOf(4, 8)) api("/api/patientformassignments/$id/", """{"is_deleted":true}""".toRequestBody("application/json".toMediaType()))
        // windowed(2) pairs each text with the one after it, so this checks that "Forms:" is
        // directly followed by "-".
        assertTrue(pending().onScreen().windowed(2).contains(listOf("Forms:", "-")))
    }
}
