/*
 * Opens Medications as a patient, checks the list order and two medications' details, and checks
 * that Open Website shows only when a medication has a website. Following it opens WebViewActivity
 * at that address.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.myhealth.medications.details.MedicationDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Medications, most recently approved first, and their details with the medication's website when there is one. */
class MedicationsTest : AppTest() {
    /**
     * This is the shared start for both tests.
     */
    private fun medications() = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Medications")

    @Test
    fun aMedicationShowsItsDetailsAndOpensItsWebsite() {
        val driver = medications()
        val names = listOf("Ibuprofen 200 mg tablet", "Amlodipine 5 mg tablet", "Vitamin D3 1000 IU")
        // filter keeps the order in which the names appear on screen, so this asserts the exact
        // list order too.
        assertEquals(names, driver.screenText().filter { it in names })
        driver.click("Amlodipine 5 mg tablet")
        assertEquals(MedicationDetailsActivity::class.java, driver.current.javaClass)
        val details = driver.screenText()
        // Quantity and dosage are each read as the text following their label.
        assertEquals(details.toString(), "30 tablets", details[details.indexOf("Quantity") + 1])
        assertEquals("Take one tablet by mouth every morning.", details[details.indexOf("Dosage") + 1])
        driver.click("Open Website")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        assertEquals("https://www.example.org/medications/amlodipine", driver.webViewAddress())
    }

    @Test
    fun aMedicationWithoutAWebsiteHasNoLink() {
        val details = medications().click("Vitamin D3 1000 IU").screenText()
        assertTrue(details.toString(), "90 capsules" in details)
        // Without a website, the details carry no Open Website entry.
        assertFalse("Open Website" in details)
    }
}
