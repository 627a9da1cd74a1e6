/*
 * Tests cancelling from both sides. A patient cancels from the home card's details through
 * CancelAppointmentActivity and must give a reason. A provider cancels from a card's More menu,
 * either one session or the rest of a series. Cancelled sessions stay in the provider's list with
 * a Provider Cancelled mark, so those tests count the marks instead of looking for missing titles.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.compose.cancelappointment.CancelAppointmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: cancelling an appointment (a patient with a reason, a provider) or a series. */
@Config(qualifiers = "w360dp-h1400dp")
class CancelAppointmentTest : AppTest() {
    @Test
    fun patientCancelsWithAReason() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).waitFor("View All Details").tap("View All Details").press("Cancel Appointment")
        assertEquals(CancelAppointmentActivity::class.java, driver.current.javaClass)
        // The late-cancellation fee notice appears on the cancel screen before any reason is
        // chosen.
        assertTrue(driver.shown().contains("Cancelling within 24 hours of the appointment has a fee of \$25.00."))
        driver.pickFromMenu("Select a reason", "I no longer need this appointment").press("Cancel Appointment").framesOnDemand()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        // The confirmation appears as a dialog over MainActivity after the cancel screen has
        // closed.
        assertTrue(driver.dialogText().containsAll(listOf("Appointment Cancelled", "Your provider has been notified of the reason.")))
        driver.clickInDialog("Dismiss")
        // After Dismiss, the home screen shows no upcoming appointments.
        assertTrue(driver.waitFor("You have no upcoming appointments").shown().contains("You have no upcoming appointments"))
    }

    @Test
    fun anOtherReasonNeedsAFewWords() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).waitFor("View All Details").tap("View All Details").press("Cancel Appointment")
        driver.pickFromMenu("Select a reason", "Other")
        // With Other chosen, the button stays disabled until a reason is typed.
        assertFalse(driver.enabled("Cancel Appointment"))
        driver.type(null, "ok")
        // "ok" is still too short, while "Moving away" below enables the button.
        assertFalse(driver.enabled("Cancel Appointment"))
        driver.type(null, "Moving away")
        assertTrue(driver.enabled("Cancel Appointment"))
        driver.framesOnDemand()
    }

    @Test
    fun providerCancelsOneSessionForAllParticipants() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Knee assessment", "More").clickInDialog("Cancel Appointment")
        assertTrue(driver.dialogText().contains("All participants will be notified of the cancellation."))
        driver.clickInDialog("Yes")
        // The session stays in the list, now marked Provider Cancelled.
        assertTrue(driver.scrollTo("Knee assessment").onScreen().contains("Provider Cancelled"))
    }

    @Test
    fun providerCancelsTheRestOfASeries() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Physiotherapy review", "More").clickInDialog("Cancel Appointment")
        // A series session asks how much to cancel; "(2)" is the number of upcoming sessions in
        // the series.
        assertTrue(driver.dialogText().containsAll(listOf("What would you like to cancel?", "This appointment only", "All upcoming appointments (2)")))
        driver.clickInDialog("All upcoming appointments (2)").clickInDialog("OK")
        // The series' two sessions close the list.
        driver.scrollToEnd()
        // Exactly two marks: the pair from the series, and no other cancelled session in the list.
        assertEquals(2, driver.shown().count { it == "Provider Cancelled" })
    }
}
