package us.zoom.zapp.external

import us.zoom.core.helper.Logger2
import us.zoom.switchscene.notification.SceneSwitchedListener
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappExtViewModel

/**
 * The meeting's scene changes as the meeting's app panel sees them: while the drive scene is
 * shown the panel is out of sight, so its web views are paused (as the fragment pauses them on
 * onPause); any other scene resumes them (as on onResume).
 */
class SceneSwitchListener : SceneSwitchedListener {

    companion object {
        private const val TAG = "ZappSceneSwitchListener"
    }

    override fun onSceneChanged(principleScene: PrincipleScene, insideScene: InsideScene?) {
        Logger2.info(TAG, "[onSceneChanged] principleScene:$principleScene, insideScene:$insideScene")
        val pool = ZappExtViewModel.getInstance(ZappAppInst.CONF_INST).getWebViewPool()
        if (principleScene == PrincipleScene.DriveScene) {
            pool.forEach { it.onPause() }
        } else {
            pool.forEach { it.onResume() }
        }
    }
}
