/*
 * Plays the store's side of in-app updates through Play Core's FakeAppUpdateManager, taken from
 * the updater in Koin, and checks which flow the app opens: a flexible update prompted at sign-in
 * and installed later, an immediate one for high priority, and no repeat after a decline.
 */
package ca.qualalor.oncallhealthandroid.update

import android.app.Activity
import android.content.Intent
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.helpers.InAppUpdater
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** In-app updates: the store's update is offered at the login screen, and installed from a prompt once downloaded. */
class InAppUpdateTest : OnDeviceTest() {
    /**
     * Both getters look up again on each access, reading the current Koin context; the cast fails
     * unless that updater holds the fake.
     */
    private val updater get() = GlobalContext.get().get<InAppUpdater>()
    private val store get() = updater.appUpdateManager as FakeAppUpdateManager

    @Test
    fun anUpdateDownloadsWhileTheUserSignsInAndIsInstalledFromThePrompt() {
        store.setUpdateAvailable(40700)
        val d = launch(PATIENT, PATIENT_PASSWORD)
        assertTrue(store.isConfirmationDialogVisible)
        assertEquals(MainActivity::class.java, d.current.javaClass)

        // The fake is moved by hand through acceptance, download start and download end, in that
        // order.
        store.userAcceptsUpdate(); store.downloadStarts(); store.downloadCompletes()
        // The download ended after the login screen closed: the tabs prompt when shown again.
        val shown = d.leaveAndReturn().screenText()
        assertTrue(shown.toString(), "An update is ready to install." in shown)
        d.click("Install")
        // The fake shows its install splash once the app asks it to complete the update.
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun aHighPriorityUpdateIsImmediate() {
        store.setUpdateAvailable(40700)
        // 5 is the top of Play Core's 0 to 5 priority scale.
        store.setUpdatePriority(5)
        launch()
        assertTrue(store.isImmediateFlowVisible)
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun noUpdateNoOfferAndOnceAnsweredNotAgainThatDay() {
        val d = launch()
        assertFalse(store.isConfirmationDialogVisible)

        store.setUpdateAvailable(40700)
        // Starting the login screen again runs the update check again, now with an update
        // available.
        d.current.startActivity(Intent(d.app, LoginActivity::class.java))
        d.settle()
        assertTrue(store.isConfirmationDialogVisible)
        // The store's screen answers the flexible update's request (17): declined for today.
        store.userRejectsUpdate()
        shadowOf(d.current).callOnActivityResult(17, Activity.RESULT_CANCELED, null)
        d.current.startActivity(Intent(d.app, LoginActivity::class.java))
        d.settle()
        assertFalse(store.isConfirmationDialogVisible)
    }
}
