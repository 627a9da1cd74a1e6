/*
 * Subclass of ZmMainMeetingActivity with no overrides, named as the activityClass of
 * ZmMeetingLifecycleMgrForSP.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity

internal class ZmMainMeetingActivityForSP : ZmMainMeetingActivity() {

    companion object {
        private const val TAG = "ZmMainMeetingActivityForSP"
    }

}
