package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.ImplInjectable
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingAvailability
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiEmojiHandler

/**
 * Interface for implementation container.
 * This interface allows to get implementation containers from the SDK.
 * It contains the universal UI implementation, and meeting item implementation.
 */
interface ImplContainer {
  val universalUiImpl: ImplInjectable<UniversalUiEmojiHandler>
  /**
   * The host supplies these handlers through inject and removes them through uninject.
   */
  val meetingImpl: ImplInjectable<MeetingAvailability>
}
