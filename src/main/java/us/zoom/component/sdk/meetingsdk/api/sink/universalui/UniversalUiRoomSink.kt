/*
 * Room and user events with empty defaults; user lists arrive as raw ByteArray with no decoding
 * here.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

interface UniversalUiRoomSink {
    fun onUsersAdded(addList: ByteArray){}
    fun onUsersModified(modifiedList: ByteArray){}
    /**
     * Batch room methods take Int ids in an IntArray, while single-room methods take a Long id.
     */
    fun onRoomsRemoved(roomIds: IntArray){}
    fun onRoomsAdded(roomIds: IntArray){}
    fun onRoomUserModified(roomId: Long, modifiedUser: ByteArray){}
    fun onRoomCountUpdated(roomCount: Long){}
    fun onInviteStateChanged(isShowInvite: Boolean, type: Int){}
    fun onRoomRemoved(roomId: Long){}
    fun onRoomsCleared(){}
    fun onRoomAdded(roomId: Long){}
    fun onRoomUserCountsChanged(roomIds: IntArray){}
}
