/*
 * Exposes the meeting SDK's event channels through the SinkContainer interface, each as an
 * Observable2 typed by the listener interface its observers must implement. Every property is
 * backed by an existing shared object rather than a new instance. The container therefore holds no
 * state of its own, and any number of containers hand out the same channels. A caller picks a
 * property, registers a listener of the matching sink type on the returned Observable2, and that
 * registration lives on the shared object.
 */
package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.Observable2
import us.zoom.component.sdk.meetingsdk.api.container.SinkContainer
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationObserver
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationPermissionObserver
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener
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
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmFeatureUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmLayoutUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmRaiseHandUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.web.ZmWebAgentSink
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink

/**
 * This class can be created freely, since every getter resolves to the same object on each read
 * and nothing is allocated or cached here.
 */
class ZmObservablesContainer : SinkContainer {

    companion object {
        private const val TAG = "ZmObservablesContainer"
    }

    /**
     * Each property has a custom getter and no backing field, so every read returns the
     * ZmBOUniversalUiSink object itself. The listener type, UniversalUiRoomSink, comes from the
     * type argument.
     */
    override val universalUiObservable: Observable2<UniversalUiRoomSink>
        get() = ZmBOUniversalUiSink
    /**
     * The element type fixes which interface a listener must implement: here
     * MeetingSubRoomObserver, served by the ZmMultiConfEventSink object.
     */
    override val meetingObservable: Observable2<MeetingSubRoomObserver>
        get() = ZmMultiConfEventSink
    override val interpretationObservable: Observable2<InterpretationObserver>
        get() = ZmInterpretationSink
    override val lttObservable: Observable2<LttObserver>
        get() = ZmLTTTextSink
    override val universalUiEventObservable: Observable2<UniversalUiParamSink>
        get() = ZmAicUniversalUiSink
    override val webWhiteboardObservable: Observable2<WhiteboardDataSink>
        get() = ZmWebWbUISink
    override val webWhiteboardEventObservable: Observable2<WhiteboardEventSink>
        get() = ZmWebWbEventSink
    /**
     * There are two interpretation channels with different listener types.
     * InterpretationPermissionObserver registrations go to ZmSignInterpretationSink, while
     * interpretationObservable goes to ZmInterpretationSink.
     */
    override val interpretationStatusObservable: Observable2<InterpretationPermissionObserver>
        get() = ZmSignInterpretationSink
    override val breakoutObservable: Observable2<BoListener>
        get() = ZmBOControlSink
    /**
     * The seven universalUi properties each resolve to a distinct object with its own sink type. A
     * listener must therefore be registered on every universalUi channel it needs.
     */
    override val universalUiPageObservable: Observable2<UniversalUiInfoSink>
        get() = ZmRaiseHandUniversalUISink
    override val universalUiLayoutObservable: Observable2<UniversalUiReactionSink>
        get() = ZmProcessEmojiUniversalUISink
    override val universalUiCallbackObservable: Observable2<UniversalUiDialogSink>
        get() = ZmConfUserActionUniversalUISink
    /**
     * The meeting channels are also split: MeetingRoomObserver goes to ZmFeatureUISink,
     * MeetingEventSink to ZmMeetingUISink, and MeetingSubRoomObserver to ZmMultiConfEventSink.
     */
    override val meetingSinkObservable: Observable2<MeetingRoomObserver>
        get() = ZmFeatureUISink
    override val universalUiStateObservable: Observable2<UniversalUiPListSink>
        get() = ZmPListUniversalUISink
    override val meetingStatusObservable: Observable2<MeetingEventSink>
        get() = ZmMeetingUISink
    override val universalUiListObservable: Observable2<UniversalUiVideoOrderSink>
        get() = ZmLayoutUniversalUISink
    override val shareObservable: Observable2<ShareObserver>
        get() = ZmShareUISink
    override val webObservable: Observable2<WallpaperSink>
        get() = ZmWebAgentSink
    /**
     * WebinarQaSink listeners attach to ZmAttendeeUISink. Any new abstract property on
     * SinkContainer needs a matching override here, or this class no longer compiles.
     */
    override val webinarObservable: Observable2<WebinarQaSink>
        get() = ZmAttendeeUISink
}
