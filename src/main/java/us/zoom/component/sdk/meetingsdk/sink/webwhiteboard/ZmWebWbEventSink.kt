/*
 * Relays web whiteboard sink events to registered WhiteboardEventSink observers, tagged with the
 * conference instance they belong to. Each public method decodes the conference instance bytes
 * first and stops silently if that yields null. It then logs the call together with the current
 * conference instance from MeetingSDKMgr, and only then dispatches. Observer handling is delegated
 * to a SinkDispatcher, so the object keeps no state of its own.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

object ZmWebWbEventSink : ObservableSink<WhiteboardEventSink> by SinkDispatcher("ZmWebWbEventSink") {

    private const val TAG = "ZmWebWbEventSink"

    // Parses the serialized conference instance info passed from native code.
    private fun decode(bytes: ByteArray): ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    //#region Web Whiteboard Event Callback Functions (WebAgent Layer) - ZmWebWbEventSink
    fun OnWebviewSinkRegistered(confInstBytes: ByteArray, type: Int, sink: Long) {
        val decodedConfInstInfo = decode(confInstBytes)
        // A null decode ends the call here: nothing is logged and no observer hears about the
        // event.
        decodedConfInstInfo ?: return
        // Read only for the log line, so the decoded and current instances appear side by side; it
        // does not decide whether the event is dispatched.
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "OnWebviewSinkRegistered called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes, type=$type, sink=$sink"
        );
        // The sink handle is passed through as a Long without being read here.
        dispatchToObservers { it.onWhiteboardEventWithSink(decodedConfInstInfo, type, sink) }
    }

    fun OnWebviewSinkUnRegistered(confInstBytes: ByteArray, type: Int) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "OnWebviewSinkUnRegistered called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes, type=$type"
        );
        // Unregistering carries no sink handle, so observers get the two-argument
        // onWhiteboardEvent.
        dispatchToObservers { it.onWhiteboardEvent(decodedConfInstInfo, type) }
    }

    fun SinkLoadUrl(confInstBytes: ByteArray, type: Int, url: String?) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "SinkLoadUrl called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes, type=$type, url=$url"
        );
        // A null url is logged as null and still forwarded to observers.
        dispatchToObservers { it.onWhiteboardUrl(decodedConfInstInfo, type, url) }
    }

    fun SinkPostJSMessageTo(confInstBytes: ByteArray, type: Int, json: String?) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "SinkPostJSMessageTo called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes, type=$type, json=$json"
        );
        // The json text is forwarded as is, including null; it is not parsed here.
        dispatchToObservers { it.onWhiteboardEventWithJson(decodedConfInstInfo, type, json) }
    }
    //#endregion
}
