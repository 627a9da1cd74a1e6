/*
 * Holds meeting details as plain strings, plus a webinar flag and two copy callbacks; every field
 * defaults to an empty string, false or a no-op, so callers set only what they have.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.data

data class ZmMeetingInfoData(
    val isWebinar: Boolean = false,
    val title: String = "",
    val meetingID: String = "",
    val host: String = "",
    val pwd: String = "",
    val inviteLink: String = "",
    val eventPage: String = "",
    val participantID: String = "",
    val encryption: String = "",
    val authentication: String = "",
    val description: String = "",
    val onCopyInviteLink: () -> Unit = {},
    val onCopyEventLink: () -> Unit = {},
)
