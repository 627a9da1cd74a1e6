/*
 * Tests the change password screen, ResetPasswordActivity, reached from My Account as the patient,
 * by reaching into its views through resource ids. Each password field is a wrapper layout with an
 * inner EditText, and the save button sits inside its own wrapper. The class extends SignInTest
 * and uses the login package's fillIn and waitFor. It saves a new password and signs in with it,
 * changes the password after a refused attempt and a rotation, and checks the field rules and the
 * server's refusal of a wrong current password.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import android.view.View
import android.widget.Button
import android.widget.EditText
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.login.SignInTest
import ca.qualalor.oncallhealthandroid.login.fillIn
import ca.qualalor.oncallhealthandroid.login.waitFor
import ca.qualalor.oncallhealthandroid.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Change password: Profile (More > My Account) > Password. */
class ChangePasswordTest : SignInTest() {
    private fun toChangePassword() = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("Password")

    /**
     * Each field id names a wrapper layout; the editable text is the inner view with the shared
     * password_edit_text id.
     */
    private fun AppDriver.field(id: Int) = current.findViewById<View>(id).findViewById<EditText>(R.id.password_edit_text)
    /**
     * Fills all three fields in one call: current, new, then the confirmation.
     */
    private fun AppDriver.fill(current: String, new: String, confirm: String) =
        fillIn(field(R.id.current_password) to current, field(R.id.new_password) to new, field(R.id.confirm_new_password) to confirm)
    /**
     * A getter, so the button is looked up on whichever activity is current each time it is used.
     */
    private val AppDriver.save get() = current.findViewById<View>(R.id.reset_password_button).findViewById<Button>(R.id.button)

    @Test
    fun theNewPasswordIsSavedAndSignsInNextTime() {
        val driver = toChangePassword()
        assertEquals(ResetPasswordActivity::class.java, driver.current.javaClass)
        // Save stays disabled until all three fields pass their checks.
        assertFalse(driver.save.isEnabled)
        driver.fill(PATIENT_PASSWORD, "Brand#New2025", "Brand#New2025")
        assertTrue(driver.save.isEnabled)
        driver.save.performClick()
        // waitFor is needed because the answer comes from the server some time after the click.
        assertTrue(driver.waitFor("Your password was changed"))
        driver.settle()
        // After the success message the screen closes and returns to the profile.
        assertEquals(ProfileActivity::class.java, driver.current.javaClass)

        driver.click("Sign Out")
        // Signing in asks for the username and then the password, each on its own step.
        driver.type(null, PATIENT).click("Next")
        // Only the new password is used to sign in, then the onboarding form is left so the main
        // screen shows.
        driver.type(null, "Brand#New2025").click("Sign In").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun aPasswordChangedAfterTurningTheDeviceReturnsToTheProfile() {
        val driver = toChangePassword()
        // A first, refused attempt, so the screen's retained state outlives the turn.
        driver.fill("Patient#2023", "Brand#New2025", "Brand#New2025")
        driver.save.performClick()
        assertTrue(driver.waitFor("Incorrect password"))
        // Rotation recreates the activity; the second attempt then has to return to the profile
        // from the new instance.
        driver.settle().rotate()
        driver.fill(PATIENT_PASSWORD, "Brand#New2025", "Brand#New2025")
        driver.save.performClick()
        assertTrue(driver.waitFor("Your password was changed"))
        driver.settle()
        assertEquals(ProfileActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun theFieldsCheckTheNewPasswordAndTheServerTheCurrentOne() {
        val driver = toChangePassword()
        driver.fill(PATIENT_PASSWORD, "Short#1", "Short#1")
        // Each rule is checked as the fields are filled, before any request is sent: length, then
        // difference from the current password, then a matching confirmation.
        assertTrue(driver.screenText().toString(), "Password must be at least 8 characters" in driver.screenText())
        driver.fill(PATIENT_PASSWORD, PATIENT_PASSWORD, PATIENT_PASSWORD)
        assertTrue("The new password must differ from the current one" in driver.screenText())
        driver.fill(PATIENT_PASSWORD, "Brand#New2025", "Brand#New2026")
        assertTrue("Passwords do not match" in driver.screenText())
        assertFalse(driver.save.isEnabled)
        // Clicking the disabled button by its text must not leave the screen.
        driver.click("Save")
        assertEquals("a disabled button does nothing", ResetPasswordActivity::class.java, driver.current.javaClass)

        // The new passwords are valid but the current one is wrong, which only the server can
        // refuse.
        driver.fill("Patient#2023", "Brand#New2025", "Brand#New2025")
        driver.save.performClick()
        assertTrue(driver.waitFor("Incorrect password"))
        driver.settle()
        assertEquals(ResetPasswordActivity::class.java, driver.current.javaClass)
        // After the refusal the user stays on the form, with the message still shown.
        assertTrue(driver.screenText().toString(), "Incorrect password" in driver.screenText())
    }
}
