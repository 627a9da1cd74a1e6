/*
 * One-off signals sent to the top bar page; closing it is the only one.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui

sealed class TopbarEvent {

    class ClosePage : TopbarEvent()
}
