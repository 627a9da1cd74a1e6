package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: the provider's summary of an appointment, completing it with notes. */
@Config(qualifiers = "w360dp-h1400dp")
class ProviderAppointmentSummaryTest : AppTest() {
    @Test
    fun providerCompletesAFreeAppointmentWithNotes() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").tap("Incomplete")
        driver.tapInCard("Lab results review", "Complete")
        val summary = driver.shown()
        assertTrue(summary.toString(), summary.containsAll(listOf("Lab results review", "1 participant", "Alex Sample", "Jordan Rivera (Provider)", "No Show", "Complete")))
        // A free appointment has nothing to waive.
        assertFalse(summary.contains("No Charge"))

        driver.press("Complete")
        assertTrue(driver.shown().containsAll(listOf("Alex Sample", "\$0.00", "Cancel", "Complete")))
        driver.type("Appointment Summary", "Results reviewed; no change to treatment.").tap("Complete")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertFalse(driver.settle().onScreen().contains("Lab results review"))
        // The other tabs show it once the list is opened again.
        driver.tap("Home").tap("Appointments").waitFor("Knee assessment").tap("Past")
        assertTrue(driver.scrollTo("Lab results review").onScreen().contains("Lab results review"))
    }

    @Test
    fun leavingTheNotesAsksFirstAndKeepsTheSummaryOpen() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").tap("Incomplete")
        driver.tapInCard("Medication review", "Complete").press("Complete")
        assertTrue(driver.shown().containsAll(listOf("\$50.00", "Complete and Charge")))
        driver.tap("Cancel")
        assertTrue(driver.dialogText().contains("Are you sure you want to go back? Your notes will not be saved."))
        driver.clickInDialog("Yes")
        // Back on the summary, the appointment is still to be completed.
        assertTrue(driver.shown().containsAll(listOf("Medication review", "No Charge", "No Show", "Complete")))
    }

    @Test
    fun aNoShowShowsTheFeeToBeCharged() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").tap("Incomplete")
        // Without a cancellation fee of its own, a no-show charges the participant's fee.
        driver.tapInCard("Medication review", "Complete").press("No Show")
        val notes = driver.shown()
        assertTrue(notes.toString(), notes.containsAll(listOf("No Show", "Alex Sample", "\$50.00", "Complete and Charge")))
    }
}
