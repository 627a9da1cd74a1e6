/*
 * Controls the meeting lifecycle: joining a meeting from a command line, mapping a conference
 * instance to a meeting state, and releasing.
 */
package us.zoom.component.businessline.meeting.api

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * API to control the meeting lifecycle.
 */
interface ZmMeetingControllerApi {
    fun joinMeeting(commandLine: String, extraLibs: List<String>)
    /**
     * Converts the SDK's ConfInstInfo into one of the IZmMeetingState values.
     */
    fun resolveState(info: ConfInstInfo): IZmMeetingState
    fun release()
}
