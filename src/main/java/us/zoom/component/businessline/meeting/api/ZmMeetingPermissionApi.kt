/*
 * Checks and requests system permissions by request code, and notifies registered
 * PermissionResultListeners. ZmMeetingManager returns the same object both for this interface and
 * as a listener.
 */
package us.zoom.component.businessline.meeting.api

interface ZmMeetingPermissionApi {
    fun registerListener(listener: PermissionResultListener)
    fun unregisterListener(listener: PermissionResultListener)
    fun hasPermission(requestCode: Int): Boolean
    fun checkPermission(requestCode: Int): Boolean
    fun requestPermissions(requestCode: Int, permissions: Array<out String>): Boolean
    fun requestSingleAppShare(requestCode: Int, isSupportSingleAppShare: Boolean): Boolean
    fun isPermissionDenied(requestCode: Int): Boolean
}
