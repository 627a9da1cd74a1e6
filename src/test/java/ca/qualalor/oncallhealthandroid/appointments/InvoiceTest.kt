/*
 * Checks the patient's receipt for a past appointment: Download Receipt opens InvoiceActivity with
 * the receipt's text, and Save sends a create-document chooser out of the app. The test answers
 * that chooser itself through Robolectric shadows, with a document whose output is caught in
 * memory. It then compares what was written with the PDF kept in the app's external cache. An
 * answer that names no document leaves the invoice unsaved.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.AppTest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File

/** Job: viewing a receipt or invoice, and saving it. */
@Config(qualifiers = "w360dp-h1400dp")
class InvoiceTest : AppTest() {
    @Test
    fun patientViewsAndSavesTheReceiptOfAPastAppointment() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment").tap("Past")
        driver.scrollTo("Download Receipt").press("Download Receipt")
        assertEquals(InvoiceActivity::class.java, driver.current.javaClass)
        val pdf = driver.shown()
        assertTrue(pdf.toString(), pdf.containsAll(listOf("Receipt - Maple Grove Health", "Billed to: Alex Sample <alex.sample@example.com>",
            "Charge type: Completion", "Amount: 80.00", "Status: paid")))

        driver.tap("Save")
        // single() fails unless exactly one intent left the app: the chooser, which carries the
        // create-document request in EXTRA_INTENT.
        val chooser = driver.outsideIntents.single()
        val create = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        assertEquals("application/pdf", create.type)
        // The document picker answers with the document it made for the file.
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/7")
        val saved = ByteArrayOutputStream()
        // Writes to that document go into saved instead of to a real provider.
        shadowOf(driver.app.contentResolver).registerOutputStream(document, saved)
        shadowOf(driver.current).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(document))
        driver.waitFor("Invoice saved")
        // ISO-8859-1 maps each byte to one character, so the file header is compared byte for
        // byte.
        assertTrue(String(saved.toByteArray(), Charsets.ISO_8859_1).startsWith("%PDF-"))
        assertEquals(File(driver.app.externalCacheDir, "temp_on_call_invoice.pdf").readBytes().toList(), saved.toByteArray().toList())
    }

    @Test
    fun aPickerThatReturnsNoPlaceSavesNothing() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).tap("Appointments").waitFor("Join Appointment").tap("Past")
        driver.scrollTo("Download Receipt").press("Download Receipt").tap("Save")
        // An OK result whose intent has no data: the picker names no document.
        shadowOf(driver.current).receiveResult(driver.outsideIntents.single(), Activity.RESULT_OK, Intent())
        assertTrue(driver.waitFor("The invoice was not saved.").shown().contains("The invoice was not saved."))
    }
}
