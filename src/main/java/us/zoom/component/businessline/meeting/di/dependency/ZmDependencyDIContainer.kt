/*
 * Lazily builds the meeting's feature managers from one shared context, SDK, scene manager, event
 * bus and main coroutine scope, and groups their start-up and tear-down into four components. Each
 * manager is created on first read, and `lazy`'s default synchronized mode means every later read
 * returns that same instance. The components hold initialize and release lambdas that refer to the
 * managers, so a manager is built only when one of those lambdas runs, not when its component is
 * read.
 */
package us.zoom.component.businessline.meeting.di.dependency

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.joinflow.ZmJoinFlowDependencyMgr
import us.zoom.component.businessline.meeting.feature.plist.PListDependencyManager
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.ZmShareCommonMgr
import us.zoom.component.businessline.meeting.feature.scene.shareout.manager.ZmShareOutMgr
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ZmShareViewerMgr
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoEffectsDependencyMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmDependencyDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmDependencyDIContainer"
    }

    /**
     * The managers take their dependencies in different argument orders: the share managers take
     * the scope last, the others take it second.
     */
    val plistMgr by lazy {
        PListDependencyManager(appCtx, mainScope, eventBus, sdk)
    }


    val joinflowMgr by lazy {
        ZmJoinFlowDependencyMgr(appCtx, mainScope, eventBus, sdk)
    }

    val veMgr by lazy {
        VideoEffectsDependencyMgr(appCtx, mainScope, eventBus, sdk)
    }

    val shareCommonMgr by lazy {
        ZmShareCommonMgr(appCtx, mainScope)
    }

    val shareOutMgr by lazy {
        ZmShareOutMgr(appCtx, eventBus, mainScope)
    }

    val shareViewerMgr by lazy {
        ZmShareViewerMgr(appCtx, sceneMgr, eventBus, mainScope)
    }

    /**
     * Each component pairs one manager's initialize with the release of that same cached instance.
     */
    val baseComponent by lazy { ZmDependencyComponent({ shareCommonMgr.initialize() }, { shareCommonMgr.release() }) }
    val stateComponent by lazy { ZmDependencyComponent({ shareViewerMgr.initialize() }, { shareViewerMgr.release() }) }
    val uiComponent by lazy { ZmDependencyComponent({ plistMgr.initialize() }, { plistMgr.release() }) }
    val featureComponent by lazy {
        // Release runs in the reverse of initialize order: shareOutMgr and then veMgr on start-up,
        // veMgr and then shareOutMgr on tear-down.
        ZmDependencyComponent({ shareOutMgr.initialize(); veMgr.initialize() }, { veMgr.release(); shareOutMgr.release() })
    }
}
