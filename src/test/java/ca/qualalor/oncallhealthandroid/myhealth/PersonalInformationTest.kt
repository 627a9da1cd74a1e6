/*
 * Opens PersonalInformationActivity from the My Health cards and reads labelled values on its
 * address, contact and demographic tabs. It checks that each card opens on its own tab and that
 * the tab names switch between tabs. A second user's records cover a record without addresses,
 * which shows blank rows, and a record whose load fails, which shows an error and a Retry that
 * fails again.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.myhealth.LabResultsTest.Companion.CASEY
import ca.qualalor.oncallhealthandroid.myhealth.LabResultsTest.Companion.CASEY_PASSWORD
import ca.qualalor.oncallhealthandroid.myhealth.personal.PersonalInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Personal information of a client record: addresses, contacts and demographics, opened on the card's tab. */
class PersonalInformationTest : AppTest() {
    /**
     * Gives the text right after a label. If the label is absent, indexOf gives -1 and this
     * returns the first text on the screen instead of failing.
     */
    private fun List<String>.after(label: String) = this[indexOf(label) + 1]

    @Test
    fun eachCardOpensItsTabAndTheTabsSwitch() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("My Health").click("Addresses")
        assertEquals(PersonalInformationActivity::class.java, driver.current.javaClass)
        var text = driver.screenText()
        assertTrue(text.toString(), "Home Address" in text)
        assertEquals("12 Example Street", text.after("Street Address"))
        assertEquals("A1A 1A1", text.after("ZIP/Postal Code"))
        // Tapping a tab name switches tabs inside the same activity.
        text = driver.click("Contacts").screenText()
        assertEquals(text.toString(), "+15550100202", text.after("Cell Phone"))
        text = driver.click("Demographics").screenText()
        assertEquals(text.toString(), "12/04/1988", text.after("Date of Birth"))
        assertEquals("Non-binary", text.after("Gender Identity"))

        // Going back and tapping the Demographics card opens the activity again, this time on the
        // Demographics tab.
        text = driver.back().click("Demographics").screenText()
        assertEquals(text.toString(), "Alex", text.after("First Name"))
    }

    @Test
    fun aRecordWithoutPersonalInformationShowsTheErrorAndOneWithoutAddressesBlankRows() {
        val driver = launch(CASEY, CASEY_PASSWORD).click("My Health").click("Addresses")
        var text = driver.screenText()
        // No addresses on file: one blank home address.
        assertTrue(text.toString(), "Home Address" in text && "Street Address" in text && text.after("City") in listOf("", "State/Province"))
        text = driver.click("Demographics").screenText()
        // This record has demographics even though it has no addresses.
        assertEquals(text.toString(), "19/07/2001", text.after("Date of Birth"))

        // After switching to the second record through the picker, that record's personal
        // information fails to load.
        text = driver.pickClientRecord("Casey Demo", "Robin Demo").screenText()
        assertTrue(text.toString(), text.any { it.startsWith("We couldn't load your personal information.") })
        text = driver.click("Retry").screenText()
        // Retry loads the same record again and gets the same error.
        assertTrue(text.toString(), text.any { it.startsWith("We couldn't load your personal information.") })
    }
}
