/*
 * Accepts a chat session for the channels list only when it is a group room that is neither a
 * persistent meeting group nor a sub-CMC, and is not a nested channel of a shared space.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class CLChannelsDataFilter: DataFilter {

    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {

        // A null sessionGroup makes run yield null, which the == true check turns into rejection.
        return session.isGroup &&
                session.sessionGroup?.run {
                    !isPersistentMeetingGroup && 
                            !isSubCmc && 
                            isRoom && 
                            (StringUtils.isEmptyOrNull(sharedSpaceId) || messenger.sharedSpaceHelper?.isSharedSpaceNestedChannel(sharedSpaceId, session.sessionId) != true)
                } == true
    }
}
