package us.zoom.component.sdk.meetingsdk.api.sink.universalui

/** Breakout room list changes from the universal UI: rooms and their users, added, changed or removed. */
interface ZmBOUniversalUISink {
    fun onBORoomCountChanged(roomCount: Long) {}
    fun onBORoomUserCountChanged(roomIds: IntArray) {}
    fun onBOUnassignedUserChanged() {}
    fun onBORoomRemoved(roomIds: IntArray) {}
    fun onBORoomAdded(addList: ByteArray) {}
    fun onBORoomUserRemoved(roomId: Long) {}
    fun onBORoomModified(modifiedList: ByteArray) {}
    fun onBORoomUserAdded(roomId: Long) {}
    fun onBORoomUserModified(roomId: Long, modifiedUser: ByteArray) {}
}
