/*
 * Walks a signed-in patient through appointment summaries. The next appointment's View All Details
 * opens AppointmentSummaryActivityV2, whose Forms and Provider tabs are checked in turn, and
 * Schedule Appointment hands a booking address to WebViewActivity. A past appointment's summary is
 * checked for a receipt and for the absence of a cancellation button.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.appointments.summary.AppointmentSummaryActivityV2
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: a patient's appointment summary (info, forms, files and provider tabs). */
@Config(qualifiers = "w360dp-h1400dp")
class PatientAppointmentSummaryTest : AppTest() {
    @Test
    fun patientOpensTheDetailsOfTheNextAppointmentAndItsProvider() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).waitFor("View All Details").tap("View All Details")
        assertEquals(AppointmentSummaryActivityV2::class.java, driver.current.javaClass)
        val info = driver.shown()
        assertTrue(info.toString(), info.containsAll(listOf("Follow-up: blood pressure", "Jordan Rivera", "30 minutes", "Online Video", "\$80.00",
            "Pending", "Family Medicine", "One-Time Appointment", "Cancel Appointment")))

        // press taps the tab through its Compose click action; waitFor then lets the forms arrive.
        driver.press("Forms").waitFor("Consent to virtual care")
        assertTrue(driver.shown().containsAll(listOf("Consent to virtual care", "Health history questionnaire")))
        driver.press("Provider")
        assertTrue(driver.shown().containsAll(listOf("Family physician", "Schedule Appointment")))
        driver.press("Schedule Appointment")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // The address is built on the test backend's base URL, and the WebView gets it as the
        // website_address extra.
        assertEquals(backend.baseUrl() + "/booking?provider=1", driver.current.intent.getStringExtra("website_address"))
    }

    @Test
    fun aCompletedAppointmentOffersItsReceiptAndNoCancellation() {
        // tapOnScreen matches only what shows now, so in the pager it finds the Past page's View
        // All Details and not another tab's.
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment").tap("Past").tapOnScreen("View All Details")
        val info = driver.shown()
        assertTrue(info.toString(), info.containsAll(listOf("Annual check-up", "Confirmed", "View Receipt")))
        assertFalse(info.contains("Cancel Appointment"))
    }
}
