/*
 * A meeting service that listens for meeting state changes and calls the shared callback's
 * onPrepared when the state becomes Prepared. The listener is added in onCreate after base setup
 * and removed in onDestroy before base teardown. It also cancels one more notification id when
 * notifications are removed. Only when ZmOsUtils.isAtLeastU() is true does it post the conference
 * notification through SDKNotificationMgr.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.app.NotificationManager
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingStateListener
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.internal.helper.MeetingStateHelper
import us.zoom.libtools.utils.ZmOsUtils
import com.belrozo.videobox.sdk.SDKNotificationMgr

class ZmMeetingServiceForSDK : ZmMeetingServiceForSP() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSDK"

        /**
         * A single callback shared by every instance; nothing is called while it is null.
         */
        var callback: MeetingServiceCallback? = null
    }

    private val stateListener = object : ZmMeetingStateListener {

        override fun onMeetingStateChanged(
            info: ConfInstInfo,
            oldState: IZmMeetingState,
            newState: IZmMeetingState
        ) {
            // Compared by identity, so only the exact Prepared instance triggers the callback.
            if (newState === IZmMeetingState.Prepared) {
                callback?.onPrepared()
            }
        }
    }

    override fun removeNotification() {
        super.removeNotification()
        val nm = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return

        try {
            // Runs after the base removal; an exception from the cancel is logged and does not
            // propagate.
            nm.cancel(4)
        } catch (e: Exception) {
            Logger2.e(TAG, "removeNotification failed, MEETING_NOTIFICATION_ID")
        }

    }

    override fun showNotification() {
        if (ZmOsUtils.isAtLeastU()) {
            try {
                SDKNotificationMgr.showConfNotificationForSDK(
                    this, true,
                    getCurrentForegroundServiceType()
                )
            } catch (e: Exception) {
                Logger2.e(TAG, e, "showNotification")
                // Retries with the service type from MeetingStateHelper; an exception from this
                // retry is not caught.
                SDKNotificationMgr.showConfNotificationForSDK(
                    this, true,
                    MeetingStateHelper.getForegroundServiceType()
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        ZmMeetingManager.getStateRegistry().addStateListener(stateListener)
    }

    override fun onDestroy() {
        ZmMeetingManager.getStateRegistry().removeStateListener(stateListener)
        super.onDestroy()
    }

}
