/*
 * Singleton that turns two incoming calls, a parameter string and an integer command, into
 * dispatches to UniversalUiParamSink observers. Registering, unregistering and dispatching all go
 * through one shared SinkDispatcher, so an observer must be registered before a call for that call
 * to reach it.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiParamSink
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher

object ZmAicUniversalUiSink : ObservableSink<UniversalUiParamSink> {
    private const val TAG =  "ZmAicUniversalUiSink"

    /**
     * The one shared store of observers behind all three interface methods.
     */
    private val delegate = SinkDispatcher<UniversalUiParamSink>("AicUniversalUiSink")

    override fun observe(observer: UniversalUiParamSink) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: UniversalUiParamSink) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: (UniversalUiParamSink) -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun onAicUiNeedDoAction(params: String) {
        // Builds a fresh ZmConfInstInfo(1) on each call; the string is forwarded untouched.
        val confInstInfo = ZmConfInstInfo(1)
        dispatchToObservers { it.onInstParams(confInstInfo, params) }
    }

    fun onAicZappMsgRecevied(cmd: Int) {
        // Same fixed ZmConfInstInfo(1) as onAicUiNeedDoAction; the command goes to onInstCommand.
        val confInstInfo = ZmConfInstInfo(1)
        dispatchToObservers { it.onInstCommand(confInstInfo, cmd) }
    }
}
