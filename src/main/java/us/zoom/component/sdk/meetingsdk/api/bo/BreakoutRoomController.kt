package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * Controller for breakout room.
 */
interface BreakoutRoomController {
  /**
   * Breakout calls take no ConfInstInfo; start and stop report success only as a Boolean.
   */
  fun start(): Boolean

  /**
   * Room ids are Int in assign and unassign calls but Long in create, rename, delete, message and
   * lastRoomId; convert with care.
   */
  fun stop(): Boolean

  /**
   * Is started
   */
  val isStarted: Boolean

  /**
   * Remove rooms
   * @param rooms Rooms
   */
  fun removeBreakoutRooms(rooms: List<Int>): Boolean

  /**
   * Create rooms by name
   * @param boName Room names
   * @param isTemplate Is template
   */
  fun createRoomsByName(boName: List<String?>, isTemplate: Boolean): Boolean

  /**
   * Move users
   * @param users Users
   * @param isForce Is forced
   * @param bRemoveFromBO Remove from breakout room
   */
  fun moveUsers(users: List<Long>, isForce: Boolean, bRemoveFromBO: Boolean): Boolean

  /**
   * Assign users to room
   * @param users User IDs
   * @param roomId Room ID
   */
  fun assignUsersToRoom(users: List<Long>, roomId: Int): Boolean

  /**
   * Broadcast message
   * @param bContainMainConf Include main conference
   * @param msg Message
   */
  fun broadcastMessage(bContainMainConf: Boolean, msg: String): Boolean

  /**
   * Configs pass as a raw ByteArray, like saveConfigs and the configs property; no encoding is
   * defined here.
   */
  fun applyConfigs(configs: ByteArray): Boolean

  /**
   * Get room index by join index
   * @param joinIndex Join index
   */
  fun getRoomIndexByJoinIndex(joinIndex: Long): Int

  /**
   * Send room message
   * @param roomId Room ID
   * @param msg Message
   */
  fun sendRoomMessage(roomId: Long, msg: String): Boolean

  /**
   * Rename room
   * @param roomId Room ID
   * @param newName Room name
   * @param isTemplate Is template
   */
  fun renameRoom(roomId: Long, newName: String, isTemplate: Boolean): Boolean

  /**
   * Create room
   * @param roomId Room ID
   * @param limit Limit
   */
  fun createRoom(roomId: Long, limit: Long): Boolean

  /**
   * Get room total
   * @return Room total
   */
  val roomTotal: Int

  /**
   * Unassign users from room
   * @param users User IDs
   * @param roomId Room ID
   */
  fun unassignUsersFromRoom(users: List<Long>, roomId: Int): Boolean

  /**
   * Save configs
   * @param configs Configs
   */
  fun saveConfigs(configs: ByteArray): Boolean

  /**
   * Join room
   * @param roomId Room ID
   */
  fun joinBO(roomId: Long): Boolean

  /**
   * Get last room ID
   * @return Last room ID
   */
  val lastRoomId: Long

  /**
   * Get room index of join
   * @param joinIndex Join index
   */
  fun getRoomIndexOfJoin(joinIndex: Long): Int

  /**
   * Get room options
   * @return Room options
   */
  val roomOptions: ByteArray

  /**
   * Is the room opened
   */
  val isOpened: Boolean

  /**
   * Get start time
   * @return Start time
   */
  val startTime: Long

  /**
   * Get duration
   * @return Duration
   */
  val duration: Long

  /**
   * Is host in room
   */
  val isHostInRoom: Boolean

  /**
   * Get broadcast configs
   * @return Broadcast configs
   */
  val broadcastConfigs: ByteArray

  /**
   * Is in breakout room
   */
  val isInBreakout: Boolean

  /**
   * Is available
   */
  val isAvailable: Boolean

  /**
   * Get attendee count in new breakout room
   * @return Attendee count in new breakout room
   */
  val attendeeCountInNewBo: Long

  /**
   * Get configs
   * @return Configs
   */
  val configs: ByteArray

  /**
   * Get room count
   * @return Room count
   */
  val roomCount: Int

  /**
   * Leave breakout room
   */
  fun leaveBO(): Boolean
  fun isBreakoutActive(): Boolean
  fun getJoinIndex(): Long
  fun getSessionId(): Long
}
