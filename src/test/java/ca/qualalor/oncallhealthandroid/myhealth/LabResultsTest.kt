/*
 * Opens Lab Results for a patient with one client record and for a user with two records. It
 * checks the list order, the labelled values in the details, and that the "View by user" picker
 * switches whose results show. The picker is driven through pickClientRecord, which taps Compose
 * semantics nodes.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.myhealth.labresults.details.LabResultDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Lab results of the chosen client record, newest first, and their details. */
class LabResultsTest : AppTest() {
    @Test
    fun resultsAreListedNewestFirstAndOpenTheirDetails() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Lab Results")
        val text = driver.screenText()
        // The first text on the screen is the "Last updated at" line.
        assertTrue(text.toString(), text[0].startsWith("Last updated at "))
        // filter keeps screen order, so taking the first two of the three known tests checks that
        // TSH comes before LDL cholesterol.
        assertEquals(listOf("TSH", "LDL cholesterol"), text.filter { it in listOf("TSH", "LDL cholesterol", "Hemoglobin A1c") }.take(2))
        // With a single client record, no user picker is shown.
        assertFalse("View by user" in text)
        driver.click("LDL cholesterol")
        assertEquals(LabResultDetailsActivity::class.java, driver.current.javaClass)
        val details = driver.screenText()
        for ((label, value) in listOf("Test" to "LDL cholesterol", "Ordered By" to "Jordan Rivera", "Result" to "3.9 mmol/L", "Abnormality" to "High"))
            // Each detail value is the text straight after its label.
            assertEquals(details.toString(), value, details[details.indexOf(label) + 1])
    }

    @Test
    fun withTwoClientRecordsTheUserPickerChoosesWhoseResultsShow() {
        // This user has two client records. The record shown first has no lab results, and the
        // picker appears.
        val driver = launch(CASEY, CASEY_PASSWORD).click("My Health").click("Lab Results")
        assertTrue(driver.screenText().toString(), "View by user" in driver.screenText())
        assertTrue("You have no lab results." in driver.screenText())
        driver.pickClientRecord("Casey Demo", "Robin Demo")
        val text = driver.screenText()
        assertTrue(text.toString(), "Ferritin" in text && "Low" in text)
        assertFalse("You have no lab results." in text)
    }

    /**
     * These credentials are shared with PersonalInformationTest through the companion.
     */
    companion object {
        const val CASEY = "casey.demo@example.com"
        const val CASEY_PASSWORD = "Patient#2025"
    }
}
