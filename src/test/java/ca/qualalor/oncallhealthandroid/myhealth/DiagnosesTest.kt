/*
 * Lists a patient's diagnoses, opens the details of one with an information link and one without,
 * and checks that the code shows beside its label. It also checks that More Details opens the
 * link's address in WebViewActivity.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.myhealth.diagnoses.details.DiagnosisDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Diagnoses, newest first, and their details with the link to more information when there is one. */
class DiagnosesTest : AppTest() {
    @Test
    fun aDiagnosisShowsItsCodeAndOpensItsMoreDetailsPage() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Diagnoses")
        val text = driver.screenText()
        // The expected order is asserted through the positions of the two titles in screenText,
        // the hypertension entry first.
        assertTrue(text.toString(), text.indexOf("Essential (primary) hypertension") < text.indexOf("Vitamin D deficiency, unspecified"))
        driver.click("Essential (primary) hypertension")
        assertEquals(DiagnosisDetailsActivity::class.java, driver.current.javaClass)
        val details = driver.screenText()
        // The code is the text right after the "Code" label. If the label were missing, indexOf
        // would give -1 and this would read the first text.
        assertEquals(details.toString(), "I10", details[details.indexOf("Code") + 1])
        driver.click("More Details")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        assertEquals("https://www.example.org/conditions/I10", driver.webViewAddress())
    }

    @Test
    fun aDiagnosisWithoutADetailsLinkHasNoMoreDetails() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Diagnoses").click("Vitamin D deficiency, unspecified")
        val details = driver.screenText()
        assertEquals(details.toString(), "E55.9", details[details.indexOf("Code") + 1])
        // When the diagnosis has no link, More Details is left out entirely rather than disabled.
        assertFalse("More Details" in details)
    }
}
