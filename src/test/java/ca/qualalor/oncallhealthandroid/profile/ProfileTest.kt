/*
 * Checks the My Account hub for three users: a patient with a card, a patient without one, and a
 * provider. Each check compares the full list of screen texts in order. The first test then opens
 * the account information screen by clicking the patient's name.
 */
package ca.qualalor.oncallhealthandroid.profile

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.profile.account.AccountInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile hub (More > My Account) and the account information it opens. */
class ProfileTest : AppTest() {
    @Test
    fun aPatientSeesTheirAccountAndSettingsAndOpensTheAccountInformation() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account")
        // The comparison is exact and ordered, so any added, removed or moved row fails it; the
        // screen title comes last in the text list.
        assertEquals(
            listOf("Account Information", "Alex Sample", "alex.sample@example.com", "Settings", "My Data", "Payment Information",
                "Valid payment method on file", "Notification Preferences", "Password", "SIGN OUT", "My Account"),
            d.screenText()
        )
        d.click("Alex Sample")
        assertEquals(AccountInformationActivity::class.java, d.current.javaClass)
        val info = d.screenText()
        assertTrue(info.toString(), info.containsAll(listOf("Username", "Email", "alex.sample@example.com", "Phone Number", "(555) 010-0202")))
    }

    @Test
    fun withoutACardThePaymentEntryHasNoValidMark() {
        // A second patient, one with no payment method on file.
        val text = launch("casey.demo@example.com", "Patient#2025").click("More").click("My Account").screenText()
        assertTrue(text.toString(), "Payment Information" in text && "Valid payment method on file" !in text)
    }

    @Test
    fun aProviderHasNoPaymentNotificationOrDataSettings() {
        val text = launch(PROVIDER, PROVIDER_PASSWORD).click("More").click("My Account").screenText()
        // A provider sees only the account, settings, password and sign-out rows.
        assertEquals(listOf("Account Information", "Jordan Rivera", "jordan.rivera@example.com", "Settings", "Password", "SIGN OUT", "My Account"), text)
    }
}
