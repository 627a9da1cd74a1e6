package us.zoom.meeting.share.controller.viewproxy

/**
 * Abstraction for the view proxy responsible for share content rendering.
 */
interface ShareStreamViewProxy : ViewProxyBase {

    /**
     * Handle the share start event
     */
    fun onShareStarted(confInstType: Int, userId: Long, streamId: Long, isShareSource: Boolean)
}
