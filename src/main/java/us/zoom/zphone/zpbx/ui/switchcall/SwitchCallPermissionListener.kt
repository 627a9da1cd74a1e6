/*
 * Asked by the adapter with a request code; true defers the switch.
 */
package us.zoom.zphone.zpbx.ui.switchcall

interface SwitchCallPermissionListener {
    fun checkPermission(requestCode: Int): Boolean
}
