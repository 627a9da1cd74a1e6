/*
 * Drives the Messages tab of an app signed in against a running backend, covering the active and
 * archived lists, the unread badge, the tablet split view, an empty list, a failed load and
 * paging. Each test starts with signIn from MessagingSteps, then taps through the AppDriver and
 * reads screenText. Some tests act as another device of the same user through token, api and post,
 * either to set up threads or to check server state. The badge is read from the bottom navigation,
 * which refreshes it only when a tab is chosen, so the test switches tabs before checking it
 * again.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The Messages tab: open and completed conversations, and the unread badge. */
class MessageThreadsTest : MessagingSteps() {
    @Test
    fun aProviderSeesOpenAndCompletedConversationsAndTheUnreadBadgeGoesOnceRead() {
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD)
        // The badge shows straight after sign-in, before any thread is opened, because the
        // provider has not read the last message of the ALEX conversation.
        assertTrue("Alex's last message is unread", driver.messagesBadge)

        driver.click("Messages")
        val active = driver.screenText()
        assertTrue(active.toString(), "Alex Sample: Will do. Should I change anything before then?" in active)
        assertFalse(active.toString(), "Sam Example" in active)
        // Child 0 is the first laid-out row of the active list, the conversation checked above,
        // and its unread dot must be showing.
        val row = driver.current.findViewById<RecyclerView>(R.id.rv_messages).getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.unread).visibility)

        driver.click("Archived")
        val archived = driver.screenText()
        assertTrue(archived.toString(), "Jordan Rivera: Yes, with a referral. I have attached one to your file." in archived)
        assertFalse(archived.toString(), ALEX in archived)

        // Reading the conversation clears the badge (the tab bar asks again on the next tab).
        driver.click("Active").open(ALEX)
        // Going back and settling lets the read state reach the backend before Home is tapped,
        // which makes the tab bar ask for the badge again.
        driver.current.onBackPressed()
        driver.settle().click("Home")
        assertFalse(driver.messagesBadge)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun aTabletShowsTheConversationBesideTheList() {
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages")
        // With no thread chosen yet, the detail pane beside the list shows the placeholder text.
        assertTrue(driver.screenText().toString(), "Select a conversation to see its messages" in driver.screenText())
        driver.open(ALEX)
        val text = driver.screenText()
        assertTrue(text.toString(), "Alex Sample: Will do. Should I change anything before then?" in text && "Send" in text)
        // The server-side unread_count of thread 1, fetched with a separate token, is 0 once the
        // conversation has shown in the pane.
        assertEquals(0, api("GET", "/messaging/api/v2/threads/1/", token(PROVIDER, PROVIDER_PASSWORD)).getInt("unread_count"))
        // On the tablet layout the Archived tab belongs to the split view's tab row, so tab() is
        // used instead of click.
        driver.tab("Archived")
        assertTrue(driver.screenText().toString(), "Jordan Rivera: Yes, with a referral. I have attached one to your file." in driver.screenText())
    }

    @Test
    fun aPatientWithoutConversationsIsToldSo() {
        val driver = signIn("casey.demo@example.com", "Patient#2025").click("Messages")
        assertTrue(driver.screenText().toString(), "No conversations yet" in driver.screenText())
        assertFalse(driver.messagesBadge)
    }

    @Test
    fun aListThatCannotBeLoadedSaysSo() {
        val driver = signIn(PATIENT, PATIENT_PASSWORD)
        // The backend stops after sign-in, so the session exists but the list request fails.
        backend.stop()
        driver.click("Messages")
        assertTrue(driver.screenText().toString(), "We couldn't load your messages." in driver.screenText())
    }

    @Test
    fun scrollingToTheEndOfTwoFullPagesOfConversationsShowsEachOnce() {
        val jordan = token(PROVIDER, PROVIDER_PASSWORD)
        // 39 message appointments with the patient, plus the existing active conversation, make 40
        // threads.
        for (n in 1..39) {
            val appointment = api("POST", "/api/v1/appointments/", jordan, """{"appointment_type":"message","division_id":1,"provider":"/api/v1/users/1/",""" +
                """"title":"Follow-up $n","duration":"0","participants":[{"email":"$PATIENT"}]}""")
            // Posting a numbered note gives each thread a distinct last message, so each row can
            // be recognised.
            post(jordan, appointment.getInt("message_thread_id"), "Note $n")
        }
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages")
        val list = driver.current.findViewById<RecyclerView>(R.id.rv_messages)
        // Keying rows by adapter position stores a row seen over several scroll steps only once,
        // while an item repeated at another position adds an extra value and fails the comparison.
        val rows = sortedMapOf<Int, String>()
        // The user scrolls down to the end of the list, the second page loading on the way.
        for (step in 1..30) {
            // Rows with no last_message view are skipped by the safe call.
            for (i in 0 until list.childCount) list.getChildAt(i).findViewById<TextView>(R.id.last_message)
                ?.let { rows[list.getChildAdapterPosition(list.getChildAt(i))] = it.text.toString() }
            // The loop stops once the list cannot scroll further down, and the 30 steps of 400
            // pixels keep it from running forever.
            if (!list.canScrollVertically(1)) break
            list.scrollBy(0, 400)
            // The short settle lets the next page's reply land before rows are read again.
            driver.settle(quietMillis = 300)
        }
        val expected = (1..39).map { "Jordan Rivera: Note $it" } + "Alex Sample: Will do. Should I change anything before then?"
        // Sorting both sides checks that each of the 40 expected rows was seen exactly once, in
        // any order.
        assertEquals(rows.toString(), expected.sorted(), rows.values.sorted())
        // The adapter holding exactly 40 items confirms that loading the second page added no
        // duplicates.
        assertEquals(40, list.adapter!!.itemCount)
    }
}
