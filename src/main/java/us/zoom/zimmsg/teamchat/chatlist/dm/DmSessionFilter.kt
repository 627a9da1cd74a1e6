/*
 * Decides which sessions belong in the direct messages list. A group session is kept unless its
 * group is missing, is a persistent meeting group, a sub-CMC or a room. A one-to-one session is
 * kept only when its buddy exists and has buddy type 0.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

internal class DmSessionFilter : DataFilter {

    override fun accept(
        messenger: ZoomMessenger,
        session: ZoomChatSession
    ): Boolean {
        if (session.isGroup()) {
            val zoomGroup = session.getSessionGroup()
            if (zoomGroup == null || zoomGroup.isPersistentMeetingGroup() || zoomGroup.isSubCmc() || zoomGroup.isRoom()) {
                return false
            }
        } else {
            val zoomBuddy = session.getSessionBuddy()
            if (zoomBuddy == null || zoomBuddy.getBuddyType() != 0) {
                return false
            }
        }
        return true
    }
}
