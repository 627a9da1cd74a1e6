package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomController
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomStatus
import us.zoom.component.sdk.meetingsdk.api.meeting.FocusApi

/**
 * Conference APIs by area, for the pages that reach them through MeetingSdkComponents.getConfApi().
 */
interface ConfApi {
    fun getBOApi(): BOApi

    fun getFocusApi(): FocusApi
}

/** The breakout room parts: control actions and the data the engine holds. */
interface BOApi {
    fun getControl(): BreakoutRoomController
    fun getData(): BreakoutRoomStatus
}
