/*
 * Checks the app's start with no saved sign-in: a bare launch() stops on LoginActivity, and
 * signing PATIENT in by hand through that screen reaches MainActivity's greeting.
 */
package ca.qualalor.oncallhealthandroid

import ca.qualalor.oncallhealthandroid.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The program's start: the launcher signs the user in and shows the tabs. */
class StartTest : AppTest() {
    @Test
    fun withoutTokenTheLauncherShowsTheLoginScreen() {
        val driver = launch()
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun signingInThroughTheLoginScreenReachesTheHomeTab() {
        val driver = launch()
        // The sign-in takes two steps: the account is typed first, and the password only after
        // Next.
        driver.type(null, PATIENT).click("Next")
        driver.type(null, PATIENT_PASSWORD)
        driver.click("Sign In").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith("Alex") })
    }
}
