/*
 * Covers the data restrictions list, the request form and the request viewer, as the patient.
 * Requests are counted by their View Request buttons after scrolling the list to its end, starting
 * from the one request already on the backend. Sending shows a Request Sent dialog, which must be
 * dismissed before the list is read again. Leaving a form with typed text asks whether to discard
 * it.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.profile.dialogText
import ca.qualalor.oncallhealthandroid.profile.isEnabled
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.view.DataRestrictionViewRequestActivity
import ca.qualalor.oncallhealthandroid.profile.scrollDown
import ca.qualalor.oncallhealthandroid.profile.tap
import ca.qualalor.oncallhealthandroid.profile.typeIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Data restrictions: the requests made so far, a new request, and viewing one. */
class DataRestrictionsTest : AppTest() {
    private fun restrictions(): AppDriver =
        launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("My Data").click("Data Restrictions")

    /**
     * Scrolls first, so that rows below the visible part are laid out and counted.
     */
    private fun AppDriver.requests() = scrollDown().screenText().count { it == "View Request" }

    @Test
    fun aRestrictionIsRequestedListedAndViewed() {
        val d = restrictions()
        assertEquals(1, d.requests())
        d.tap("Request Data Restriction")
        assertTrue(d.screenText().containsAll(listOf("Alex Sample", "Maple Grove Health")))
        // The empty field is first found by its empty text, then by what was typed into it.
        d.typeIn("", "ab")
        // Two characters are below the form's minimum length, so sending stays disabled.
        assertFalse("too short", d.isEnabled("Send Request"))
        d.typeIn("ab", "Do not share my lab results with my insurer.")
        d.tap("Send Request")
        assertTrue(d.dialogText().toString(), d.dialogText().contains("Request Sent"))
        d.tap("Dismiss")
        assertEquals(2, d.requests())

        d.tap("View Request")
        assertEquals(DataRestrictionViewRequestActivity::class.java, d.current.javaClass)
        val text = d.screenText()
        // The date line must be longer than its prefix, since "Request on " alone is 11
        // characters.
        assertTrue(text.toString(), "Do not share my lab results with my insurer." in text && text.any { it.startsWith("Request on ") && it.length > 11 })
    }

    @Test
    fun leavingATypedRequestAsksToDiscardIt() {
        val d = restrictions().tap("Request Data Restriction")
        d.typeIn("", "Do not share my records.")
        d.back()
        assertTrue(d.screenText().contains("Back to Editing"))
        d.tap("Discard Changes")
        assertEquals(DataRestrictionsActivity::class.java, d.current.javaClass)
        // Discarding sends nothing, so the count stays at one.
        assertEquals(1, d.requests())
    }
}
