/*
 * Checks the provider's summary of a recurring series. More on a list card opens a dialog, and its
 * View Appointment Summary leads to RecurringAppointmentSummaryActivity for a series and to
 * AppointmentSummaryActivity for a single appointment. One test reads an existing weekly series of
 * two sessions. Another creates a two-occurrence series every two weeks through the form and reads
 * its frequency back from the summary.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.widget.Spinner
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: the summary of a recurring series. */
@Config(qualifiers = "w360dp-h1400dp")
class RecurringSeriesSummaryTest : AppTest() {
    @Test
    fun providerOpensTheSeriesOfARecurringAppointment() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        // More opens a window over the list, and clickInDialog looks only in such windows.
        driver.tapInCard("Physiotherapy review", "More").clickInDialog("View Appointment Summary")
        assertEquals(RecurringAppointmentSummaryActivity::class.java, driver.current.javaClass)
        val series = driver.shown()
        assertTrue(series.toString(), series.containsAll(listOf("Physiotherapy review", "30 minutes", "Family Medicine",
            "Sam Example", "Total appointments in series: 2", "Next appointment")))
        // The two sessions are a week apart.
        assertTrue(series.any { it.startsWith("Weekly on ") })
        driver.tap("Close")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun aSeriesEveryTwoWeeksShowsItsFrequency() {
        // clickIcon(1) taps the second clickable Compose element without text, which opens the
        // form filled in below.
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").clickIcon(1)
        driver.type("Title", "Fortnightly check-in").type("Duration", "15").click("Add participant")
            .type("First Name", "Alex").type("Last Name", "Sample").type("Email", "alex.sample@example.com").type("Fee", "0").click("Add")
        driver.toggle("Recurring").type("Occurrences", "2")
        val frequency = driver.current.findViewById<Spinner>(R.id.frequency)
        // The item is found by prefix, as the summary check below also matches only the prefix.
        // first throws if no label matches, and setSelection picks the item directly instead of
        // opening the list.
        frequency.setSelection((0 until frequency.count).first { frequency.getItemAtPosition(it).toString().startsWith("Every 2 weeks on ") })
        driver.click("Create").tapInCard("Fortnightly check-in", "More").clickInDialog("View Appointment Summary")
        assertEquals(RecurringAppointmentSummaryActivity::class.java, driver.current.javaClass)
        val series = driver.shown()
        assertTrue(series.toString(), series.contains("Total appointments in series: 2") && series.any { it.startsWith("Every 2 weeks on ") })
    }

    @Test
    fun aSingleAppointmentOpensItsOwnSummary() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Knee assessment", "More").clickInDialog("View Appointment Summary")
        // An appointment outside a series opens the plain summary, not the series one.
        assertEquals(AppointmentSummaryActivity::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Knee assessment", "Sam Example")))
    }
}
