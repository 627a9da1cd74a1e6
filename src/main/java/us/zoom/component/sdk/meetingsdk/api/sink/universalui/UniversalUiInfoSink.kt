/*
 * Single info-update event; the empty default makes overriding it optional.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UniversalUiInfoSink {

    fun onInfoUpdated(confInstInfo: ConfInstInfo){}

}
