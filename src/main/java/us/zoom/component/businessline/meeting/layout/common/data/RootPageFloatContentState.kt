/*
 * Holds two display flags for floating and boom reactions, both false unless set.
 */
package us.zoom.component.businessline.meeting.layout.common.data

data class RootPageFloatContentState(
    val showFloatingReaction: Boolean = false,
    val showBoomReaction: Boolean = false,
)
