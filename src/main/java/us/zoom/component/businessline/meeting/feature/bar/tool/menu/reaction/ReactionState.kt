package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

/**
 * Data class representing the state of the reaction panel.
 * @param showDynamicEmojiPanel Whether the dynamic emoji panel is visible.
 * @param showNormalEmojiPanel Whether the normal emoji panel is visible.
 * @param showNVFPanel Whether the NVF (Non-Verbal Feedback) panel is shown.
 * @param showRaiseHandPanel Whether the raise-hand panel is shown.
 */
data class ReactionState(
    val showDynamicEmojiPanel: Boolean = false,
    val showNormalEmojiPanel: Boolean = false,
    val showNVFPanel: Boolean = false,
    val showRaiseHandPanel: Boolean = false,
)
