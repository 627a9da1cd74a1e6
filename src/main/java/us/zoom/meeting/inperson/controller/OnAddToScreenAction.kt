/*
 * Runs one add-to-screen step for an active ZMActivity: it either requests the permissions still
 * outstanding or, when none are outstanding, starts audio through the meeting manager. Each run
 * that passes the activity check logs the activity, the permission list and the controller before
 * choosing.
 */
package us.zoom.meeting.inperson.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.ui.PersonalMeetingRequestCodes
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils

internal class OnAddToScreenAction(
    private val activity: FragmentActivity,
    private val controller: ZmPersonalMeetingPageController,
) {

    fun run() {
        // Returns at once for a non-ZMActivity or an inactive one, so no permission request or
        // audio start happens.
        if (activity !is ZMActivity || !activity.isActive) {
            return
        }

        val requestPermissions = ZmPermissionUIUtils.getPermissionsToRequest(activity)

        Logger2.log(
            "ZmPersonalMeetingPageController", "onAddToScreen()->requestPermissions called with: "
                    + "activity = " + activity + ", "
                    + "requestPermissions = " + requestPermissions + ", "
                    + "this = " + controller
        )

        // Audio is only initialized once no permission is left to request
        if (!requestPermissions.isNullOrEmpty()) {
            activity.zm_requestPermissions(requestPermissions, PersonalMeetingRequestCodes.getRequestCode())
        } else {
            ZmPersonalMeetingMgr.getImpl()?.initAudio()
        }
    }
}
