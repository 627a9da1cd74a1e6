/*
 * Builds the share viewer page controller on first use and keeps that one instance for as long as
 * this container lives, passing it the context, SDK components, scene manager, event bus and main
 * scope given to the constructor.
 */
package us.zoom.component.businessline.meeting.di.feature.scene.shareviewer

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmShareViewerDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope,
) {
    companion object {
        private const val TAG = "ZmGalleryDIContainer"
    }

    /**
     * Kotlin's default lazy mode synchronizes the first read, so callers that ask for the
     * controller at the same time still share a single instance.
     */
    val shareViewerPageCtrl: ZmShareViewerPageController by lazy {
        ZmShareViewerPageController(
            appCtx,
            sdk,
            sceneMgr,
            eventBus,
            mainScope,
        )
    }
}
