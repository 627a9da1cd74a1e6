package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * Interface for providing breakout room functionality.
 * This interface allows to get breakout room items from the SDK.
 * It contains the breakout room controller, member lookup, and status.
 */
interface BreakoutRoomProvider {
  fun getBreakoutRoomController(): BreakoutRoomController
  /**
   * The type is BreakoutRoomUserManager; BreakoutRoomMemberLookup is a separate interface.
   */
  fun getBreakoutRoomMemberLookup(): BreakoutRoomUserManager
  fun getBreakoutRoomStatus(): BreakoutRoomStatus
}
