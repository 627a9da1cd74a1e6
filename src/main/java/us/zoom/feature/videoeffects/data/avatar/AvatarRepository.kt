/*
 * Keeps one in-memory list of 3D avatar items, filled from the customized source and then the
 * standard source according to two feature checks, and routes each per-item call to whichever
 * source owns the item. Items flagged isCustomizedAvatar are addressed by a Custom3DAvatarID built
 * from their type and index, and all others by the raw (type, index) pair. Several readers reload
 * the list first when it is empty, so callers need not load it up front. The selection is stored
 * by the avatar source as a (type, index) pair, with (-1, -1) meaning none, and most methods log
 * around one delegated call.
 */
package us.zoom.feature.videoeffects.data.avatar

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

class AvatarRepository(
    private val veSource: VideoEffectsDataSource,
    private val avatarSource: AvatarDataSource,
    private val cusAvatarSource: CustomizedAvatarDataSource
) {

    /**
     * Cache shared by the methods below: only reloadData2 clears and refills it, updateItemData2
     * edits items in place, and removeItem2 drops entries.
     */
    private val items = mutableListOf<Zm3DAvatarItem>()

    fun getVeSource(): VideoEffectsDataSource {
        return veSource
    }

    fun getAvatarSource(): AvatarDataSource {
        return avatarSource
    }

    fun getCusAvatarSource(): CustomizedAvatarDataSource {
        return cusAvatarSource
    }

    fun getItems(): List<Zm3DAvatarItem> {
        // Returns the same list object typed as read-only, so a held reference sees later reloads
        // and removals.
        return items
    }

    fun ensureLoaded() {
        // An empty list counts as unloaded, so if both features are off or both sources return
        // nothing, every call here reloads again.
        if (items.isEmpty()) {
            reloadData2()
        }
    }

    fun reloadData2() {
        Logger2.log(TAG, "reloadData() called")
        // Clearing first makes repeated reloads replace entries rather than duplicate them.
        // Customized items are added before standard ones, so the first-item fallback in
        // getPrevSelectedItem2 lands on a customized avatar when one is loaded.
        items.clear()
        if (veSource.isCustom3DAvatarEnabled()) {
            val enableGenerateAvatarFromPicture = veSource.isEnableGenerateAvatarFromPicture()
            items.addAll(
                cusAvatarSource.loadCustomizedAvatarItems(
                    true,
                    enableGenerateAvatarFromPicture
                )
            )
        }
        if (veSource.isAnimalAvatarEnabled()) {
            items.addAll(
                avatarSource.loadAvatarItems()
            )
        }
    }

    fun enable3DAvatarOnRender2(
        renderInfo: Long,
        type: Int,
        index: Int
    ): Boolean {
        Logger2.log(
            TAG,
            "enable3DAvatarOnRender() called with: " +
                "renderHandle = [$renderInfo], type = [$type], index = [$index]"
        )
        val ret = avatarSource.enable3DAvatarOnRender(renderInfo, type, index)
        Logger2.log(TAG, "enable3DAvatarOnRender() ret = [$ret]")
        return ret
    }

    fun disable3DAvatarOnRender2(renderInfo: Long): Boolean {
        Logger2.log(TAG, "disable3DAvatarOnRender() called, renderInfo=$renderInfo")
        val ret = avatarSource.disable3DAvatarOnRender(renderInfo)
        Logger2.log(TAG, "disable3DAvatarOnRender(), ret=$ret")
        return ret
    }

    fun getPrevSelectedAvatar(): Pair<Int, Int> {
        Logger2.log(TAG, "getPrevSelectedAvatar called")
        val ret = avatarSource.getPrevSelectedAvatar()
        Logger2.log(TAG, "getPrevSelectedAvatar, ret=$ret")
        return ret
    }

    fun saveSelectedAvatar2(type: Int, index: Int): Boolean {
        Logger2.log(TAG, "saveSelectedAvatar() called, type=$type, index=$index")
        val ret = avatarSource.saveSelectedAvatar(type, index)
        Logger2.log(TAG, "saveSelectedAvatar(), ret=$ret")
        return ret
    }

    fun updateItemData2(type: Int, index: Int) {
        Logger2.log(TAG, "updateItemData() called, type=$type, index=$index")
        // Every item with the matching pair is updated, not just the first. If nothing matches,
        // the list is left unchanged and the list is not reloaded.
        items.forEach {
            if (it.itemType == type && it.index == index) {
                if (it.isCustomizedAvatar) {
                    // Customized avatars use a special placeholder path instead of a real background
                    it.background = "special_image_path:customized_avatar"
                } else {
                    // Standard items take their background from the avatar source's current copy
                    // of the item.
                    it.background = avatarSource.getAvatarItem(type, index).background
                }
            }
        }
    }

    fun isLastUsedItem2(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "isLastUsedItem() called, item=$item")
        val ret = avatarSource.isLastUsedItem(item.itemType, item.index)
        Logger2.log(TAG, "isLastUsedItem(), ret=$ret")
        return ret
    }

    fun isAvatarApplied(): Boolean {
        val ret = avatarSource.isAvatarApplied()
        Logger2.log(TAG, "isVBApplied() ret = [$ret]")
        return ret
    }

    fun saveSelectedAvatarAsNone2(): Boolean {
        Logger2.log(TAG, "saveSelectedAvatarAsNone() called")
        // (-1, -1) is the none selection. Unless a loaded item has that pair, getPrevSelectedItem2
        // then falls back to the first loaded item.
        val ret = avatarSource.saveSelectedAvatar(-1, -1)
        Logger2.log(TAG, "saveSelectedAvatarAsNone(), ret=$ret")
        return ret
    }

    fun findItem(type: Int, index: Int): Zm3DAvatarItem? {
        Logger2.log(TAG, "downloadElementItemData() called, type=$type, index=$index")
        // Does not reload, so before the list is loaded this returns null. Otherwise it returns
        // the first match only.
        return items.find { it.itemType == type && it.index == index }
    }

    fun isItemDownloading2(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "isItemDownloading() called, item=$item")
        // Customized items are queried by a built ID, and others by type and index. The download
        // and readiness checks below use the same split.
        if (item.isCustomizedAvatar) {
            val ret =
                cusAvatarSource.isAvatarItemDownloading(buildAvatarId(item))
            Logger2.log(TAG, "isItemDownloading(), ret=$ret")
            return ret
        } else {
            val ret = avatarSource.isItemDownloading(item.itemType, item.index)
            Logger2.log(TAG, "isItemDownloading(), ret=$ret")
            return ret
        }
    }

    fun downloadAvatarItemData2(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "downloadAvatarItemData() called, item=$item")
        if (item.isCustomizedAvatar) {
            val ret =
                cusAvatarSource.downloadAvatarItemData(buildAvatarId(item))
            Logger2.log(TAG, "downloadAvatarItemData(), ret=$ret")
            return ret
        } else {
            val ret =
                avatarSource.downloadAvatarItemData(item.itemType, item.index)
            Logger2.log(TAG, "downloadAvatarItemData(), ret=$ret")
            return ret
        }
    }

    fun isMinResourceDownloaded(): Boolean {
        // Both sources must report their minimum resources. A false from the avatar source returns
        // at once without asking the customized source.
        if (!avatarSource.isMinResourceDownloaded()) {
            Logger2.log(TAG, "isMinResourceDownloaded called, avatar return false")
            return false
        }
        if (!cusAvatarSource.isMinResourceDownloaded()) {
            Logger2.log(TAG, "isMinResourceDownloaded called, cusAvatar return false")
            return false
        }
        Logger2.log(TAG, "isMinResourceDownloaded called, ret=true")
        return true
    }

    fun isItemDataReady2(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "isItemDataReady() called, item=$item")
        if (item.isCustomizedAvatar) {
            val ret = cusAvatarSource.isAvatarItemDataReady(buildAvatarId(item))
            Logger2.log(TAG, "isItemDataReady(), ret=$ret")
            return ret
        } else {
            val ret = avatarSource.isItemDataReady(item.itemType, item.index)
            Logger2.log(TAG, "isItemDataReady(), ret=$ret")
            return ret
        }
    }

    /**
     * Falls back in order: the item matching the saved (type, index), then the first loaded item,
     * then a new empty Zm3DAvatarItem. Only that last case is logged.
     */
    fun getPrevSelectedItem2(): Zm3DAvatarItem {
        if (items.isEmpty()) {
            reloadData2()
        }
        // Example: with a saved pair of (2, 5) and no such item loaded, this returns items[0]. If
        // the list is still empty after the reload, it returns a fresh empty item.
        val (type, index) = avatarSource.getPrevSelectedAvatar()
        return items.find {
            type == it.itemType && index == it.index
        } ?: items.getOrNull(0) ?: Zm3DAvatarItem().also {
            Logger2.log(TAG, "getPrevSelectedItem(), ret=$it")
        }
    }

    fun isCustomAvatarItem(item: Zm3DAvatarItem): Boolean {
        return isCustomItem(item)
    }

    private fun isCustomItem(item: Zm3DAvatarItem): Boolean {
        return item.isCustomizedAvatar
    }

    fun hasCustomItems(): Boolean {
        // True if any cached item is customized. This reads only the current list and never
        // reloads it.
        return items.firstOrNull {
            isCustomAvatarItem(it)
        } != null
    }

    fun removeItem2(item: Zm3DAvatarItem): Boolean {
        Logger2.log(TAG, "removeItem() called, item=$item")
        // Standard avatars are never removed. A customized one leaves the cache only after its
        // source reports removal.
        if (!isCustomAvatarItem(item)) {
            return false
        }
        return if (cusAvatarSource.removeAvatarItem(item.customIdProto)) {
            // Yields false if the item is no longer in the cached list, even though the source
            // already removed it.
            items.remove(item)
        } else {
            false
        }
    }

    fun getDefaultItemToShow2(): Zm3DAvatarItem {
        // Same result as getPrevSelectedItem2, including its reload of an empty list.
        val prevItem = getPrevSelectedItem2()
        Logger2.log(TAG, "getDefaultItemToShow(), ret=$prevItem")
        return prevItem
    }

    private fun buildAvatarId(item: Zm3DAvatarItem): ConfAppProtos.Custom3DAvatarID {
        // The flags are fixed, with isItem true and isElement false, so IDs built here differ only
        // in type and index.
        return ConfAppProtos.Custom3DAvatarID.newBuilder().apply {
            type = item.itemType
            index = item.index
            isItem = true
            isElement = false
        }.build()
    }

    fun getAvatarBackground(type: Int, index: Int): String {
        Logger2.log(TAG, "getBgOfAvatar() called with: type = [$type], index = [$index]")
        // Reloads when empty, then returns the background of the first item with the pair. An
        // empty string means no loaded item has that pair.
        if (items.isEmpty()) {
            reloadData2()
        }
        items.forEach {
            if (it.itemType == type && it.index == index) {
                return it.background.also {
                    Logger2.log(TAG, "getBgOfAvatar called, bg=$it")
                }
            }
        }
        return ""
    }

    companion object {
        private const val TAG = "Zm3DAvatarRepository"
    }
}
