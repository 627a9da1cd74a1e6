/*
 * Declares control operations for sharing: status checks, device choice for camera sharing and
 * preview, starting a share from a Bundle or a toolbar request, touch-move handling, reset and
 * stop. Callers reach an implementation through ShareApiHub.getControlApi.
 */
package us.zoom.feature.shareout.api

import android.content.Context
import android.os.Bundle
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest

interface ShareControlApi {
    fun canShare(): Boolean
    fun isPreviewing(): Boolean
    fun isConfServiceAlive(): Boolean
    fun isFocusModeOn(): Boolean
    fun isViewOnlyMeeting(): Boolean
    fun isShareActive(): Boolean
    fun isShareEnabled(): Boolean
    fun isShareBlocked(): Boolean
    /**
     * The flag selects whether the camera device id is requested.
     */
    fun getShareDeviceId(isShareCamera: Boolean): String
    fun setDefaultDeviceForCameraPreview(cameraId: String)
    fun reset()
    fun startShare(context: Context, bundle: Bundle)
    fun startShareRequest(context: Context, request: ToolbarVisibilityRequest)
    fun handleTouchMove(context: Context, touchY: Float, lastTouchY: Float): Boolean
    fun stopShare()
}
