/*
 * Stops normal sharing and clears the whiteboard through the controller. It keeps the default
 * prepare, which resets the launched-from-share flag.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager

object StopShareIntent : WebWbLauncherIntent() {

    override fun launch(fromStart: Boolean, activity: FragmentActivity) {
        stopNormalShare()

        WebWhiteboardManager.diContainer.getController().clearWhiteboard()
    }
}
