package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * Breakout room queries and actions of the local user.
 */
interface BOApi {
  fun isBOSupported(): Boolean
  fun isBOAllowed(): Boolean
  fun isBOHost(): Boolean
  fun isBOModerated(): Boolean
  fun getAssignedRoomId(): Long
  fun getMainRoomId(): Long
  fun getAttendeeCountInNewBo(): Long

  /**
   * The breakout room list as IBOListProto bytes, or null when there is none.
   */
  fun getBOListData(): ByteArray?
  fun getBORoomCount(): Int
  fun getBOId(): Long
  fun getBOStatus(): Int
  fun setBOOption(enable: Boolean, option: String): Boolean
  fun setBORoomName(roomId: Long, name: String): Boolean
  fun joinBO(roomId: Long): Boolean
  fun createBO(boNames: List<String>, isManual: Boolean): Boolean
  fun setBORoomOption(roomId: Long, option: String, enable: Boolean): Boolean
  fun assignUsers(users: List<Int>): Boolean
  fun moveUserToRoom(userId: Long, roomId: Long): Boolean
  fun assignUsersToRooms(users: List<Long>, isForce: Boolean, isActionHost: Boolean): Boolean
}
