/*
 * Orders chat messages by ascending scheduled time; the list sort uses it when no named sort type
 * matches.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import us.zoom.zmsg.msgapp.model.ChatMessage

class SendTimeAscComparator : Comparator<ChatMessage> {
    override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
        return compareValues(o1.getScheduledTime(), o2.getScheduledTime())
    }
}
