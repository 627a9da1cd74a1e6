package us.zoom.component.businessline.meeting.status

import com.belrozo.videobox.sdk.ConfSdkManager

/**
 * The meeting UI is locked when the host app has disabled minimizing the meeting
 * (ZoomUIService.enableMinimizeMeeting(false)): back then can't close the UI, and closing the
 * activity leaves the meeting.
 */
class ZmUiLockState {

    fun isLocked(): Boolean = !ConfSdkManager.getInstance().canMinimizeMeeting()
}
