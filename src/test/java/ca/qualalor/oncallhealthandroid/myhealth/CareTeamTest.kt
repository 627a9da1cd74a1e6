package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The care team of the patient's client record, by name with their roles. */
class CareTeamTest : AppTest() {
    @Test
    fun theCareTeamOfThePatientsRecordIsListedByName() {
        val text = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Care Team").screenText()
        assertEquals(text.toString(), "Primary care physician", text[text.indexOf("Jordan Rivera") + 2])
        assertEquals("Nurse practitioner", text[text.indexOf("Morgan Lee") + 2])
        assertEquals(listOf("Jordan Rivera", "Morgan Lee"), text.filter { it == "Jordan Rivera" || it == "Morgan Lee" })
        // Another patient's team member is not shown.
        assertFalse("Taylor Brook" in text)
    }
}
