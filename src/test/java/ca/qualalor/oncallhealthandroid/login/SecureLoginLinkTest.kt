/*
 * Covers the secure login link. The user asks for it from the password step. The test reads the
 * token the backend issued and opens the link as a browsable VIEW intent, as a mail app would. It
 * checks that a first use signs in and that a second use or an unknown token shows an error
 * screen. It also checks that a stopped server leaves the alternative login screen, that a
 * signed-in user is asked before switching, and that a next parameter opens a form in the web view
 * with the session cookies.
 */
package ca.qualalor.oncallhealthandroid.login

import android.webkit.CookieManager
import android.webkit.WebView
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.ui.login.AlternativeLoginActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Secure login link: requested from the password step, opened from the e-mail as a link of the organisation's domain. */
class SecureLoginLinkTest : SignInTest() {
    /**
     * Types the e-mail, goes on to the password step and asks for a link, which leaves the driver
     * on the alternative login screen.
     */
    private fun requestLink(email: String) = launch().apply {
        type(null, email).click("Next")
        click("Don't know your password?")
    }

    /**
     * Builds the link from the backend's base URL and the latest token issued to that e-mail. next
     * is appended as is, so it must start with "&", e.g. "&next=/home/form/4/".
     */
    private fun link(email: String, next: String = "") =
        backend.baseUrl() + "/securelogin/?sll_token=" + backend.lastSecureLoginToken(email) + next

    @Test
    fun theRequestedLinkSignsIn() {
        val driver = requestLink(CASEY)
        assertEquals(AlternativeLoginActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "We sent an email to $CASEY" in driver.screenText())

        // openLink settles the app, so the link has been handled before leaveFormOnboarding runs.
        driver.openLink(link(CASEY)).leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith(", Casey") })
    }

    @Test
    fun aLinkUsedTwiceShowsItsErrorAndGoToSignInLeadsToTheLoginScreen() {
        val driver = requestLink(CASEY)
        // The link is built once and kept, so the second open reuses the same, already spent
        // token.
        val link = link(CASEY)
        driver.openLink(link).leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)

        // Signing out first means the second open finds no signed-in user.
        driver.click("More").click("My Account").click("Sign Out")
        driver.openLink(link)
        assertTrue(driver.screenText().toString(), "Link already used" in driver.screenText())
        driver.click("Go to Sign In")
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun anUnknownLinkIsInvalid() {
        // This token was never issued by the backend, so the link is refused.
        val driver = launch().openLink(backend.baseUrl() + "/securelogin/?sll_token=0123456789")
        assertTrue(driver.screenText().toString(), "Invalid link" in driver.screenText())
    }

    @Test
    fun aLinkOpenedWhileTheServerIsUnreachableShowsTheErrorScreen() {
        val driver = requestLink(CASEY)
        val link = link(CASEY)
        // The token is read while the server still runs; only opening the link meets the stopped
        // server.
        backend.stop()
        driver.openLink(link)
        assertEquals(AlternativeLoginActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Go to Sign In" in driver.screenText())
    }

    @Test
    fun whenSignedInTheLinkAsksFirstThenSwitchesUser() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        // The driver is already signed in, so the link is requested over HTTP instead of through
        // the login screens. The response is closed at once because only the issued token matters.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "/api/secure_login_link/")
            .post("{\"email\": \"$CASEY\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        driver.openLink(link(CASEY))
        assertTrue(driver.screenText().toString(), "You are signed in as $PATIENT. Continue to sign out and use this link instead?" in driver.screenText())
        driver.click("Continue").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.endsWith(", Casey") })
    }

    @Test
    fun aLinkWithAFormFollowUpOpensTheFormInTheWebViewWithTheSession() {
        val driver = requestLink(CASEY)
        // The next path asks for form 4, and the app must turn it into the mobile form address
        // checked below.
        driver.openLink(link(CASEY, "&next=/home/form/4/")).leaveFormOnboarding()
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // The shadow WebView records the last URL it was asked to load, so the address is read
        // without a real page load.
        val address = shadowOf(driver.current.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The address carries the app's own scheme as its redirect parameter.
        assertEquals(backend.baseUrl() + "/forms/mobile/4?redirect=oncallmobile://forms", address)
        // The page, fetched with the cookies the web view was given, is the user's form.
        val page = OkHttpClient().newCall(Request.Builder().url(address)
            .header("Cookie", CookieManager.getInstance().getCookie(address)).build()).execute()
        assertEquals(200, page.code)
    }

    companion object {
        /**
         * The account used by the link tests, separate from the patient and provider accounts.
         */
        const val CASEY = "casey.demo@example.com"
    }
}
