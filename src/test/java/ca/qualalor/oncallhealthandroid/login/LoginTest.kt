/*
 * Walks the two-step login (e-mail, then password) with the driver's type and click helpers and
 * checks where each path ends. A wrong password keeps the login activity with its error and stores
 * no token. A right one reaches the main activity and its greeting. The e-mail step's own checks,
 * and how Back returns to it, are covered too.
 */
package ca.qualalor.oncallhealthandroid.login

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Log in with e-mail and password, from the launcher's login screen to the home tab. */
class LoginTest : SignInTest() {
    @Test
    fun aWrongPasswordShowsTheAppsErrorThenTheRightOneSignsIn() {
        val driver = launch()
        driver.type(null, PATIENT).click("Next")
        driver.type(null, "Patient#2023").click("Sign In")
        // A refused password must leave the login activity on top.
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Invalid username or password" in driver.screenText())
        assertFalse(OnCallRequest.hasToken(driver.app))

        // The password is typed over on the same screen. leaveFormOnboarding steps past the
        // onboarding shown after this sign-in, before the home screen is checked.
        driver.type(null, PATIENT_PASSWORD).click("Sign In").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        // The greeting depends on the time of day, so only its start and the first name are
        // checked.
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith(", Alex") })
    }

    @Test
    fun aProviderSignsInToo() {
        val driver = launch()
        driver.type(null, PROVIDER).click("Next")
        driver.type(null, PROVIDER_PASSWORD).click("Sign In")
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith(", Jordan") })
    }

    @Test
    fun theEmailStepRefusesPhoneNumbersAndShortNamesAndBackClearsThePassword() {
        val driver = launch()
        // Next with an empty field already gives the only-numbers error.
        driver.click("Next")
        assertTrue("Can't contain only numbers" in driver.screenText())
        driver.type(null, "5550100").click("Next")
        assertTrue("Can't contain only numbers" in driver.screenText())
        driver.type(null, "alex").click("Next")
        assertTrue("Must be at least 5 characters" in driver.screenText())

        // After a valid e-mail a password is typed. Back must keep the e-mail and drop that
        // password, which the absence of the masked dots shows.
        driver.type(null, PATIENT).click("Next").type(null, "typed")
        driver.click("Back")
        assertTrue(PATIENT in driver.screenText())
        driver.click("Next")
        assertFalse("•••••" in driver.screenText())
    }
}
