package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/** A client interaction to track, tagged with its source and the meeting number at the time. */
data class ActionTrackingClientInteractParam(
    val id: Int,
    val type: Int,
    val source: String,
    val page: Int,
    val eventSource: Int,
    val meetingNumber: Long,
    val extra: String,
    val recommendId: String
) : Serializable
