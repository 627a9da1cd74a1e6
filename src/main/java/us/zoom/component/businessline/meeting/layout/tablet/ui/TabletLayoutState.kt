package us.zoom.component.businessline.meeting.layout.tablet.ui

/**
 * Data class holding the current state of the tablet layout in a meeting.
 *
 * @property rightSidePageRoute The route for the current content in the right side page.
 *                                     Empty string when no route is set.
 */
data class TabletLayoutState(
    val rightSidePageRoute: String = ""
)
