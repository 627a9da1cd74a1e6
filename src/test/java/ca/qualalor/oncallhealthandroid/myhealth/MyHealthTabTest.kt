package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The My Health tab: shown to patients with client records, its sections and document badges. */
class MyHealthTabTest : AppTest() {
    @Test
    fun aPatientSeesTheSectionsTheOrganizationTurnedOnWithTheDocumentsToSign() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health")
        val text = driver.screenText()
        // Clinical forms 1 and treatment plans 1 to sign; 2 portal forms from the landing.
        val badges = listOf("Clinical Forms", "Portal Forms", "Treatment Plans").map { text[text.indexOf(it) + 1] }
        assertEquals(text.toString(), listOf("1", "2", "1"), badges)
        for (card in listOf("Files", "Addresses", "Contacts", "Demographics", "Diagnoses", "Lab Results", "Medications", "Care Team"))
            assertTrue(card, card in text)
    }

    @Test
    fun aProviderHasNoMyHealthTab() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD)
        assertTrue(driver.screenText().any { it.endsWith(", Jordan") })
        assertFalse("My Health" in driver.screenText())
    }
}
