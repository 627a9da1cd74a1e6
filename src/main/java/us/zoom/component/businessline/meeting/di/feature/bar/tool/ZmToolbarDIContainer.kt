/*
 * Keeps the toolbar's dependencies and builds one ZmToolbarPageController from the SDK components,
 * event API and application context the first time it is asked for.
 */
package us.zoom.component.businessline.meeting.di.feature.bar.tool

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmToolbarDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
) {

    companion object{
        private const val TAG = "ZmToolbarDIContainer"
    }


    /**
     * The default lazy is synchronized, so every read from this container returns the same
     * controller instance.
     */
    val pageController: ZmToolbarPageController by lazy {
        ZmToolbarPageController(sdk, eventBus, appCtx)
    }

}
