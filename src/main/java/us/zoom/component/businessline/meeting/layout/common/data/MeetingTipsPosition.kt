/*
 * Lists the two vertical places, TOP and BOTTOM, where a meeting tip can be placed.
 */
package us.zoom.component.businessline.meeting.layout.common.data

enum class MeetingTipsPosition {
    TOP,
    BOTTOM
}
