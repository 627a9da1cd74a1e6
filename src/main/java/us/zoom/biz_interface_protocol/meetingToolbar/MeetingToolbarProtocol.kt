/*
 * Meeting toolbar contract that declares no members, so implementers need no methods.
 */
package us.zoom.biz_interface_protocol.meetingToolbar

interface MeetingToolbarProtocol {
}
