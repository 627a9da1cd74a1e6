package us.zoom.component.sdk.meetingsdk.api.bo

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

/**
 * Manager for breakout room users.
 * This interface allows to manage breakout room users.
 */
interface BreakoutRoomUserManager {
  /**
   * Add buddy to room
   * @param roomID Room ID
   * @param info User info
   * @return Buddy
   */
  fun addBuddyToRoom(roomID: Int, info: UserInfo): BuddyInfo?

  /**
   * Remove user from room
   * @param roomID Room ID
   * @param info User info
   * @return User info
   */
  fun removeUserFromRoom(roomID: Int, info: UserInfo): UserInfo?

  /**
   * Is user in room
   * @param roomID Room ID
   * @param info User info
   * @return Is user in room
   */
  fun isUserInRoom(roomID: Int, info: UserInfo): Boolean
}
