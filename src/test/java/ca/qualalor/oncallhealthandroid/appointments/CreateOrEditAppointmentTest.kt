/*
 * Covers the provider's appointment form, CreateOrEditAppointmentActivity, opened either by
 * newAppointment() from the Appointments tab or by Edit Appointment on a card. addParticipant
 * fills the participant form and returns to the appointment form. Each title that is created or
 * edited is then searched for in the list with scrollTo. The last test reads the Create button's
 * enabled state directly from its view, and the participant form's inline errors, to check what
 * blocks saving.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import android.widget.TextView
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditParticipantActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Job: a provider creates an appointment (once or recurring) with participants, and edits one. */
@Config(qualifiers = "w360dp-h1400dp")
class CreateOrEditAppointmentTest : AppTest() {
    /**
     * Signs PROVIDER in and, once the list shows Knee assessment, opens the new-appointment form
     * with the icon at index 1.
     */
    private fun newAppointment() = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment").clickIcon(1)

    /**
     * Chains the participant form's steps and returns the driver from click("Add"), so further
     * calls can follow.
     */
    private fun ca.qualalor.oncallhealthandroid.AppDriver.addParticipant(first: String, last: String, email: String, fee: String) =
        click("Add participant").type("First Name", first).type("Last Name", last).type("Email", email).type("Fee", fee).click("Add")

    @Test
    fun providerCreatesAVideoAppointmentWithANewParticipant() {
        val driver = newAppointment()
        assertEquals(CreateOrEditAppointmentActivity::class.java, driver.current.javaClass)
        driver.type("Title", "Blood pressure check").type("Duration", "30").addParticipant("Morgan", "Lee", "morgan.lee@example.com", "40")
        // The fee 40 is shown with two decimals, as 40.00.
        assertTrue(driver.shown().containsAll(listOf("Morgan Lee", "morgan.lee@example.com", "40.00")))
        driver.click("Create")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        val list = driver.scrollTo("Blood pressure check").onScreen()
        assertTrue(list.toString(), list.containsAll(listOf("Blood pressure check", "Morgan Lee")))
    }

    @Test
    fun aRecurringAppointmentCreatesOneSessionPerOccurrence() {
        val driver = newAppointment()
        driver.type("Title", "Daily check-in").type("Duration", "15").addParticipant("Alex", "Sample", "alex.sample@example.com", "0")
        // Occurrences is filled only after Recurring is switched on; 3 occurrences should give
        // three list entries with the same title.
        driver.toggle("Recurring").type("Occurrences", "3").click("Create")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertEquals(3, driver.scrollTo("Daily check-in").shown().count { it == "Daily check-in" })
    }

    @Test
    fun providerRenamesAnAppointment() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Knee assessment", "More").clickInDialog("Edit Appointment")
        // The edit form is prefilled from the session: its type, duration, participant and fee.
        assertTrue(driver.shown().containsAll(listOf("Edit Appointment", "Knee assessment", "In Person", "45", "Sam Example", "120.00", "Update")))
        // The field is found by its current text, so the old title picks the field to overwrite.
        driver.type("Knee assessment", "Knee follow-up").click("Update")
        val list = driver.scrollTo("Knee follow-up").onScreen()
        assertTrue(list.toString(), list.contains("Knee follow-up"))
        assertFalse(list.contains("Knee assessment"))
    }

    @Test
    fun editingKeepsTheAppointmentsProviderWhenTheDivisionHasOthers() {
        // A colleague in the same division comes first in its provider list.
        backend.addProvider("Avery", "Brooks", 1)
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).tap("Appointments").waitFor("Knee assessment")
        driver.tapInCard("Knee assessment", "More").clickInDialog("Edit Appointment")
        driver.type("Knee assessment", "Knee follow-up").click("Update")
        // Still Jordan's appointment: given to another provider, it would leave his list.
        val list = driver.scrollTo("Knee follow-up").onScreen()
        // Only the title changed, and the session still appears in PROVIDER's list.
        assertTrue(list.toString(), list.contains("Knee follow-up"))
    }

    @Test
    fun aParticipantEmailWithAHyphenatedDomainIsAccepted() {
        val driver = newAppointment().addParticipant("Pat", "Lane", "pat@my-clinic.example", "0")
        // Still being on CreateOrEditAppointmentActivity shows that the participant form accepted
        // the address and closed.
        assertEquals(driver.shown().toString(), CreateOrEditAppointmentActivity::class.java, driver.current.javaClass)
        assertTrue(driver.shown().containsAll(listOf("Pat Lane", "pat@my-clinic.example")))
    }

    @Test
    fun missingTitleAndParticipantDetailsAreExplained() {
        val driver = newAppointment()
        // The Create button's view is kept so that its enabled state can be checked again after
        // later steps.
        val create = driver.current.findViewById<TextView>(R.id.create_edit_appointment_button)
        assertFalse(create.isEnabled)
        // Tapping the disabled button tells what is missing.
        driver.current.findViewById<android.view.View>(R.id.button_wrapper).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(driver.shown().contains("Enter a title for the appointment."))
        driver.type("Title", "Check").type("Duration", "20")
        // A title and duration are not enough: without a participant, Create stays disabled.
        assertFalse(create.isEnabled)

        driver.click("Add participant").click("Add")
        assertEquals(CreateOrEditParticipantActivity::class.java, driver.current.javaClass)
        // Add on an empty participant form keeps the form open and marks all four required fields.
        assertTrue(driver.shown().containsAll(listOf("First name is required", "Last name is required", "Email is required", "Fee is required")))
        // Each field is found by the error message it shows; the e-mail has no domain, so Add is
        // refused with the e-mail error.
        driver.enter("First name is required", "Robin").enter("Last name is required", "Lee").enter("Email is required", "robin.lee@").enter("Fee is required", "20").tapNow("Add")
        assertTrue(driver.shown().contains("Enter a valid email address"))
        // The e-mail field is now found by its partial text; with a full address, Add returns to
        // the appointment form.
        driver.enter("robin.lee@", "robin.lee@example.com").click("Add")
        assertEquals(CreateOrEditAppointmentActivity::class.java, driver.current.javaClass)
        // The Create view kept from the start of the test is now enabled.
        assertTrue(create.isEnabled)
    }
}
