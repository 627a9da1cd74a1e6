package us.zoom.zimmsg.teamchat.chatlist.comm

/** Works on the sessions of one chat list tab. */
open class IMChatListOperator(protected val dataStore: FilteredChatList) {

    fun hasSession(sessionId: String): Boolean = dataStore.contains(sessionId)
}
