package us.zoom.zmsg.viewmodel.bo

/**
 * A thread the user typed in, reported to the prediction telemetry.
 */
data class ThreadTrackingEvent(
    val sessionId: String?,
    val threadId: String?,
)
