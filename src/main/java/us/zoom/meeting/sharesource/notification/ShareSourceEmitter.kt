/*
 * Write side of share source events: suspend emitters for start, stop and size info, plus the last
 * info.
 */
package us.zoom.meeting.sharesource.notification

import us.zoom.meeting.sharesource.data.ShareContentSizeInfo

interface ShareSourceEmitter {

    suspend fun emitStart()
    suspend fun emitInfo(info: ShareContentSizeInfo?)
    suspend fun emitStop()
    fun getLatestInfo(): ShareContentSizeInfo?
}
