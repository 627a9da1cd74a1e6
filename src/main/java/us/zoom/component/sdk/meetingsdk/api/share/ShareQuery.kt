package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareQuery {
    fun isShareAvailable(confInstInfo: ConfInstInfo): Boolean
    fun isShareTypeSupported(confInstInfo: ConfInstInfo, type: Int): Boolean
    /**
     * The result is a non-null ByteArray. hasShareQueryResult is a separate Boolean query
     * alongside it.
     */
    fun getShareQueryData(confInstInfo: ConfInstInfo): ByteArray
    fun hasShareQueryResult(confInstInfo: ConfInstInfo): Boolean
    fun getShareQueryId(confInstInfo: ConfInstInfo): Long
    fun getShareQueryCount(confInstInfo: ConfInstInfo): Int
}
