package us.zoom.zmsg.model

/** Target of an "open in team chat" request from meeting chat: session, message and thread with their server times. */
data class PMCOpenTeamChatInfo(
    val sessionId: String?,
    val messageId: String?,
    val threadId: String?,
    val messageSvrTime: Long,
    val threadSvrTime: Long
)
