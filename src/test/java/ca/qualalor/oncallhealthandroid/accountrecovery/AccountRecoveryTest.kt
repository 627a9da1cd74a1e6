package ca.qualalor.oncallhealthandroid.accountrecovery

import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.login.SignInTest
import ca.qualalor.oncallhealthandroid.login.typeInField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Account recovery: "Need help?" on the login screen asks the server to e-mail a reset link. */
class AccountRecoveryTest : SignInTest() {
    @Test
    fun theAccountTypedOnTheLoginScreenGetsAResetLink() {
        val driver = launch()
        driver.type(null, PATIENT).click("Next").click("Need help?")
        assertEquals(AccountRecoveryActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), PATIENT in driver.screenText())

        driver.click("Continue")
        assertTrue(driver.screenText().toString(), "Check Your Email" in driver.screenText())
        // A recorded token shows that the request reached the backend, not only that the screen
        // changed.
        assertNotNull(backend.lastPasswordResetToken(PATIENT))
        driver.click("Return to Sign In")
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun aBlankAccountOrAWrongPhoneNumberIsRefusedBeforeAnythingIsSent() {
        val driver = launch().click("Need help?")
        driver.click("Continue")
        assertTrue(driver.screenText().toString(), "Enter the e-mail address, phone number or username of your account." in driver.screenText())
        // The digits-and-hyphen entry is checked as a phone number and is expected to be refused
        // as one.
        driver.typeInField(0, "555-01").click("Continue")
        assertTrue(driver.screenText().toString(), "Invalid phone number" in driver.screenText())
        driver.typeInField(0, "casey.demo@example.com").click("Continue")
        assertTrue(driver.screenText().toString(), "Check Your Email" in driver.screenText())
        // Only the address typed last got a token; PATIENT was never entered in this test, so it
        // has none.
        assertNull(backend.lastPasswordResetToken(PATIENT))
        assertNotNull(backend.lastPasswordResetToken("casey.demo@example.com"))
    }
}
