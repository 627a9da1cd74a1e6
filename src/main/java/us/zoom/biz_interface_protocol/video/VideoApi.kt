/*
 * Declares the own-video queries and actions of the current meeting, so callers can use them
 * without knowing the implementation; the VideoCallback, which hears toggle outcomes, is
 * registered through setCallback.
 */
package us.zoom.biz_interface_protocol.video

/**
 * Own-video state and controls of the current meeting.
 */
interface VideoApi {
    fun isVirtualBackgroundEnabled(): Boolean
    fun isVideoDisabledByPolicy(): Boolean
    fun isVideoSupported(): Boolean
    fun isVideoMutedForShare(): Boolean
    fun isVideoSendingBlocked(): Boolean
    fun shouldBlockVideo(reasonCode: Int): Boolean
    fun toggleVideoPreview(): Boolean
    fun is3DAvatarEnabled(): Boolean
    fun handleVideoEvent(eventID: Int, tab: String?, ptr: Int): Boolean
    fun toggleVideoStatus(): Boolean
    fun setCallback(callback: VideoCallback)
    fun onSceneExit()
    fun onSceneEnter()
    fun isVideoOff(): Boolean
    fun isSending(): Boolean
    fun isVideoFilterEnabled(): Boolean
    fun isAvatarFeatureAvailable(): Boolean
    fun isVideoAvailable(): Boolean
}
