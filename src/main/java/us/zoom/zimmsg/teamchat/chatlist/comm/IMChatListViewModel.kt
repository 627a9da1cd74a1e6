package us.zoom.zimmsg.teamchat.chatlist.comm

import us.zoom.zmsg.list.MMListViewModel
import us.zoom.zmsg.view.mm.ChatListItem

/** The view model of one chat list tab: the tab's sessions, loaded through its data source. */
open class IMChatListViewModel(protected val dataFilter: DataFilter) : MMListViewModel<String, ChatListItem>() {

    private var sessionId = "IMChatListViewModel"

    override val loader = FilteredChatList()

    /** Names this view model in the log. */
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    override fun getLogTag(): String = sessionId
}
