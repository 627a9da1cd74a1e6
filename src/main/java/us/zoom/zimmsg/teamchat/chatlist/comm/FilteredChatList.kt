package us.zoom.zimmsg.teamchat.chatlist.comm

import us.zoom.zmsg.dataflow.DataListener
import us.zoom.zmsg.list.ObservableKeyedStore
import us.zoom.zmsg.view.mm.ChatListItem

/** The sessions of one chat list tab, as kept by the tab's [DataFilter]; list adapters observe it. */
class FilteredChatList : ObservableKeyedStore<String, ChatListItem>() {

    /** Nothing has been loaded into the list yet. */
    fun isFirstLoad(): Boolean = isEmpty()

    /** Observes the list and hands the adapter the sessions loaded so far. */
    fun registerAdapter(adapter: DataListener<String, ChatListItem>) {
        addObserver(adapter)
        notifyListChanged()
    }
}
