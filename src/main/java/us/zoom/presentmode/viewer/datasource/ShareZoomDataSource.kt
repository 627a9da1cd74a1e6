/*
 * Tracks zoom state for shared content: the current scaling, the ZoomFactor it matches, the view
 * size and a cached destination rectangle. Assigning a new scaling value first lets
 * updateMatchedZoomFactor move zoomFactor to a matching factor, then stores the value. reset()
 * clears the cached sizes and returns both the factor and the scaling to ORIGINAL.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.core.helper.Logger2 as Logger
import us.zoom.presentmode.viewer.data.ZoomFactor

class ShareZoomDataSource {

    companion object {
        private const val TAG = "ShareZoomDataSource"
    }

    data class DestAreaCache(
        var left: Int,
        var top: Int,
        var scaleWidth: Int,
        var scaleHeight: Int
    )

    var zoomFactor: ZoomFactor = ZoomFactor.ORIGINAL

    var viewSize: Pair<Float, Float>? = null

    /**
     * The initializer sets the backing field directly, so the setter and its matching do not run
     * at construction.
     */
    var scaling: Double = zoomFactor.zoomValue()
        set(value) {
            // Assigning the same value skips the matching step and its log line.
            if (field != value) {
                updateMatchedZoomFactor(value)
                field = value
            }
        }

    val isFitZoom: Boolean
        get() = scaling == ZoomFactor.FIT.zoomValue()

    val isOriginalZoom: Boolean
        get() = scaling == ZoomFactor.ORIGINAL.zoomValue()

    var destArea: DestAreaCache? = null

    private fun updateMatchedZoomFactor(curScaling: Double) {
        // If the current factor still matches, it is kept, and no lookup or log happens.
        if (zoomFactor.isMatched(curScaling)) {
            return
        }
        zoomFactor = zoomFactor.findMatched(curScaling)
        Logger.info(TAG, "[updateMatchedZoomFactor] new factor:${zoomFactor.toString()}")
    }

    fun reset() {
        viewSize = null
        // zoomFactor is set before scaling, so any matching the setter triggers starts from
        // ORIGINAL.
        zoomFactor = ZoomFactor.ORIGINAL
        scaling = zoomFactor.zoomValue()
        destArea = null
    }

}
