/*
 * Keeps an in-memory list of video filter items and forwards download, selection and render calls
 * to the data source, logging each result. Items are identified to the data source by their type
 * and index pair. ensureLoaded fills the list only when it is empty, reloadData replaces it, and
 * updateItemData refreshes cached paths. A custom filter's image is decoded into pixels before it
 * is enabled on a render.
 */
package us.zoom.feature.videoeffects.data.videofilter

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.data.VideoFilterItem
import us.zoom.feature.videoeffects.utils.EffectUtils

class VideoFilterRepository(
    val utils: EffectUtils,
    val vfSource: VideoFilterDataSource,
) {
    companion object {
        private const val TAG = "ZmVideoFilterRepository"
    }

    fun isMinResourceDownloaded(): Boolean {
        return vfSource.isMinResourceDownloaded().also { ret ->
            Logger2.d(TAG, "isMinResourceDownloaded called, ret=$ret")
        }
    }

    /**
     * It stays empty until ensureLoaded or reloadData runs; within this class only reloadData and
     * updateItemData change it.
     */
    val items = mutableListOf<VideoFilterItem>()

    /**
     * If loadVFItems returns nothing, the list stays empty, so every later call reloads again.
     */
    fun ensureLoaded() {
        if (items.isEmpty()) {
            reloadData()
        }
    }

    fun reloadData() {
        Logger2.d(TAG, "reloadData() called")
        // Clearing first makes this a full replacement rather than an append.
        items.clear()
        items.addAll(vfSource.loadVFItems())
    }

    fun isItemDownloading(item: VideoFilterItem): Boolean {
        Logger2.d(TAG, "isItemDownloading() called, item=$item")
        return vfSource.isItemDownloading(item.type, item.index).also { ret ->
            Logger2.d(TAG, "isItemDownloading(), ret=$ret")
        }
    }


    fun isItemDataReady(item: VideoFilterItem): Boolean {
        Logger2.d(TAG, "isItemDataReady() called, item=$item")
        return vfSource.isItemDataReady(item.type, item.index).also { ret ->
            Logger2.d(TAG, "isItemDataReady(), ret=$ret")
        }
    }

    fun downloadVFItemData(item: VideoFilterItem): Boolean {
        Logger2.d(TAG, "downloadVFItemData() called, item=$item")
        return vfSource.downloadVFItemData(item.type, item.index).also { ret ->
            Logger2.d(TAG, "downloadVFItemData(), ret=$ret")
        }
    }


    fun updateItemData(type: Int, index: Int) {
        Logger2.d(TAG, "updateItemData() called, type=$type, index=$index")
        // Every cached item matching both type and index gets a freshly fetched path; other fields
        // are kept, and no match means no change.
        items.forEach { item ->
            if (item.type == type && item.index == index) {
                val data = vfSource.getVFItem(type, index)
                item.path = data.path
            }
        }
    }

    fun getPrevSelectedVF(): Pair<Int, Int> {
        Logger2.d(TAG, "getPrevSelectedVF called")
        return vfSource.getPrevSelectedVF().also { ret ->
            Logger2.d(TAG, "getPrevSelectedVF, ret=$ret")
        }
    }

    fun saveSelectedVF(item: VideoFilterItem): Boolean {
        Logger2.d(TAG, "saveSelectedVF() called, item=$item")
        return vfSource.saveSelectedVF(item.type, item.index).also { ret ->
            Logger2.d(TAG, "saveSelectedVF(), ret=$ret")
        }
    }

    fun saveSelectedVFAsNone(): Boolean {
        Logger2.d(TAG, "saveSelectedVFAsNone() called")
        // Type -1 with index -1 is what this repository sends to record that no filter is chosen.
        return vfSource.saveSelectedVF(-1, -1).also { ret ->
            Logger2.d(TAG, "saveSelectedVFAsNone(), ret=$ret")
        }
    }

    fun enableVideoFilterOnRender(renderHandle: Long, type: Int, index: Int): Boolean {
        Logger2.d(TAG, "enableVideoFilterOnRender() called with: renderHandle = [$renderHandle], type = [$type], index = [$index]")
        // A custom filter's image is looked up by type and index and decoded to width, height and
        // pixels; other filters get 0, 0 and an empty array, so no image is sent.
        val ret = if(vfSource.isCustomFilter(type)) { // custom
            val item = vfSource.getVFItem(type, index)
            val (width, height, imageData) = utils.decodeImagePixels(item.path)
            vfSource.enableVFOnRender(renderHandle, type, index, width, height, imageData)
        } else {
            vfSource.enableVFOnRender(renderHandle, type, index, 0, 0, IntArray(0))
        }
        Logger2.d(TAG, "enableFaceMakeupOnRender() ret = [$ret]")
        return ret
    }

    fun disableVideoFilterOnRender(renderHandle: Long): Boolean {
        Logger2.d(TAG, "disableVideoFilterOnRender() called, renderInfo=$renderHandle")
        return vfSource.disableVideoFilterOnRender(renderHandle).also { ret ->
            Logger2.d(TAG, "disableVideoFilterOnRender(), ret=$ret")
        }
    }
}
