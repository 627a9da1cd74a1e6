/*
 * Robolectric tests of appointment files for a provider and a patient: files are uploaded through
 * the Files tab, and results are checked through DocumentsApp's backend API, including a download
 * of a file's link. appointmentFiles lists appointment 2's attachments as JSON objects; download
 * sends a plain GET with no Authorization header, so a link passes only if it works on its own.
 */
package ca.qualalor.oncallhealthandroid.attachments

import android.app.AlertDialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.files.FilesAdapter
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Files of an appointment: upload (S3-style post), who may see them, removal, and download. */
class FilesTest : DocumentsApp() {
    private fun appointmentFiles() = api("/api/appointmentattachments/?appointment_id=2").asJsonObject["results"].asJsonArray.map { it.asJsonObject }

    private fun download(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    @Test
    fun providerAttachesAFileHidesItFromTheParticipantAndRemovesIt() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).click("Appointments").click("2 forms").click("Files")
        assertTrue(driver.screenText().toString(), "No files yet" in driver.screenText())

        // pickDocument supplies the name and bytes the picker returns; the name fills the
        // Attachment Name dialog.
        driver.tap("Attach File").pickDocument("lab order.pdf", "%PDF-1.4 lab order for Alex".toByteArray())
        assertEquals(listOf("Attachment Name", "lab order.pdf", "Cancel", "OK"), topText())
        driver.tap("OK")
        // After naming, the provider chooses who may view the file, each participant listed by
        // display name.
        assertTrue(topText().toString(), topText().containsAll(listOf("lab order.pdf", "Alex Sample")))
        // settle = false leaves the upload's transient message on screen for waitFor.
        driver.tap("Attach File", settle = false)
        assertTrue(driver.waitFor("File uploaded"))
        driver.settle()
        assertTrue(driver.screenText().toString(), "lab order.pdf" in driver.screenText())
        val file = appointmentFiles().single()
        assertEquals("lab order.pdf", file["display_name"].asString)
        // accessible_to is compared as JSON text: one participant id after upload, an empty array
        // once access is turned off.
        assertEquals("[2]", file["accessible_to"].toString())
        // The download endpoint answers with JSON whose url serves the file; its body must equal
        // the uploaded bytes.
        val link = api("/download_appointment_attachment/${file["id"].asInt}/").asJsonObject["url"].asString
        assertEquals("%PDF-1.4 lab order for Alex", download(link))

        driver.tap("Options", after = "lab order.pdf").tap("Change whether Alex Sample can view this file, current value is On")
        // The change is saved on toggling; the sheet is then just dismissed.
        driver.dismissDialog()
        assertEquals("[]", appointmentFiles().single()["accessible_to"].toString())

        driver.tap("Options", after = "lab order.pdf").tap("Remove File", settle = false)
        assertTrue(driver.waitFor("File deleted"))
        driver.settle()
        assertTrue(appointmentFiles().isEmpty())
        assertTrue(driver.screenText().toString(), "No files yet" in driver.screenText())
    }

    @Test
    fun aNameIsNeededAndAnUnsupportedFileTypeIsRefused() {
        val driver = launch(PROVIDER, PROVIDER_PASSWORD).click("Appointments").click("2 forms").click("Files")
        // The picker accepts the .exe; it is refused only at upload.
        driver.tap("Attach File").pickDocument("setup.exe", "MZ".toByteArray())
        driver.enter("Attachment Name", "")
        // The newest dialog's positive button is read directly, since tapping a disabled button
        // proves nothing.
        val ok = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertFalse(ok.isEnabled)
        driver.enter("Attachment Name", "Setup")
        assertTrue(ok.isEnabled)
        driver.tap("OK").tap("Attach File", settle = false)
        assertTrue(driver.waitFor("This file type is not supported."))
        // The refused upload stored nothing.
        assertTrue(appointmentFiles().isEmpty())
    }

    @Test
    fun aPatientAloneInTheAppointmentUploadsWithoutChoosingWhoSeesIt() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("Appointments").click("Documents").click("Files")
        // With a single participant there is no picker, so OK uploads at once and is tapped
        // without settling to catch the message.
        driver.tap("Attach File").pickDocument("bp log.txt", "128/82 at 8 am".toByteArray()).tap("OK", settle = false)
        assertTrue(driver.waitFor("File uploaded"))
        driver.settle()
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("bp log.txt", "Uploaded By: Alex Sample")))
        // Access defaults to that one participant.
        assertEquals("[2]", appointmentFiles().single()["accessible_to"].toString())
    }

    @Test
    fun patientOpensAFileThroughItsDownloadLink() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("View All Forms").click("Files").click("visit-summary.txt")
        // Opening a file starts an ACTION_VIEW intent outside the app, carrying the download link
        // as its data.
        val view = driver.outsideIntents.last()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(download(view.data.toString()).startsWith("Visit summary for Alex Sample"))
    }

    @Test
    fun thePatientsFilesLoadPageByPageEachOnce() {
        // Alex uploads a page of files (20) to his follow-up through the stand-in's API, so his oldest, the visit summary, is on page 2.
        val json = "application/json".toMediaType()
        val login = """{"username":"$PATIENT","password":"$PATIENT_PASSWORD"}""".toRequestBody(json)
        // Signs in as the patient directly against the backend for a token, outside the app.
        val token = http.newCall(Request.Builder().url(backend.baseUrl() + "/api/api-token-auth/").post(login).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["token"].asString }
        val readings = (1..20).map { "reading $it.txt" }
        for (name in readings) {
            // Each posted attachment reuses the seeded visit summary's file key, so all twenty are
            // stored without uploading content.
            val file = """{"appointment":"/api/v1/appointments/2/","file_key":"seed/7f1c2a9e/visit-summary.txt","display_name":"$name"}"""
            http.newCall(Request.Builder().url(backend.baseUrl() + "/api/appointmentattachments/").header("Authorization", "Token $token")
                .post(file.toRequestBody(json)).build()).execute().use { assertEquals(201, it.code) }
        }
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("View All Forms").click("Files")
        // Scrolling far past the end of the files list makes the adapter request the next page.
        driver.viewsOf<RecyclerView>().first { it.adapter is FilesAdapter }.smoothScrollBy(0, 100_000)
        driver.settle()
        // Both sides are sorted, so only names and counts matter: 20 readings plus the visit
        // summary make 21 names, and a page loaded twice would list duplicates and fail.
        assertEquals((readings + "visit-summary.txt").sorted(), driver.screenText().filter { it.endsWith(".txt") }.sorted())
    }
}
