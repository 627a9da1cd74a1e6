package us.zoom.component.sdk.meetingsdk.api.impl.meeting

/**
 * Interface representing the availability state of the meeting session.
 */
interface MeetingAvailability {

    /**
     * Checks whether a meeting session is currently available.
     *
     * @return true if a meeting session is available, false otherwise.
     */
    fun isAvailable(): Boolean
}
