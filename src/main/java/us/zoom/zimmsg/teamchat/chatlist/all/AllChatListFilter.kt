/*
 * Chat-list filter for the All tab that accepts every session, whatever the messenger or session
 * holds.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class AllChatListFilter : DataFilter {

    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {
        return true
    }
}
