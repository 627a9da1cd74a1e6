/*
 * Relays meeting state changes to a set of registered listeners. It is itself a listener, so each
 * change passed to its onMeetingStateChanged goes on to every listener registered through
 * addStateListener. Because the listeners are kept in a set, a listener added twice is called once
 * per change and is removed with a single call.
 */
package us.zoom.component.businessline.meeting.business

import us.zoom.component.businessline.meeting.api.ZmMeetingStateListener
import us.zoom.component.businessline.meeting.api.ZmMeetingStateRegistry
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2

class ZmMeetingInfoAgent : ZmMeetingStateListener, ZmMeetingStateRegistry {


    /**
     * A mutableSetOf set keeps insertion order, so dispatch reaches listeners in the order they
     * were registered.
     */
    private val listeners = mutableSetOf<ZmMeetingStateListener>()

    // Iterates over a snapshot so listeners may unregister during dispatch
    private fun dispatch(block: (ZmMeetingStateListener) -> Unit) {
        listeners.toSet().forEach(block)
    }

    override fun addStateListener(listener: ZmMeetingStateListener) {
        // before is only for the log; re-adding a known listener logs, for example, 2 to 2.
        val before = listeners.size
        listeners.add(listener)
        Logger2.debug(
            TAG,
            "registerListener called, size changes from $before to ${listeners.size}, listener=$listener"
        )
    }

    override fun removeStateListener(listener: ZmMeetingStateListener) {
        val before = listeners.size
        // Removing a listener that was never added does nothing beyond the log line.
        listeners.remove(listener)
        Logger2.debug(
            TAG,
            "unregisterListener called, size changes from $before to ${listeners.size}, listener=$listener"
        )
    }

    override fun onMeetingStateChanged(
        info: ConfInstInfo,
        oldState: IZmMeetingState,
        newState: IZmMeetingState
    ) {
        // A listener added during this dispatch is not called for this change, because dispatch
        // works from a snapshot.
        dispatch { it.onMeetingStateChanged(info, oldState, newState) }
    }

    companion object {
        private const val TAG = "ZmMeetingInfoAgent"
    }
}
