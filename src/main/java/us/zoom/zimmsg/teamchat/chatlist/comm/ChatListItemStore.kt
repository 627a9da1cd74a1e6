package us.zoom.zimmsg.teamchat.chatlist.comm

import us.zoom.zmsg.view.mm.ChatListItem

/** The chat list items last loaded by the All tab, held while its view exists. */
object ChatListItemStore {

    private val items = mutableListOf<ChatListItem>()

    @Synchronized
    fun replaceItems(list: List<ChatListItem>) {
        items.clear()
        items.addAll(list)
    }

    @Synchronized
    fun clearItems() {
        items.clear()
    }
}
