/*
 * Delivers a conference instance's params as a String and its commands as an Int code.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UniversalUiParamSink {
    fun onInstParams(confInstInfo: ConfInstInfo, params: String){}
    fun onInstCommand(confInstInfo: ConfInstInfo, cmd: Int){}
}
