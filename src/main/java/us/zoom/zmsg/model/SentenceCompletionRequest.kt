package us.zoom.zmsg.model

/**
 * A sentence-completion request as it was sent: its id (the later async result carries the same id)
 * and the hint that came back at once, if any.
 */
data class SentenceCompletionRequest(
    val requestId: String?,
    val hint: String?
)
