/*
 * Exercises one conversation through the screen and checks each effect against the backend's
 * thread API. Opening the conversation sets its unread count to zero. A blank message posts
 * nothing, and a typed one appears and raises the other side's unread count. Attachments go
 * through the document picker and a confirm dialog: an unsupported type is refused, and a PDF
 * becomes a badge that opens in another app. Scrolling up loads older messages, and an archived
 * conversation hides its chat box.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

/** A conversation: reading it marks it read, sending, attaching files and opening them. */
class MessageThreadTest : MessagingSteps() {
    @Test
    fun aPatientReadsTheConversationAndSendsAMessage() {
        // The patient opens the conversation with the provider, which is thread 1.
        val driver = signIn(PATIENT, PATIENT_PASSWORD).click("Messages").open(JORDAN)
        val text = driver.screenText()
        assertTrue(text.toString(), "Let's review this at your follow-up. Keep measuring each morning." in text)
        assertTrue(text.toString(), "Replies usually within one business day." in text)
        val alex = token(PATIENT, PATIENT_PASSWORD)
        // Read with the patient's own token, the reader for whom opening cleared the count.
        assertEquals("opening it marked it read", 0, api("GET", "/messaging/api/v2/threads/1/", alex).getInt("unread_count"))

        // An empty message is not sent.
        driver.type(null, "   ").tap(R.id.button_chatbox_message)
        // The thread holds 5 messages before anything is sent, so a count still at 5 shows the
        // blank text was dropped.
        assertEquals(5, api("GET", "/messaging/api/v2/threads/1/messages?page=1&page_size=20", alex).getInt("count"))

        driver.type(null, "My readings are back to 128/84.").tap(R.id.button_chatbox_message)
        assertTrue(driver.screenText().toString(), "My readings are back to 128/84." in driver.screenText())
        val jordan = token(PROVIDER, PROVIDER_PASSWORD)
        // The first result of page 1 is taken as the newest message, read here by the provider.
        val latest = api("GET", "/messaging/api/v2/threads/1/messages?page=1&page_size=20", jordan).getJSONArray("results").getJSONObject(0)
        assertEquals("My readings are back to 128/84.", latest.getString("text"))
        // Checked with the provider's token, since the sender's own count is the one opening
        // cleared.
        assertEquals(2, api("GET", "/messaging/api/v2/threads/1/", jordan).getInt("unread_count"))
    }

    @Test
    fun aFileAttachedInTheConversationIsSentAndOpens() {
        val driver = signIn(PATIENT, PATIENT_PASSWORD).click("Messages").open(JORDAN)
        // A file type the app does not take is refused.
        driver.tap(R.id.button_chatbox_attachment).pickDocument("notes.exe", byteArrayOf(1, 2))
        // The picked file waits in a confirm dialog, and its positive button sends it on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(driver.screenText().toString(), driver.shows("This file type is not supported."))

        driver.tap(R.id.button_chatbox_attachment).pickDocument("readings.pdf", "%PDF-1.4 readings".toByteArray())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The attachment shows by name with a PDF label, and the badge counts one file.
        assertTrue(driver.screenText().toString(), driver.shows("readings.pdf") && "PDF" in driver.screenText())
        assertEquals("1", driver.current.findViewById<android.widget.TextView>(R.id.attachment_badge_number).text.toString())

        driver.click("PDF")
        // The file is handed to another app, so the intent is read from outsideIntents, and its
        // address must point at the backend.
        val opened = driver.outsideIntents.last()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString, opened.dataString!!.startsWith(backend.baseUrl()))
    }

    @Test
    fun olderMessagesLoadWhenScrollingToTheTop() {
        val alex = token(PATIENT, PATIENT_PASSWORD)
        // With the 5 existing messages this makes 25, so the oldest message needs a later page
        // than the one first shown.
        for (n in 1..20) post(alex, 1, "Reading $n")
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages").open(ALEX)
        val list = driver.current.findViewById<RecyclerView>(R.id.recycler_view_message_list)
        // Only positions with a bound view holder are read, so texts() sees just the items
        // currently laid out.
        fun texts() = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .mapNotNull { it.itemView.findViewById<TextView>(R.id.text_message_body)?.text?.toString() }
        val before = list.adapter!!.itemCount
        // Scrolls up at most ten times, 500 px each, and stops as soon as the item count grows.
        for (i in 1..10) if (list.adapter!!.itemCount == before) { list.scrollBy(0, -500); driver.settle(quietMillis = 300) }
        assertTrue("a second page came", list.adapter!!.itemCount > before)
        // Back at the top, the thread's first message must be among the loaded items.
        list.scrollToPosition(0)
        driver.settle(quietMillis = 300)
        assertTrue(texts().toString(), "Hello Dr. Rivera, my blood pressure readings have been higher this week." in texts())
    }

    @Test
    fun aCompletedConversationTakesNoNewMessages() {
        // The completed conversation is found under the Archived tab.
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages").click("Archived").open("Sam Example")
        assertTrue(driver.screenText().toString(), "Is the knee brace covered by my plan?" in driver.screenText())
        assertEquals(View.GONE, driver.current.findViewById<View>(R.id.layout_chatbox).visibility)
    }
}
