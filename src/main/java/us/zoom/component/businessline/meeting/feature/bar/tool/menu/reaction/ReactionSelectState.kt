package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

/**
 * Data class to hold the user's selection states for reaction options.
 * @param yesSelected Whether the "Yes" option is selected.
 * @param noSelected Whether the "No" option is selected.
 * @param slowSelected Whether the "Slow" option is selected.
 * @param fastSelected Whether the "Fast" option is selected.
 * @param coffeeSelected Whether the "Coffee" break option is selected.
 * @param raiseHandSelected Whether the "Raise Hand" option is selected.
 */
data class ReactionSelectState(
    val yesSelected: Boolean = false,
    val noSelected: Boolean = false,
    val slowSelected: Boolean = false,
    val fastSelected: Boolean = false,
    val coffeeSelected: Boolean = false,
    val raiseHandSelected: Boolean = false
)
