/*
 * Width and height of one share source's content, keyed by conference instance type and share
 * source id.
 */
package us.zoom.meeting.sharesource.data

data class ShareContentSizeInfo(
    val confInstanceType: Int,
    val shareSourceId: Long,
    val width: Int,
    val height: Int,
)
