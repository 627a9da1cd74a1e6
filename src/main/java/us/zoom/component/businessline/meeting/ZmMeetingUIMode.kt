/*
 * Lists the two meeting UI modes, phone and tablet.
 */
package us.zoom.component.businessline.meeting

enum class ZmMeetingUIMode {
    PHONE,
    TABLET
}
