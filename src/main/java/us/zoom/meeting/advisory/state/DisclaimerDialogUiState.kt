package us.zoom.meeting.advisory.state

import us.zoom.meeting.advisory.data.message.AdvisoryMessage

data class DisclaimerDialogUiState(
    val msgList: List<AdvisoryMessage>,
    val agreeContent: String,
    val checkContent: String,
    val title: String,
    val description: String,
)
