/*
 * Keeps the current wallpaper renderer, which clear() drops, and checks the process-wide
 * RenderUnitManager for render units still alive in a group.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.common.render.units.RenderUnitManager
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.presentmode.common.api.provider.WallpaperProvider
import us.zoom.uicommon.widget.ZmToast

class RenderDataSource {

    companion object {
        private const val TAG = "RenderDataSource"
    }

    var renderer: WallpaperProvider? = null

    fun clear() {
        Logger.info(TAG, "[onClear]")
        renderer = null
    }

    // Logs and shows a toast when render units of the given group are still alive.
    fun warnIfGroupUnreleased(groupIndex: Int) {
        // The count comes from the shared singleton pool, so it covers every unit in that group,
        // not just ones tied to this renderer.
        val pool = RenderUnitManager.getInstance()
        val groupSize = pool.countInGroup(groupIndex)
        // A count of zero or less means the group was fully released, and nothing is logged or
        // shown.
        if (groupSize > 0) {
            val msg =
                "Caution! There are $groupSize ZmRenderUnits in group $groupIndex that not released! Please check logs."
            Logger.error(TAG, msg)
            ZmToast.show(msg, 1)
        }
    }
}
