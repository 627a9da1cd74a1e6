package us.zoom.component.sdk.meetingsdk.api.buddy

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for creating buddies.
 * This interface allows to create buddies from the SDK.
 */
interface BuddyInfoFactory {
  /**
   * Both overloads use a nativeHandle of 0 when the argument is omitted.
   */
  fun newBuddyInfo(confInstType: Int, roomID: Int, jid: String, nativeHandle: Long = 0): BuddyInfo

  /**
   * Overload that takes a ConfInstInfo instead of confInstType and roomID.
   */
  fun newBuddyInfo(confInstInfo: ConfInstInfo, jid: String, nativeHandle: Long = 0): BuddyInfo

  fun getBuddyInfoAccessor(): BuddyInfoAccessor
}
