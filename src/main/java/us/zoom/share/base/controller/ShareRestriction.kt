package us.zoom.share.base.controller

/**
 * Whether the meeting restricts share.
 */
interface ShareRestriction {
    fun isRestricted(): Boolean
}
