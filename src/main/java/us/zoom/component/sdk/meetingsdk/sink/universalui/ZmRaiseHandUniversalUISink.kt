/*
 * Turns raise-hand index changes, which arrive as encoded conference-instance bytes, into
 * onInfoUpdated calls on every registered UniversalUiInfoSink. The event carries no other payload,
 * so observers receive just the decoded ConfInstInfo.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiInfoSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils
import us.zoom.core.helper.Logger2

object ZmRaiseHandUniversalUISink : ObservableSink<UniversalUiInfoSink> {

    private val TAG = "ZmRaiseHandUniversalUISink"

    private val dispatcher = SinkDispatcher<UniversalUiInfoSink>(TAG)

    private fun decode(bytes: ByteArray) : ConfInstInfo? {
        return ProtoUtils.decodeConfInstInfo(bytes)
    }

    fun OnRaiseHandIndexArrayChanged(confInstBytes: ByteArray) {
        // A null decode ends the call silently, which skips both the log and the dispatch.
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.d(
            TAG,
            "OnRaiseHandIndexArrayChanged called, confInstInfo=${confInstInfo}"
        )
        dispatchToObservers {
            this.onInfoUpdated(confInstInfo)
        }
    }

    /**
     * Registering and removing observers go straight to the dispatcher, the only place in this
     * object where observers are stored.
     */
    override fun observe(observer: UniversalUiInfoSink) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: UniversalUiInfoSink) {
        dispatcher.unobserve(observer)
    }

    override fun dispatchToObservers(block: UniversalUiInfoSink.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
