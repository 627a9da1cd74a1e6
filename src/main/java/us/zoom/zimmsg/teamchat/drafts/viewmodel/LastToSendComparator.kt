/*
 * Orders chat messages by descending scheduled time by swapping the arguments, so the
 * latest-scheduled message comes first.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import us.zoom.zmsg.msgapp.model.ChatMessage

class LastToSendComparator : Comparator<ChatMessage> {
    override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
        return compareValues(o2.getScheduledTime(), o1.getScheduledTime())
    }
}
