/*
 * Immutable page state with a single showContent flag, false by default.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

data class ControlPageMainState(val showContent: Boolean = false)
