/*
 * Checks the appointments tab for a signed-in patient and a signed-in provider: what each tab
 * lists, the pending badge, search filtering, and joining a video session in the simplified view.
 * The tall h1400dp screen keeps more of each list on screen without scrolling. The join test first
 * signs in as PROVIDER to create the session, then signs out and back in as PATIENT in the same
 * driver, so the patient's list holds a session that can be joined.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: the appointments list with its tabs (upcoming, pending, incomplete, past) and search. */
@Config(qualifiers = "w360dp-h1400dp")
class AppointmentListTest : AppTest() {
    @Test
    fun patientBrowsesTheTabs() {
        // Waiting for Join Appointment before reading the screen makes the loaded list, not its
        // loading state, what gets asserted.
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment")
        assertTrue(driver.onScreen().containsAll(listOf("Follow-up: blood pressure", "Join Appointment")))
        driver.tap("Pending")
        assertTrue(driver.onScreen().contains("You have no pending appointments"))
        driver.tap("Incomplete")
        val incomplete = driver.onScreen()
        assertTrue(incomplete.containsAll(listOf("Lab results review", "Medication review")))
        // Annual check-up shows up under Past, which is checked next, so its absence here shows
        // that the tabs divide the sessions between them.
        assertFalse(incomplete.contains("Annual check-up"))
        driver.tap("Past")
        assertTrue(driver.onScreen().containsAll(listOf("Appointment completed", "Annual check-up", "Download Receipt")))
    }

    @Test
    fun patientJoinsInTheSimplifiedView() {
        // The provider books a video appointment with the patient; a new one starts in five minutes, so it can be joined.
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").clickIcon(1)
        driver.type("Title", "Quick check").type("Duration", "15").click("Add participant").type("First Name", "Alex").type("Last Name", "Sample")
            .type("Email", PATIENT).type("Fee", "0").click("Add").click("Create")
        driver.click("Home").click("More").click("My Account").click("Sign Out").type(null, PATIENT).click("Next").type(null, PATIENT_PASSWORD).click("Sign In")
        // leaveFormOnboarding is called by hand because this sign-in went through the login
        // screen, not through launch().
        driver.leaveFormOnboarding().tap("Appointments").waitFor("Quick check").tap("Join Appointment")
        assertTrue(driver.dialogText().toString(), "Simplified View" in driver.dialogText())
        driver.clickInDialog("Simplified View")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // The simplified view loads the Zoom web-client join URL in WebViewActivity.
        assertTrue(driver.current.intent.getStringExtra("website_address")!!.startsWith("https://zoom.us/wc/join/"))
    }

    @Test
    fun providerSeesPendingRequestsWithABadgeAndSearches() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        // Upcoming holds the provider's sessions with every patient, cancelled ones marked.
        assertTrue(driver.onScreen().containsAll(listOf("Follow-up: blood pressure", "Knee assessment", "Sleep consultation", "Patient Cancelled")))
        // The Pending tab's badge count appears as a separate text, 1 here.
        assertTrue(driver.onScreen().containsAll(listOf("Pending", "1")))
        driver.tap("Pending")
        assertTrue(driver.onScreen().containsAll(listOf("Video consultation", "Casey Demo", "Accept", "Decline")))

        // Back on Upcoming, clickIcon(0) opens search; each query is followed by settle() so that
        // the filtered list is read after it updates.
        driver.tap("Upcoming").clickIcon(0).type(null, "knee")
        driver.settle()
        val found = driver.onScreen()
        assertTrue(found.toString(), found.contains("Knee assessment"))
        assertFalse(found.contains("Follow-up: blood pressure"))

        driver.type(null, "dentist")
        driver.settle()
        assertTrue(driver.onScreen().contains("No results found"))
    }
}
