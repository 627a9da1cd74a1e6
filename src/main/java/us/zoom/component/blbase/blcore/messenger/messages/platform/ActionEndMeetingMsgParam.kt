/*
 * Groups a Long end reason, an Int end code and two Boolean flags into one read-only serializable
 * value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionEndMeetingMsgParam(
    val endReason: Long,
    val endCode: Int,
    val isInWaitingRoom: Boolean,
    val isWebinar: Boolean
) : Serializable
