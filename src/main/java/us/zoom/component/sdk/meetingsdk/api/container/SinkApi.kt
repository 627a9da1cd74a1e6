package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.Observable2
import us.zoom.component.sdk.meetingsdk.api.sink.bo.ZmBOSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.ZmBOUniversalUISink

/**
 * Breakout room sinks for the BO pages: observers take the engine callbacks under their own names.
 */
interface SinkApi {
    fun getUniversalUISink(): Observable2<ZmBOUniversalUISink>
    fun getBOSink(): Observable2<ZmBOSink>
}
