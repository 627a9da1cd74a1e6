/*
 * Decides when the clinical-notes floating window appears or disappears, based on whether the
 * process is in front and a hybrid meeting is in progress. Front-state changes go through
 * onProcessFrontState. That method records the state and then either hides the window, shows it
 * when overlay permission exists, or launches the hybrid conference activity. A single window
 * instance and its last position are shared across calls. The position survives hide and recreate
 * cycles and is cleared only when the meeting ends.
 */
package us.zoom.clinical.notes.floatview

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.WindowManager
import us.zoom.clinical.notes.CnoteHybridHelper
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.UiUtils

object ZmCNoteFloatEntrance {

    private const val TAG = "ZmCNoteFloatEntrance"

    /**
     * Holds the last value passed to onProcessFrontState. tryShowFloatView refuses to show
     * anything while it is false.
     */
    private var frontState = false
    private var floatingWindow: CNoteFloatingWindow? = null
    /**
     * The last on-screen position, or null to use the default placement.
     */
    private var floatPosition: Point? = null

    /**
     * Read fresh on each access, so it may be null.
     */
    private val context: Context?
        get() = ZmBaseApplication.getAppContext()


    private fun isFloatingUiShowing(): Boolean {
        return floatingWindow?.isWindowShowing() == true
    }

    fun isFrontState(): Boolean {
        return frontState
    }

    fun tryShowFloatView() {
        if (context == null) {
            return
        }

        if (ZmCNoteFloatHelper.hasOverlayPermission(context)) {

            Logger2.info(TAG, "tryShowFloatView have permission processFrontState=$frontState")

            // Even with permission, the window is shown only while the process is in front.
            if (!frontState) {
                return
            }
            // Prevents a second show call on a window that is already visible.
            if (isFloatingUiShowing()) {
                Logger2.info(TAG, "tryShowFloatView isFloatingUIShowing")
                return
            }

            context?.apply {
                // The window is created and initialized lazily, once, and then reused until
                // hideFloatingUI clears it.
                floatingWindow = floatingWindow ?: (CNoteFloatingWindow(this).also { it.initialize4() })
            }

            floatingWindow?.showWindow2 {
                it.x = floatPosition?.x ?: 0
                // Without a saved position, the window sits 250dp above the screen bottom. For
                // example, a 2340px screen at 3x density gives 2340 - 750 = 1590.
                it.y = floatPosition?.y ?: (UiUtils.getScreenHeight(context!!) - (UiUtils.dpToPx(250f)))
                // Clears FLAG_LAYOUT_NO_LIMITS so the window stays within the screen bounds.
                it.flags = it.flags and (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv())
            }
        } else {
            Logger2.info(TAG, "tryShowFloatView, don't have permission")
        }
    }


    fun onProcessFrontState(value: Boolean) {

        // Stored before any branch, so tryShowFloatView sees the new value.
        frontState = value

        val hasDrawOverlaysPermission = ZmCNoteFloatHelper.hasOverlayPermission(context)
        val hybridRunning = CnoteHybridHelper.isMeetingInProgress()

        Logger2.info(TAG, "processFrontState=$value hasDrawOverlaysPermission=$hasDrawOverlaysPermission isHybridRunningFromCommon=$hybridRunning")

        // Leaving the front, or having no meeting in progress, always hides the window and keeps
        // the current position.
        if(!value || !hybridRunning) {
            hideFloatingUI()
            return
        }

        if (hasDrawOverlaysPermission) {
            tryShowFloatView()
        } else {
            try {
                val context = context
                // The activity is resolved by class name at runtime. A missing class throws and is
                // only logged.
                val intent = Intent(context, Class.forName("us.zoom.hybrid.HybridConfActivity"))
                // NEW_TASK is needed because the context is the application context, not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityLauncher.startActivity(context, intent)
            }catch(t: Throwable)
            {
                Logger2.error(TAG, "start hybrid failed, e=$t")
            }
        }
    }


    fun hideFloatingUI(isEndMeeting: Boolean = false) {
        Logger2.info(TAG, "hideFloatingUI")

        if(floatingWindow != null)
        {
            if(!isEndMeeting)
            {
                // If FloatingWindow is not null, need:
                // 1.record the latest position
                // 2.hide the UI
                // 3.destroy the FloatingWindow
                floatingWindow?.run {
                    (layoutParams as? WindowManager.LayoutParams)?.let { lp ->
                        floatPosition = Point(lp.x, lp.y)
                    }
                    // The position is captured before hiding and releasing, so the next show
                    // reopens in the same place.
                    this.hideWindow2()
                    this.release3()
                }
            }else
            {
                // If meeting end, just remove the float window
                floatPosition = null
                floatingWindow?.hideWindow2()
                floatingWindow?.release3()
            }
        }

        // Always reset, so the next show builds a fresh window.
        floatingWindow = null
    }

}
