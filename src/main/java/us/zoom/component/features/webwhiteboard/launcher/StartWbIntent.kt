/*
 * Its prepare marks the launch as coming from share. Its launch stops normal sharing and then
 * calls stopWhiteboard. It is also the only intent that gets the web view check in
 * checkPreconditions.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager

object StartWbIntent : WebWbLauncherIntent() {

    override fun prepare() {
        WebWhiteboardManager.setLaunchedFromShare(true)
    }

    override fun launch(fromStart: Boolean, activity: FragmentActivity) {
        stopNormalShare()

        stopWhiteboard(activity)
    }
}
