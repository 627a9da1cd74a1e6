/*
 * An event bus with five event kinds: status tips, custom meeting events, popups, dialogs and
 * feature-display events. Each kind comes in three forms: a collect that runs a block for every
 * event inside the given scope, a launch that sends one event from a new coroutine, and a
 * suspending emit. Collect and launch both return a Job that the caller can cancel. The collector
 * for feature events is named launchFeatureEventCollector, and its suspending sender is named
 * emitFeatureDisplayEvent.
 */
package us.zoom.component.businessline.meeting.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent

interface ZmMeetingEventApi {
    fun collectStatusEvents(scope: CoroutineScope, block: suspend (TipEvent) -> Unit): Job
    fun collectCommonEvents(scope: CoroutineScope, block: suspend (MeetingCustomEvent) -> Unit): Job
    fun collectPopupEvents(scope: CoroutineScope, block: suspend (ZmMeetingPopupEvent) -> Unit): Job
    fun collectDialogEvents(scope: CoroutineScope, block: suspend (ZmMeetingDialogEvent) -> Unit): Job
    fun launchFeatureEventCollector(scope: CoroutineScope, block: suspend (ZmFeatureDisplayEvent) -> Unit): Job
    /**
     * Unlike the matching emit, this does not suspend the caller; the event is sent inside the
     * scope it is given.
     */
    fun launchStatusEvent(scope: CoroutineScope, event: TipEvent): Job
    fun launchCommonEvent(scope: CoroutineScope, event: MeetingCustomEvent): Job
    fun launchPopupEvent(scope: CoroutineScope, event: ZmMeetingPopupEvent): Job
    fun launchDialogEvent(scope: CoroutineScope, event: ZmMeetingDialogEvent): Job
    fun launchFeatureEvent(scope: CoroutineScope, event: ZmFeatureDisplayEvent): Job
    suspend fun emitStatusEvent(event: TipEvent)
    suspend fun emitCommonEvent(event: MeetingCustomEvent)
    suspend fun emitPopupEvent(event: ZmMeetingPopupEvent)
    suspend fun emitDialogEvent(event: ZmMeetingDialogEvent)
    suspend fun emitFeatureDisplayEvent(event: ZmFeatureDisplayEvent)
}
