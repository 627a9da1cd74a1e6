/*
 * Checks that changes made by another account through the backend reach the signed-in app with no
 * action on the screen. Messages the patient posts appear in the open conversation, the list and
 * the home badge. A new form assignment updates the dashboard count. A charge recorded for an
 * appointment empties the conversation list and hides the chat box. Each change is made with token
 * and api or post from MessagingSteps, and then the app is settled or polled.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.view.View
import ca.qualalor.oncallhealthandroid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Live updates through the web socket the app opens after sign-in. */
class LiveUpdatesTest : MessagingSteps() {
    @Test
    fun newMessagesShowInTheOpenConversationTheListAndTheBadge() {
        // The provider sits in the conversation with the patient while the patient posts to thread
        // 1.
        val driver = signIn(PROVIDER, PROVIDER_PASSWORD).click("Messages").open(ALEX)
        val alex = token(PATIENT, PATIENT_PASSWORD)
        post(alex, 1, "The readings are lower today.")
        driver.settle()
        assertTrue(driver.screenText().toString(), "The readings are lower today." in driver.screenText())

        // The conversation is left after its messages were read there, so the home badge starts
        // off.
        driver.current.onBackPressed()
        driver.settle().click("Home")
        assertFalse("all read in the open conversation", driver.messagesBadge)
        post(alex, 1, "And steady since.")
        driver.settle()
        assertTrue(driver.messagesBadge)

        driver.click("Messages")
        post(alex, 1, "Thanks again.")
        driver.settle()
        assertTrue(driver.screenText().toString(), "Alex Sample: Thanks again." in driver.screenText())
    }

    @Test
    fun aFormAssignedAndAConversationCompletedElsewhereShowOnTheScreenShown() {
        val driver = signIn(PATIENT, PATIENT_PASSWORD)
        assertTrue(driver.screenText().toString(), driver.shows("2 forms require your attention"))
        val jordan = token(PROVIDER, PROVIDER_PASSWORD)
        api("POST", "/api/patientformassignments/", jordan, """{"form":"/api/patientforms/3/","participant":"/api/v1/participants/2/"}""")
        assertTrue(driver.screenText().toString(), driver.shows("3 forms require your attention"))

        assertTrue(driver.click("Messages").shows(JORDAN))
        // Recording a waived charge for appointment 6 must clear its conversation from the list.
        api("POST", "/api/appointmentcharges/", jordan, """{"appointment":"/api/v1/appointments/6/","charge_type":"Waived"}""")
        assertTrue(driver.screenText().toString(), driver.shows("No conversations yet"))
    }

    @Test
    fun anAppointmentCompletedElsewhereClosesTheOpenConversation() {
        val driver = signIn(PATIENT, PATIENT_PASSWORD).click("Messages").open(JORDAN)
        assertEquals(View.VISIBLE, driver.current.findViewById<View>(R.id.layout_chatbox).visibility)
        api("POST", "/api/appointmentcharges/", token(PROVIDER, PROVIDER_PASSWORD),
            """{"appointment":"/api/v1/appointments/6/","charge_type":"Waived"}""")
        driver.settle()
        // The chat box is hidden in place, without the conversation being reopened.
        assertEquals(View.GONE, driver.current.findViewById<View>(R.id.layout_chatbox).visibility)
    }
}
