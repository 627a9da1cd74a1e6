/*
 * Keeps the dependencies for the breakout-room creation page and lazily constructs one
 * ZmCreateBOPageController from the SDK components, event API and application context.
 */
package us.zoom.component.businessline.meeting.di.feature.multiinst.createbo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmCreateBODIContainer (
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
){
    companion object{
        private const val TAG = "ZmCreateBODIContainer"
    }


    /**
     * The constructor takes the arguments as sdk, eventBus, appCtx, unlike the container's own
     * parameter order. The controller is then cached for this container's lifetime.
     */
    val pageController: ZmCreateBOPageController by lazy {
        ZmCreateBOPageController(sdk, eventBus, appCtx)
    }

}
