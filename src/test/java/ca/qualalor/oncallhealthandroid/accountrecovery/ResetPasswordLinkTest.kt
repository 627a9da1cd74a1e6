package ca.qualalor.oncallhealthandroid.accountrecovery

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordActivity
import ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordViewModel
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.login.SignInTest
import ca.qualalor.oncallhealthandroid.login.openLink
import ca.qualalor.oncallhealthandroid.login.tapButton
import ca.qualalor.oncallhealthandroid.login.typeInField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Reset password from the e-mail link: the launcher resolves the link and opens the reset screen. */
class ResetPasswordLinkTest : SignInTest() {
    /**
     * Returns baseUrl + /reset_password/<token>/, so a token abc gives
     * <baseUrl>/reset_password/abc/. The driver used for the request stays open, and AppTest
     * closes every driver after the test.
     */
    private fun resetLink(email: String): String {
        val driver = launch()
        driver.type(null, email).click("Next").click("Need help?").click("Continue")
        return backend.baseUrl() + "/reset_password/" + backend.lastPasswordResetToken(email) + "/"
    }

    @Test
    fun theLinkSetsANewPasswordThatSignsIn() {
        val link = resetLink(PATIENT)
        val driver = launch().openLink(link)
        assertEquals(ResetPasswordActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), "Username: $PATIENT" in driver.screenText())

        // Fields are indexed in order: 0 is the new password and 1 is its confirmation. Short#1
        // has seven characters, one fewer than the message requires.
        driver.typeInField(0, "Short#1").typeInField(1, "Short#1").tapButton("Reset Password")
        assertTrue("Password must be at least 8 characters" in driver.screenText())
        // Both are long enough but differ in the last digit, so only the matching rule can fail.
        driver.typeInField(0, "Brand#New2025").typeInField(1, "Brand#New2024").tapButton("Reset Password")
        assertTrue("Passwords do not match" in driver.screenText())
        // Only field 1 is typed again; field 0 still holds the value from the previous attempt.
        driver.typeInField(1, "Brand#New2025").tapButton("Reset Password")
        assertTrue(driver.screenText().toString(), "Password Updated" in driver.screenText())

        driver.click("Go to Sign In")
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
        driver.type(null, PATIENT).click("Next")
        driver.type(null, "Brand#New2025").click("Sign In").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun aUsedLinkClosesTheResetScreen() {
        val link = resetLink(PATIENT)
        // The link is used up by one complete reset in a run of its own.
        launch().openLink(link).typeInField(0, "Brand#New2025").typeInField(1, "Brand#New2025").tapButton("Reset Password")
        // Opening the same link in a new launch ends on LoginActivity, not ResetPasswordActivity.
        val driver = launch().openLink(link)
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun aWrongDateOfBirthIsRefusedUntilTheResetIsLockedForAMinute() {
        // Removes the trailing slash and keeps the last path segment, which is the token:
        // .../reset_password/abc/ gives abc.
        val token = resetLink(CASEY).removeSuffix("/").substringAfterLast("/")
        val driver = launch()
        val koin = GlobalContext.get()
        // The view model is built by hand from the Koin graph that launch() set up, so its state
        // can be read without the screen; each get() is resolved from the constructor's parameter
        // type.
        val viewModel = ResetPasswordViewModel(koin.get(), koin.get())
        var valid = false
        // The callback reports whether the token is valid; settle() lets the reply arrive before
        // valid and requireDOB are checked.
        viewModel.onTokenChange(token) { valid = it }
        driver.settle()
        assertTrue(valid && viewModel.uiState.value.requireDOB)
        viewModel.onNewPasswordChange("Brand#New2025")
        viewModel.onConfirmNewPasswordChange("Brand#New2025")
        viewModel.onResetPasswordClick()
        driver.settle()
        // While a date of birth is required and none has been entered, the click leaves error
        // null.
        assertNull("no date of birth, nothing sent", viewModel.uiState.value.error)

        viewModel.onDateOfBirthChange("01-01-2000")
        // Each of the first two wrong dates gives the mismatch error; the third wrong attempt sets
        // a 60-second lockout instead.
        repeat(2) {
            viewModel.onResetPasswordClick()
            driver.settle()
            assertEquals("The date of birth does not match our records.", viewModel.uiState.value.error)
        }
        viewModel.onResetPasswordClick()
        driver.settle()
        assertEquals(60, viewModel.uiState.value.lockoutSeconds)

        // A different date tried during the lockout still does not reach the CONFIRMATION screen.
        viewModel.onDateOfBirthChange("07-19-2001")
        viewModel.onResetPasswordClick()
        driver.settle()
        assertFalse(viewModel.uiState.value.screen == ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordScreen.CONFIRMATION)
    }

    companion object {
        /**
         * An account other than PATIENT; its reset is the one that asks for a date of birth.
         */
        const val CASEY = "casey.demo@example.com"
    }
}
