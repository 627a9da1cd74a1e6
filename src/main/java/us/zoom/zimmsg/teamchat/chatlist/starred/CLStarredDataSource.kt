/*
 * Supplies the session ids for the starred list. It takes all starred sessions, drops
 * announcements and sessions that isAADContact flags, and then adds the first broadcast session
 * when isUnstarredAnnouncement is set. The sidebar type and log tag are fixed, and snapshot use
 * follows flag.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.addIfNotNull

/**
 * The data source for star page.
 *
 */
class CLStarredDataSource(dataFilter: DataFilter) :BaseChatListLoader(dataFilter) {
    companion object {
        private const val TAG = "CLStarredDataSource"
    }

    private var flag = false

    override fun getSidebarType(): Int {
        return 9
    }

    override fun getLogTag() = TAG

    override fun isUseSnapshot(): Boolean {
        return flag
    }

    /**
     * Example: starred [a, b, c] where b is an announcement gives [a, c]. With
     * isUnstarredAnnouncement set and broadcasts [x, y], the result is [a, c, x]. If
     * starSessionGetAll returns null, the result is null and no broadcast is added.
     */
    override fun getSessionIds(messenger: ZoomMessenger): List<String>? {
        val inst = MessengerModule.getInstance()
        var sessionIds: MutableList<String>? = null
        // toMutableList makes a new list, so removeIf never alters the list that the messenger
        // returned.
        messenger.starSessionGetAll()?.toMutableList()?.also {
            ZMLog.e(getLogTag(), "starSessionGetAll: $it")
            sessionIds = it
            it.removeIf {sid ->
                inst.isAnnouncement(sid) || messenger.isAADContact(sid)
            }
        }

        if (messenger.isUnstarredAnnouncement && sessionIds != null) {
            // getOrNull(0) yields null when getBroadcast is null or empty, and that null is what
            // addIfNotNull receives.
            sessionIds!!.addIfNotNull(messenger.getBroadcast()?.getOrNull(0))
        }
        return sessionIds
    }

}
