/*
 * Covers deep links and notification taps. Some tests start intents on a signed-in app or sign in
 * through a secure login link, then check the screen that opens. The last test calls
 * DeeplinkHelper directly: it clears the pending link, resolves an intent against the
 * organisation's domain, and reads back what was kept, if anything.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.preference.PreferenceManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.summary.AppointmentSummaryActivityV2
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.cancelappointment.CancelAppointmentActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelperImpl
import ca.qualalor.oncallhealthandroid.login.SignInTest
import ca.qualalor.oncallhealthandroid.messaging.MessageThreadFragmentWrapper
import ca.qualalor.oncallhealthandroid.login.openLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Deep links and push taps: the launcher records them (DeeplinkHelper.resolveLink) and opens them once signed in. */
class DeeplinkTest : SignInTest() {
    /**
     * Mimics a notification tap: an intent with the default_click_action action, the notification
     * type, and the id under the key that type uses.
     */
    private fun pushTap(type: String, idKey: String, id: String) =
        Intent("default_click_action").putExtra("notification_type", type).putExtra(idKey, id)

    /**
     * A password reset request makes the backend issue a token. Opening the secure login link with
     * that token and a next address signs the patient in, then goes to next.
     */
    private fun signInWithLink(next: String) = launch().apply {
        type(null, PATIENT).click("Next").click("Don't know your password?")
        openLink(backend.baseUrl() + "/securelogin/?sll_token=" + backend.lastSecureLoginToken(PATIENT) + "&next=" + next).leaveFormOnboarding()
    }

    @Test
    fun pushTapsOpenTheAppointmentOrTheConversation() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        // A one-hour reminder for appointment 2 opens that appointment's summary, which holds its
        // text.
        driver.current.startActivity(pushTap("appointment_1_hour_reminder", "appointment_id", "2"))
        driver.settle().leaveFormOnboarding()
        assertEquals(AppointmentSummaryActivityV2::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Follow-up: blood pressure" in driver.screenText())

        // A new-message tap for thread 1 opens that conversation, with its last message.
        driver.current.startActivity(pushTap("new_message_received", "thread_id", "1"))
        driver.settle().leaveFormOnboarding()
        assertEquals(MessageThreadFragmentWrapper::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Will do. Should I change anything before then?" in driver.screenText())
    }

    @Test
    fun aLinkToConfirmAnAppointmentOpensTheConfirmPageOnceSignedIn() {
        // A full backend address as next opens in the web view, loaded unchanged.
        val driver = signInWithLink(backend.baseUrl() + "/confirm/2/")
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        assertEquals(backend.baseUrl() + "/confirm/2/", shadowOf(driver.current.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aLinkToCancelAnAppointmentOpensTheCancellationOnceSignedIn() {
        // A relative cancel path opens the native cancellation screen, not a web page.
        val driver = signInWithLink("/home/cancel/2/")
        assertEquals(CancelAppointmentActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Cancel Appointment" in driver.screenText())
    }

    @Test
    fun onlyLinksOfTheOrganisationsDomainAndKnownPushTapsAreKept() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The custom environment preference sets the organisation's domain, including its port.
        // Only links on that host and port are kept.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.custom_environment), "https://clinic.example:8443").commit()
        val whitelabel = WhitelabelHelperImpl(app)
        // The pending link is cleared first, so a link kept by an earlier call cannot pass as this
        // one's result.
        fun resolve(intent: Intent): Deeplink? {
            DeeplinkHelper.clearAllDeeplink()
            DeeplinkHelper.resolveLink(intent, whitelabel)
            return DeeplinkHelper.getPendingDeeplink()
        }
        fun link(address: String) = resolve(Intent(Intent.ACTION_VIEW, Uri.parse(address)))

        assertNull(link("https://other.example/securelogin/?sll_token=abc"))
        // A secure login link without a token is dropped.
        assertNull(link("https://clinic.example:8443/securelogin/"))
        // The id is taken from the next path: form 7, then cancel 9.
        assertEquals(7, (link("https://clinic.example:8443/securelogin/?sll_token=abc&next=/home/form/7/") as Deeplink.SecureLoginLink).formId)
        assertEquals(9, (link("https://clinic.example:8443/securelogin/?sll_token=abc&next=/home/cancel/9/") as Deeplink.SecureLoginLink).appointmentId)
        // The reset token is the path segment after reset_password.
        assertEquals("tok123", (link("https://clinic.example:8443/reset_password/tok123/") as Deeplink.ResetPassword).token)
        // A thread id that is not a number is dropped, and so is an unknown notification type.
        // Only a known type with a numeric id gives a MessageThread, here with id 7.
        assertNull(resolve(pushTap("new_message_received", "thread_id", "seven")))
        assertNull(resolve(pushTap("weekly_digest", "thread_id", "7")))
        assertEquals(7, (resolve(pushTap("new_message_received", "thread_id", "7")) as Deeplink.MessageThread).threadId)
    }
}
