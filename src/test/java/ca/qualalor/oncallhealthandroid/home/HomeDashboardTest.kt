/*
 * Drives the signed-in app to its home tab and checks what the dashboard shows. For a patient that
 * is the next appointment, the forms waiting for them, the balance and the way on to the full
 * appointment list. For a provider it is the sessions of the coming days and the form count. The
 * messages badge is read from the HomeTabViewModel that Koin holds. Each test first waits for
 * "View All Details", so the assertions run only after the dashboard has loaded.
 */
package ca.qualalor.oncallhealthandroid.home

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.appointments.shown
import ca.qualalor.oncallhealthandroid.appointments.tap
import ca.qualalor.oncallhealthandroid.appointments.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** Job: the home dashboard (next appointments, forms to fill, balance, messages badge). */
@Config(qualifiers = "w360dp-h1400dp")
class HomeDashboardTest : AppTest() {
    @Test
    fun patientSeesNextAppointmentFormsAndBalanceAndReachesTheList() {
        // waitFor is chained here and returns the driver, so shown() reads the screen only after
        // the dashboard content is there.
        val driver = launch(PATIENT, PATIENT_PASSWORD).waitFor("View All Details")
        val screen = driver.shown()
        // The whole list of shown texts is the failure message, so a failure prints everything on
        // screen. Only the start of the sentence is pinned, not the date it names.
        assertTrue(screen.toString(), screen.any { it.startsWith("Your next appointment is on") })
        assertTrue(screen.containsAll(listOf("Follow-up: blood pressure", "Jordan Rivera", "2 forms require your attention", "Consent to virtual care")))
        assertTrue(screen.any { it.contains("outstanding balance of \$45.00") })
        driver.tap("View All Appointments")
        assertTrue(driver.shown().containsAll(listOf("Upcoming", "Pending", "Incomplete", "Past")))
    }

    @Test
    fun providerSeesEverySessionOfTheComingDays() {
        val screen = launch(PROVIDER, PROVIDER_PASSWORD).waitFor("View All Details").shown()
        // Four upcoming sessions: the subtitle lists the start times, the cards are counted.
        assertTrue(screen.toString(), screen.any { it.startsWith("Your next appointments are on") && it.endsWith("4:00 PM and 4:00 PM.") })
        assertTrue(screen.contains("Appointment 1/4"))
        assertTrue(screen.contains("No forms require your attention"))
    }

    @Test
    fun messagesBadgeFollowsUnreadMessages() {
        launch(PATIENT, PATIENT_PASSWORD).waitFor("View All Details").also { driver ->
            val koin = GlobalContext.get()
            val viewModel = koin.get<HomeTabViewModel>()
            // updateBadges is called directly, and settle lets the result reach uiState before it
            // is read.
            viewModel.updateBadges()
            driver.settle()
            assertTrue(viewModel.uiState.value.showMessagesBadge)
            // Reading the conversation clears the badge.
            koin.get<MessageService>().markThreadAsRead(1)
            driver.settle()
            // updateBadges is called again so the badge is recomputed after the thread changed.
            viewModel.updateBadges()
            driver.settle()
            assertFalse(viewModel.uiState.value.showMessagesBadge)
            // The same state carries the signed-in user, which ties the badge result to the
            // patient's account.
            assertEquals("Alex", viewModel.uiState.value.user?.firstName)
        }
    }
}
