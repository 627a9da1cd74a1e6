/*
 * Robolectric tests of the onboarding shown after sign-in when launch's formOnboarding flag is set
 * or the user's sign-in leads there: a patient with mandatory forms fills each in the form viewer,
 * a user with an optional form skips it, and a provider goes straight to the main screen. Results
 * are checked through the assignments the backend holds afterwards.
 */
package ca.qualalor.oncallhealthandroid.attachments

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.attachments.forms.FormOnboardingActivity
import ca.qualalor.oncallhealthandroid.attachments.forms.FormOnboardingCompleteActivity
import com.qualalor.oncallformkit.views.FormViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Form onboarding after sign-in: the forms awaiting the patient, one after the other. */
class FormOnboardingTest : DocumentsApp() {
    @Test
    fun requiredFormsAreFilledOneAfterTheOther() {
        val driver = launch(PATIENT, PATIENT_PASSWORD, formOnboarding = true)
        assertEquals(FormOnboardingActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Hi Alex,", "You have 2 forms to complete before your appointment")))
        // No Skip button while both pending forms are mandatory.
        assertFalse("Skip" in driver.screenText())

        driver.click("Start")
        assertEquals(FormViewer::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Consent to virtual care", "Form 1 of 2", "Mandatory Form")))
        // The signature needs a first and last name, then the Type option, before Add Signature
        // accepts it.
        driver.tap("I agree").tap("Add Signature").enter("First Name", "Alex").enter("Last Name", "Sample").tap("Next").tap("Type").tap("Add Signature")
        // The first Submit Form opens a confirmation whose own Submit Form saves the form.
        driver.tap("Submit Form").tap("Submit Form")
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Health history questionnaire", "Form 2 of 2")))
        driver.enter("Which medications", "None").tap("No").tap("Submit Form").tap("Submit Form")

        assertEquals(FormOnboardingCompleteActivity::class.java, driver.current.javaClass)
        assertFalse(driver.screenText().toString(), "You still have forms to complete. Please complete them before your appointment." in driver.screenText())
        driver.click("Dismiss")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        // The consent form was saved as complete.
        assertEquals("Complete", assignment(2)["status"].asString)
        // One string per item of the health history form, empty where an item holds no answer.
        assertEquals(listOf("", "None", "No", "", ""), assignment(1)["response"].asJsonArray.map { it.asString })
    }

    @Test
    fun optionalFormsCanBeSkippedAndAreLeftForLater() {
        val driver = launch(SAM, SAM_PASSWORD)
        // This user's sign-in asks for a two-factor code, read from what the backend last sent.
        driver.type("Code", backend.lastTwoFactorCode(SAM)).click("Submit")
        assertEquals(FormOnboardingActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Hi Sam,", "You have 1 form to complete before your appointment", "Skip")))

        driver.click("Start")
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Mood check (PHQ-2)", "Form 1 of 1", "Optional Form")))
        // Skipping this form and then all forms ends onboarding with the form left undone.
        driver.tap("Skip Form").tap("Skip All Forms").tap("Skip All")
        assertEquals(FormOnboardingCompleteActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "You still have forms to complete. Please complete them before your appointment." in driver.screenText())
        // Skipping saved no response at all.
        assertTrue(assignment(6)["response"].isJsonNull)
    }

    @Test
    fun aProviderIsNotAskedForForms() {
        assertEquals(MainActivity::class.java, launch(PROVIDER, PROVIDER_PASSWORD, formOnboarding = true).current.javaClass)
    }
}
