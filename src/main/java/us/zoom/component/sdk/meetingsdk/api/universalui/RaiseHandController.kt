package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Handles queries for raise-hand state of users in a meeting.
 */
interface RaiseHandController {
    fun getRaiseHandIndex(info: ConfInstInfo, userId: Long): Int
    /**
     * Nullable. Callers must handle the case where there is no timestamp info for the user.
     */
    fun getRaiseHandTimeStamp(info: ConfInstInfo, userId: Long): ConfAppProtos.RaiseHandTimeStampInfoProto?
}
