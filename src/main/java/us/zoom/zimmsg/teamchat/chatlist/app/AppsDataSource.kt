/*
 * Reuses the base chat-list loader unchanged with the given filter, supplying only its own log tag
 * and sidebar type 3.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter

class AppsDataSource(dataFilter: DataFilter) : BaseChatListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLAppsDataSource"
    }

    override fun getLogTag() = TAG

    override fun getSidebarType(): Int {
        return 3
    }
}
