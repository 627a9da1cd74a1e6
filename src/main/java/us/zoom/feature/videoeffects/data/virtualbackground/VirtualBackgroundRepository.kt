/*
 * Holds the cached list of virtual background items and sits between callers and the data sources
 * for selection, custom images, removal and applying backgrounds to a render. The list is filled
 * lazily from loadVBItems and kept in step locally when custom images are added or items removed.
 * Removal combines a global permission, per-item flags and the video-background lock.
 */
package us.zoom.feature.videoeffects.data.virtualbackground

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem
import us.zoom.feature.videoeffects.utils.EffectUtils

class VirtualBackgroundRepository(
    val utils: EffectUtils,
    val veSource: VideoEffectsDataSource,
    val vbSource: VirtualBackgroundDataSource,
) {

    companion object {
        private const val TAG = "ZmVirtualBackgroundRepository"
    }

    /**
     * Within this class it changes only through reloadData, addCustomImage and removeItem, so
     * other data-source changes appear only after a reload.
     */
    val items = mutableListOf<VirtualBackgroundItem>()

    fun ensureLoaded() {
        if (items.isEmpty()) {
            reloadData()
        }
    }

    fun reloadData() {
        Logger2.d(TAG, "reloadData called, ")
        items.clear()
        items.addAll(vbSource.loadVBItems())
    }

    fun isMinResourceDownloaded(): Boolean {
        return vbSource.isMinResourceDownloaded().also { ret ->
            Logger2.d(TAG, "isMinResourceDownloaded called, ret=$ret")
        }
    }

    val needDownloadVBItemCount: Int
        get() = vbSource.getNeedDownloadVBItemCount()

    fun getNeedDownloadVBItemStatus(index: Int): Int = vbSource.getNeedDownloadVBItemStatus(index)

    fun saveSelectedVB(imagePath: String, type: Int): Boolean {
        Logger2.d(TAG, "saveSelectedVB() called, imagePath=$imagePath, type=$type")
        return vbSource.saveSelectedVB(imagePath, type).also { ret ->
            Logger2.d(TAG, "saveSelectedVB() ret = [$ret]")
        }
    }

    /**
     * The returned item is appended locally so it shows without a reload.
     */
    fun addCustomImage(path: String): VirtualBackgroundItem {
        return vbSource.addCustomImage(path).also { item ->
            Logger2.d(TAG, "addCustomImage() return: item=$item")
            items.add(item)
        }
    }

    fun getItemByGuid(guid: String): VirtualBackgroundItem {
        return vbSource.getVirtualBackgroundItemByGUID(guid).also {
            Logger2.d(TAG, "getVirtualBackgroundItemByGUID() return: item=$it")
        }
    }

    /**
     * Loads lazily like ensureLoaded; if several items are marked selected, the first in list
     * order wins, and null means none is.
     */
    fun getSelectedItem(): VirtualBackgroundItem? {
        if (items.isEmpty()) {
            reloadData()
        }
        return items.firstOrNull { it.isSelected }
    }

    fun getPrevSelectedVB(): Pair<Int, String> {
        Logger2.d(TAG, "getPrevSelectedVB() called")
        return vbSource.getPrevSelectedVB().also { ret ->
            Logger2.d(TAG, "getPrevSelectedVB() ret = [$ret]")
        }
    }

    /**
     * Checks run in order: global permission, then per-item flags, then the lock rule. Example: an
     * unselected custom item of type 1 with the lock on is removable; the same item with type 2 is
     * not.
     */
    private fun isRemovable(item: VirtualBackgroundItem): Boolean {
        val canRemovePicAndVideo = veSource.canRemoveVBImageVideo()
        if (!canRemovePicAndVideo) {
            return false
        } else if (item.isSelected || item.isBuiltIn || item.isDownloading || item.isNone) {
            return false
        } else if (veSource.isVideoVirtualBkgndLocked()) {
            // With video backgrounds locked, only types other than 0 and 2 may be removed
            return item.type != 0 && item.type != 2
        }
        return true
    }

    fun canRemoveItem(item: VirtualBackgroundItem): Boolean {
        return isRemovable(item)
    }

    /**
     * True as soon as one cached item passes the removal checks; an empty list is not reloaded
     * here and gives false.
     */
    fun hasDownloadedItem(): Boolean {
        items.forEach {
            if (canRemoveItem(it)) {
                return true
            }
        }
        return false
    }

    /**
     * The data source removes by path first; the cached item is dropped only if that succeeds.
     */
    fun removeItem(item: VirtualBackgroundItem): Boolean {
        Logger2.d(TAG, "removeItem() called, item=$item")
        if (!canRemoveItem(item)) {
            return false
        }
        if (vbSource.removeItem(item.path)) {
            return items.remove(item)
        }
        return false
    }

    fun enableBlurVBOnRender(renderHandle: Long): Boolean {
        Logger2.d(TAG, "enableBlurVBOnRender() called with: renderHandle = [$renderHandle]")
        return vbSource.enableBlurVBOnRender(renderHandle).also { ret ->
            Logger2.d(TAG, "enableBlurVBOnRender() ret = [$ret]")
        }
    }

    fun enableImageVBOnRender(renderHandle: Long, imagePath: String): Boolean {
        Logger2.d(
            TAG,
            "enableImageVBOnRender() called with: renderHandle = [$renderHandle], imagePath = [$imagePath]"
        )
        // The file is decoded here so the data source gets the path along with its pixel width,
        // height and data.
        val (width, height, imageData) = utils.decodeImagePixels(imagePath)

        return vbSource.enableImageVBOnRender(renderHandle, imagePath, width, height, imageData).also { ret ->
            Logger2.d(TAG, "enableImageVBOnRender() ret = [$ret]")
        }
    }

    fun disableVBOnRender(renderHandle: Long): Boolean {
        Logger2.d(TAG, "disableVBOnRender() called with: renderHandle = [$renderHandle]")
        return vbSource.disableVBOnRender(renderHandle).also { ret ->
            Logger2.d(TAG, "disableVBOnRender() ret = [$ret]")
        }
    }
}
