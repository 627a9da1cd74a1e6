/*
 * Starts the meeting web whiteboard in one of two ways. openActiveWb initializes the WebWbManager
 * singleton, but only when WebWbUtils reports the feature enabled. openActiveWbByHookEvent instead
 * sends an open-document event for the current share session through MeetingWebWbContainerSink.
 */
package com.belrozo.videobox.webwb.utils

import com.belrozo.videobox.webwb.WebWbManager
import com.belrozo.videobox.webwb.jni.MeetingWebWbContainerSink
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.core.helper.Logger2

/**
 * 团队白板使用工具类
 */
object MeetingWebWbUtils {
    private const val TAG = "MeetingWebWbUtilsKt"

    /**
     * 根据当前会议情况打开白板
     */
    @JvmStatic
    fun openActiveWb() {
        if (!WebWbUtils.isMeetingWebWbEnabled()) {
            return
        }
        WebWbManager.getInstance().initialize()
    }

    /**
     * hook消息，强制请求白板
     */
    fun openActiveWbByHookEvent() {
        val sessionId = WebWbUtils.getWebWbSessionId()
        // A non-empty session id counts as an active share. The hook is skipped when there is no
        // share, or when this client is itself presenting the whiteboard.
        val hasActiveShare = sessionId.isNotEmpty()
        if (!hasActiveShare || WebWbUtils.isPresentingWhiteboard()) {
            return
        }
        Logger2.e(TAG, "tryOpenActiveWbByHookEvent")
        MeetingWebWbContainerSink.INSTANCE.hookOpenActivityDocEvent(
            sessionId,
            WebWbUtils.getWebWbTimestamp()
        )
    }
}
