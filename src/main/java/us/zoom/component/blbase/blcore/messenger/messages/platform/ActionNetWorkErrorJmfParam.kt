package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A join failure caused by the network, with the network's own error code.
 */
data class ActionNetWorkErrorJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val networkErrorCode: Int
) : Serializable
