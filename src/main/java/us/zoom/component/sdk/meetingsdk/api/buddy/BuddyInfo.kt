package us.zoom.component.sdk.meetingsdk.api.buddy

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for buddy information.
 * This interface contains buddy information.
 */
interface BuddyInfo {
  val jid: String

  val confInstInfo: ConfInstInfo

  /**
   * Held as a Long; BuddyInfoFactory passes 0 when no handle is given.
   */
  val nativeHandle: Long
}
