/*
 * Defines the steps launchWebWb drives. checkPreconditions comes first; prepare and then launch
 * run only after the check passes and the tip flag fires.
 */
package us.zoom.component.features.webwhiteboard.launcher

import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager

interface WbLaunchTarget {

    fun checkPreconditions(activity: FragmentActivity): Boolean
    fun prepare() {
        //重置启动白板的标志
        WebWhiteboardManager.setLaunchedFromShare(false)
    }

    fun launch(fromStart: Boolean, activity: FragmentActivity)
}
