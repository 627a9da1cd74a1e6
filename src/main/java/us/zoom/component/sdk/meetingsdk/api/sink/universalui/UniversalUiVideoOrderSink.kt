/*
 * Single video-order update event for one conference instance, empty by default.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UniversalUiVideoOrderSink {
    fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo){}
}
