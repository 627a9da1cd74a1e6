package us.zoom.component.sdk.meetingsdk.api

import us.zoom.component.sdk.meetingsdk.api.container.ConfApi
import us.zoom.component.sdk.meetingsdk.api.container.ImplContainer
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents
import us.zoom.component.sdk.meetingsdk.api.container.SinkApi
import us.zoom.component.sdk.meetingsdk.api.container.SinkContainer
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStartApi

/**
 * Zoom Meeting SDK components.
 * This interface is used to access the components of the Zoom Meeting SDK.
 * It contains the SDK components, the implementation container, and the sink container.
 */
interface MeetingSdkComponents {
  fun getSdkContainer(): SdkComponents
  /**
   * Both containers hand out ImplInjectable and Observable2 entries, not finished components.
   */
  fun getMeetingContainer(): ImplContainer
  fun getContainerApi(): SinkContainer
  fun getSinkApi(): SinkApi
  fun getConfApi(): ConfApi
  /**
   * What the host app customizes in the meeting screens.
   */
  fun getCustomizeOptions(): CustomizeOptions
  /**
   * The meeting start flow (its login hook).
   */
  fun getMeetingApi(): MeetingStartApi
}
