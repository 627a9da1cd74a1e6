/*
 * Reacts to in-meeting view-mode switches. onSceneChanged logs the new scene, passes a live layout
 * flag when live is on, records telemetry for speaker and gallery entries, and then forwards the
 * event to the owning activity if that activity is also a SceneSwitchedListener. Nothing is stored
 * between calls.
 */
package com.belrozo.videobox.conference.ui.scene

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.monitorlog.MonitorLogHelper
import us.zoom.core.helper.Logger2
import us.zoom.switchscene.notification.SceneSwitchedListener
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.MediaStreamInfo

/**
 * 该类是在会议中的切换视图模式的辅助类
 */
class ConfMeetingSceneSwitchedListener(
    private val owner: FragmentActivity
    ): SceneSwitchedListener {

    companion object {
        private const val TAG = "ConfMeetingSceneSwitchedListener"
    }

    /**
     * Does nothing when there is no default conf status or live is off. Otherwise GalleryViewScene
     * passes false and every other scene, for example MainScene, passes true.
     */
    private fun updateLiveLayoutMode(scene: PrincipleScene) {
        val status: IDefaultConfStatus? = ConfInstMgr.getInstance().defaultConfStatus
        if (status != null && status.isLiveOn) {
            val isShown = scene != PrincipleScene.GalleryViewScene
            status.setLiveLayoutMode(isShown)
        }
    }

    /**
     * Only an owner that implements SceneSwitchedListener itself is notified; any other activity
     * is skipped without a log.
     */
    private fun notifySceneListener(scene: PrincipleScene, insideScene: InsideScene) {
        (owner as? SceneSwitchedListener)?.onSceneChanged(scene, insideScene)
    }

    override fun onSceneChanged(principleScene: PrincipleScene, insideScene: InsideScene) {
        Logger2.e(TAG, "[onSceneChanged] principleScene:$principleScene, insideScene:$insideScene")
        // 当前视图模式为演讲者视图或者画廊视图，通知Live更新当前样式。
        updateLiveLayoutMode(principleScene)
        reportSceneTelemetry(principleScene, insideScene)

        // Runs last, so the owner hears of the switch only after the live layout and telemetry
        // have been handled.
        notifySceneListener(principleScene, insideScene)
    }

    private fun reportSceneTelemetry(
        scene: PrincipleScene,
        insideScene: InsideScene
    ) {
        // Only two cases report: MainScene with SpeakerScene inside, and GalleryViewScene with any
        // inside scene. The two telemetry calls differ only in their first argument.
        when {
            scene == PrincipleScene.MainScene && insideScene == MainInsideScene.SpeakerScene -> {
                // 切换到演讲者视图
                MonitorLogHelper.logSpeakerSceneEntered() //数据打点
                TelemetryHelper.getInstance().sendMeetingInteractWithPreference(
                    308,
                    82,
                    128,
                    263,
                    2,
                    MediaStreamInfo()
                )
            }
            // 切换到画廊视图
            scene == PrincipleScene.GalleryViewScene -> {
                MonitorLogHelper.logGalleryViewSceneEntered() //数据打点
                TelemetryHelper.getInstance().sendMeetingInteractWithPreference(
                    125,
                    82,
                    128,
                    263,
                    2,
                    MediaStreamInfo()
                )
            }

            else -> {}
        }
    }
}
