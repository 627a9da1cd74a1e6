/*
 * Shows a transparent full-screen overlay that either displays a "preparing" waiting panel or
 * starts a given activity and then closes itself. The companion launch packs the action, an
 * optional callback and an optional target class into one bundle extra. handleIntent picks a
 * handler by action and returns whether the overlay should finish. The starting intent is handled
 * once, on the first onResume. Later intents arrive through onNewIntent, which finishes at once
 * or, if the activity is already finishing or destroyed, defers the finish to the next onResume.
 */
package us.zoom.component.clientbase.uicore.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import java.io.Serializable
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uinova.compose.fullScreenWaitingPanel
import us.zoom.videomeetings.R

/**
 * Transparent Activity, to show loading overlay and prevent the user from operating the app.
 */
class ZmBLLaunchingActivity : ZmBaseActivity() {
    companion object Launcher {
        private const val TAG = "ZmBLLaunchingActivity"
        private const val ARG_EXTRA_KEY = "us.zoom.uicommon.activity.arg_extra"
        private const val KEY_CALLBACK = "key_callback"
        private const val KEY_ACTIVITY_CLASS = "key_activity_class"
        const val ACTION_SHOW_PREPARE = "action_show_prepare"
        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        /**
         * Launch action of this activity.
         * @param context the context of the app instance.
         * @param action the action to perform.
         * @param callback notified when the launching is aborted.
         * @param activityClass the activity to be launch.
         */
        fun launch(
            context: Context,
            action: String,
            callback: ILaunchingCallback? = null,
            activityClass: Class<out Activity>? = null
        ) {
            Logger2.log(TAG, "requestDoingAction called, action=$action")
            val intent = Intent(context, ZmBLLaunchingActivity::class.java)
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so callers may pass an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.action = action
            val bundle = Bundle()
            // Both values are stored as Serializable, so callback implementations must be
            // serializable; null arguments are stored as null and read back as null.
            bundle.putSerializable(KEY_CALLBACK, callback)
            bundle.putSerializable(KEY_ACTIVITY_CLASS, activityClass)
            intent.putExtra(ARG_EXTRA_KEY, bundle)
            ActivityLauncher.startActivity(context, intent)
        }
    }

    /**
     * Callback for launching event.
     */
    interface ILaunchingCallback : Serializable {

        /**
         * Called when the launching is aborted.
         */
        fun onAbortLaunching()
    }

    private fun handleIntent(intent: Intent?): Boolean {
        // The result means "finish now": a null or unknown action falls to the default true, so
        // the overlay closes rather than lingering with no content.
        when (intent?.action) {
            ACTION_SHOW_PREPARE -> {
                return handleShowPrepare()
            }

            ACTION_LAUNCH_BL_ACTIVITY -> {
                return handleLaunchBLUI(intent)
            }
        }
        return true
    }

    /**
     * Guards the starting intent so it is handled only on the first resume, not again when the
     * user returns from the launched activity.
     */
    private var hasResumed = false
    /**
     * Set when a finish request arrives while the activity is already finishing or destroyed; the
     * next onResume acts on it.
     */
    private var finishOnResume = false
    private var callback: ILaunchingCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This make the theme can be transparent.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        StatusBarUtils.applyStatusBarStyle(
            this,
            false,
            R.color.zm_v2_head,
            false
        )
        // Follow the device sensor for orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // The callback comes only from the starting intent; intents delivered later through
        // onNewIntent never replace it.
        callback =
            intent?.getBundleExtra(ARG_EXTRA_KEY)?.getSerializable(KEY_CALLBACK) as? ILaunchingCallback
    }

    override fun onNewIntent(intent: Intent) {
        Logger2.log(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        val shouldFinish = handleIntent(intent)
        if (shouldFinish) {
            if (isFinishing || isDestroyed) {
                Logger2.log(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            } else {
                Logger2.log(TAG, "onNewIntent called, finish direactly")
                finish()
            }
        }
    }

    override fun onResume() {
        Logger2.log(TAG, "onResume called")
        super.onResume()
        // Example: for ACTION_LAUNCH_BL_ACTIVITY, the first resume starts the target, gets true
        // and finishes. For ACTION_SHOW_PREPARE, it gets false and the panel stays up.
        if (!hasResumed) {
            // Here the result is honoured, as in the leaving activity, so a launch action
            // finishes right after starting the target.
            val shouldFinish = handleIntent(intent)
            hasResumed = true
            if (shouldFinish) {
                finish()
            }
        }
        if (finishOnResume) {
            Logger2.log(TAG, "onResume called, finishOnResume")
            finish()
            // The flag is cleared so a later resume does not finish again.
            finishOnResume = false
        }
    }

    override fun finish() {
        super.finish()
        // Preventing the flickering animation.
        overridePendingTransition(0, 0)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger2.log(TAG, "onBackPressed called")
        // Only a back press reports an abort; finishes triggered by intents do not notify the
        // callback.
        callback?.onAbortLaunching()
        finish()
    }

    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        Logger2.log(TAG, "handleLaunchBLUI called")
        val activityClass =
            intent?.getBundleExtra(ARG_EXTRA_KEY)?.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        ActivityLauncher.startActivity(this, Intent(this, activityClass))
        return true
    }

    private fun handleShowPrepare(): Boolean {
        Logger2.log(TAG, "handleShowPrepare called")
        setContent {
            ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
                fullScreenWaitingPanel(content = stringResource(R.string.zm_msg_preparing))
            }
        }
        // Returning false keeps the overlay up until a later intent with another action causes a
        // finish, or until the user presses back.
        return false
    }
}
