/*
 * Opens the development screens directly with intents, since the login screen shows no "Dev
 * Settings" button. One test edits the United States organisation id in its dialog, then checks
 * that a fresh WhitelabelHelperImpl, set to the US, reads that id back. The other test checks that
 * the models screen shows the signed-in user, that clearing it empties the UserProvider held by
 * Koin, and that it links back to the settings screen.
 */
package ca.qualalor.oncallhealthandroid.environment

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.login.SignInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/**
 * Development settings. Their entries (the login screen's "Dev Settings" button, the profile's
 * "Development settings" card) show in debug builds only; this build is a release build, so the
 * tests open the screens as those entries do.
 */
class DevelopmentSettingsTest : SignInTest() {
    @Test
    fun theOrganisationIdSetThereIsTheOneTheAppReads() {
        val driver = launch()
        assertFalse("Dev Settings" in driver.screenText())
        driver.current.startActivity(Intent(driver.current, DevelopmentSettingsActivity::class.java))
        driver.settle()
        assertTrue(driver.screenText().toString(), driver.screenText().containsAll(listOf("Environment", "Custom environment address", "Organization id (Canada)")))

        // Tapping the entry opens an AlertDialog whose text field has the platform's edit id.
        // Pressing the positive button stores the typed value.
        driver.click("Organization id (United States)")
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("7")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle()
        // A new helper reads the stored preference. Switching its country to the US makes
        // organizationId return the US value, which was set to "7".
        assertEquals("7", WhitelabelHelperImpl(driver.app).apply { setCountryTo(Country.US) }.organizationId)
    }

    @Test
    fun theModelsScreenShowsTheUserAndClearsIt() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        driver.current.startActivity(Intent(driver.current, DevelopmentModelsActivity::class.java))
        driver.settle()
        // Any user other than null passes, since the text depends on the signed-in patient.
        assertTrue(driver.screenText().toString(), driver.screenText().any { it.startsWith("Current user: ") && it != "Current user: null" })
        driver.click("Set user to null")
        // Koin's global container hands out the same UserProvider the app uses, so the tap's
        // effect is visible here.
        assertNull(GlobalContext.get().get<UserProvider>().loggedInUser)
        driver.click("More Development Settings")
        assertEquals(DevelopmentSettingsActivity::class.java, driver.current.javaClass)
    }
}
