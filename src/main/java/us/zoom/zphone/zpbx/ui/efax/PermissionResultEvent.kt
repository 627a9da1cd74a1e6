/*
 * Carries a permission request's code, permissions and grant results as an EventTask, then replays
 * them into the create fragment when the task runs.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask

/** Creates an event that forwards permission results to the create fragment. */
class PermissionResultEvent(
    private val requestCode: Int,
    private val permissions: Array<String>,
    private val grantResults: IntArray,
) : EventTask("PBXFaxNewFaxFragmentPermissionResult") {

    override fun run(ui: EventTarget) {
        // Any target that is not a PBXFaxCreateFragment is ignored, and a fragment that is not
        // added drops the result instead of handling it.
        val fragment = ui as? PBXFaxCreateFragment ?: return
        if (fragment.isAdded) {
            fragment.handleRequestPermissionResult(requestCode, permissions, grantResults)
        }
    }
}
