package us.zoom.biz_wrraper.record.utils

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.monitorlog.MonitorLogEvent
import us.zoom.core.helper.Logger2

object RecordTracker {

    // Constant tracking tag value
    const val TRACKING_TAG = "ZMConfEventTracking"

    /**
     * Logs the state of a recording, either start or stop, based on the provided flag.
     *
     * @param startRecord - Indicates whether the recording has started (true) or stopped (false).
     * @param isCmr - Whether the recording concerned is a CMR recording.
     */
    fun trackRecordState(startRecord: Boolean, isCmr: Boolean) {
        // Only this event code differs between start and stop; the other event arguments are
        // fixed.
        val configValue = if (startRecord) 15 else 16
        val logger = MonitorLogEvent.Builder()
            .setEvent(0, 1, 8, configValue)
            .putBoolean(35, isCmr)
            .build()

        logger.report()
    }

    /**
     * Tracks a specific recording event by passing meeting interaction info to the current conference instance.
     *
     * @param eventName - The specific event code to be tracked.
     */
    fun trackRecordEvent(eventName: Int) {
        // The logged message is the same for every eventName.
        Logger2.log(TRACKING_TAG, "trackInMeetingRecord")

        val meetingInteractInfo = ConfAppProtos.MeetingInteractInfo.newBuilder()
            .setEventSource(31) // Event source identifier
            .setEventType(6) // Event type identifier
            .setEventName(eventName) // Custom event code passed from the caller
            .setEventLocation(83) // Location identifier
            .build()

        // This reads the current conference instance, whereas trackRecordState builds no instance
        // data.
        ConfInstMgr.getInstance().currentConfInst.trackingMeetingInteract(meetingInteractInfo)
    }
}
