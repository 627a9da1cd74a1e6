package us.zoom.component.businessline.meeting.events

/**
 * A sealed class representing various custom events that can occur during a meeting.
 *
 * Subclasses:
 *
 * - [PositionEvent]: Carries a position.
 * - [VisibilityEvent]: Carries a visibility flag.
 * - [RequestEvent]: Carries a request id.
 * - [ToggleEvent]: Carries an on/off state.
 */
sealed class MeetingCustomEvent {

    /**
     * An event carrying a position.
     *
     * @property x The X-coordinate of the position.
     * @property y The Y-coordinate of the position.
     */
    class PositionEvent(
        val x: Float,
        val y: Float
    ) : MeetingCustomEvent()

    /**
     * An event carrying a visibility flag.
     *
     * @property show Whether the element should be shown.
     */
    class VisibilityEvent(val show: Boolean) : MeetingCustomEvent()

    /**
     * An event carrying a request id.
     *
     * @property requestId The id of the request.
     */
    class RequestEvent(val requestId: Int) : MeetingCustomEvent()

    /**
     * An event carrying an on/off state.
     *
     * @property on Whether the state is on.
     */
    class ToggleEvent(val on: Boolean) : MeetingCustomEvent()
}
