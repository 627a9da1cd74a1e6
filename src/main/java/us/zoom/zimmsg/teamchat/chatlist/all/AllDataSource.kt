/*
 * Loads the sessions for sidebar type 1 in a fixed order. The own chat comes first, when it
 * resolves to an item. Next come all sessions currently held in ChatSessionCache, each refreshed
 * as it is taken. Last comes whatever the base loader returns for the sync list.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.zimmsg.chats.ChatSessionCache
import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.addIfNotNull
import us.zoom.zmsg.view.mm.ChatListItem

class AllDataSource(dataFilter: DataFilter) : BaseChatListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLAllDataSource"
    }

    /**
     * Starts false, and isUseSnapshot reports it directly, so snapshot use is off unless this
     * value changes.
     */
    private var enabled = false;

    override fun getLogTag() = TAG

    override fun getSidebarType(): Int {
        return 1
    }

    override fun loadSessions(messenger: ZoomMessenger, syncList: List<String>): List<ChatListItem> {
        val list = mutableListOf<ChatListItem>()
        list.addIfNotNull(getMyselfChat(messenger))

        list.addAll(drainChats())

        // Base-loader results are appended last, after the own chat and the cached sessions.
        val super29CacheSessions = super.loadSessions(messenger, syncList)
        if (super29CacheSessions.isNotEmpty()) {
            list.addAll(super29CacheSessions)
        }

        return list
    }

    private fun drainChats(): List<ChatListItem> {
        val stateList = ChatSessionCache.sessionsData
        // Copying with toList means the update loop below walks a separate list taken before any
        // updateSessionInfo call runs.
        val list = stateList.toList()
        // refresh the cached info of every session taken from the cache
        list.forEach { ChatSessionCache.updateSessionInfo(it.sessionId) }
        return list
    }

    override fun isUseSnapshot(): Boolean {
        return enabled;
    }

    private fun getMyselfChat(messenger: ZoomMessenger): ChatListItem? {
        val me = messenger.myself
        // When myself is null, a null jid is passed to loadSessionItem; the nullable result lets
        // the caller skip a missing own chat.
        return loadSessionItem(messenger, me?.jid, true)
    }
}
