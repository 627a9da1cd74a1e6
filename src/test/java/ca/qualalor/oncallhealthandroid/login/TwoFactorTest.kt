/*
 * Signs in an account with SMS two-factor turned on, which leads to the code screen, and checks
 * the code steps. The backend's last issued code is read back, so the test can type a wrong code
 * and then the real one. A resend must issue a different code. The submit button stays disabled
 * until the field holds six characters.
 */
package ca.qualalor.oncallhealthandroid.login

import android.widget.Button
import android.widget.EditText
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.ui.login.TwoFactorAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Two-factor code: a user with SMS two-factor signs in with the code the stand-in "sends". */
class TwoFactorTest : SignInTest() {
    /**
     * E-mail, then password, ending on the two-factor code screen.
     */
    private fun toCodeScreen() = launch().apply {
        type(null, SAM).click("Next")
        type(null, SAM_PASSWORD).click("Sign In")
    }

    @Test
    fun aWrongCodeIsRefusedAndTheSentCodeSignsIn() {
        val driver = toCodeScreen()
        assertEquals(TwoFactorAuthActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "We sent a security code to your phone number ending in 77." in driver.screenText())

        // Picks a code that cannot match the real one: "000000", unless that is the sent code, in
        // which case "111111".
        val wrong = if (backend.lastTwoFactorCode(SAM) == "000000") "111111" else "000000"
        driver.type("Code", wrong)
        driver.current.findViewById<Button>(R.id.submit_code_button).performClick()
        // The error shows only for a while, so it is polled for.
        assertTrue(driver.waitFor("Invalid code"))
        driver.settle()
        assertEquals(TwoFactorAuthActivity::class.java, driver.current.javaClass)

        // The field is picked by the wrong code it now holds and overwritten with the last code
        // sent.
        driver.type(wrong, backend.lastTwoFactorCode(SAM)).click("Submit").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Good ") && it.endsWith(", Sam") })
    }

    @Test
    fun resendSendsANewCodeAndSubmitWaitsForSixDigits() {
        val driver = toCodeScreen()
        val first = backend.lastTwoFactorCode(SAM)
        driver.current.findViewById<android.view.View>(R.id.resend_code).performClick()
        // The confirmation is polled for, then settle lets the resend finish before the new code
        // is read.
        assertTrue(driver.waitFor("A new code was sent"))
        driver.settle()
        val second = backend.lastTwoFactorCode(SAM)
        assertNotEquals(first, second)

        val code = driver.current.findViewById<EditText>(R.id.code_field)
        val submit = driver.current.findViewById<Button>(R.id.submit_code_button)
        // Five of the six digits leave submit disabled; the full code enables it.
        code.setText(second.take(5))
        assertFalse(submit.isEnabled)
        code.setText(second)
        assertTrue(submit.isEnabled)
        driver.click("Submit").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }

    companion object {
        const val SAM = "sam.example@example.com"
        const val SAM_PASSWORD = "Secure#2024"
    }
}
