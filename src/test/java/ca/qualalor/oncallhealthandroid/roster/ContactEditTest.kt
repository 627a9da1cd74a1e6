/*
 * Walks a provider through the add form's validation one error at a time, each read from the
 * screen right after Save, then through editing and deleting an existing contact from its profile
 * page. Each test ends by checking the contact list, sorted by last name, for the result.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.appointments.clickInDialog
import ca.qualalor.oncallhealthandroid.appointments.dialogText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adding a contact (the + of the Contacts tab), and editing or deleting one on its Profile page. */
class ContactEditTest : OnDeviceTest() {
    @Test
    fun aProviderAddsAContact() {
        // Index 1 is the second text-less icon from the left in the header; index 0 opens the
        // search in the Contacts test.
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts").tapHeaderIcon(1)
        assertEquals(CreateRosterContactActivity::class.java, d.current.javaClass)
        assertTrue("Enter a valid name" in d.tapAndRead("Save"))
        d.type("First Name", "Robin").type("Last Name", "Trial").type("Email", "robin.trial")
        assertTrue("Enter a valid email address" in d.tapAndRead("Save"))
        d.type("robin.trial", "sam.example@example.com")
        // A well-formed address already used by another contact is still refused.
        assertTrue("A contact with this e-mail address already exists." in d.tapAndRead("Save"))

        d.type("sam.example@example.com", "robin.trial@example.com").type("Phone", "12")
        assertTrue("Invalid phone number" in d.tapAndRead("Save"))
        d.type("12", "(555) 010-0999")
        val list = d.tapAndRead("Save")
        // Once every field passes, Save returns to the main screen, and the snackbar's message is
        // read before it goes.
        assertEquals(MainActivity::class.java, d.current.javaClass)
        assertTrue("Contact added" in list)
        // The new last name sorts after every other one, so the new contact is the last row.
        assertEquals("Robin Trial", d.settle().contactNames().last())
        // The formatted phone number is kept as its ten digits.
        assertTrue("5550100999" in d.click("Robin Trial").screenText())
    }

    @Test
    fun aProviderEditsAContact() {
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts").click("Casey Demo")
        d.type("Casey", "")
        assertTrue("Enter a valid name" in d.tapAndRead("Save"))
        d.type("First Name", "Casey").type("Demo", "Demonstration").type("Notes", "Call after 5 pm").click("Save")
        assertEquals("Casey Demonstration", d.screenText()[0])

        // Leaving with unsaved changes asks whether to save them.
        d.type("+15550100404", "555 010 0405").click("Back")
        // Back with an unsaved phone change shows a save prompt instead of leaving.
        assertEquals(listOf("Save Changes?", "Do you want to save your changes?", "No", "Save"), d.dialogText())
        d.clickInDialog("Save")
        assertEquals("Casey Demonstration", d.contactNames()[0])
        assertTrue(d.click("Casey Demonstration").screenText().containsAll(listOf("5550100405", "Call after 5 pm")))
    }

    @Test
    fun aProviderDeletesAContact() {
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts").click("Riley Placeholder").click("Delete")
        assertEquals(listOf("Delete Contact", "Are you sure you want to delete this contact?", "Cancel", "Delete"), d.dialogText())
        // Cancel keeps the contact, so Delete is pressed again and then confirmed.
        d.clickInDialog("Cancel").click("Delete").clickInDialog("Delete")
        assertEquals(MainActivity::class.java, d.current.javaClass)
        assertFalse("Riley Placeholder" in d.contactNames())
    }
}
