/*
 * Robolectric tests of a form opened in the app's web view: the page does not run here, so page()
 * replays the request the web view would make, with the address and cookies from the activity's
 * intent, and webViewGoesTo feeds the page's redirect back to the app. The opening helper signs in
 * with two-factor, leaves onboarding and opens the incomplete mood check.
 */
package ca.qualalor.oncallhealthandroid.attachments

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The forms list, and a form opened in the web view with the session's cookie (a user without native forms). */
class FormsListTest : DocumentsApp() {
    private fun samOpensTheMoodCheck(): AppDriver {
        val driver = launch(SAM, SAM_PASSWORD)
        driver.type("Code", backend.lastTwoFactorCode(SAM)).click("Submit").leaveFormOnboarding()
        driver.click("View All Forms")
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Mood check (PHQ-2)", "Incomplete", "Health history questionnaire", "Complete")))
        return driver.click("Mood check (PHQ-2)")
    }

    /** The page as the web view gets it: the address with the session cookie the app handed over. */
    private fun AppDriver.page(body: FormBody? = null): okhttp3.Response {
        val address = current.intent.getStringExtra("website_address")!!
        // Each cookie string is cut at its first semicolon to keep only name=value, then all are
        // joined into one Cookie header: "a=1; Path=/" becomes "a=1".
        val cookie = current.intent.getStringArrayListExtra("cookies")!!.joinToString("; ") { it.substringBefore(";") }
        // A body turns the request into a POST; redirects are not followed, so callers can read
        // Location, and each closes the response with use.
        return http.newCall(Request.Builder().url(address).header("Cookie", cookie).apply { if (body != null) post(body) }.build()).execute()
    }

    @Test
    fun aWebFormIsAnsweredWithTheSessionAndTheListShowsItSubmitted() {
        val driver = samOpensTheMoodCheck()
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        assertEquals(backend.baseUrl() + "/forms/mobile/6?redirect=oncallmobile://forms", driver.current.intent.getStringExtra("website_address"))
        assertTrue(driver.page().use { it.body!!.string() }.contains("Little interest or pleasure in doing things"))

        // Posting the answers returns a redirect to the app's scheme instead of a page.
        val redirect = driver.page(FormBody.Builder().add("f0", "1").add("f1", "0").build()).use { it.header("Location")!! }
        assertEquals("oncallmobile://forms?status=success", redirect)
        driver.webViewGoesTo(redirect)
        assertTrue(driver.waitFor("Form submitted"))
        driver.settle()
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Mood check (PHQ-2)", "Complete")) && "Incomplete" !in driver.screenText())
        assertEquals(listOf("1", "0"), assignment(6)["response"].asJsonArray.map { it.asString })
    }

    @Test
    fun aFormUnassignedMeanwhileIsReportedAsNotFound() {
        val driver = samOpensTheMoodCheck()
        // The assignment is deleted through the API while the form is open.
        api("/api/patientformassignments/6/", """{"is_deleted":true}""".toRequestBody("application/json".toMediaType()))
        val redirect = driver.page().use { it.header("Location")!! }
        assertEquals("oncallmobile://forms?status=notFound", redirect)
        driver.webViewGoesTo(redirect)
        assertTrue(driver.waitFor("This form could not be found."))
    }
}
