package us.zoom.component.clientbase.uicore.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uinova.compose.fullScreenWaitingPanel
import us.zoom.videomeetings.R

/**
 * A transparent Activity to show leaving overlay and prevent the user from operating the app.
 */
class ZmBLLeavingActivity : ZmBaseActivity() {
    companion object Launcher {
        private const val TAG = "ZmBLLeavingActivity"
        private const val ARG_EXTRA_KEY = "us.zoom.uicommon.activity.arg_extra"
        // Auto finish after 10s, when activity not receive ACTION_FINISH intent.
        private const val AUTO_FINISH_DELAY_MS = 10000L
        const val ACTION_SHOW_LEAVING = "action_show_leaving"
        /**
         * Not matched in handleIntent. It falls to the default branch, which returns true, and
         * onNewIntent or the first onResume then finishes.
         */
        const val ACTION_FINISH = "action_finish"

        /**
         * Launch action of this activity.
         * @param context the context of the app instance.
         * @param action the action to perform.
         */
        fun launch(
            context: Context,
            action: String,
        ) {
            Logger2.log(TAG, "requestDoingAction called, action=$action")
            val intent = Intent(context, ZmBLLeavingActivity::class.java)
            // NEW_TASK lets callers start this from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.action = action
            ActivityLauncher.startActivity(context, intent)
        }
    }

    /**
     * Returns whether the activity should finish. Only ACTION_SHOW_LEAVING returns false.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        when (intent?.action) {
            ACTION_SHOW_LEAVING -> {
                return handleShowLeaving()
            }
        }
        return true
    }

    private var hasResumed = false
    private var finishOnResume = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This make the theme can be transparent.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Ensure the correct status bar appearance.
        StatusBarUtils.applyStatusBarStyle(
            this,
            false,
            R.color.zm_v2_head,
            false
        )
        // Follow the device sensor for orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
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
        if (!hasResumed) {
            // The result is honoured, so a starting ACTION_FINISH (a release after the leaving
            // overlay has closed, e.g. when the next meeting starts) finishes at once.
            val shouldFinish = handleIntent(intent)
            hasResumed = true
            if (shouldFinish) {
                finish()
            }
        }
        if (finishOnResume) {
            Logger2.log(TAG, "onResume called, finishOnResume")
            finish()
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
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope also cancels on destroy. Clearing the field drops the reference to the
        // finished job.
        leavingJob?.cancel()
        leavingJob = null
    }

    private var leavingJob: Job? = null
    private fun handleShowLeaving(): Boolean {
        Logger2.log(TAG, "handleShowLeaving called")
        setContent {
            ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
                fullScreenWaitingPanel(content = stringResource(R.string.zm_msg_leaving_786528))
            }
        }
        // Cancels any earlier timer, so a repeated ACTION_SHOW_LEAVING restarts the 10 s countdown
        // instead of stacking a second finish.
        leavingJob?.cancel()
        leavingJob = lifecycleScope.launch {
            delay(AUTO_FINISH_DELAY_MS)
            finish()
        }
        return false
    }
}
