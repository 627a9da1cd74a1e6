package us.zoom.zmsg.model

/**
 * The async answer to a sentence-completion request: the request's id, the completion content and the
 * input text it was asked for.
 */
data class SentenceCompletionResult(
    val requestId: String?,
    val content: String?,
    val inputText: String?,
)
