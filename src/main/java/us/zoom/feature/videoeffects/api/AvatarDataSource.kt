/*
 * Declares the contract for preset 3D avatar items, each addressed by a type and index pair. It
 * covers downloading item data, querying readiness and download state, applying an item to a
 * render handle or removing it, and saving and reading back the selection.
 */
package us.zoom.feature.videoeffects.api

import kotlin.Pair
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

interface AvatarDataSource {
    fun downloadAvatarItemData(type: Int, index: Int): Boolean

    fun isItemDataReady(type: Int, index: Int): Boolean

    fun isItemDownloading(type: Int, index: Int): Boolean

    fun isMinResourceDownloaded(): Boolean

    fun enable3DAvatarOnRender(renderHandle: Long, type: Int, index: Int): Boolean

    fun disable3DAvatarOnRender(renderHandle: Long): Boolean

    fun loadAvatarItems(): List<Zm3DAvatarItem>

    fun getAvatarItem(type: Int, index: Int): Zm3DAvatarItem

    fun isLastUsedItem(type: Int, index: Int): Boolean

    fun saveSelectedAvatar(type: Int, index: Int): Boolean

    /**
     * Returns two Ints, the same types that saveSelectedAvatar takes as type and index.
     */
    fun getPrevSelectedAvatar(): Pair<Int, Int>

    fun isAvatarApplied(): Boolean
}
