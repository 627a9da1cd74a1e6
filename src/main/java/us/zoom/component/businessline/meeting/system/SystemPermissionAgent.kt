/*
 * Starts camera, microphone, overlay, screen-capture and arbitrary runtime permission requests on
 * the active meeting activity, and relays the results to registered listeners. Each request method
 * does nothing and returns false when no meeting activity is active. Otherwise it starts the
 * request and returns true, so true means the request was sent, not granted. Results arrive later
 * through onActivityResult and onRequestPermissionsResult, which pass them to every listener
 * registered at that moment.
 */
package us.zoom.component.businessline.meeting.system

import android.content.Intent
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.api.PermissionResultListener
import us.zoom.component.businessline.meeting.api.ZmMeetingPermissionApi
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.helper.Logger2

class SystemPermissionAgent : ZmMeetingPermissionApi, PermissionResultListener {
    companion object {
        private const val TAG = "ZmSystemPermissionAgent"
    }

    /**
     * Because this is a set, registering the same listener twice keeps one entry, and a single
     * unregister call removes it.
     */
    private val listeners = mutableSetOf<PermissionResultListener>()

    override fun registerListener(listener: PermissionResultListener) {  // listeners are held until unregisterListener is called
        val prevSize = listeners.size
        listeners.add(listener)
        Logger2.log(
            TAG, "registerListener called, size changes from $prevSize to ${listeners.size}, " +
                    "listener=$listener"
        )
    }

    /**
     * Removing a listener that was never added changes nothing, so the log then shows the same
     * size twice.
     */
    override fun unregisterListener(listener: PermissionResultListener) {
        val prevSize = listeners.size
        listeners.remove(listener)
        Logger2.log(
            TAG, "unregisterListener called, size changes from $prevSize to ${listeners.size}, " +
                    "listener=$listener"
        )
    }


    /**
     * Requests the camera permission on the active activity instead of checking a denial.
     */
    override fun isPermissionDenied(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.activeActivity ?: return false
        MeetingPermUtils.requestCameraPermission(requestCode, activity)
        return true
    }

    /**
     * isSupportSingleAppShare is passed unchanged to the screen-capture request helper.
     */
    override fun requestSingleAppShare(requestCode: Int, isSupportSingleAppShare: Boolean): Boolean {
        val activity = ZmMainMeetingActivity.activeActivity ?: return false
        MeetingPermUtils.requestScreenCapturePermission2(requestCode, activity, isSupportSingleAppShare)
        return true
    }

    /**
     * Requests the microphone permission instead of reporting whether it is held.
     */
    override fun hasPermission(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.activeActivity ?: return false
        MeetingPermUtils.requestMicPermission(requestCode, activity)
        return true
    }

    /**
     * Requests the overlay permission; it follows the same false-when-no-activity rule.
     */
    override fun checkPermission(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.activeActivity ?: return false
        MeetingPermUtils.requestOverlayPermission(requestCode, activity)
        return true
    }

    override fun requestPermissions(requestCode: Int, permissions: Array<out String>): Boolean {
        val activity = ZmMainMeetingActivity.activeActivity ?: return false
        // This is the platform Activity.requestPermissions, so the answer comes back to that
        // activity's onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(permissions, requestCode)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // use a copy of the listeners to avoid ConcurrentModificationException
        listeners.toSet().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // use a copy of the listeners to avoid ConcurrentModificationException
        listeners.toSet().forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
