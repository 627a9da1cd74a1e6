/*
 * Routes meeting events from producers to collectors through five separate hot shared flows, one
 * for each event type, with tip events carried by the status methods. Collectors subscribe through
 * the collect or launch-collector methods, each of which starts a coroutine in the caller's scope.
 * Producers either suspend on an emit method or fire an event from a launch method. Collectors
 * must already be running before an event is sent, because nothing is replayed.
 */
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi

class ZmMeetingEventBus : ZmMeetingEventApi {

    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * The flows are built with no replay and no buffer. An event emitted while no collector is
     * active is dropped, and emit suspends until every current collector has taken the event.
     */
    private val customEvents = MutableSharedFlow<MeetingCustomEvent>()
    private val dialogEvents = MutableSharedFlow<ZmMeetingDialogEvent>()
    private val popupEvents = MutableSharedFlow<ZmMeetingPopupEvent>()
    private val featureDisplayEvents = MutableSharedFlow<ZmFeatureDisplayEvent>()
    private val tipEvents = MutableSharedFlow<TipEvent>()

    /**
     * Collection runs in a new coroutine in scope, and block handles one event at a time.
     * Cancelling the returned Job or the scope stops collection. Each call adds an independent
     * subscriber, so two calls deliver every event twice.
     */
    override fun launchFeatureEventCollector(
        scope: CoroutineScope,
        block: suspend (ZmFeatureDisplayEvent) -> Unit
    ): Job {
        return featureDisplayEvents.onEach {
            block.invoke(it)
        }.launchIn(scope)
    }

    /**
     * Status collectors receive TipEvent values from the same flow that launchStatusEvent and
     * emitStatusEvent write to.
     */
    override fun collectStatusEvents(
        scope: CoroutineScope,
        block: suspend (TipEvent) -> Unit
    ): Job {
        return tipEvents.onEach {
            block.invoke(it)
        }.launchIn(scope)
    }

    override fun collectPopupEvents(
        scope: CoroutineScope,
        block: suspend (ZmMeetingPopupEvent) -> Unit
    ): Job {
        return popupEvents.onEach {
            block.invoke(it)
        }.launchIn(scope)
    }

    override fun collectCommonEvents(
        scope: CoroutineScope,
        block: suspend (MeetingCustomEvent) -> Unit
    ): Job {
        return customEvents.onEach {
            block.invoke(it)
        }.launchIn(scope)
    }

    override fun collectDialogEvents(
        scope: CoroutineScope,
        block: suspend (ZmMeetingDialogEvent) -> Unit
    ): Job {
        return dialogEvents.onEach {
            block.invoke(it)
        }.launchIn(scope)
    }

    /**
     * Lets non-suspending code send an event. The emit runs in a coroutine of scope, so it still
     * waits for slow collectors without blocking the caller. The event is lost if the scope is
     * cancelled before it is emitted.
     */
    override fun launchCommonEvent(
        scope: CoroutineScope,
        event: MeetingCustomEvent
    ): Job {
        return scope.launch { customEvents.emit(event) }
    }

    override fun launchDialogEvent(
        scope: CoroutineScope,
        event: ZmMeetingDialogEvent
    ): Job {
        return scope.launch { dialogEvents.emit(event) }
    }

    override fun launchPopupEvent(
        scope: CoroutineScope,
        event: ZmMeetingPopupEvent
    ): Job {
        return scope.launch { popupEvents.emit(event) }
    }

    override fun launchFeatureEvent(
        scope: CoroutineScope,
        event: ZmFeatureDisplayEvent
    ): Job {
        return scope.launch { featureDisplayEvents.emit(event) }
    }

    override fun launchStatusEvent(
        scope: CoroutineScope,
        event: TipEvent
    ): Job {
        return scope.launch { tipEvents.emit(event) }
    }

    /**
     * The suspending variant emits in the caller's coroutine and returns once every current
     * collector has accepted the event.
     */
    override suspend fun emitCommonEvent(event: MeetingCustomEvent) {
        customEvents.emit(event)
    }

    override suspend fun emitDialogEvent(event: ZmMeetingDialogEvent) {
        dialogEvents.emit(event)
    }

    override suspend fun emitPopupEvent(event: ZmMeetingPopupEvent) {
        popupEvents.emit(event)
    }

    override suspend fun emitFeatureDisplayEvent(event: ZmFeatureDisplayEvent) {
        featureDisplayEvents.emit(event)
    }

    override suspend fun emitStatusEvent(event: TipEvent) {
        tipEvents.emit(event)
    }
}
