/*
 * Answers webinar questions for the meeting business line. The two local checks read the info
 * query for the default conference instance. querySimuliveHost hands its question to the PT side
 * through the business-line messenger and returns the Boolean reply directly.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.libtools.utils.StringUtils

object WebinarUtils {

    private const val LOG_TAG = "ZmWebinarUtils"

    fun isWebinarEnabled(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isSafeMode(confInstInfo)
    }

    fun isWebinarAttendee(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
        val meetingInfoApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        // Both names hold the same getInfoQuery result; the user counts as an attendee only when
        // file transfer is enabled and streaming is off.
        val meetingStatusApi = MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
        return meetingInfoApi.isFileTransferEnabled(confInstInfo) && !meetingStatusApi.isStreaming(confInstInfo)
    }

    fun querySimuliveHost(meetingHostId: String): Boolean {
        var isSimuliveHost = false
        val pt = BLCoreManager.getMessenger().getPTMessenger()

        if (pt != null) {
            Logger2.debug(LOG_TAG, "Ask PT to query SimuliveHost")
            // The host id is made non-null with safeString and serialized before sending. The call
            // goes over AIDL in the main thread mode, with each enum sent as its ordinal.
            isSimuliveHost = pt.queryBooleanResultInPT(
                IZmBusinessLine.Meeting.ordinal,
                "isSimuliveHost",
                IZmPTAwareMessage.QUERY_IS_SIMULIVE_HOST.ordinal,
                false,
                SerializationUtils.serializeToBytes(StringUtils.safeString(meetingHostId)),
                IZmBusinessLineIPCMode.AIDL.ordinal,
                IZmBusinessLineThreadMode.Main.ordinal
            )
        }
        // Stays false when no PT messenger exists.
        return isSimuliveHost
    }
}
