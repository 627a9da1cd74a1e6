package us.zoom.component.sdk.meetingsdk.api.bo

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

/**
 * Interface for looking up breakout room members.
 * This interface allows to find breakout room members in the SDK.
 */
interface BreakoutRoomMemberLookup {
  /**
   * All three lookups return non-null values, so an unknown join index cannot be signalled by
   * null.
   */
  fun getBuddyForRoom(nUniqueJoinIndex: Long): BuddyInfo

  fun getBuddyForJoin(nUniqueJoinIndex: Long): BuddyInfo

  fun getUserForJoin(nUniqueJoinIndex: Long): UserInfo
}
