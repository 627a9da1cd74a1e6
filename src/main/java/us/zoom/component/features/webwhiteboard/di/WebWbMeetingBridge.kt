package us.zoom.component.features.webwhiteboard.di

import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.sdk.commonsdk.utils.DomainUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

/**
 * The meeting side of the "switch back to the classic whiteboard" tip.
 */
class WebWbMeetingBridge {

    /** Whether the tip's "open classic whiteboard" button was clicked. */
    private var oldWbTipClicked = false

    /** The meeting SDK answers only once it is initialized (the natives' own gate). */
    fun isAvailable(): Boolean = MeetingSDKMgr.isInitialized()

    /** Whether the meeting supports breakout rooms. */
    fun isBoSupported(): Boolean = CreateBoUtils.isBoSupported()

    /** The in-meeting web domain. */
    fun webDomain(): String = DomainUtils.getWebDomain(true)

    /** Tells the web whiteboard to wait for the classic whiteboard to start. */
    fun setOpenOldWb(open: Boolean) {
        WebWhiteboardManager.diContainer.getController().waitForOldWhiteboard(open)
    }

    fun setOldWbTipClicked(clicked: Boolean) {
        oldWbTipClicked = clicked
    }

    /**
     * Stops the tip from showing again. WebWhiteboardControl.saveWhiteboard is the first-commit
     * name over the engine's hideBackClassicWBTip native.
     */
    fun disableSwitchOldWbTip() {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl()
            .saveWhiteboard(WebWbUtils.getConfInstInfo())
    }
}
