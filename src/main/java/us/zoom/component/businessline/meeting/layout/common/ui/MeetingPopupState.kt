/*
 * Sealed popup state for meeting layouts, with Default as a plain variant.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

sealed class MeetingPopupState {
    class Default: MeetingPopupState()
}
