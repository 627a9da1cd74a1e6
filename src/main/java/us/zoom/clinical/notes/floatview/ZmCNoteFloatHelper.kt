/*
 * Checks and requests the draw-overlays permission that the floating clinical-notes window needs.
 * A request proceeds only for a non-null context that lacks permission and passes the
 * startOverlaySettings gate. It then opens the system overlay settings for this package, with the
 * result delivered to the given fragment.
 */
package us.zoom.clinical.notes.floatview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.PermissionUtils

object ZmCNoteFloatHelper {

    private const val TAG = "ZmCNoteFloatHelper"

    /**
     * A null context counts as having no permission.
     */
    fun hasOverlayPermission(context: Context?): Boolean {

        if (context != null
            && PermissionUtils.hasDrawOverlaysPermission(context)
        ) {
            return true
        }
        return false
    }

    private fun canRequestOverlay(context: Context?): Boolean {
        // Returns whatever startOverlaySettings returns, or false for a null context.
        return context?.let { PermissionUtils.startOverlaySettings(it) } ?: false
    }


    /**
     * Each early return makes the call a silent no-op: a null context, permission already granted,
     * or the gate failing.
     */
    fun requestDrawOverlaysPermission2(context: Context?, requestCode: Int, fragment: Fragment) {
        Logger2.debug(TAG, "requestDrawOverlaysPermission() called")
        if (context == null) {
            return
        }
        if (hasOverlayPermission(context)) {
            return
        }

        if (!canRequestOverlay(context)) {
            return
        }

        // Targets the overlay settings screen scoped to this app's package.
        val intent =
            Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + AppUtils.getPackageName(context))
            )
        // Launches only if some activity resolves the intent. Launch failures are swallowed, so
        // the caller gets no result in that case.
        if (ActivityUtils.isIntentAvailable(context, intent)) {
            try {
                ActivityLauncher.startActivityForResult(fragment, intent, requestCode)
            } catch (e: Exception) {
                //Nothing to do
            }
        }
    }
}
