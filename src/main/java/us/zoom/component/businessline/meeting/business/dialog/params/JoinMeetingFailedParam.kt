/*
 * Error details for a failed join; every field defaults to zero or empty.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class JoinMeetingFailedParam(
    val errorCode: Long = 0,
    val networkErrorCode: Int = 0,
    val meetingID: String = "",
    val state: Int = 0,
    val sdkVer: String = ""
)
