/*
 * Supplies the multitasking controller with layout measurements and resize actions for the
 * conference activity. Each call finds that activity through the class name reported by the
 * meeting service and the activity lifecycle manager; when it is absent, queries return null or 0
 * and resizes find no scene. A resize first rebuilds a scene-to-fragment map from the activity's
 * top-level fragments. It then reads the current principle and inside scene from the switch-scene
 * view model and passes the main-scene fragment to MultitaskingUseCase, while other scenes are
 * only logged. The map lives as long as this object, and entries are overwritten by type rather
 * than cleared.
 */
package com.belrozo.videobox.multitasking.data

import android.graphics.Rect
import android.util.ArrayMap
import android.util.Size
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.fragment.app.Fragment
import com.belrozo.videobox.conference.ui.fragment.DriveUIFragment
import com.belrozo.videobox.conference.ui.fragment.GalleryUIFragment
import com.belrozo.videobox.conference.ui.fragment.MainUIFragment
import com.belrozo.videobox.conference.ui.fragment.SignLanguageUIFragment
import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout
import com.belrozo.videobox.multitasking.usecase.MultitaskingUseCase
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.helper.ActivityLifecycleMgr
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

public class ZmConfMultitaskingDataSource : MultitaskingDataSource {
    companion object {
        private const val TAG = "ZmConfMultitaskingDataSource"
    }

    /**
     * Filled by setMapPrincipleScene2Fragment and read by getMainUIFragmentByScene; keys are only
     * ever set, so a lookup can return a fragment recorded during an earlier call.
     */
    private val sceneFragments = ArrayMap<PrincipleScene, Fragment>()

    /**
     * The same instance serves both resizes and cancelLayoutAnimation.
     */
    private val multitaskingUseCase = MultitaskingUseCase()

    /**
     * Refreshes the scene map before the lookup, so fragments attached since the last call are
     * found; yields null when there is no activity, no current scene, or no fragment recorded for
     * that scene.
     */
    private fun getCurrentSceneFragment(): Fragment? {
        Logger2.log(TAG, "getCurrentSceneFragment() called")

        val zmActivity = getConfActivity()
        val mainUIScene = if (zmActivity != null) {
            setMapPrincipleScene2Fragment(zmActivity)
            getMainUICurrentScene(zmActivity)?.first
        } else {
            Logger2.log(TAG, "getCurrentSceneFragment() called, zmActivity is null")
            null
        }

        val currentSceneFragment = if (mainUIScene != null) {
            getMainUIFragmentByScene(mainUIScene).also { fragment ->
                Logger2.log(TAG, "getCurrentSceneFragment() called, currentSceneFragment = $fragment")
            }
        } else {
            Logger2.log(TAG, "getCurrentSceneFragment() called, mainUIScene is null")
            null
        }

        return currentSceneFragment
    }

    private fun getMeetingService(): IZmMeetingService? {


        return ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
    }


    /**
     * Returns null when the meeting service is not registered, or when the activity found under
     * its class name is missing or is not a ZMActivity.
     */
    private fun getConfActivity():ZMActivity? {
        val service = getMeetingService() ?: return null
        val clazz:String = service.confActivityImplClassName
        return ActivityLifecycleMgr.getInstance().getActivityByClassName(clazz) as? ZMActivity
    }

    /**
     * restoreLayout is false, so the use case applies the given size instead of restoring the
     * initial layout.
     */
    override fun resizeLayout(size: Size) {
        resizeUILayout(size, false)
    }

    /**
     * Passes through the switch-scene view model's pair unchanged; null when the conference
     * activity or its view model is unavailable.
     */
    override fun getLatestSceneState(): Pair<PrincipleScene, InsideScene>? {
        Logger2.log(TAG, "getLatestSceneState() called")
        val zmActivity = getConfActivity() ?:let{
            return null
        }

        return getMainUICurrentScene(zmActivity)
    }

    override fun getContentHeight(): Int {
        val zmActivity = getConfActivity() ?:let{
            return 0
        }
        // Android R and later measure from window metrics; older versions fall back to the decor
        // view's visible frame.
        val contentHeight = if(ZmOsUtils.isAtLeastR()){
            val metrics: WindowMetrics = zmActivity.getWindowManager().currentWindowMetrics
            // Window height without the system bars, whether they are shown or not
            val windowInsets: WindowInsets = metrics.windowInsets
            // Example: bounds height 2400, top inset 80 and bottom inset 130 give 2400 - 80 - 130
            // = 2190.
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
           (metrics.bounds.height() - insets.top - insets.bottom)
        }else{
            // The visible display frame leaves out areas covered by visible system windows, so
            // unlike the R path this height can change as they appear or hide.
            val rect = Rect()
            zmActivity.window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.height()
        }

        return contentHeight
    }

    override fun cancelLayoutAnimation() {
        Logger2.log(TAG, "cancelLayoutAnimation() called")
        multitaskingUseCase.cancelLayoutAnimation()
    }

    /**
     * A null size with restoreLayout true asks the use case to restore the layout rather than
     * apply a size.
     */
    override fun resetToInitialLayout() {
        Logger2.log(TAG, "resetToInitialLayout() called")
        resizeUILayout(null, true)
    }

    /**
     * Reads the bottom control panel's laid-out height; this is 0 when there is no activity, when
     * the view is not in the hierarchy, or when layout has not happened yet.
     */
    override fun getToolbarHeight(): Int {
        val zmActivity = getConfActivity() ?: return 0
        val bottomControlPanelNew = zmActivity.findViewById<ZmRecycleMobileMeetingBottomControlLayout>(
            R.id.bottomControlPanelNew
        )

        return bottomControlPanelNew?.let {
            return bottomControlPanelNew.getHeight() ?: 0
        }?:let{
            return 0
        }
    }

    /**
     * 处理和转发到具体的Scene
     */
    private fun resizeUILayout(size: Size?, restoreLayout:Boolean) {
        Logger2.log(
            TAG, "resizeUILayout() called, size = $size, restoreLayout = $restoreLayout"
        )

        // This call also refreshes sceneFragments as a side effect; the scene pair is then read
        // again below to get the child scene.
        val sceneFragment = getCurrentSceneFragment()

        val zmActivity = getConfActivity()
        val mainUICurrentScene = zmActivity?.let {
            getMainUICurrentScene(it)
        }?:let{
            Logger2.log(TAG, "resizeUILayout() called, mainUICurrentScene is null")
            null
        }
        val mainScene = mainUICurrentScene?.first
        val childScene = mainUICurrentScene?.second
        Logger2.log(
            TAG,
            "resizeUILayout() called, mainScene = $mainScene, childScene = $childScene"
        )

        // Only MainScene leads to a layout change; for example, a reset while the gallery scene is
        // current is just logged.
        when(mainScene){
            PrincipleScene.MainScene ->{
                // 主会议页面，支持多任务布局调整
                multitaskingUseCase.resizeMainSceneLayout(
                    sceneFragment,
                    childScene,
                    size, restoreLayout)
            }
            PrincipleScene.DriveScene ->{
                // Drive 场景，不做处理
                Logger2.log(
                    TAG,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.DriveScene}, nothing to do."
                )
            }
            PrincipleScene.GalleryViewScene ->{
                // 画廊视图场景，不做处理
                Logger2.log(
                    TAG,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.GalleryViewScene}, nothing to do."
                )
            }
            PrincipleScene.SignLanguageScene ->{
                // 手语查看页面，不做处理
                Logger2.log(
                    TAG,
                    "resizeUILayout() called, Current scene: ${PrincipleScene.SignLanguageScene}, nothing to do."
                )
            }

            // Reached when there is no conference activity or the view model has no current scene.
            null ->{
                // 当前场景为空，无需处理
                Logger2.log(
                    TAG,
                    "resizeUILayout() called, Current scene: null, nothing to do."
                )
            }

            else ->{}
        }
    }

    /**
     * FragmentManager.fragments lists only fragments added directly to the activity, so fragments
     * nested in child managers are never mapped.
     */
    private fun getMainUIParentFragmentList(activity: ZMActivity): List<Fragment> {
        Logger2.log(TAG, "getMainUIParentFragmentList() called, activity = $activity")
        val host = activity.supportFragmentManager
        val fragments = host.fragments

        return fragments
    }

    /**
     * Each recognised fragment type is stored under its scene, and other types are skipped; if two
     * fragments share a type, the later one in the list replaces the earlier.
     */
    private fun setMapPrincipleScene2Fragment(activity: ZMActivity) {
        Logger2.log(TAG, "setMapPrincipleScene2Fragment() called, activity = $activity")
        val mainUIParentFragmentList = getMainUIParentFragmentList(activity)
        Logger2.log(TAG, "setMapPrincipleScene2Fragment() called, mainUIParentFragmentList = $mainUIParentFragmentList")
        mainUIParentFragmentList?.let { fragments ->
            for (fragment in fragments) {
                when (fragment) {
                    is MainUIFragment -> {
                        sceneFragments[PrincipleScene.MainScene] = fragment
                    }

                    is DriveUIFragment -> {
                        sceneFragments[PrincipleScene.DriveScene] = fragment
                    }

                    is GalleryUIFragment -> {
                        sceneFragments[PrincipleScene.GalleryViewScene] = fragment
                    }

                    is SignLanguageUIFragment -> {
                        sceneFragments[PrincipleScene.SignLanguageScene] = fragment
                    }
                }
            }
            Logger2.log(TAG, "setMapPrincipleScene2Fragment() called, mapPrincipleScene2Fragment = $sceneFragments")
        }
    }

    /**
     * Reads the cache only, so it depends on setMapPrincipleScene2Fragment having run first;
     * returns null for scenes with no recorded fragment.
     */
    private fun getMainUIFragmentByScene(
        principleScene: PrincipleScene
    ): Fragment? {
        Logger2.log(
            TAG, "getMainUIFragmentByScene() called, principleScene = $principleScene"
        )
        return sceneFragments[principleScene]
    }

    private fun getMainUICurrentScene(activity: ZMActivity): Pair<PrincipleScene, InsideScene>? {
        Logger2.log(TAG, "getMainUICurrentScene() called, activity = $activity")
        // Returns null when the activity has no switch-scene view model or that view model has no
        // current scene; otherwise a new Pair with the same two elements.
        val model = SwitchSceneHelper.getSwitchSceneViewModel(activity)
        val currentScene = model?.getCurrentScenePair()
        Logger2.log(TAG, "getMainUICurrentScene() called, currentScene = $currentScene")

        return currentScene?.let {
            Pair(it.first, it.second)
        }
    }

}
