/*
 * Gives the meeting component its own activity class for creating a customized 3D avatar, with no
 * behavior beyond its parent.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity

class ZmMeetingCreateCustomized3DAvatarActivity : ZmCreateCustomized3DAvatarActivity() {
    companion object {
        private const val TAG = "ZmMeetingCreateCustomized3DAvatarActivity"
    }
}
