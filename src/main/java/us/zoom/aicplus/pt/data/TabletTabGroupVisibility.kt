package us.zoom.aicplus.pt.data

/**
 * Pairs a tab group with whether its icon shows; equality compares both fields.
 */
data class TabletTabGroupVisibility(
    val source: TabletTabGroup,

    /**
     * Whether the icon is visible or not.
     */
    val show: Boolean
) {
    override fun toString(): String {
        return "MutualExclusionIcon(source=$source, show=$show)"
    }
}
