package us.zoom.zmsg.viewmodel.bo

/**
 * One entry of the compose prediction log: where it was typed (session and thread) and what was
 * logged.
 */
data class PredictionLogEntry(
    val sessionId: String?,
    val threadId: String?,
    val message: String?,
)
