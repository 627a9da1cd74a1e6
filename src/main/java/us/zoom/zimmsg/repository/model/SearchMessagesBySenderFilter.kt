/*
 * Query values for a sender search; times default to 0, page size 20.
 */
package us.zoom.zimmsg.repository.model

data class SearchMessagesBySenderFilter(
    val senderJid: String,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val lastRequestRecordingTime: Long = 0L,
    val pageSize: Int = 20
)
