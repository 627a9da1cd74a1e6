package us.zoom.zimmsg.teamchat.chatlist.comm

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Decides which chat sessions a chat list tab shows. */
interface DataFilter {
    fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean

    fun isEnabled(): Boolean = true

    /** Only pinned sessions are listed. */
    fun isPinnedOnly(): Boolean = false

    /** Sessions this filter accepts are left out of the other tabs. */
    fun isExclusive(): Boolean = false
}
