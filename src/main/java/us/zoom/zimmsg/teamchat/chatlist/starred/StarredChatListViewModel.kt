package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListViewModel
import us.zoom.zmsg.eventbus.SessionUpdateEvent

/** The starred tab's view model: reloads the list when sessions are updated (starred state changed). */
class StarredChatListViewModel(dataFilter: DataFilter) : IMChatListViewModel(dataFilter) {

    fun onSessionEvent(event: SessionUpdateEvent) {
        loadData()
    }
}
