/*
 * Holds the popup page's current route, which is null when no route is set.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

data class PopupPageMainState(
    val route: String? = null
)
