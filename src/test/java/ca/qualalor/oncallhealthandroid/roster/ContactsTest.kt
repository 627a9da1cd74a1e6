package ca.qualalor.oncallhealthandroid.roster

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The Contacts tab (providers): their roster, sorted by last name, and its search. */
class ContactsTest : OnDeviceTest() {
    private val all = listOf("Casey Demo", "Sam Example", "Riley Placeholder", "Alex Sample")

    @Test
    fun aProviderFindsTheirContactsOnTheContactsTab() {
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts")
        assertEquals(all, d.contactNames())

        // The search asks the server once typing pauses (names, e-mail addresses and phone numbers).
        d.tapHeaderIcon(0).type(null, "sam").settle()
        assertEquals(listOf("Sam Example", "Alex Sample"), d.contactNames())
        d.type("sam", "nobody").settle()
        assertEquals(emptyList<String>(), d.contactNames())
        d.click("Cancel").settle()
        assertEquals(all, d.contactNames())
    }

    @Test
    fun patientsHaveNoContactsTab() {
        assertFalse(launch(PATIENT, PATIENT_PASSWORD).screenText().contains("Contacts"))
    }
}
