package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import ca.qualalor.oncallhealthandroid.R
import java.util.Calendar
import java.util.Date

/**
 * Class that lets us easily manage In App Update handling
 */
class InAppUpdater(private val context: Context) {
    // The app store is outside this build: Play Core's own fake stands in for it, reporting no
    // update until a test sets one (AppUpdateManagerFactory.create(context) where the store is).
    internal val appUpdateManager: AppUpdateManager by lazy {
        FakeAppUpdateManager(context)
    }
    private val lastCheckDate = "lastCheckDate"
    private val sharedPreferencesName = "InAppUpdate"
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null

    /**
     * Starts the In App Update Process. Immediate updates are CRITICAL, so they should be handled immediately.
     * For regular updates we should keep track of how many days have passed since the last update and when at least
     * one day has passed then it should prompt the user again
     */
    fun start(activity: Activity) {
        //Retrieve last date the user was prompted for app update
        val sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
        // A stored value of 0 (never checked) gives a date in 1970, which always differs from
        // today, so the first run always checks.
        val lastCheck = Date(sharedPreferences.getLong(lastCheckDate, 0))
        val lastCal = Calendar.getInstance()
        val today = Calendar.getInstance()
        lastCal.time = lastCheck
        today.time = Date()

        val lastDayOfYear = lastCal.get(Calendar.DAY_OF_YEAR)
        val toDayOfYear = today.get(Calendar.DAY_OF_YEAR)
        val lastYear = lastCal.get(Calendar.YEAR)
        val todayYear = today.get(Calendar.YEAR)

        // Compares local calendar days rather than 24 hours elapsed: a check at 23:59 and another
        // at 00:01 both prompt. This method never stores the date; until updateLastUpdateCheck is
        // called, every start checks.
        if ((lastDayOfYear != toDayOfYear) || (lastYear != todayYear)) {
            // Create a listener to track request state updates, replacing any earlier one.
            installStateUpdatedListener?.let {
                appUpdateManager.unregisterListener(it)
            }
            installStateUpdatedListener = InstallStateUpdatedListener { installState ->
                // Prompt to install once the update is downloaded.
                if (installState.installStatus() == InstallStatus.DOWNLOADED)
                    promptToInstall(activity)
            }

            // Registered before the info request so download progress from the flexible flow
            // reaches promptToInstall.
            installStateUpdatedListener?.let {
                appUpdateManager.registerListener(it)
            }

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Checks that the platform will allow the specified type of update.
            appUpdateInfoTask.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // High priority updates are applied immediately when allowed, otherwise flexibly.
                    if (it.updatePriority() == UPDATE_PRIORITY_HIGH && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        startUpdate(it, activity, AppUpdateType.IMMEDIATE)
                    } else if (it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        startUpdate(it, activity, AppUpdateType.FLEXIBLE)
                    }
                } else if (it.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    installStateUpdatedListener?.let { listener ->
                        appUpdateManager.unregisterListener(listener)
                    }
                }
            }
        }
    }

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, activity: Activity, appUpdateType: Int) {
        // Request the update.
        appUpdateManager.startUpdateFlowForResult(
            // Pass the info that is returned by 'getAppUpdateInfo()'.
            appUpdateInfo,
            // The current activity making the update request.
            activity,
            // Options carrying the requested update type.
            object: AppUpdateOptions() {
                override fun appUpdateType() = appUpdateType

                // Asset packs are never deleted to make room for the update.
                override fun allowAssetPackDeletion(): Boolean = false
            },
            // Include a request code to later monitor this update request.
            if (appUpdateType == AppUpdateType.IMMEDIATE) { 32 } else { 17 }
        )
    }

    /**
     * Needs no listener, so an update that finished downloading while no listener was registered
     * still gets the install prompt.
     */
    fun checkForPendingUpdate(activity: Activity) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Prompts to install an update that has already been downloaded.
        appUpdateInfoTask.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED)
                promptToInstall(activity)
        }
    }

    /**
     * Updates the stored date for the last time the user was asked about Updating
     */
    fun updateLastUpdateCheck() {
        //Get reference to Shared Preferences
        with(context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE).edit()) {

            putLong(lastCheckDate, Date().time)
            this.apply()
        }
    }

    private fun promptToInstall(activity: Activity) {
        // After the update is downloaded, show a notification and request user confirmation to restart the app.
        installStateUpdatedListener?.let {
            // Unregisters first, so later DOWNLOADED events from this listener don't stack more
            // snackbars.
            appUpdateManager.unregisterListener(it)
        }
        // An indefinite snackbar stays until the user acts or dismisses it.
        val snackbar =
            Snackbar.make(
                activity.findViewById<View>(android.R.id.content)!!,
                activity.getString(R.string.ready_to_install),
                Snackbar.LENGTH_INDEFINITE
            )
        // completeUpdate restarts the app to install the downloaded update.
        snackbar.setAction(activity.getString(R.string.install)) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
        snackbar.show()
    }

    companion object {
        private val UPDATE_PRIORITY_HIGH = 5
    }
}
