/*
 * Relays web whiteboard data callbacks, such as exported files and user state changes, to
 * WhiteboardDataSink observers. Each method keeps the same order: decode the conference instance
 * bytes, return quietly on null, log, then dispatch through the delegated SinkDispatcher. The
 * current conference instance is fetched from MeetingSDKMgr only to appear in the log.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

object ZmWebWbUISink : ObservableSink<WhiteboardDataSink> by SinkDispatcher("ZmWebWbUISink") {

    private const val TAG = "ZmWebWbUISink"
    //region PTWhiteboard Callback Function
    private fun OnTrySharePTWhiteboard(confInstBytes: ByteArray) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "OnTrySharePTWhiteboard called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes"
        );
        dispatchToObservers { it.onWhiteboardReady(decodedConfInstInfo) }
    }
    //endregion

    // Parses the serialized conference instance info passed from native code.
    private fun decode(bytes: ByteArray): ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    //region Web Whiteboard Data Callback Functions (WebAgent Layer) - ZmWebWbUISink
    fun ExportFile(confInstBytes: ByteArray, fileName: String?, data: ByteArray?) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        // The last argument is the array size or the text null when data is absent, so a 2048-byte
        // export logs data.length=2048 while the bytes go to observers untouched.
        Logger2.log(
            TAG,
            "exportFile confInstInfo=%s,currentInstInfo=%s,fileName=%s,data.length=%s",
            decodedConfInstInfo,
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo(),
            fileName,
            data?.let {
                it.size
            } ?: "null"
        );
        dispatchToObservers { it.onWhiteboardFileData(decodedConfInstInfo, fileName, data) }
    }

    /**
     * A null decode skips both the log and the dispatch, as in the other callbacks.
     */
    fun NotifyWebWBStateChanged(confInstBytes: ByteArray, state: Int, id: String?, userId: Long) {
        val decodedConfInstInfo = decode(confInstBytes)
        decodedConfInstInfo ?: return
        val currentMeetingInfoBytes =
            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        Logger2.log(
            TAG,
            "notifyWebWBStateChanged called, confInstInfo=$decodedConfInstInfo, currentInstInfo=$currentMeetingInfoBytes, state=$state, state=$state, id=$id, userId=$userId"
        );
        // state, id and userId reach onWhiteboardUserState unchanged, and id may be null.
        dispatchToObservers {
            it.onWhiteboardUserState(
                decodedConfInstInfo,
                state,
                id,
                userId
            )
        }
    }
    //endregion
}
