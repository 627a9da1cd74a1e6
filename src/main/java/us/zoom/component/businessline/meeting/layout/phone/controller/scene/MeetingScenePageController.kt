/*
 * Keeps the meeting scene host's pager state, which is the ordered list of scene routes and the
 * selected one, behind a read-only StateFlow. onPrepare rebuilds that state without ASL, so
 * primary starts selected. switchScene moves the selection to a listed target that is not the
 * current route. If that target is already selected, it flips a boolean trigger flow instead,
 * because a StateFlow does not emit a value equal to its current one. setRoute records the shown
 * route that switchScene checks against.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.businessline.meeting.layout.phone.ui.ScenePagerState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

/**
 * Owns shared scene-host state, scene list and scene-switch triggers.
 */
class MeetingScenePageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appContext: Context,
) : ZmAbsComposePageController() {
    companion object {
        private const val TAG = "ZmMeetingScenePageController"
    }

    /**
     * Route last passed to setRoute; only switchScene's guard and its log lines read it.
     */
    private var currentRoute: String? = null
    private val sceneStateMutable: MutableStateFlow<ScenePagerState> = MutableStateFlow(ScenePagerState())

    val sceneState: StateFlow<ScenePagerState> = sceneStateMutable

    private val switchTriggerMutable: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val switchTrigger: StateFlow<Boolean> = switchTriggerMutable

    /**
     * With supportASL false this gives [driver, primary, gallery]; with true, ASL is placed
     * between primary and gallery.
     */
    private fun buildSceneRoutes(supportASL: Boolean): List<String> {
        val scenes = mutableListOf<String>()

        // Keep an explicit order: driver -> primary -> ASL -> gallery.
        scenes += ZmMeetingScenePage.driverSceneKey
        scenes += ZmMeetingScenePage.primarySceneKey
        if (supportASL) {
            scenes += ZmMeetingScenePage.aslSceneKey
        }
        scenes += ZmMeetingScenePage.gallerySceneKey
        return scenes
    }

    private fun buildSceneState(supportASL: Boolean): ScenePagerState {
        val sceneList = buildSceneRoutes(supportASL)

        // buildSceneRoutes always adds primary, so primary is always selected here; first() is
        // reached only if that list changes.
        val selectedScene = if (sceneList.contains(ZmMeetingScenePage.primarySceneKey)) {
            ZmMeetingScenePage.primarySceneKey
        } else {
            sceneList.first()
        }
        return ScenePagerState(
            sceneList = sceneList,
            selectedScene = selectedScene,
        )
    }

    private fun switchScene(target: String) {
        // Targets missing from the list, or equal to the route given to setRoute, are dropped.
        // Before setRoute runs, currentRoute is null and matches no target.
        if (!sceneState.value.sceneList.contains(target) || target == currentRoute) {
            Logger2.warn(TAG, "switchScene returns, current=$currentRoute, target=$target, stateValue=${sceneState.value}")
            return
        }

        if (target != sceneState.value.selectedScene) {
            Logger2.info(TAG, "switchScene called, current=$currentRoute, target=$target, stateValue=${sceneState.value}")
            sceneStateMutable.value = sceneState.value.copy(selectedScene = target)
        } else {
            Logger2.info(TAG, "switchScene trigger called, current=$currentRoute, target=$target")
            // Flip the trigger so observers are notified even though the selected scene is unchanged.
            switchTriggerMutable.value = !switchTrigger.value
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // ASL is always off here, so the list holds three scenes and primary is selected.
        sceneStateMutable.value = buildSceneState(false)
    }

    fun setRoute(route: String) {
        currentRoute = route
    }

    override fun getAppContext(): Context {
        return appContext
    }
}
