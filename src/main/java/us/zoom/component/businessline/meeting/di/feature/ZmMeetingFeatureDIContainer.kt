/*
 * Gives each meeting feature its own dependency container. Each one is built lazily on first read
 * from the same context, SDK, event bus, scene manager and main scope that this container
 * receives. Because `lazy` caches its value, every caller shares a single child container for each
 * feature for as long as this object lives. Only the share viewer and top bar containers receive
 * the scene manager; the rest take just the context, SDK, event bus and scope.
 */
package us.zoom.component.businessline.meeting.di.feature

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.di.feature.bar.tool.ZmToolbarDIContainer
import us.zoom.component.businessline.meeting.di.feature.bar.top.ZmTopbarDIContainer
import us.zoom.component.businessline.meeting.di.feature.chat.ZmChatDIContainer
import us.zoom.component.businessline.meeting.di.feature.multiinst.createbo.ZmCreateBODIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.gallery.ZmGalleryDIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.shareviewer.ZmShareViewerDIContainer
import us.zoom.component.businessline.meeting.di.feature.scene.speaker.ZmSpeakerDIContainer
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmMeetingFeatureDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sceneMgr: SceneManager,
    private val mainScope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmMeetingFeatureDIContainer"
    }

    val speakerContainer by lazy {
        ZmSpeakerDIContainer(appCtx, sdk, eventBus, mainScope)
    }

    val galleryContainer by lazy {
        ZmGalleryDIContainer(appCtx, sdk, eventBus, mainScope)
    }

    /**
     * The scene manager comes before the event bus here, while the top bar container below takes
     * it after; keep each order when editing these calls.
     */
    val shareViewerContainer by lazy {
        ZmShareViewerDIContainer(appCtx, sdk, sceneMgr, eventBus, mainScope)
    }

    val topbarContainer by lazy {
        ZmTopbarDIContainer(appCtx, sdk, eventBus, sceneMgr, mainScope)
    }

    val toolbarContainer by lazy {
        ZmToolbarDIContainer(appCtx, sdk, eventBus, mainScope)
    }

    val chatContainer by lazy {
        ZmChatDIContainer(appCtx, sdk, eventBus, mainScope)
    }

    val createBOContainer by lazy {
        ZmCreateBODIContainer(appCtx, sdk, eventBus, mainScope)
    }
}
