package us.zoom.meeting.advisory.state

data class DisclaimerUiState(
    val agreeContent: String,
    val title: String,
    val description: String,
    val notShowAgainChecked: Boolean,
)
