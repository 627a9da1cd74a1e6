/*
 * Recording contract: Boolean state queries, status and type as Int codes, time checks against
 * Long timestamps, a stop call taking a bStopCMR flag, and sink registration.
 */
package us.zoom.biz_interface_protocol.record

interface RecordProtocol {

    fun isRecording(): Boolean

    fun isStopTimeReached(stopTimestamp: Long): Boolean

    fun stopRecording(bStopCMR: Boolean): Boolean

    fun isRecordingPaused(): Boolean

    fun isStartTimeReached(startTimestamp: Long): Boolean

    fun isRecordingAllowed(): Boolean

    fun isUserRecording(userId: Long): Boolean

    fun getRecordStatus(): Int

    fun isCloudRecording(): Boolean

    fun isLocalRecording(): Boolean

    fun isRecordingEnabled(): Boolean

    fun getRecordingType(): Int
    fun registerSink(sink: RecordSink)
}
