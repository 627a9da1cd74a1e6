/*
 * Takes room and user change callbacks as plain arguments and forwards each to every registered
 * UniversalUiRoomSink observer. Each callback builds a lambda that calls one observer method and
 * passes it to dispatchToObservers, which hands it to a single shared SinkDispatcher. Observers
 * join and leave through observe and unobserve.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiRoomSink
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher

object ZmBOUniversalUiSink : ObservableSink<UniversalUiRoomSink> {
    private const val TAG = "ZmBOControlSink"

    fun OnAskForHelpStatusUpdated(is_show_invite: Boolean, type: Int) = dispatchToObservers{
        it.onInviteStateChanged(is_show_invite, type)
    }

    /**
     * The ByteArray goes to observers as raw bytes with no parsing, unlike the dialog sink, which
     * decodes its payload first.
     */
    fun OnBORoomAdded(addList: ByteArray) = dispatchToObservers{
        it.onUsersAdded(addList)
    }

    fun OnBORoomCountChanged(roomCount: Long) = dispatchToObservers{
        it.onRoomCountUpdated(roomCount)
    }

    fun OnBORoomModified(modified: ByteArray) = dispatchToObservers{
        it.onUsersModified(modified)
    }

    fun OnBORoomRemoved(roomIds: IntArray) = dispatchToObservers{
        it.onRoomsRemoved(roomIds)
    }

    fun OnBORoomUserAdded(roomId: Long) = dispatchToObservers{
        it.onRoomRemoved(roomId)
    }

    fun OnBORoomUserCountChanged(roomIds: IntArray) = dispatchToObservers{
        it.onRoomUserCountsChanged(roomIds)
    }

    fun OnBORoomUserModified(roomId: Long, modifyUsers: ByteArray) = dispatchToObservers{
        it.onRoomUserModified(roomId, modifyUsers)
    }

    fun OnBORoomUserRemoved(roomId: Long) = dispatchToObservers{
        it.onRoomAdded(roomId)
    }

    fun OnBOUnassignedUserChanged() = dispatchToObservers{
        it.onRoomsCleared()
    }

    /**
     * Because this sits in an object, every callback and every caller reaches this one dispatcher
     * and its observer set.
     */
    private val delegate = SinkDispatcher<UniversalUiRoomSink>("BOUniversalUiSink")

    override fun observe(observer: UniversalUiRoomSink) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: UniversalUiRoomSink) {
        delegate.unobserve(observer)
    }

    /**
     * Routes the callbacks above through the delegate, so no observer bookkeeping lives in this
     * object.
     */
    override fun dispatchToObservers(block: (UniversalUiRoomSink) -> Unit) {
        delegate.dispatchToObservers(block)
    }
}
