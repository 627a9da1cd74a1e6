/*
 * Relays the UniversalUiRoomSink callbacks from ZmBOUniversalUiSink to ZmBOUniversalUISink
 * observers held in a single SinkDispatcher. A callback enters one of the overrides below and
 * passes through dispatchToObservers to the delegate. The adapter only begins receiving once
 * observe has attached it to the source sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiRoomSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.ZmBOUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher

/**
 * Hands the room callbacks ZmBOUniversalUiSink dispatches to ZmBOUniversalUISink observers, each
 * under the name of the engine callback it comes from. It registers itself with the first observer.
 */
object ZmBOUniversalUISinkAdapter : ObservableSink<ZmBOUniversalUISink>, UniversalUiRoomSink {

    private val delegate = SinkDispatcher<ZmBOUniversalUISink>("BOUniversalUISinkAdapter")

    override fun observe(observer: ZmBOUniversalUISink) {
        delegate.observe(observer)
        // The source is ZmBOUniversalUiSink, with a lowercase i, a different object from this
        // adapter; it is attached again on each observe call and never detached by unobserve.
        ZmBOUniversalUiSink.observe(this)
    }

    override fun unobserve(observer: ZmBOUniversalUISink) = delegate.unobserve(observer)

    override fun dispatchToObservers(block: (ZmBOUniversalUISink) -> Unit) = delegate.dispatchToObservers(block)

    /**
     * Byte arrays and ID arrays in these callbacks are passed on as the same references, unparsed.
     */
    override fun onUsersAdded(addList: ByteArray) = dispatchToObservers { it.onBORoomAdded(addList) }
    override fun onRoomCountUpdated(roomCount: Long) = dispatchToObservers { it.onBORoomCountChanged(roomCount) }
    override fun onUsersModified(modifiedList: ByteArray) = dispatchToObservers { it.onBORoomModified(modifiedList) }
    override fun onRoomsRemoved(roomIds: IntArray) = dispatchToObservers { it.onBORoomRemoved(roomIds) }
    override fun onRoomRemoved(roomId: Long) = dispatchToObservers { it.onBORoomUserAdded(roomId) }
    override fun onRoomUserCountsChanged(roomIds: IntArray) = dispatchToObservers { it.onBORoomUserCountChanged(roomIds) }
    override fun onRoomUserModified(roomId: Long, modifiedUser: ByteArray) =
        dispatchToObservers { it.onBORoomUserModified(roomId, modifiedUser) }
    override fun onRoomAdded(roomId: Long) = dispatchToObservers { it.onBORoomUserRemoved(roomId) }
    /**
     * Carries no arguments, so only the fact that the callback fired reaches observers.
     */
    override fun onRoomsCleared() = dispatchToObservers { it.onBOUnassignedUserChanged() }
}
