package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomController
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomStatus
import us.zoom.component.sdk.meetingsdk.api.container.BOApi
import us.zoom.component.sdk.meetingsdk.api.container.ConfApi
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents

/** Hands out the controllers controlsContainer already holds, grouped by area. */
internal class ZmConfApiContainer(private val controls: SdkComponents) : ConfApi, BOApi {

    override fun getBOApi(): BOApi = this

    override fun getControl(): BreakoutRoomController = controls.breakout.getBreakoutRoomController()

    override fun getData(): BreakoutRoomStatus = controls.breakout.getBreakoutRoomStatus()
}
