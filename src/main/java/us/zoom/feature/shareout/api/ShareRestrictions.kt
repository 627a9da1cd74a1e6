/*
 * Supplies user, meeting and policy data that decide whether and how sharing is allowed, grouped
 * by the section comments. Callers reach an implementation through ShareApiHub.getRestrictions.
 */
package us.zoom.feature.shareout.api

import us.zoom.share.base.data.ShareOutOptionType

interface ShareRestrictions {
    /**
     * User
     */
    fun getUserName(): String
    /**
     * Restriction
     */
    fun isScreenShareDisabled(): Boolean
    fun isShareDesktopDisabled(): Boolean
    /**
     * Meeting
     */
    fun isWebinar(): Boolean
    fun getMeetingId(): String
    fun getSessionId(): String
    fun getRoomId(): String
    fun getShareToken(): String
    /**
     * Share
     */
    fun isShareTypeAllowed(type: ShareOutOptionType): Boolean
}
