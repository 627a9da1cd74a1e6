package ca.qualalor.oncallhealthandroid.login

import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Sign out from the profile, and the sign-out that any refused (403) request causes. */
class SignOutTest : SignInTest() {
    @Test
    fun signOutLeadsBackToTheLoginScreen() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        driver.click("More").click("My Account").click("Sign Out")
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
        assertFalse(OnCallRequest.hasToken(driver.app))
    }

    @Test
    fun aRequestRefusedWith403SignsOutAndRelaunches() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        // The session ends on the server (the stored token no longer counts there).
        OnCallRequest.saveTokenToKeychain(driver.app, "0000expired0000")
        driver.click("Appointments")
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
        assertFalse(OnCallRequest.hasToken(driver.app))
    }
}
