package us.zoom.biz_interface_protocol.video

/**
 * Told the outcome of an own-video toggle.
 */
interface VideoCallback {
    fun onPreviewToggleRequested()
    fun onVideoSendBlocked(reason: Int)
    fun onCameraUnavailable()
    fun onVideoStarted()
    fun onVideoStopped()
}
