/*
 * Loads the direct messages chat list by running BaseChatListLoader with the given filter. It
 * reports sidebar type 2 and its own log tag.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter

internal class DmDataSource(dataFilter: DataFilter) : BaseChatListLoader(dataFilter) {

    companion object {
        private const val LOG_TAG = "CLDMDataSource"
    }

    override fun getLogTag(): String {
        return LOG_TAG
    }

    override fun getSidebarType(): Int {
        return 2
    }
}
