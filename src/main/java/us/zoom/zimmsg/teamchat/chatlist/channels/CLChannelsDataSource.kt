/*
 * Loads the channels chat list through the shared loader, which uses the given filter to choose
 * sessions; this class adds its own log tag and sidebar type.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter

class CLChannelsDataSource(dataFilter: DataFilter) : BaseChatListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLChannelsDataSource"
    }

    override fun getLogTag() = TAG

    override fun getSidebarType() = 6
}
