/*
 * Stands in for the video filter data source and keeps no state. The filter list is empty, lookups
 * return default-built items, and every download, enable, disable or add call reports false
 * without touching a render handle. Saving a selection stores nothing, so getPrevSelectedVF keeps
 * returning (0, 0).
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.data.VideoFilterItem

/**
 * Fake implementation of VideoFilterDataSource, return default value
 *
 */
class FakeVideoFilterDataSource : VideoFilterDataSource {

    override fun loadVFItems(): List<VideoFilterItem> {
        return ArrayList()
    }

    override fun saveSelectedVF(type: Int, index: Int): Boolean {
        return false
    }

    override fun getPrevSelectedVF(): Pair<Int, Int> {
        return Pair(0, 0)
    }

    override fun downloadVFItemData(type: Int, index: Int): Boolean {
        return false
    }

    /**
     * A new default VideoFilterItem that is not matched to type or index, since loadVFItems holds
     * no items to match.
     */
    override fun getVFItem(type: Int, index: Int): VideoFilterItem {
        return VideoFilterItem()
    }

    override fun isCustomFilter(type: Int): Boolean {
        return false
    }

    /**
     * The rectangle coordinates and the pixel array are ignored, and no foreground image reaches
     * the render.
     */
    override fun addVideoForegroundImage(
        renderHandle: Long,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        pixels: IntArray
    ): Boolean {
        return false
    }

    override fun enableVFOnRender(
        renderHandle: Long,
        itemType: Int,
        itemIndex: Int,
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean {
        return false
    }

    override fun disableVideoFilterOnRender(renderInfo: Long): Boolean {
        return false
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return false
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return false
    }

    companion object {
        private const val SOURCE_NAME = "FakeVFDataSource"
    }
}
