/*
 * Backs the Driver scene page. It holds the SDK components, event bus and context passed in, and
 * overrides only getAppContext, which hands back that same context.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * Page controller for the Driver scene.
 */
class DriverScenePageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appContext: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmDriverScenePageController"
    }

    /**
     * Gives the base controller the context it was built with, not a freshly looked-up one.
     */
    override fun getAppContext(): Context {
        return appContext
    }
}
