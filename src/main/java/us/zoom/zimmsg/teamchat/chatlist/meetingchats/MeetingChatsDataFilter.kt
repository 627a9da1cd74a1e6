package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Group sessions of a persistent meeting, the groups the DMs and channels tabs leave out. */
class MeetingChatsDataFilter : DataFilter {

    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {
        return session.isGroup && session.sessionGroup?.run { isPersistentMeetingGroup && !isSubCmc } == true
    }
}
