package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionProvider
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationProvider
import us.zoom.component.sdk.meetingsdk.api.audio.AudioProvider
import us.zoom.component.sdk.meetingsdk.api.bo.BOComponent
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomProvider
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint
import us.zoom.component.sdk.meetingsdk.api.nvf.NvfProvider
import us.zoom.component.sdk.meetingsdk.api.render.RenderController
import us.zoom.component.sdk.meetingsdk.api.share.ShareModule
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementProvider
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiManager
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.video.VideoControlProvider
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsProvider
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarControls
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardProvider

/**
 * Interface for SDK components.
 * This interface allows to get SDK components from the SDK.
 * It contains the video effects, meeting, render, annotation, universal UI, NVF, web whiteboard,
 * breakout room, share, UI management, buddy, video, webinar, AI Companion, user and audio components.
 */
interface SdkComponents {
  /**
   * Some entries are providers that expose a controller property, others are the controller or
   * manager itself; check the type before chaining.
   */
  val videoEffects: VideoEffectsProvider
  val meeting: MeetingEntryPoint
  val render: RenderController
  val annotate: AnnotationProvider
  val universalUi: UniversalUiManager
  val nvf: NvfProvider
  val webWhiteboard: WebWhiteboardProvider
  /**
   * This provider bundles the breakout controller, user manager and status objects.
   */
  val breakout: BreakoutRoomProvider
  fun getBOComponent(): BOComponent
  val share: ShareModule
  val uiManagement: UiManagementProvider
  /**
   * It also exposes buddyInfoAccessor for querying the BuddyInfo values it creates.
   */
  val buddy: BuddyInfoFactory
  val video: VideoControlProvider
  val webinar: WebinarControls
  val aiCompanion: AiCompanionProvider
  val user: UserInfoFactory
  val audio: AudioProvider

  /**
   * The entries above under the names the conference pages call them by (getShareModule is share,
   * getVideoApi and getGalleryApi are video, getUserApi is user, getMeetingEntryPoint is meeting),
   * and the conference APIs of MeetingSdkComponents.getConfApi.
   */
  fun getShareModule(): ShareModule
  fun getVideoApi(): VideoControlProvider
  fun getGalleryApi(): VideoControlProvider
  fun getUserApi(): UserInfoFactory
  fun getMeetingEntryPoint(): MeetingEntryPoint
  fun getConfApi(): ConfApi
}
