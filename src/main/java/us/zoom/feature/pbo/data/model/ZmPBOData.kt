/*
 * Immutable event values where ids default to -1, feedbackId to 0, and countdown to 10, enabled.
 */
package us.zoom.feature.pbo.data.model

data class ZmPBOData(
    val eventType: Int = -1,
    val feedbackId: Long = 0L,
    val user: Long = -1L,
    val roomId: Long = -1L,
    val countDownEnabled: Boolean = true,
    val countDown: Int = 10
)
