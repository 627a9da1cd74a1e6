/*
 * Picks, from the current inside scene, which InsideSceneUseCase resize to run and whether to
 * apply the given size or restore the full layout. It owns its own InsideSceneUseCase, so
 * cancelLayoutAnimation acts on that instance's animator. Scenes without a resize rule fall into
 * empty branches and are left untouched.
 */
package com.belrozo.videobox.multitasking.usecase

import android.util.Size
import androidx.fragment.app.Fragment
import us.zoom.core.helper.Logger2
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.MainInsideScene

class MultitaskingUseCase {

    private val insideSceneUseCase: InsideSceneUseCase = InsideSceneUseCase()

    fun resizeMainSceneLayout(
        currentSceneFragment: Fragment?,
        currentScene: InsideScene?,
        size: Size?,
        restoreLayout: Boolean
    ) {
        Logger2.log(
            TAG, "resizeMainSceneLayout() called, " +
                "currentSceneFragment = $currentSceneFragment, " +
                "currentScene = $currentScene, " +
                "size = $size, " +
                "restoreLayout = $restoreLayout"
        )
        // A null scene matches no branch, so nothing is resized. restoreLayout takes priority over
        // size: when it is true, size is ignored and null is passed. When it is false and size is
        // null, the callee still restores, because it treats null as restore.
        when (currentScene) {
            MainInsideScene.SpeakerScene -> {
                if (restoreLayout) {
                    insideSceneUseCase.resizeSpeakerSceneLayout(
                        currentSceneFragment,
                        null
                    )
                } else {
                    insideSceneUseCase.resizeSpeakerSceneLayout(
                        currentSceneFragment,
                        size
                    )
                }
            }
            // Both share scenes keep their current size here.
            MainInsideScene.ShareViewerScene,
            MainInsideScene.SharePresentScene -> {
            }
            MainInsideScene.NormalImmersiveScene -> {
                if (restoreLayout) {
                    insideSceneUseCase.resizeNormalImmersiveSceneLayout(
                        currentSceneFragment,
                        null
                    )
                } else {
                    insideSceneUseCase.resizeNormalImmersiveSceneLayout(
                        currentSceneFragment,
                        size
                    )
                }
            }
            // Always restores MATCH_PARENT, regardless of size and restoreLayout.
            MainInsideScene.ImmersiveShareScene -> {
                insideSceneUseCase.resizeNormalImmersiveSceneLayout(
                    currentSceneFragment,
                    null
                )
            }
            // These scenes are listed so that they match a branch that does nothing.
            MainInsideScene.PipCompanionScene,
            MainInsideScene.ProctoringModeViewerScene,
            MainInsideScene.SpotlightScene,
            MainInsideScene.OffAirScene,
            MainInsideScene.HostWillBeBackTipScene,
            MainInsideScene.WhiteboardScene,
            MainInsideScene.ProductionStudioScene,
            GalleryInsideScene.NormalScene,
            GalleryInsideScene.ImmersiveScene -> {
            }
        }
    }

    /**
     * Delegates to the owned InsideSceneUseCase, so it stops only an animation started through
     * this instance.
     */
    fun cancelLayoutAnimation() {
        insideSceneUseCase.cancelLayoutAnimation()
    }

    companion object {
        private const val TAG = "ZmMultitaskingUseCase"
    }
}
