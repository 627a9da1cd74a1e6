/*
 * Declares the contract for virtual backgrounds: blur or image backgrounds applied to a render
 * handle, items looked up by GUID string, custom images added by path, and removal by GUID.
 */
package us.zoom.feature.videoeffects.api

import kotlin.Pair
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem

interface VirtualBackgroundDataSource {

    fun enableBlurVBOnRender(renderInfo: Long): Boolean

    fun enableImageVBOnRender(
        renderInfo: Long,
        imagePath: String,
        foreWidth: Int,
        foreHeight: Int,
        foreBuffer: IntArray
    ): Boolean

    fun disableVBOnRender(renderInfo: Long): Boolean

    fun loadVBItems(): List<VirtualBackgroundItem>

    fun getVirtualBackgroundItemByGUID(itemGUID: String): VirtualBackgroundItem

    fun saveSelectedVB(imagePath: String, type: Int): Boolean

    /**
     * Returns an Int and a String, the same types that saveSelectedVB takes as type and image
     * path.
     */
    fun getPrevSelectedVB(): Pair<Int, String>

    fun isMinResourceDownloaded(): Boolean


    fun addCustomImage(path: String): VirtualBackgroundItem

    fun removeItem(guid: String): Boolean

    /**
     * Pairs with getNeedDownloadVBItemStatus, which takes an index and returns an Int status.
     */
    fun getNeedDownloadVBItemCount(): Int

    fun getNeedDownloadVBItemStatus(index: Int): Int


}
