/*
 * Three flags, all false by default, and a name defaulting to empty.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class RequestNamePwdParam(
    val isPrevPwdWrong: Boolean = false,
    val isShowName: Boolean = false,
    val isShowPwd: Boolean = false,
    val name: String = ""
)
