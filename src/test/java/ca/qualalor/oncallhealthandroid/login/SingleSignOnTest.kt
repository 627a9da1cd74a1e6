/*
 * Runs single sign-on end to end, with the backend set to SSO before each test. The app opens on
 * the alternative login screen, and Continue hands off to AppAuth, whose browser intent lands in
 * outsideIntents. The test then plays the browser with signInAtIdentityProvider and feeds the
 * redirect back through returnFromBrowser. It checks both a valid and a replaced authorization
 * code, and the fallback to e-mail login.
 */
package ca.qualalor.oncallhealthandroid.login

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.ui.login.AlternativeLoginActivity
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Single sign-on: an organisation with SSO starts on its screen; AppAuth opens the identity provider's page in the browser. */
class SingleSignOnTest : SignInTest() {
    /**
     * Runs before each test's launch, so the app starts on the SSO screen.
     */
    @Before
    fun organisationUsesSingleSignOn() = backend.setSingleSignOn(true)

    private fun toProviderPage() = launch().apply {
        // Must happen before Continue is tapped.
        installBrowser()
        assertEquals(AlternativeLoginActivity::class.java, current.javaClass)
        click("Continue")
        assertEquals(AuthorizationManagementActivity::class.java, current.javaClass)
    }

    @Test
    fun signingInAtTheIdentityProviderSignsIntoTheApp() {
        val driver = toProviderPage()
        // The last outside intent is the one AppAuth sent to the browser, and its data is the
        // authorization page.
        val page = driver.outsideIntents.last().data.toString()
        assertTrue(page, page.startsWith(backend.baseUrl() + "/sso/authorize?") && "identity_provider=local" in page)

        driver.returnFromBrowser(signInAtIdentityProvider(page, PATIENT, PATIENT_PASSWORD)).settle().leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith(", Alex") })
    }

    @Test
    fun aCodeTheServerRefusesLeavesTheUserOnTheSsoScreenWithAnError() {
        val driver = toProviderPage()
        val redirect = signInAtIdentityProvider(driver.outsideIntents.last().data.toString(), PATIENT, PATIENT_PASSWORD)
        // Only the code value in the redirect is replaced, with one the server never issued. The
        // longer quiet period gives the failed exchange time to run.
        driver.returnFromBrowser(redirect.replace(Regex("code=[0-9a-f]+"), "code=0badc0de")).settle(quietMillis = 300)
        // The error may show only briefly, so it is polled for rather than read once.
        assertTrue(driver.waitFor("An unexpected error occurred. Please try again."))
        assertEquals(AlternativeLoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun theSsoScreenAlsoOffersTheLoginScreen() {
        val driver = launch()
        // Leaves the SSO screen for the ordinary two-step login.
        driver.click("Log in with email and password")
        driver.type(null, PATIENT).click("Next")
        driver.type(null, PATIENT_PASSWORD).click("Sign In").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }
}
