/*
 * Relays whiteboard events from the meeting SDK to a WebWhiteboardCallback. startListening
 * registers one sink object and stopListening removes it. Each of the sink's three handlers logs,
 * drops events whose ConfInstInfo is not the current conference instance, and forwards the rest
 * unchanged.
 */
package com.belrozo.videobox.webwb.api

import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink
import us.zoom.core.helper.Logger2

class WebWbCallback(
    private val sdk: MeetingSdkComponents,
    private val interf: WebWhiteboardCallback
) {
    companion object {
        private const val TAG = "ZmWebWbCallback"
    }

    /**
     * Held in a field so that stopListening unobserves the same instance that startListening
     * observed.
     */
    private val sinkListener = object : WhiteboardDataSink {
        override fun onWhiteboardFileData(confInstInfo: ConfInstInfo, fileName: String?, fileData: ByteArray?) {
            Logger2.log(TAG, "ExportFile")
            // Events from other conference instances are ignored, and the same check guards every
            // handler below.
            if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
                interf.onExportFile(fileName, fileData)
            }
        }

        override fun onWhiteboardReady(confInstInfo: ConfInstInfo) {
            Logger2.log(TAG, "OnTrySharePTWhiteboard")
            if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
                interf.onReady()
            }
        }

        override fun onWhiteboardUserState(confInstInfo: ConfInstInfo, statusType: Int, attendeeIntro: String?, userNo: Long) {
            Logger2.log(TAG, "notifyWebWBStateChanged")
            if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
                // statusType, attendeeIntro and userNo pass through without any conversion.
                interf.onWebWBStateChanged(statusType, attendeeIntro, userNo)
            }
        }
    }

    fun startListening() {
        Logger2.log(TAG, "startListening")
        sdk.getContainerApi().webWhiteboardObservable.observe(sinkListener)
    }

    fun stopListening() {
        Logger2.log(TAG, "stopListening")
        sdk.getContainerApi().webWhiteboardObservable.unobserve(sinkListener)
    }
}
