/*
 * Implements MultitaskingDataSource without touching any layout. Each method only writes a debug
 * log. The queries answer null for the scene state and 0 for both heights, and the layout commands
 * have no effect. ZmMultitaskingDIContainer falls back to it, so callers must cope with a null
 * scene and zero sizes.
 */
package us.zoom.meeting.multitasking.controller.data

import android.util.Size
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.switchscene.ui.data.InsideScene
import us.zoom.switchscene.ui.data.PrincipleScene

class MultitaskingFakeDataSource : MultitaskingDataSource {

    companion object {
        private const val TAG = "MultitaskingFakeDataSource"
    }

    override fun getLatestSceneState(): Pair<PrincipleScene, InsideScene>? {
        Logger.d(TAG, "getLatestSceneState() called")
        return null
    }

    override fun getToolbarHeight(): Int {
        Logger.d(TAG, "getToolbarHeight() called")
        return 0
    }

    override fun resetToInitialLayout() {
        Logger.d(TAG, "resetToInitialLayout() called")
    }

    override fun getContentHeight(): Int {
        Logger.d(TAG, "getContentHeight() called")
        return 0
    }

    override fun cancelLayoutAnimation() {
        Logger.d(TAG, "cancelLayoutAnimation() called")
    }

    override fun resizeLayout(size: Size) {
        Logger.d(TAG, "resizeLayout() called")
    }

}
