/*
 * Stands in for the virtual background data source and keeps no state. The item list is empty,
 * lookups and custom-image adds return default-built items, and each enable, disable, save or
 * remove call reports false. getNeedDownloadVBItemCount gives 0, so a loop from 0 up to that count
 * makes no getNeedDownloadVBItemStatus calls.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem

/**
 * Fake implementation of VirtualBackgroundDataSource, return default value
 *
 */
class FakeVirtualBackgroundDataSource : VirtualBackgroundDataSource {

    override fun saveSelectedVB(imagePath: String, type: Int): Boolean {
        return false
    }

    override fun getPrevSelectedVB(): Pair<Int, String> {
        // Type 0 and an empty path, whatever was passed to saveSelectedVB before.
        return Pair(0, "")
    }

    override fun getNeedDownloadVBItemCount(): Int {
        return 0
    }

    override fun getNeedDownloadVBItemStatus(index: Int): Int {
        return 0
    }

    override fun disableVBOnRender(renderHandle: Long): Boolean {
        return false
    }

    override fun enableBlurVBOnRender(renderHandle: Long): Boolean {
        return false
    }

    override fun enableImageVBOnRender(
        renderHandle: Long,
        imagePath: String,
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean {
        return false
    }

    /**
     * The path is not stored, the default item returned is unrelated to it, and loadVBItems stays
     * empty afterwards.
     */
    override fun addCustomImage(path: String): VirtualBackgroundItem {
        return VirtualBackgroundItem()
    }

    override fun removeItem(path: String): Boolean {
        return false
    }

    override fun getVirtualBackgroundItemByGUID(guid: String): VirtualBackgroundItem {
        return VirtualBackgroundItem()
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun loadVBItems(): List<VirtualBackgroundItem> {
        return emptyList()
    }

    companion object {
        private const val SOURCE_NAME = "FakeVBDataSource"
    }
}
