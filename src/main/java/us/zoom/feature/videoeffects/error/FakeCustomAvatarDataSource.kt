/*
 * Stands in for the customized avatar data source without touching storage, renderers or
 * downloads. Lists come back empty, the size is 0, every Boolean check and action gives false, and
 * proto results are freshly built messages. addGeneratedAvatarToRepo is the only method that sets
 * fields on its result. Nothing is kept between calls, so adds, updates and removals never show up
 * in later loads, and no call order is needed.
 */
package us.zoom.feature.videoeffects.error

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.api.data.ElementItem
import us.zoom.feature.videoeffects.api.data.GeneratedAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory

class FakeCustomAvatarDataSource : CustomizedAvatarDataSource {
    override fun loadCustomizedAvatarItems(
        manuallyGen: Boolean,
        autoGen: Boolean
    ): List<Zm3DAvatarItem> {
        // Both flags are ignored, so every combination of manuallyGen and autoGen yields an empty
        // list.
        return ArrayList()
    }

    /**
     * Zero matches the empty list from loadCustomizedAvatarItems, so the size and the list agree.
     */
    override fun getCustomizedAvatarItemSize(): Int {
        return 0
    }

    override fun loadElementItems(elementCategory: ElementCategory): List<ElementItem> {
        return ArrayList()
    }

    override fun downloadAllElementsInDefaultComponent(): Boolean {
        return false
    }

    override fun isDownloadingAllElementsInDefaultComponent(): Boolean {
        return false
    }

    override fun areAllElementsInDefaultComponentReady(): Boolean {
        return false
    }

    override fun areAllElementsThumbnailsReady(categories: List<Int>): Boolean {
        return false
    }

    override fun isAvatarItemDataReady(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun isMinResourceDownloaded(): Boolean {
        return false
    }

    /**
     * An empty Custom3DAvatarComponents from the default builder, with every field left at its
     * proto default.
     */
    override fun getDefaultComponent(): ConfAppProtos.Custom3DAvatarComponents {
        return ConfAppProtos.Custom3DAvatarComponents.newBuilder().build()
    }

    override fun addAvatarByComponent(
        components: ConfAppProtos.Custom3DAvatarComponents,
        renderHandle: Long
    ): ConfAppProtos.Custom3DAvatarID {
        // A default-built ID that no repository holds; neither the components nor renderHandle are
        // read.
        return ConfAppProtos.Custom3DAvatarID.newBuilder().build()
    }

    /**
     * Does nothing, so the active label for the render handle is left unchanged.
     */
    override fun setCustom3DAvatarActiveLabel(renderHandle: Long, elementCategory: Int) {
    }

    override fun previewAvatarElementOnRender(
        renderHandle: Long,
        components: ByteArray
    ): Boolean {
        return false
    }

    override fun removeAvatarItem(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun duplicateCustomizedAvatar(
        newThumbnailPath: String,
        id: ConfAppProtos.Custom3DAvatarID
    ): Boolean {
        return false
    }

    override fun getAvatarComponent(editAvatarType: Int, editAvatarIndex: Int): ConfAppProtos.Custom3DAvatarComponents {
        return ConfAppProtos.Custom3DAvatarComponents.newBuilder().build()
    }

    override fun updateComponent(
        components: ConfAppProtos.Custom3DAvatarComponents,
        type: Int,
        index: Int,
        renderHandle: Long
    ): Boolean {
        return false
    }

    override fun downloadAvatarItemData(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun isAvatarItemDownloading(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun isElementItemDataReady(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun downloadElementItemData(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun isElementItemDownloading(id: ConfAppProtos.Custom3DAvatarID): Boolean {
        return false
    }

    override fun generateAvatarWithPicture(
        outWidth: Int,
        outHeight: Int,
        picture: Bitmap
    ): List<GeneratedAvatarItem> {
        // No Bitmap is read or scaled, and outWidth and outHeight have no effect on the empty
        // result.
        return emptyList()
    }

    override fun addGeneratedAvatarToRepo(
        type: Int,
        index: Int,
        picture: Bitmap
    ): ConfAppProtos.Custom3DAvatarID {
        // Unlike addAvatarByComponent, which leaves its ID at proto defaults, this ID has type and
        // index set explicitly to -1; the picture is not used.
        return ConfAppProtos.Custom3DAvatarID.newBuilder().setType(-1).setIndex(-1)
            .build()
    }

    companion object {
        private const val SOURCE_NAME = "FakeCustomAvatarDataSource"
    }
}
