/*
 * Drives the patient's treatment plans screen end to end. Each test signs in as the patient and
 * opens My Health, then Treatment Plans, and checks the Active and Archived tabs against the plans
 * the backend holds. Signing or viewing a plan opens WebViewActivity at a document address built
 * from backend.baseUrl(). Submitting that page returns to the list with a result message. The last
 * test posts the page itself before the app submits it, to check the app's answer for a plan that
 * is already signed.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.myhealth.treatmentplans.TreatmentPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Treatment plans: active and archived, opened and signed in the web view. */
class TreatmentPlansTest : AppTest() {
    /**
     * Shared entry point: every test starts on the Active tab of the plans list, signed in as the
     * patient.
     */
    private fun plans() = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Treatment Plans")

    @Test
    fun theActivePlanIsSignedInTheWebViewAndTheBadgeGoes() {
        val driver = plans()
        // The active tab lists only the unsigned plan; the archived plan appears only after
        // switching tabs.
        assertTrue(driver.screenText().toString(), "Blood pressure management plan" in driver.screenText())
        assertFalse("Vitamin D plan" in driver.screenText())
        driver.click("Sign")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // Plan 1 opens at the backend's mobile document page, with the app's own scheme as the
        // redirect.
        assertEquals(backend.baseUrl() + "/documents/mobile/1?redirect=oncallmobile://gmpdocuments", driver.webViewAddress())
        driver.submitWebViewPage()
        assertEquals(TreatmentPlansActivity::class.java, driver.current.javaClass)
        val text = driver.screenText()
        assertTrue(text.toString(), "Treatment plan submitted" in text)
        // Once the plan is signed, the row's action changes from Sign to View.
        assertTrue(text.toString(), "View" in text && "Sign" !in text)

        driver.back()
        // Back on My Health, the entry right after Treatment Plans must be Personal Information,
        // so no badge text sits between them any more.
        assertEquals("Personal Information", driver.screenText().let { it[it.indexOf("Treatment Plans") + 1] })
    }

    @Test
    fun archivedPlansAreOnTheirTabAndOpenForViewing() {
        val driver = plans().click("Archived")
        assertTrue(driver.screenText().toString(), "Vitamin D plan" in driver.screenText())
        assertTrue("Complete" in driver.screenText())
        driver.click("View")
        assertEquals(backend.baseUrl() + "/documents/mobile/2?redirect=oncallmobile://gmpdocuments", driver.webViewAddress())
        driver.back()
        assertEquals(TreatmentPlansActivity::class.java, driver.current.javaClass)
        // Viewing an archived plan submits nothing, so neither a success nor an error message
        // should appear on return.
        assertFalse(driver.screenText().toString(), driver.screenText().any { it.startsWith("Treatment plan") || it.startsWith("An unexpected") })
    }

    @Test
    fun aPlanSignedElsewhereMeanwhileIsNotSubmittedAgain() {
        val driver = plans().click("Sign")
        // Posting the page here first signs the plan outside the app, before the web view submits
        // it.
        postPage(driver.webViewAddress())
        driver.submitWebViewPage()
        assertEquals(TreatmentPlansActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "The treatment plan was not submitted." in driver.screenText())
    }
}
