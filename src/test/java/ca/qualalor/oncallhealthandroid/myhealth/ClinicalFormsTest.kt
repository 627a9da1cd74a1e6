/*
 * Opens Clinical Forms as a patient and signs a form through the web view. postPage posts the form
 * straight to the backend using the cookies the app handed the web view, then followLink feeds the
 * redirect back to the web view client, which returns to ClinicalFormsActivity. The second test
 * posts the form once before the app does, so the app's submission is a repeat.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.myhealth.clinicalforms.ClinicalFormsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Clinical forms (documents to sign): incomplete and complete, signed in the web view. */
class ClinicalFormsTest : AppTest() {
    /**
     * This is the shared start for both tests: sign in, open the My Health tab, then open Clinical
     * Forms.
     */
    private fun forms() = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Clinical Forms")

    @Test
    fun aFormIsSignedInTheWebViewAndMovesToComplete() {
        val driver = forms()
        var text = driver.screenText()
        // Only the unsigned form shows in the incomplete list.
        assertTrue(text.toString(), "Release of information" in text && "Intake assessment" !in text)
        driver.click("Sign")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // The page address carries a redirect to the app's own scheme, and following that redirect
        // brings the user back to the forms list.
        assertEquals(backend.baseUrl() + "/documents/mobile/3?redirect=oncallmobile://gmpdocuments", driver.webViewAddress())
        driver.submitWebViewPage()
        assertEquals(ClinicalFormsActivity::class.java, driver.current.javaClass)
        text = driver.screenText()
        assertTrue(text.toString(), "Clinical form submitted" in text && "Release of information" !in text)

        text = driver.click("Complete").screenText()
        // "View" sits eight texts after the form's title in the Complete tab's row, so this offset
        // depends on the row layout.
        assertEquals(text.toString(), "View", text[text.indexOf("Release of information") + 8])
        assertFalse("Sign" in text)
    }

    @Test
    fun aFormSignedElsewhereMeanwhileIsNotSubmittedAgain() {
        val driver = forms().click("Sign")
        // Posting the page here signs the form on the server first, so the app's submission that
        // follows is refused.
        postPage(driver.webViewAddress())
        driver.submitWebViewPage()
        assertTrue(driver.screenText().toString(), "The clinical form was not submitted." in driver.screenText())
    }
}
