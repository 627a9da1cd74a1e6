/*
 * Callback that receives the conference info together with the previous and the new meeting state
 * on each change.
 */
package us.zoom.component.businessline.meeting.api

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ZmMeetingStateListener {
    fun onMeetingStateChanged(info: ConfInstInfo, oldState: IZmMeetingState, newState: IZmMeetingState)
}
