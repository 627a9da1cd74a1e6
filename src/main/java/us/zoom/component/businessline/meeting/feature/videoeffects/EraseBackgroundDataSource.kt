/*
 * Turns erase-background requests into calls on the SDK video control, fetching the current
 * session on every call instead of holding one. Plain erasing and mask-based erasing are separate
 * switches. Each method returns the SDK's Boolean unchanged.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class EraseBackgroundDataSource constructor(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : us.zoom.feature.videoeffects.api.EraseBackgroundDataSource {

    companion object {
        private const val LOG_TAG = "ZmEraseBackgroundDataSource"
    }

    override fun disableEraseBackground(): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl()
            .enableSmartEraseBackground(sessionInfo, false)
    }

    /**
     * Switching the mask mode off sends zero width and height and a null pixel array.
     */
    override fun disableEraseBackgroundWithMask(): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl()
            .enableEraseBackgroundWithMask(sessionInfo, false, 0, 0, null)
    }

    override fun enableEraseBackground(): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl()
            .enableSmartEraseBackground(sessionInfo, true)
    }

    /**
     * Width, height and pixels are passed through unchanged, with no check here that pixels holds
     * width * height entries (8 for a 4x2 mask).
     */
    override fun enableEraseBackgroundWithMask(
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl()
            .enableEraseBackgroundWithMask(sessionInfo, true, width, height, pixels)
    }

    /**
     * Queries the SDK for the current session on each call; nothing is cached in this class.
     */
    override fun isEBApplied(): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().isEraseBackgroundOpened(sessionInfo)
    }

}
