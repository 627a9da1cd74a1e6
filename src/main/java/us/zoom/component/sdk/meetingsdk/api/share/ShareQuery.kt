package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareQuery {
    fun isShareSessionCompleted(confInstInfo: ConfInstInfo): Boolean
    fun setShareSettingType(confInstInfo: ConfInstInfo, type: Int): Boolean
    /**
     * The result is a non-null ByteArray. hasShareQueryResult is a separate Boolean query
     * alongside it.
     */
    fun getSortedAutoSubscribableShareSourceBriefInfo(confInstInfo: ConfInstInfo): ByteArray
    fun needPromptStopShareWhenSwitchRoom(confInstInfo: ConfInstInfo): Boolean
    fun getSpotlightShare(confInstInfo: ConfInstInfo): Long
    fun getShareSettingType(confInstInfo: ConfInstInfo): Int
    /** Whether a share started now takes over (grabs) the share running in the instance. */
    fun isGrabCurrentShare(confInstInfo: ConfInstInfo): Boolean
    /** Whether shared content can be switched without restarting the share stream. */
    fun canSwitchContentDirectly(confInstInfo: ConfInstInfo): Boolean
}
