/*
 * Declares the contract for video filters, each addressed by a type and index pair. It covers
 * downloading filter data and checking its state, applying or removing a filter on a render
 * handle, loading the items, saving and reading back the selection, and adding a foreground image.
 */
package us.zoom.feature.videoeffects.api

import kotlin.Pair
import us.zoom.feature.videoeffects.api.data.VideoFilterItem

interface VideoFilterDataSource {
    fun downloadVFItemData(type: Int, index: Int): Boolean
    fun isItemDataReady(type: Int, index: Int): Boolean

    fun isItemDownloading(type: Int, index: Int): Boolean
    fun isMinResourceDownloaded(): Boolean
    /**
     * Takes the same foreWidth, foreHeight and foreBuffer parameters as
     * VirtualBackgroundDataSource.enableImageVBOnRender.
     */
    fun enableVFOnRender(

        renderInfo: Long,
        iType: Int,
        iIndex: Int,
        foreWidth: Int,
        foreHeight: Int,
        foreBuffer: IntArray
    ): Boolean
    fun disableVideoFilterOnRender(renderInfo: Long): Boolean
    fun isCustomFilter(type: Int):Boolean
    fun loadVFItems(): List<VideoFilterItem>
    fun getVFItem(iType: Int, iIndex: Int): VideoFilterItem

    fun saveSelectedVF(iType: Int, iIndex: Int): Boolean
    fun getPrevSelectedVF(): Pair<Int, Int>
    /**
     * Places the image by a float rectangle given as left, top, right and bottom.
     */
    fun addVideoForegroundImage(
        renderInfo: Long,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        imgBuffer: IntArray
    ): Boolean
}
