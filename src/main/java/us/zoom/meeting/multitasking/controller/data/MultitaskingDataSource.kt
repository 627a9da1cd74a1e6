package us.zoom.meeting.multitasking.controller.data

import android.util.Size
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene

/**
 * Interface to provide meeting layout and scene information while multitasking.
 */
interface MultitaskingDataSource {
    /**
     * Get the [Pair] that represents the latest meeting scene state.
     * @return A [Pair] containing the [PrincipleScene] and [InsideScene], or null if unavailable.
     */
    fun getLatestSceneState(): Pair<PrincipleScene, InsideScene>?

    /**
     * Get the height of the meeting toolbar.
     */
    fun getToolbarHeight(): Int

    /**
     * Reset the meeting layout to its initial state.
     */
    fun resetToInitialLayout()

    /**
     * Get the height of the meeting content layout.
     */
    fun getContentHeight(): Int

    /**
     * Cancel the ongoing layout animation.
     */
    fun cancelLayoutAnimation()

    /**
     * Resize the meeting layout.
     * @param size The target size representing the desired width and height.
     */
    fun resizeLayout(size: Size)
}
