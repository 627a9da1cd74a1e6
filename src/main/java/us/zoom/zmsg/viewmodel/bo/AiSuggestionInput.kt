package us.zoom.zmsg.viewmodel.bo

/**
 * What AI suggestions are asked from: the session being written in, the sessions whose messages the
 * suggestions draw on, and where the message is written.
 */
data class AiSuggestionInput(
    val sessionId: String,
    val sessionIds: List<String>,
    val envType: MessageEnvTypeForAI,
)
