/*
 * Declares a single hook for switching manual meeting captions on or off.
 */
package us.zoom.biz_wrraper.closeCaption.dependentapi

interface MeetingCaptionDependency {
    fun enableMeetingManualCaption(enbale: Boolean)
}
