/*
 * Immutable holder of three boolean flags and a name string, all defaulted.
 */
package us.zoom.meeting.inperson.data

data class ZmMeetingTopicNameParam(
    val isPrevPwdWrong: Boolean = false,
    val isShowName: Boolean = false,
    val isShowPwd: Boolean = false,
    val name: String = ""
)
