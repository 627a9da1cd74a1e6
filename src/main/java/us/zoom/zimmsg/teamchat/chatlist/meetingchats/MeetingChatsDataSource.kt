package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import us.zoom.zimmsg.teamchat.chatlist.comm.BaseChatListLoader
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter

/** Loads the sessions of the All sidebar (type 1); the filter keeps the meeting chats. */
class MeetingChatsDataSource(dataFilter: DataFilter) : BaseChatListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLMeetingChatsDataSource"
    }

    override fun getLogTag() = TAG

    override fun getSidebarType() = 1
}
