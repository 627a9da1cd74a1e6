/*
 * Drives the provider app through a declined completion charge and its retry. Completing
 * Medication review with a summary ends in a failure dialog, and the Past tab then marks the
 * appointment Payment Failed. Reprocess Payment opens PaymentFailedActivity, where processing
 * fails again. Once setPaymentsApproved(true) is called, the same steps report Processed and the
 * card offers a Receipt.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.appointments.payments.PaymentFailedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: a charge that failed when the appointment was completed, and charging it again. */
@Config(qualifiers = "w360dp-h1400dp")
class FailedPaymentTest : AppTest() {
    @Test
    fun aDeclinedChargeIsProcessedAgainOnceTheCardGoesThrough() {
        // waitFor polls for up to 30 s until the list has loaded, so the Incomplete tab is tapped
        // only after Knee assessment shows.
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").tap("Incomplete")
        driver.tapInCard("Medication review", "Complete").press("Complete")
        driver.type("Appointment Summary", "Reviewed medications.").tap("Complete and Charge")
        // The card is declined: the provider is told, the appointment is completed all the same.
        assertTrue(driver.dialogText().contains("The charge to the participant failed."))
        driver.clickInDialog("OK")

        // Going Home and back reopens the list, so the Past tab shows the appointment as
        // completed.
        driver.tap("Home").tap("Appointments").waitFor("Knee assessment").tap("Past")
        assertTrue(driver.scrollTo("Medication review").onScreen().contains("Payment Failed"))
        driver.tapInCard("Medication review", "Reprocess Payment")
        assertEquals(PaymentFailedActivity::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Alex Sample", "alex.sample@example.com", "\$50.00")))
        driver.tap("Select all").tap("Process payments")
        assertTrue(driver.shown().containsAll(listOf("Payments Processed", "Failed processing",
            "Some payments could not be processed. Check the payment information and try again.")))

        // The retry below repeats the steps that failed; only this call makes its outcome differ.
        backend.setPaymentsApproved(true)
        driver.tap("Close").tapInCard("Medication review", "Reprocess Payment").tap("Select all").tap("Process payments")
        assertTrue(driver.shown().containsAll(listOf("Payments Processed", "Processed")))
        driver.tap("Close").tap("Home").tap("Appointments").waitFor("Knee assessment").tap("Past")
        val past = driver.scrollTo("Medication review").onScreen()
        assertTrue(past.toString(), past.containsAll(listOf("Medication review", "Receipt")))
    }
}
