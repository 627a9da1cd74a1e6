package us.zoom.zmsg.viewmodel.bo

/**
 * A request for AI suggestions from the chat input: its input, and whether the chat is a custom chat,
 * a group chat, and whether the input replies in a thread.
 */
data class AiSuggestionRequest(
    val input: AiSuggestionInput,
    val isCustomChat: Boolean,
    val isGroupChat: Boolean,
    val isReplyMode: Boolean,
)
