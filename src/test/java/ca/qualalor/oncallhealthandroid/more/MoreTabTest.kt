/*
 * Checks which entries the More tab lists for a patient with statements, a patient without any,
 * and a provider, and that each entry opens its screen. Every test launches the app signed in
 * through AppTest.launch and compares the texts returned by screenText.
 */
package ca.qualalor.oncallhealthandroid.more

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.billing.BillingActivity
import ca.qualalor.oncallhealthandroid.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The More tab: My Account for everyone; Messages and Billing for patients (Billing once they have statements). */
class MoreTabTest : AppTest() {
    @Test
    fun aPatientWithStatementsReachesAccountMessagesAndBilling() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More")
        // The " " entries are blank texts between sections, and dropLast(1) leaves the final text
        // on screen out of the comparison.
        assertEquals(listOf("Account & Settings", "My Account", "More", "Messages", " ", "Billing", " "), d.screenText().dropLast(1))
        d.click("My Account")
        assertEquals(ProfileActivity::class.java, d.current.javaClass)
        d.back().click("Billing")
        assertEquals(BillingActivity::class.java, d.current.javaClass)
        d.back().click("Messages")
        // Messages opens no new activity, because it switches MainActivity to its messages tab, so
        // the More header is gone.
        assertEquals(MainActivity::class.java, d.current.javaClass)
        assertFalse("left the More tab", "Account & Settings" in d.screenText())
    }

    @Test
    fun billingIsShownOnlyToPatientsWithStatements() {
        // This second patient account has no statements, so Billing must be absent while Messages
        // remains.
        val casey = launch("casey.demo@example.com", "Patient#2025").click("More").screenText()
        assertTrue(casey.toString(), "Messages" in casey && "Billing" !in casey)
    }

    @Test
    fun aProviderHasOnlyTheAccountSection() {
        val provider = launch(PROVIDER, PROVIDER_PASSWORD).click("More").screenText()
        // A provider's list is exactly the account section, with no Messages or Billing.
        assertEquals(listOf("Account & Settings", "My Account", "More"), provider)
    }
}
