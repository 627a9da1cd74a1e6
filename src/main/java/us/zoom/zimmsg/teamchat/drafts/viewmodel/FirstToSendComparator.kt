/*
 * Orders chat messages by ascending scheduled time, so the earliest-scheduled message comes first.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import us.zoom.zmsg.msgapp.model.ChatMessage

class FirstToSendComparator : Comparator<ChatMessage> {
    override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
        return compareValues(o1.getScheduledTime(), o2.getScheduledTime())
    }
}
