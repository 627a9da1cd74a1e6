/*
 * Page controller for chat that gives the compose page base class the application context it was
 * built with; the SDK components and event bus are held privately.
 */
package us.zoom.component.businessline.meeting.feature.chat.controller

import android.content.Context
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ChatPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context,
) : ZmAbsComposePageController() {
    /**
     * Returns the constructor context unchanged.
     */
    override fun getAppContext(): Context {
        return appCtx
    }

    companion object {
        private const val TAG = "ZmChatPageController"
    }
}
