/*
 * Drives a patient with no card through adding one from the account menu, checking after each step
 * which screen is current, what text it shows and whether Save can be pressed. Reopening the page
 * at the end shows the card stayed on file.
 */
package ca.qualalor.oncallhealthandroid.profile.payment

import android.view.View
import android.view.ViewGroup
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.profile.ProfileActivity
import ca.qualalor.oncallhealthandroid.profile.enterCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Payment Information (More > My Account): saving a card, kept by the server for later charges. */
class PaymentMethodTest : AppTest() {
    /**
     * Reads the enabled state of the inner button view inside the save_button container, which is
     * what decides whether a tap on Save acts.
     */
    private val AppDriver.saveEnabled get() = current.findViewById<ViewGroup>(R.id.save_button).findViewById<View>(R.id.button).isEnabled

    @Test
    fun aPatientWithoutACardSavesOne() {
        val d = launch("casey.demo@example.com", "Patient#2025")
        d.click("More").click("My Account").click("Payment Information")
        assertEquals(PaymentActivity::class.java, d.current.javaClass)
        assertTrue(d.screenText().toString(), "Add Payment Information" in d.screenText() && "A card is on file" !in d.screenText())
        assertFalse(d.saveEnabled)

        // With an empty CVC the card is incomplete, so Save must stay disabled.
        d.enterCard("4000056655665556", cvc = "")
        assertFalse("incomplete card", d.saveEnabled)
        d.enterCard("4000056655665556")
        assertTrue(d.saveEnabled)
        d.click("Save")
        // A successful save closes the payment page back to the profile screen.
        assertEquals(ProfileActivity::class.java, d.current.javaClass)
        assertTrue(d.screenText().toString(), "Valid payment method on file" in d.screenText())

        d.click("Payment Information")
        assertTrue(d.screenText().toString(), d.screenText().containsAll(listOf("A card is on file", "Update Payment Information")))
    }
}
