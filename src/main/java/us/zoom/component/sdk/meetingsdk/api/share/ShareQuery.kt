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
    fun isInfoShareable(confInstInfo: ConfInstInfo): Boolean
    fun isShareStarted(confInstInfo: ConfInstInfo): Boolean
    fun stopShareInfo(confInstInfo: ConfInstInfo, flag: Boolean)
    fun getShareDuration(confInstInfo: ConfInstInfo): Long
    fun isShareRecordable(confInstInfo: ConfInstInfo): Boolean
    fun isShareSessionActive(confInstInfo: ConfInstInfo): Boolean
    fun updateShareUsers(confInstInfo: ConfInstInfo, userIds: LongArray)
    fun isShareLockedForInfo(confInstInfo: ConfInstInfo): Boolean
    fun isShareStartable(confInstInfo: ConfInstInfo): Boolean
}
