package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.MainActivity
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
    fun aSingleAppointmentOpensItsOwnSummary() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Knee assessment", "More").clickInDialog("View Appointment Summary")
        assertEquals(AppointmentSummaryActivity::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Knee assessment", "Sam Example")))
    }
}
