/*
 * Opens a contact on a phone-sized screen, moving between its tabs and filtering its appointments,
 * then on a large landscape screen where the detail sits in the main screen beside the list. The
 * tablet test checks that a saved edit reaches the list, that switching contacts with unsaved
 * edits asks first, and that deleting empties the detail pane.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.appointments.clickInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A contact's screen: their profile, appointments, forms and files; beside the list on tablets. */
class ContactDetailTest : OnDeviceTest() {
    @Test
    fun aContactOpensWithTheirAppointmentsFormsAndFiles() {
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts").click("Alex Sample")
        assertEquals(RosterPagerFragmentWrapper::class.java, d.current.javaClass)
        // The first three lines on screen are the contact's header: name, owner and division.
        assertEquals(listOf("Alex Sample", "Owner: Jordan Rivera", "Division: Family Medicine"), d.screenText().take(3))

        val shown = d.selectTab("Appointments").screenText()
        for (item in listOf("Follow-up: blood pressure", "Medication review", "Annual check-up"))
            assertTrue(item, item in shown)
        // The appointments' own search keeps those with a matching title or participant.
        val found = d.type("Search appointments", "medication").screenText()
        assertTrue(found.toString(), "Medication review" in found && "Follow-up: blood pressure" !in found)

        assertTrue(d.selectTab("Files").screenText().containsAll(listOf("visit-summary.txt", "referral-letter.txt")))

        // Nothing was changed: the contact closes without asking.
        d.click("Back")
        assertEquals(MainActivity::class.java, d.current.javaClass)
    }

    /**
     * The method's qualifiers take the place of the base class's phone size, so the two-pane
     * layout is used.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun onTabletsTheContactOpensBesideTheListWhichFollowsItsChanges() {
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts")
        assertTrue("Select a contact to see their details" in d.screenText())
        d.click("Casey Demo")
        assertEquals(MainActivity::class.java, d.current.javaClass)
        // The first line on screen is skipped; the detail's name and owner line follow it.
        assertEquals(listOf("Casey Demo", "Owner: Jordan Rivera"), d.screenText().drop(1).take(2))

        d.type("Demo", "Demonstration").click("Save")
        // The list is sorted by last name and the new last name still sorts before the others, so
        // the renamed contact stays first.
        assertEquals("Casey Demonstration", d.contactNames()[0])

        // Picking another contact with unsaved changes asks first.
        d.type("Casey", "Cas").click("Sam Example")
        // Answering No drops the unsaved edit and opens the other contact, whose e-mail address
        // now shows, while the list keeps the saved name.
        assertTrue(d.clickInDialog("No").screenText().contains("sam.example@example.com"))
        assertEquals("Casey Demonstration", d.contactNames()[0])

        d.click("Delete").clickInDialog("Delete")
        assertFalse("Sam Example" in d.contactNames())
        assertTrue("Select a contact to see their details" in d.screenText())
    }
}
