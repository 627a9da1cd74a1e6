package us.zoom.zapp.helper

import android.app.Activity
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.meeting.IZmMeetingService

object ZappHelper {

    /**
     * Closes the zapp screen hosted by the activity.
     */
    fun exitZapp(activity: Activity?) {
        activity?.finish()
    }

    /**
     * A zapp screen shown in a multi-window or picture-in-picture window floats over the meeting.
     */
    fun isFloatingMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode || activity.isInPictureInPictureMode
    }

    fun backToMeeting(activity: Activity) {
        ServiceBridge.getInstance().getService(IZmMeetingService::class.java)?.returnToConf(activity)
    }
}
