/*
 * Declares panel queries for a webinar, each taking a ConfInstInfo first. Members are checked by a
 * jid String or listed as a LongArray of node ids.
 */
package us.zoom.component.sdk.meetingsdk.api.webinar

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface WebinarPanelControl {
    fun isHost(confInst: ConfInstInfo): Boolean
    fun isPanelistJid(confInst: ConfInstInfo, jid: String): Boolean
    fun getAttendeeCount(confInst: ConfInstInfo): Int
    fun isAttendeeJid(confInst: ConfInstInfo, jid: String): Boolean
    fun getPanelistNodeIds(confInst: ConfInstInfo): LongArray
    fun isPanelistOnly(confInst: ConfInstInfo): Boolean
}
