package us.zoom.component.businessline.meeting.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Class that mark what a video stream is.
 * 
 * Contains information about a video stream including:
 * - The meeting instance info (confInstInfo)
 * - The user ID of the person in the video (userID)
 * 
 * @property confInstInfo Meeting instance information
 * @property userID User ID
 */
data class VideoStreamID(
    val confInstInfo: ConfInstInfo,
    val userID: Long
) {
    /**
     * Is this video stream active?
     * 
     * A stream is considered active if:
     * - The confInstInfo type is not 0
     * - The userID is not 0
     * 
     * @return `true` if this video stream is active
     */
    fun isVideoActive(): Boolean {
        // A confInstType of 0 makes the stream inactive whatever the userID is.
        return if (confInstInfo.confInstType == 0) {
            false
        } else {
            // A userID of 0 also means inactive, even on a non-zero instance type.
            userID != 0L
        }
    }
}
