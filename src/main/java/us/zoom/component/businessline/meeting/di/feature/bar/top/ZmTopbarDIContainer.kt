/*
 * Keeps the top bar's dependencies, including a SceneManager, and builds one
 * ZmTopbarPageController from them on first access. The controller receives the SDK components,
 * event API, scene manager and context in that order.
 */
package us.zoom.component.businessline.meeting.di.feature.bar.top

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmTopbarDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sceneMgr:SceneManager,
    private val mainScope: CoroutineScope
) {

    companion object{
        private const val TAG = "ZmToolbarDIContainer"
    }


    /**
     * The scene manager goes third, between the event API and the context. The synchronized lazy
     * yields one shared instance per container.
     */
    val pageController: ZmTopbarPageController by lazy {
        ZmTopbarPageController(sdk, eventBus,sceneMgr, appCtx)
    }

}
