/*
 * Sits between the multitasking UI and MultitaskingDataSource. Each layout call is forwarded
 * unchanged to the data source: resize, reset, cancel animation and the height queries. Some calls
 * are logged under LOG_TAG first. getViewState builds a new ZmMultitaskingUiState on every call
 * from the data source's latest scene pair, so nothing is cached here. The only state held is the
 * data source given at construction.
 */
package us.zoom.meeting.multitasking.controller.usecase

import android.util.Size
import kotlin.Pair
import us.zoom.core.helper.Logger2
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.meeting.multitasking.controller.ui.enums.ZmInsideSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.enums.ZmMainSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.state.ZmMultitaskingUiState

/**
 * 多任务控制器UseCase：持有外部数据源，提供业务能力。
 */
class MultitaskingUseCase(private val dataSource: MultitaskingDataSource) {

    companion object {
        /**
         * Used by resizeLayout, getToolbarHeight, resetToInitialLayout and cancelLayoutAnimation;
         * getLayoutHeight and getViewState log nothing.
         */
        private const val LOG_TAG = "ZmMultitaskingUseCase"
    }

    /**
     * Maps the raw scene pair from the data source into the two UI enums. When the latest scene state
     * is null, both converters get null, so their own null handling decides the result.
     */
    private fun getCurrentSceneState(): Pair<ZmMainSceneInMultitaskingEnum, ZmInsideSceneInMultitaskingEnum> {
        val sceneState = dataSource.getLatestSceneState()
        val principalSceneInState = ZmMainSceneInMultitaskingEnum.fromScene(sceneState?.first)
        val insideSceneInState = ZmInsideSceneInMultitaskingEnum.fromScene(sceneState?.second)
        return Pair(principalSceneInState, insideSceneInState)
    }

    fun resizeLayout(layoutSize: Size) {
        // Logs the requested size before delegating; android.util.Size prints as width x height,
        // e.g. "size = 1080x720".
        Logger2.log(LOG_TAG, "resizeLayout() called, size = $layoutSize")
        dataSource.resizeLayout(layoutSize)
    }

    fun getLayoutHeight(): Int {
        // Returns the data source's content height unchanged, without logging.
        return dataSource.getContentHeight()
    }

    fun getViewState(): ZmMultitaskingUiState {
        // The first pair element is the main scene and the second the inside scene, matching the
        // named constructor arguments below.
        val (mainScene, insideScene) = getCurrentSceneState()
        return ZmMultitaskingUiState(
            mainSceneInMultitasking = mainScene,
            insideSceneInMultitasking = insideScene
        )
    }

    fun getToolbarHeight(): Int {
        Logger2.log(LOG_TAG, "getToolbarHeight() called")
        return dataSource.getToolbarHeight()
    }

    fun resetToInitialLayout() {
        Logger2.log(LOG_TAG, "resetToInitialLayout() called")
        dataSource.resetToInitialLayout()
    }

    fun cancelLayoutAnimation() {
        Logger2.log(LOG_TAG, "cancelLayoutAnimation() called")
        dataSource.cancelLayoutAnimation()
    }

    fun onAttach() {

    }

    fun onDetach() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    fun onPause() {

    }

    fun onResume() {

    }

    fun onStart() {

    }
}
