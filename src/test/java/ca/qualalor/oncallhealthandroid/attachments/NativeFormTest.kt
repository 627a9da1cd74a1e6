/*
 * Robolectric tests of the form library's viewer: answering each kind of question, signing and
 * submitting, locking a page again when a required answer is cleared, falling back to a web page
 * for a field the library cannot render, and holding back submission until every requirement is
 * met. Answers are checked through the backend's copy of each assignment.
 */
package ca.qualalor.oncallhealthandroid.attachments

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.ImageComponent
import com.qualalor.oncallformkit.components.VideoComponent
import com.qualalor.oncallformkit.views.FormViewer
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Filling and signing a form in the form library's own viewer. */
class NativeFormTest : DocumentsApp() {
    @Test
    fun everyQuestionTypeIsAnsweredSignedAndSubmitted() {
        val driver = launch(CASEY, CASEY_PASSWORD).click("View All Forms").click("New patient intake")
        assertEquals(FormViewer::class.java, driver.current.javaClass)
        // Page 2 starts locked behind page 1's unanswered required questions.
        assertTrue("Complete the previous page to continue" in driver.screenText())
        // Markdown shows as formatted text.
        assertTrue(driver.screenText().toString(), "Welcome to Maple Grove Health. This intake takes about five minutes." in driver.screenText())

        // These answers fill page 1's required questions, which unlocks Page 2.
        driver.enter("Preferred name", "Case").enter("What brings you", "Knee pain after running")
        driver.tap("Referral").tap("English").tap("French").tap("Asthma")
        driver.enter("Province of residence", "Quebec").tap("3")
        driver.tap("Page 2")
        // Page 2 holds exactly one image component, whose image view must be visible with a
        // drawable of intrinsic width 48.
        val image = driver.viewsOf<ImageComponent>().single().findViewById<ImageView>(R.id.image_view)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(48, image.drawable.intrinsicWidth)
        // The video component shows in a web view; lastLoadedUrl gives the address it loaded.
        val video = driver.viewsOf<VideoComponent>().single().findViewById<WebView>(R.id.web_view)
        assertEquals("https://www.youtube.com/embed/mgh-first-visit", shadowOf(video).lastLoadedUrl)

        // The picked file becomes an attachment of the form.
        driver.tap("Upload").pickDocument("health card.png", "card front".toByteArray())
        assertTrue("health card.png" in driver.screenText())
        driver.tap("Add Signature").enter("First Name", "Casey").enter("Last Name", "Demo").tap("Next").tap("Type").tap("Add Signature")
        assertTrue("Signature added" in driver.screenText())
        driver.tap("Submit Form")
        // The first Submit Form only asks for confirmation; the second saves.
        assertEquals("Is all the information correct?", topText().first())
        driver.tap("Submit Form")
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Documents", "New patient intake", "Complete")))

        val form = assignment(5)
        val attachment = form["attachments"].asJsonArray.single().asJsonObject
        assertEquals("health card.png", attachment["display_name"].asString)
        // One response string per item: empty where an item has no answer, several checked choices
        // joined by "|", and the upload question holding the attachment's id.
        assertEquals(listOf("", "Case", "Knee pain after running", "Referral", "English|French", "Asthma", "Quebec", "3", "", "", "", "",
            attachment["id"].asString, ""), form["response"].asJsonArray.map { it.asString })
        val signature = form["signature_requirements"].asJsonArray.single().asJsonObject["signature"].asJsonObject
        assertEquals("Casey Demo", signature["first_name"].asString + " " + signature["last_name"].asString)
        assertEquals("Complete", form["status"].asString)

        // Opened again, the answers show and cannot be changed.
        driver.click("New patient intake")
        // Reopened, the completed form is read-only: it shows the answers and Exit but no Submit
        // Form.
        val text = driver.screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Case", "Quebec", "Exit")) && "Submit Form" !in text)
        // The field holding an earlier answer can no longer take focus.
        assertFalse(driver.viewsOf<EditText>().first { it.text.toString() == "Case" }.isFocusable)
    }

    @Test
    fun clearingARequiredAnswerFoldsTheLaterPageItLocksAgain() {
        val driver = launch(CASEY, CASEY_PASSWORD).click("View All Forms").click("New patient intake")
        driver.enter("Preferred name", "Case").enter("What brings you", "Knee pain after running")
        driver.tap("Referral").enter("Province of residence", "Quebec").tap("3").tap("Page 2")
        // Page 2 is open, with its single image.
        assertEquals(1, driver.viewsOf<ImageComponent>().size)
        // Clearing one required answer on page 1 is enough to lock page 2 again.
        driver.enter("Preferred name", "")
        // Page 2 is locked again, so its questions can no longer be seen or answered.
        assertTrue(driver.viewsOf<ImageComponent>().isEmpty())
        assertTrue(driver.screenText().toString(), "Complete the previous page to continue" in driver.screenText())
    }

    @Test
    fun aFormWithAFieldTheLibraryLacksOpensAsAWebPageInTheViewer() {
        // This form has a field the library does not support, so the viewer shows the web version
        // instead.
        val driver = launch(CASEY, CASEY_PASSWORD).click("View All Forms").click("Travel screening")
        assertEquals(FormViewer::class.java, driver.current.javaClass)
        val web = driver.current.findViewById<WebView>(R.id.web_view)
        val address = backend.baseUrl() + "/forms/mobile/7?redirect=oncallmobile://forms"
        // The viewer loaded the form's web address, which carries the app's redirect back.
        assertEquals(address, shadowOf(web).lastLoadedUrl)
        // The page, with the session cookie the viewer set for it, asks for the date.
        val cookie = CookieManager.getInstance().getCookie(address)
        val page = http.newCall(Request.Builder().url(address).header("Cookie", cookie).build()).execute().use { it.body!!.string() }
        // The date question is an HTML date input on the web page.
        assertTrue(page, page.contains("<input type=\"date\" name=\"f1\">"))

        val submit = FormBody.Builder().add("f0", "Lisbon").add("f1", "2026-11-28").build()
        // Submitting answers with a redirect to the app; its Location can be read because the
        // client does not follow redirects.
        val redirect = http.newCall(Request.Builder().url(address).header("Cookie", cookie).post(submit).build()).execute().use { it.header("Location")!! }
        // Following the redirect closes the viewer and returns to the documents hub.
        driver.webViewGoesTo(redirect).settle()
        assertEquals(AttachmentsPagerFragmentWrapper::class.java, driver.current.javaClass)
        assertEquals(listOf("Lisbon", "2026-11-28"), assignment(7)["response"].asJsonArray.map { it.asString })
    }

    @Test
    fun submitWaitsForEveryRequiredAnswerAndADrawnSignatureNeedsANameAndStrokes() {
        val driver = launch(PATIENT, PATIENT_PASSWORD).click("View All Forms").click("Consent to virtual care")
        // Submit stays disabled while a required answer or the signature is missing.
        driver.tap("Submit Form")
        // Still the form: tapping a disabled Submit Form opened nothing.
        assertEquals("Consent to virtual care", topText().first())
        driver.tap("I agree").tap("Submit Form")
        assertEquals("Consent to virtual care", topText().first())
        driver.tap("Add Signature").tap("Next")
        // Next is refused while either name is empty, with a message for each.
        assertTrue(topText().toString(), topText().containsAll(listOf("Enter a first name", "Enter a last name")))
        driver.enter("First Name", "Alex").enter("Last Name", "Sample").tap("Next").tap("Add Signature")
        // A drawn signature is the default, and adding it with an empty canvas is refused.
        assertTrue(topText().toString(), "Draw your signature to continue" in topText())
        // drawStroke draws on the view with that id, so the canvas now has strokes.
        driver.drawStroke("_canvas").tap("Add Signature")
        assertTrue(driver.screenText().toString(), "Signature added" in driver.screenText())
        // Adding the signature saved nothing yet; the response stays null until submit.
        assertTrue(assignment(2)["response"].isJsonNull)

        driver.tap("Submit Form").tap("Submit Form")
        val form = assignment(2)
        assertEquals("Complete", form["status"].asString)
        val signature = form["signature_requirements"].asJsonArray.single().asJsonObject["signature"].asJsonObject
        assertEquals("Alex Sample", signature["first_name"].asString + " " + signature["last_name"].asString)
        // The drawing was uploaded as the signature's image.
        val image = http.newCall(Request.Builder().url(signature["signature_url"].asString).build()).execute()
        assertTrue(image.use { it.isSuccessful && it.body!!.bytes().isNotEmpty() })
    }
}
