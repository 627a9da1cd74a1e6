package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A join failure for the PT to show; like ActionFullJmfParam, but it carries the host join zak.
 */
data class ActionNormalJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val zak: String
) : Serializable
