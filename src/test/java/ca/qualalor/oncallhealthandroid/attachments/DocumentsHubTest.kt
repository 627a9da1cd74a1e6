/*
 * Robolectric tests of the documents hub: home's View All Forms opens it on its Forms tab and My
 * Health's Files opens it on its Files tab, and the open tab is read from the view pager's current
 * page.
 */
package ca.qualalor.oncallhealthandroid.attachments

import androidx.viewpager.widget.ViewPager
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The documents hub: a patient's forms and files, in two tabs. */
class DocumentsHubTest : DocumentsApp() {
    @Test
    fun homeOpensThePatientsFormsAndFiles() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("View All Forms")
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        val text = driver.screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Documents", "Consent to virtual care", "Health history questionnaire", "visit-summary.txt")))
        // Another patient's file is not listed.
        assertFalse(text.toString(), "knee-exercises.txt" in text)
        // The test relies on Tab's ordinals matching the pager's page indexes.
        assertEquals(Tab.FORMS.ordinal, driver.current.findViewById<ViewPager>(R.id.view_pager).currentItem)

        // Clicking the Files tab title moves the pager to that page.
        driver.click("Files")
        assertEquals(Tab.FILES.ordinal, driver.current.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun myHealthFilesOpensTheHubOnItsFilesTab() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Files")
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        assertEquals(Tab.FILES.ordinal, driver.current.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }
}
