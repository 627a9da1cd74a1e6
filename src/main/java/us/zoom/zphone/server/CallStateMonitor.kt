/*
 * Turns the call service's per-call events into two edges: started when the first call appears and
 * ended when none remain. The call-service listener is attached only while at least one Listener
 * is registered. The first addListener seeds inCall from the call manager, so a call already in
 * progress is not announced as new. Removing the last listener detaches it.
 */
package us.zoom.zphone.server

import us.zoom.core.data.ListenerRegistry
import us.zoom.core.interfaces.ZmMarker

/**
 * Tells listeners when the first SIP call starts and when the last one ends, from the call
 * service's new-call and terminate events.
 */
class CallStateMonitor private constructor() {

    interface Listener : ZmMarker {
        fun onCallStarted()

        fun onCallsEnded()
    }

    /** Listens to nothing until a subclass overrides the events it needs. */
    open class SimpleListener : Listener {
        override fun onCallStarted() {}

        override fun onCallsEnded() {}
    }

    private val listeners = ListenerRegistry()
    /**
     * True from the first new-call event until a terminate leaves no call, so each edge fires once
     * per stretch of calls.
     */
    private var inCall = false

    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        override fun OnNewCallGenerated(callId: String, type: Int) {
            if (!inCall) {
                inCall = true
                listeners.all.forEach { (it as Listener).onCallStarted() }
            }
        }

        override fun OnCallTerminate(callId: String, reason: Int) {
            // A terminate while other calls remain leaves inCall set, so onCallsEnded fires only
            // after the last call ends.
            if (inCall && !CmmSIPCallManager.getInstance().hasAnyCall()) {
                inCall = false
                listeners.all.forEach { (it as Listener).onCallsEnded() }
            }
        }
    }

    fun addListener(listener: Listener) {
        if (listeners.size() == 0) {
            inCall = CmmSIPCallManager.getInstance().hasAnyCall()
            ICallServiceListenerUI.instance.addListener(callServiceListener)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.size() == 0) {
            ICallServiceListenerUI.instance.removeListener(callServiceListener)
        }
    }

    companion object {
        @JvmStatic
        val instance: CallStateMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallStateMonitor() }
    }
}
