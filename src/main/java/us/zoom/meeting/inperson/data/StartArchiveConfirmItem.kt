/*
 * Immutable title and description pair, both defaulting to empty strings.
 */
package us.zoom.meeting.inperson.data

data class StartArchiveConfirmItem(
    val title: String = "",
    val description: String = ""
)
