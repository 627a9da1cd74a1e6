package us.zoom.component.businessline.meeting.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Class that mark what a screen sharing stream is.
 * 
 * Contains information about a screen sharing stream including:
 * - The meeting instance info (confInstInfo)
 * - The user ID of the person sharing (userID)
 * - The source ID of the shared content (shareSourceID)
 * 
 * @property confInstInfo Meeting instance information
 * @property userID User ID of the person sharing
 * @property shareSourceID Unique Share Source ID
 */
data class ShareStreamID(
    val confInstInfo: ConfInstInfo,
    val userID: Long,
    val shareSourceID: Long
) {
    /**
     * Is this screen sharing stream active?
     * 
     * A stream is considered active if:
     * - The confInstInfo type is not 0
     * - The shareSourceID is not 0
     *
     * @return `true` if the screen sharing stream is active.
     */
    fun isShareActive(): Boolean {
        // A confInstType of 0 makes the stream inactive before the source ID is looked at, so a
        // non-zero shareSourceID alone never makes it active.
        return if (confInstInfo.confInstType == 0) {
            false
        } else {
            // Only a non-zero source ID on a non-zero instance type counts as active; userID is
            // not checked.
            shareSourceID != 0L
        }
    }
}
