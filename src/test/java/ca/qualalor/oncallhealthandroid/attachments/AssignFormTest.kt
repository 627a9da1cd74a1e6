/*
 * Robolectric tests of a provider assigning forms on appointment 2: each opens the assign screen
 * from the appointment's forms, acts on it through AppDriver, and checks both the screen and the
 * assignments the backend then holds, read back through DocumentsApp's api helper. templates holds
 * the five form titles the assign screen offers and is used to filter what the top window shows.
 */
package ca.qualalor.oncallhealthandroid.attachments

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.attachments.forms.AssignFormActivityV2
import ca.qualalor.oncallhealthandroid.components.LoadingToast
import com.qualalor.oncallformkit.views.FormViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A provider assigns forms to an appointment's participants, previews them and unassigns them. */
class AssignFormTest : DocumentsApp() {
    private val templates = listOf("Health history questionnaire", "Consent to virtual care", "Mood check (PHQ-2)", "New patient intake", "Clinician review notes")

    /**
     * Titles in the order the API returns them; a newly assigned form is expected at the head,
     * ahead of the two seeded ones.
     */
    private fun appointmentForms() = api("/api/patientformassignments/?appointment=2").asJsonObject["results"].asJsonArray.map { it.asJsonObject["title"].asString }

    private fun openAssign(): AppDriver {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).click("Appointments").click("2 forms").tap("Assign Form")
        // Exact class comparison, so a subclass or any other screen fails.
        assertEquals(AssignFormActivityV2::class.java, driver.current.javaClass)
        return driver
    }

    @Test
    fun aFormIsAssignedToTheParticipantAndUnassigned() {
        val driver = openAssign().tap("Mood check (PHQ-2)")
        assertTrue(topText().toString(), topText().containsAll(listOf("Assign To", "Alex Sample")))
        // Assign does nothing until a participant is chosen.
        driver.tap("Assign")
        // Still on the assign screen, since no participant was chosen.
        assertEquals(AssignFormActivityV2::class.java, driver.current.javaClass)
        driver.tap("Alex Sample").tap("Assign")
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Mood check (PHQ-2)" in driver.screenText())
        assertEquals(listOf("Mood check (PHQ-2)", "Consent to virtual care", "Health history questionnaire"), appointmentForms())

        // settle = false keeps the short confirmation on screen for waitFor; the settle after it
        // lets the list refresh.
        driver.tap("Options", after = "Mood check (PHQ-2)").tap("Unassign Form", settle = false)
        assertTrue(driver.waitFor("Form unassigned"))
        driver.settle()
        assertFalse(driver.screenText().toString(), "Mood check (PHQ-2)" in driver.screenText())
        assertEquals(listOf("Consent to virtual care", "Health history questionnaire"), appointmentForms())
    }

    @Test
    fun formsAreFilteredByKindAndTitleAndPreviewedWithoutAssigning() {
        val driver = openAssign()
        assertTrue(topText().toString(), topText().containsAll(templates))
        driver.tap("Internal Forms")
        // Filtering the fixed titles by what is visible leaves only the internal form; the result
        // follows templates' order, not the screen's.
        assertEquals(listOf("Clinician review notes"), templates.filter { it in topText() })
        // Search ignores case: CONSENT matches the consent form.
        driver.tap("Participant Forms").enter("Search forms", "CONSENT")
        assertEquals(listOf("Consent to virtual care"), templates.filter { it in topText() })

        driver.tap("Preview", after = "Consent to virtual care")
        assertEquals(FormViewer::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Consent to virtual care", "Do you agree?", "Previewing Form", "Exit")))
        driver.tap("Exit")
        assertEquals(AssignFormActivityV2::class.java, driver.current.javaClass)
        // Previewing created no assignment; the two seeded ones remain.
        assertEquals(listOf("Consent to virtual care", "Health history questionnaire"), appointmentForms())
    }

    @Test
    fun turningTheDeviceKeepsTheFormChoiceAndClosesAnOpenSheet() {
        val driver = openAssign().rotate()
        assertTrue(topText().toString(), topText().containsAll(templates))
        // The participant step is recreated too; the activity goes back to form selection.
        driver.tap("Mood check (PHQ-2)").rotate()
        assertTrue(topText().toString(), topText().containsAll(templates))

        driver.back()
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        driver.tap("Options", after = "Consent to virtual care")
        assertTrue(topText().toString(), "Unassign Form" in topText())
        driver.rotate()
        // The options sheet closed with the rotation, while the list behind it remains.
        assertFalse(topText().toString(), "Unassign Form" in topText())
        assertTrue(driver.screenText().toString(), "Consent to virtual care" in driver.screenText())
    }

    @Test
    fun closingTheAlertOfAFormThatNeedsActionsLeavesTheListUsable() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).click("Appointments").click("2 forms").tap("Consent to virtual care")
        // The top window is exactly this alert, in this order: its two lines of text, then its two
        // buttons.
        assertEquals(listOf("This form requires actions.", "To edit it, use a computer.", "Close", "View Form"), topText())
        driver.tap("Close")
        // The loading overlay, which takes every tap while shown, is gone again.
        assertTrue("the loading toast still covers the list", driver.viewsOf<LoadingToast>().none { it.isShown })
    }
}
