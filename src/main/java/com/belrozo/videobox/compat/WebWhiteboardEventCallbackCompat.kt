/*
 * Routes web whiteboard events from the SDK container to MeetingWebWbEventSink while this
 * singleton is registered on the web whiteboard event observable. Every callback first asks
 * WebWbUtils.isCurrentConfInstance whether the event belongs to the current conference instance
 * and drops it otherwise. As a result, events from another instance never reach the sink. The type
 * value is passed through untouched, together with a native handle, a URL or a JSON payload, and
 * the URL and JSON may be null.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.webwb.jni.MeetingWebWbEventSink
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink

object WebWhiteboardEventCallbackCompat: WhiteboardEventSink {
    private const val TAG = "ZmOldWebWhiteboardEventCallbackCompat"

    fun register() {
        MeetingSDKMgr.getContainerApi().webWhiteboardEventObservable.observe(this)
    }

    fun unregister() {
        MeetingSDKMgr.getContainerApi().webWhiteboardEventObservable.unobserve(this)
    }

    /**
     * The Long sink handle is forwarded as is; this object neither reads nor keeps it.
     */
    override fun onWhiteboardEventWithSink(confInstInfo: ConfInstInfo, type: Int, sink: Long) {
        if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().onWebviewSinkRegistered(type, sink)
        }
    }

    override fun onWhiteboardUrl(confInstInfo: ConfInstInfo, type: Int, url: String?) {
        if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().sinkLoadUrl(type, url)
        }
    }

    override fun onWhiteboardEvent(confInstInfo: ConfInstInfo, type: Int) {
        if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().onWebviewSinkUnRegistered(type)
        }
    }

    /**
     * A null json is passed to sinkPostJSMessageTo unchanged, with no check here.
     */
    override fun onWhiteboardEventWithJson(confInstInfo: ConfInstInfo, type: Int, json: String?) {
        if (WebWbUtils.isCurrentConfInstance(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().sinkPostJSMessageTo(type, json)
        }
    }
}
