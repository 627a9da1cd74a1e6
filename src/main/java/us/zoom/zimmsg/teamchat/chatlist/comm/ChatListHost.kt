package us.zoom.zimmsg.teamchat.chatlist.comm

import androidx.lifecycle.LifecycleOwner
import us.zoom.zmsg.list.unread.MergedUnreadViewModel

/** The chat list fragment as its call receivers see it. */
interface ChatListHost {
    val dataLifecycleOwner: LifecycleOwner

    val unreadViewModel: MergedUnreadViewModel?

    fun getState(): ChatListState
}
