/*
 * Title bar state whose subtitle and more button are hidden and sub chat is shown unless set
 * otherwise.
 */
package us.zoom.meeting.multitasking.controller.ui.state

data class ZmMultitaskingContentTitleUiState(
    val title: String,
    val subtitle: String,
    val isSubtitleVisible: Boolean = false,
    val isMoreVisible: Boolean = false,
    val isSubChatVisible: Boolean = true
)
