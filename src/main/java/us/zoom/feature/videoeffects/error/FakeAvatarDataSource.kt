/*
 * Stands in for the avatar data source without storing anything, so every call returns a fixed
 * answer: no avatar items, no download in progress, and each save, download, enable or disable
 * request reported as false. Since nothing is kept between calls, no call order matters.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

class FakeAvatarDataSource : AvatarDataSource {
    /**
     * A new empty list on each call, so callers find no avatar items to show.
     */
    override fun loadAvatarItems(): List<Zm3DAvatarItem> {
        return ArrayList()
    }

    override fun saveSelectedAvatar(type: Int, index: Int): Boolean {
        return false
    }

    /**
     * Type 0 and index 0, whatever an earlier saveSelectedAvatar call passed, because that call
     * stores nothing.
     */
    override fun getPrevSelectedAvatar(): Pair<Int, Int> {
        return Pair(0, 0)
    }

    override fun isLastUsedItem(type: Int, index: Int): Boolean {
        return false
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return false
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return false
    }

    override fun downloadAvatarItemData(type: Int, index: Int): Boolean {
        return false
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    override fun enable3DAvatarOnRender(renderInfo: Long, type: Int, index: Int): Boolean {
        return false
    }

    override fun disable3DAvatarOnRender(renderInfo: Long): Boolean {
        return false
    }

    override fun isAvatarApplied(): Boolean {
        return false
    }

    override fun getAvatarItem(type: Int, index: Int): Zm3DAvatarItem {
        return Zm3DAvatarItem()
    }

    companion object {
        private const val SOURCE_NAME = "FakeAvatarDataSource"
    }
}
