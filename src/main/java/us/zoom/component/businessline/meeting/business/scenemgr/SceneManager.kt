/*
 * Switches the meeting scene by posting feature display events on the shared event bus from the
 * main scope, and reads the current scene back from the tablet root page's route. A chosen scene
 * can be saved to preferences by enum ordinal, and restoreDefaultScene shows that saved choice
 * again, falling back to Speaker.
 */
package us.zoom.component.businessline.meeting.business.scenemgr

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRootPage
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.libtools.storage.PreferenceUtil

/**
 * 管理会议场景的切换，并保存默认场景
 */
class SceneManager(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
) {

    fun getCurrentScene(): IZmMeetingScene {
        // Only the three known tablet routes map to a scene; any other route, or any non-tablet UI
        // mode, yields None.
        return if (ZmMeetingManager.uiMode == ZmMeetingUIMode.TABLET) {
            when (ZmMeetingManager.diContainer.getLayoutContainer().tabletRootPageCtrl.routeState.value) {
                ZmTabletRootPage.speakerRoute -> IZmMeetingScene.Speaker
                ZmTabletRootPage.galleryRoute -> IZmMeetingScene.Gallery
                ZmTabletRootPage.shareViewerRoute -> IZmMeetingScene.ShareViewer
                else -> IZmMeetingScene.None
            }
        } else
            IZmMeetingScene.None
    }

    fun loadDefaultScene(): IZmMeetingScene {
        // The saved value is the enum ordinal, so reordering IZmMeetingScene changes what old
        // saves mean. With nothing saved the read returns -1, getOrNull(-1) gives null and Speaker
        // is used; a stored ordinal past the last entry falls back the same way.
        return IZmMeetingScene.entries.getOrNull(PreferenceUtil.readIntValue(defaultSceneKey, -1)) ?: IZmMeetingScene.Speaker
    }

    fun restoreDefaultScene() {
        showScene(loadDefaultScene())
    }


    /**
     * Saving happens before the event is built, so None is also stored as the default even though
     * it posts nothing.
     */
    fun showScene(scene: IZmMeetingScene, saveToDefault: Boolean = false) {
        if (saveToDefault) {
            PreferenceUtil.saveIntValue(defaultSceneKey, scene.ordinal)
        }
        // Each visible scene maps to a different event type, all carrying the SHOW action; None
        // maps to null and skips the launch below.
        val event = when (scene) {
            IZmMeetingScene.None -> null
            IZmMeetingScene.Speaker -> ZmFeatureDisplayEvent.Dismiss(action = ZmFeatureDisplayEvent.Action.SHOW)
            IZmMeetingScene.Gallery -> ZmFeatureDisplayEvent.Hide(action = ZmFeatureDisplayEvent.Action.SHOW)
            IZmMeetingScene.ShareViewer -> ZmFeatureDisplayEvent.Refresh(action = ZmFeatureDisplayEvent.Action.SHOW)
        }
        event?.let {
            eventBus.launchFeatureEvent(mainScope, it)
        }
    }

    companion object {
        private const val logTag = "ZmMeetingSceneMgr"

        /**
         * Built from logTag, so the preference key is "ZmMeetingSceneMgr.key.default.scene";
         * renaming logTag would orphan saved defaults.
         */
        private const val defaultSceneKey = "$logTag.key.default.scene"
    }

}
