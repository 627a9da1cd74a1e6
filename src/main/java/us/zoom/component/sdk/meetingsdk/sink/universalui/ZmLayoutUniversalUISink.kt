/*
 * Receives video-order updates as encoded conference-instance bytes, decodes them into a
 * ConfInstInfo and passes that to each registered UniversalUiVideoOrderSink. The observe,
 * unobserve and dispatchToObservers methods all forward to one SinkDispatcher held by this
 * singleton, so observers are registered and notified in one place.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

object ZmLayoutUniversalUISink : ObservableSink<UniversalUiVideoOrderSink> {

    private val TAG = "ZmLayoutUniversalUISink"

    private val dispatcher = SinkDispatcher<UniversalUiVideoOrderSink>(TAG)

    /**
     * A null result means the bytes could not be turned into a ConfInstInfo, and callers treat it
     * as a reason to drop the event.
     */
    private fun decode(bytes: ByteArray) : ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    fun OnVideoOrderUpdated(confInstBytes: ByteArray) {
        // Undecodable input returns here, before the log line, so observers never see a partial or
        // empty update.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnVideoOrderUpdated called, confInstInfo=${confInstInfo}"
        )
        // The block has the observer as its receiver, so the this inside it is the observer, not
        // this object.
        dispatchToObservers {
            this.OnVideoOrderUpdated(confInstInfo)
        }
    }

    override fun observe(observer: UniversalUiVideoOrderSink) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: UniversalUiVideoOrderSink) {
        dispatcher.unobserve(observer)
    }

    override fun dispatchToObservers(block: UniversalUiVideoOrderSink.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
