/*
 * Gives the phone layout's compose page controller base the application context passed in at
 * construction, and keeps references to the meeting SDK and the event bus.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller

import android.content.Context
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class PhoneLayoutController(
    private val sdk: MeetingSdkComponents,
     private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {
    /**
     * Returns the constructor's context unchanged.
     */
    override fun getAppContext(): Context {
        return appCtx
    }

    companion object {
        private const val TAG = "ZmPhoneLayoutController"
    }

}
