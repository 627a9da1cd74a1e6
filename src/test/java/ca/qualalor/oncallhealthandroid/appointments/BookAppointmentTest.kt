/*
 * Follows the patient's booking choice sheet from the Appointments tab. Choosing a previous
 * provider opens that provider's booking page, and choosing a new provider opens the general
 * booking page. Both paths end in WebViewActivity, and its website_address extra is what the tests
 * check.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.ChooseAProviderActivity
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: booking an appointment, with a previous provider or on the booking page. */
@Config(qualifiers = "w360dp-h1400dp")
class BookAppointmentTest : AppTest() {
    @Test
    fun patientBooksWithAPreviousProvider() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment").tap("Book appointment fab")
        assertTrue(driver.dialogText().containsAll(listOf("Select a Provider", "Choose a New Provider")))
        driver.clickInDialog("Select a Provider")
        assertEquals(ChooseAProviderActivity::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Only available providers will appear.", "Jordan Rivera")))
        driver.tap("Jordan Rivera")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // The chosen provider's id is passed as the provider query parameter.
        assertEquals(backend.baseUrl() + "/booking?provider=1", driver.current.intent.getStringExtra("website_address"))
    }

    @Test
    fun anewProviderIsChosenOnTheBookingPageAndBackLeavesTheChoiceOpen() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment").tap("Book appointment fab")
        // back() from the provider list returns to the choice sheet.
        driver.clickInDialog("Select a Provider").back()
        // Backing out of the provider list keeps the choice sheet.
        assertTrue(driver.dialogText().contains("Choose a New Provider"))
        driver.clickInDialog("Choose a New Provider")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        assertTrue(driver.current.intent.getStringExtra("website_address")!!.endsWith("/booking"))
        // getBooleanExtra returns false when the extra is missing, so this confirms auto_login was
        // set to true.
        assertTrue(driver.current.intent.getBooleanExtra("auto_login", false))
    }
}
