package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomController
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomStatus
import us.zoom.component.sdk.meetingsdk.api.container.BOApi
import us.zoom.component.sdk.meetingsdk.api.container.ConfApi
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.FocusApi

/** Hands out the controllers controlsContainer already holds, grouped by area. */
internal class ZmConfApiContainer(private val controls: SdkComponents) : ConfApi, BOApi, FocusApi {

    override fun getBOApi(): BOApi = this

    override fun getFocusApi(): FocusApi = this

    /** The share focus mode that the share source manager reads from the engine. */
    override fun getFocusModeStatus(confInstInfo: ConfInstInfo): Int =
        controls.share.getSourceManager().getShareFocusMode(confInstInfo)

    override fun getControl(): BreakoutRoomController = controls.breakout.getBreakoutRoomController()

    override fun getData(): BreakoutRoomStatus = controls.breakout.getBreakoutRoomStatus()
}
