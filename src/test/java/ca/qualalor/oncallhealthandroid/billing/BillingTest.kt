/*
 * Drives the billing screens as a signed-in patient against the test backend: it opens Billing
 * from the More tab, checks the statement balance, downloads the statement and a receipt, and
 * reads the PDF the invoice screen writes. One test stops the backend before Billing loads, to
 * reach the error state. The last test builds a BillingUiState by hand and checks which statement
 * it selects and which client records it flags.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.appointments.InvoiceActivity
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Statements and receipts: More tab, Billing, the active balance, the receipts and their PDFs. */
class BillingTest : AppTest() {
    /**
     * ISO-8859-1 maps each byte to exactly one character, so the binary PDF reads without decoding
     * errors and its parenthesised text strings can be searched. Both downloads write this same
     * file name, so each read sees the latest PDF.
     */
    private fun pdf(d: ca.qualalor.oncallhealthandroid.AppDriver) =
        File(d.app.externalCacheDir, "temp_on_call_invoice.pdf").readText(Charsets.ISO_8859_1)

    @Test
    fun statementAndReceiptsFromTheMoreTab() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").click("Billing")
        assertEquals(BillingActivity::class.java, d.current.javaClass)
        val balance = d.screenText()
        assertTrue(balance.toString(), balance.containsAll(listOf("Statement Balance", "$45.00 CAD", "Make a Payment", "Download Statement")))

        d.click("Download Statement")
        assertEquals(InvoiceActivity::class.java, d.current.javaClass)
        // Each pdf(d) call reads the file again from disk.
        assertTrue(pdf(d).contains("(Statement ST-5001)") && pdf(d).contains("(Balance due: 45.00 CAD)"))
        d.back().click("Receipts")
        val receipts = d.screenText()
        assertTrue(receipts.toString(), receipts.containsAll(listOf("$60.00 CAD", "Balance Payment", "Succeeded", "Download Receipt")))

        d.click("Download Receipt")
        assertEquals(InvoiceActivity::class.java, d.current.javaClass)
        assertTrue(pdf(d).contains("(Payment receipt)") && pdf(d).contains("(Card: ending 4242)"))
    }

    @Test
    fun statementsThatCannotBeLoadedShowTheError() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More")
        // The backend stops only after the More tab has loaded, so sign-in succeeds and only the
        // billing request fails.
        backend.stop()
        d.click("Billing")
        val text = d.screenText()
        // With no data loaded, the screen shows the error and Retry but no payment button.
        assertTrue(text.toString(), text.any { it.startsWith("We couldn't load your billing information.") } && "Retry" in text && "Make a Payment" !in text)
    }

    @Test
    fun theSelectedRecordShowsItsOutstandingStatementFirstAndRecordsWithABalanceGetABadge() {
        // Amount zero stands for a statement that has been paid, and a positive amount for one
        // still owing.
        fun statement(id: String, record: String, amount: Float) =
            GmpStatement(id, "ACC", "CUST", amount, currency = Currency.CAD, clientRecord = record)
        val state = BillingUiState(
            clientRecords = listOf(ClientRecord("r1"), ClientRecord("r2"), ClientRecord("r3")),
            statements = listOf(statement("paid", "r1", 0f), statement("owing", "r1", 12f), statement("paid2", "r2", 0f)),
        )
        // Record r1 (the default index, 0) has "paid" at 0 and "owing" at 12, and the owing one
        // wins. Record r2 has only "paid2", which is shown anyway. Record r3 has no statement, so
        // the result is null. Only r1 owes money, so only index 0 gets a badge.
        assertEquals("owing", state.selectedStatement?.id)
        assertEquals("paid2", state.copy(selectedClientRecordIndex = 1).selectedStatement?.id)
        assertEquals(null, state.copy(selectedClientRecordIndex = 2).selectedStatement)
        assertEquals(listOf(0), state.clientRecordIndicesWithBadge)
    }
}
