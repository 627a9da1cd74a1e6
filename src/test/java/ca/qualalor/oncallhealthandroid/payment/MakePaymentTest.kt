/*
 * Walks the patient through paying the billing statement: More, Billing, Make a Payment, an
 * amount, a card, a review, then the billing server's answer. The backend declines payments until
 * backend.setPaymentsApproved(true) is called, so each test sets that before the payment it
 * expects to go through. The amount goes into the Compose field found by its placeholder. The
 * receipt test reads the PDF that the app writes to its external cache directory.
 */
package ca.qualalor.oncallhealthandroid.payment

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.billing.BillingActivity
import ca.qualalor.oncallhealthandroid.profile.enterCard
import ca.qualalor.oncallhealthandroid.profile.tap
import ca.qualalor.oncallhealthandroid.profile.typeIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Paying a statement from Billing: amount, card, review, the billing server's answer. */
class MakePaymentTest : AppTest() {
    private fun payment(): AppDriver {
        val d = launch(PATIENT, PATIENT_PASSWORD)
        return d.click("More").click("Billing").click("Make a Payment")
    }

    /**
     * Fails with the whole screen text as the message when any of the given texts is missing.
     */
    private fun AppDriver.shows(vararg texts: String) = assertTrue(screenText().toString(), screenText().containsAll(texts.toList()))

    @Test
    fun aDeclinedPaymentCanBeRetriedAndAnApprovedOneIsReceipted() {
        val d = payment()
        d.shows("Alex Sample", "$45.00 CAD", "Card ending in 4242", "Use a new credit card")
        // The amount field is first found by its placeholder; later calls find it by the text
        // already typed into it.
        d.typeIn("\$0.00", "20").click("Next")
        d.shows("$20.00 CAD", "Existing card ending in 4242")
        // Payments are still declined at this point, so the first attempt fails.
        d.tap("Make a Payment").shows("Payment Failed", "The transaction failed. Your card was not charged. Please try again later.")

        backend.setPaymentsApproved(true)
        d.tap("Dismiss")
        assertEquals(BillingActivity::class.java, d.current.javaClass)
        d.click("Make a Payment").typeIn("\$0.00", "20").click("Next").tap("Make a Payment")
        d.shows("Payment Pending", "Amount Paid", "$20.00 CAD", "Existing card ending in 4242")

        d.tap("Dismiss")
        assertEquals(BillingActivity::class.java, d.current.javaClass)
        // Paying 20 against a balance of 45 leaves 25, and the statement now offers a receipt
        // instead of another payment.
        d.shows("$25.00 CAD", "Download Receipt")
        assertTrue("one payment per statement", "Make a Payment" !in d.screenText())
        d.click("Receipts").shows("$20.00 CAD", "Succeeded")
    }

    @Test
    fun theAmountMustBeAtLeastOneDollarAndAtMostTheBalance() {
        val d = payment()
        d.click("Next").shows("Enter an amount to pay")
        d.typeIn("\$0.00", "0.5").click("Next").shows("Enter at least the minimum payment")
        // An amount with three decimals or a minus sign is not taken, so the field still shows the
        // 0.5 typed before.
        d.typeIn("0.5", "12.345").shows("0.5")
        d.typeIn("0.5", "-3").shows("0.5")
        // An amount above the balance, 75 against 45, goes through to a review that shows the
        // 45.00 balance.
        d.typeIn("0.5", "75").click("Next").shows("$45.00 CAD")
        d.back().click("Make a Payment").tap("Pay full statement balance").click("Next").shows("$45.00 CAD")
    }

    @Test
    fun aNewCardSavedAsDefaultIsStoredThenCharged() {
        val d = payment()
        backend.setPaymentsApproved(true)
        d.click("Use a new credit card").tap("Pay full statement balance").click("Next")
        // Without card details, Next leaves the screen in place, so the save-as-default option is
        // still shown.
        assertTrue("no card yet: stays", "Save as default payment method" in d.screenText())
        d.enterCard("4000056655665556").tap("Save as default payment method").click("Next")
        d.shows("New card ending in 5556")
        d.tap("Make a Payment").shows("Payment Pending", "$45.00 CAD")

        d.tap("Dismiss").click("Receipts").click("Download Receipt")
        // ISO-8859-1 maps each byte to one character; PDF text strings are written in parentheses,
        // hence the parenthesised search.
        val receipt = File(d.app.externalCacheDir, "temp_on_call_invoice.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(receipt, receipt.contains("(Amount paid: 45.00 CAD)") && receipt.contains("(Card: ending 5556)"))
    }
}
