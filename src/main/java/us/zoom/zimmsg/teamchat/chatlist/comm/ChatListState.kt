package us.zoom.zimmsg.teamchat.chatlist.comm

/** State of a chat list host that its receivers read. */
interface ChatListState {
    /** Whether the list may load now, read each time it is invoked. */
    fun getCanLoad(): () -> Boolean
}
