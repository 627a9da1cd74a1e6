/*
 * Declares the APIs a host hands to JoinFlowManager.registerApi. ZmJoinFlowDIContainer reads each
 * one when it first builds a page controller. The waiting-room, call-in and call-out controllers
 * also take avPreviewApi.
 */
package us.zoom.component.features.joinflow

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewApi
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomHost

public interface JoinFlowApi {

    public val videoPreviewApi: VideoPreviewApi
    public val waitingRoomApi: WaitingRoomHost
    public val callInApi: CallInApi
    public val callOutApi: CallOutApi
    public val avPreviewApi: AVPreviewApi

}
