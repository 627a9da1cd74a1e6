/*
 * Lists the channels through which SDK callbacks reach listeners, one Observable2 for each sink or
 * observer interface. A caller registers with observe and removes with unobserve on the property
 * whose type argument matches its listener; the type, not the property name, decides which
 * interface it accepts. MeetingSdkComponents.getContainerApi returns this container.
 */
package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.Observable2
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationObserver
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationPermissionObserver
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttObserver
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingRoomObserver
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSubRoomObserver
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiDialogSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiInfoSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiParamSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiPListSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiReactionSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiRoomSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.sink.web.WallpaperSink
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarQaSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink

/**
 * Interface for SDK sinks.
 * This interface allows to get SDK sinks from the SDK.
 * It contains the universal UI observable, meeting observable, interpretation observable, and live transcription observable.
 */
interface SinkContainer {
  val meetingStatusObservable: Observable2<MeetingEventSink>
  /**
   * The seven universal UI channels from here on each take a different sink type, so a listener
   * that needs several kinds of event must be registered on each matching channel.
   */
  val universalUiEventObservable: Observable2<UniversalUiParamSink>
  val universalUiListObservable: Observable2<UniversalUiVideoOrderSink>
  val universalUiStateObservable: Observable2<UniversalUiPListSink>
  val universalUiPageObservable: Observable2<UniversalUiInfoSink>
  val universalUiCallbackObservable: Observable2<UniversalUiDialogSink>
  val universalUiLayoutObservable: Observable2<UniversalUiReactionSink>
  val universalUiObservable: Observable2<UniversalUiRoomSink>
  /**
   * Meeting room observers and sub-room observers are registered separately.
   */
  val meetingSinkObservable: Observable2<MeetingRoomObserver>
  val meetingObservable: Observable2<MeetingSubRoomObserver>
  /**
   * Interpretation events and interpretation permission changes arrive on separate channels with
   * different observer types.
   */
  val interpretationObservable: Observable2<InterpretationObserver>
  val interpretationStatusObservable: Observable2<InterpretationPermissionObserver>
  val lttObservable: Observable2<LttObserver>
  val shareObservable: Observable2<ShareObserver>
  val webinarObservable: Observable2<WebinarQaSink>
  /**
   * Whiteboard data and whiteboard events are split, so a listener that needs both must be
   * registered twice.
   */
  val webWhiteboardObservable: Observable2<WhiteboardDataSink>
  val webWhiteboardEventObservable: Observable2<WhiteboardEventSink>
  val breakoutObservable: Observable2<BoListener>
  /**
   * Takes WallpaperSink listeners.
   */
  val webObservable: Observable2<WallpaperSink>
}
