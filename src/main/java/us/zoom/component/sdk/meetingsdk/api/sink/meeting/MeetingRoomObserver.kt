package us.zoom.component.sdk.meetingsdk.api.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Listener interfaces that need to be invoked in some cases when meeting room status changes.
 */
interface MeetingRoomObserver {
    /**
     * Callback for room switch details result.
     * @param newRoomBytes new room information
     * @param oldRoomBytes old room information
     * @param swithDetailsBytes switch details
     */
    fun onRoomSwitchDetails(
        confInstInfo: ConfInstInfo,
        newRoomBytes: ByteArray,
        oldRoomBytes: ByteArray,
        swithDetailsBytes: ByteArray
    ): Unit = Unit

    /**
     * Callback for result of the request to open or close a feature.
     * @param isOK Indicates whether the result is successful.
     * @param featureType The feature change.
     */
    fun onFeatureStateChanged(confInstInfo: ConfInstInfo, isOK: Boolean, featureType: Int): Unit = Unit

    /**
     * Callback for notifying a feature status includes on, off, unknown
     * @param featureType The feature change.
     */
    fun onFeatureChanged(confInstInfo: ConfInstInfo, featureType: Int): Unit = Unit

    /**
     * Callback for meeting room switch result.
     * @param finalRoomBytes The current room information.
     * @param switchResultBytes The switch result.
     */
    fun onRoomSwitchResult(
        confInstInfo: ConfInstInfo,
        finalRoomBytes: ByteArray,
        switchResultBytes: ByteArray
    ): Unit = Unit

    /**
     * Callback for feature change status.
     * @param featureType The feature change.
     */
    fun onFeatureToggled(confInstInfo: ConfInstInfo, featureType: Int): Unit = Unit
}
