package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * Interface for breakout room status.
 * This interface allows to get status of breakout room from the SDK.
 */
interface BreakoutRoomStatus {
  /**
   * Returns nothing, unlike BreakoutRoomController.leaveBO, which reports a Boolean.
   */
  fun leaveRoom()

  /**
   * Int here, matching the Int room ids the page calls take, while getRoomIdForFeature returns a
   * Long.
   */
  val currentRoomId: Int

  /**
   * The page queries below take page_index and show_room_count and return a raw ByteArray.
   */
  val isCountdownActive: Boolean

  /**
   * Get feature state
   * @param featureType Feature type
   */
  fun getFeatureState(featureType: Int): Int

  /**
   * Is switching room
   */
  val isSwitching: Boolean

  /**
   * Is requesting help
   */
  val isHelpRequested: Boolean

  /**
   * Reply to invite
   * @param nUniqueJoinIndex Join index
   * @param eReply Reply
   */
  fun replyToInvite(nUniqueJoinIndex: Long, eReply: Int): Boolean

  /**
   * Get started time
   * @return Started time
   */
  val startedTime: Long

  /**
   * Get joined time
   * @return Joined time
   */
  val joinedTime: Long

  /**
   * Get page for join
   * @param joinIndex Join index
   * @param currentRoomId Current room ID
   * @param page_index Page index
   * @param show_room_count Shown room count
   */
  fun getRoomPageForJoin(
    joinIndex: Long,
    currentRoomId: Int,
    page_index: Int,
    show_room_count: Int,
  ): ByteArray

  /**
   * Is timer running
   */
  val isTimerRunning: Boolean

  /**
   * Get page for room
   * @param page_index Page index
   * @param show_room_count Shown room count
   */
  fun getRoomPage(page_index: Int, show_room_count: Int): ByteArray

  /**
   * Is locked
   */
  val isLocked: Boolean

  /**
   * Is allowed
   */
  val isAllowed: Boolean

  /**
   * Get pre-create room ID
   * @param pre_create_contain_attendee Pre-created rooms contain attendees
   * @param needToBuild Need to build
   */
  fun getPreCreateRoomId(pre_create_contain_attendee: Boolean, needToBuild: Boolean): Long

  /**
   * Get assignment state
   * @return Assignment state
   */
  val isAssigned: Boolean

  /**
   * Get unassigned room page
   * @param isUnassign Is unassigned
   * @param roomId Room ID
   * @param page_index Page index
   * @param show_room_count Shown room count
   */
  fun getUnassignedRoomPage(
    isUnassign: Boolean,
    roomId: Int,
    page_index: Int,
    show_room_count: Int,
  ): ByteArray

  /**
   * Get room ID for feature
   * @param roomId Room ID
   */
  fun getRoomIdForFeature(roomId: Int): Long
  fun hasSelectedUsers(): Boolean
  fun isPreCreateBo(): Boolean
  fun hasStoppedRooms(): Boolean
}
