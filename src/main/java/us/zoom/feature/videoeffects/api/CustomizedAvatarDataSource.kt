/*
 * Declares the contract for user-customized 3D avatars, which are keyed by Custom3DAvatarID
 * protobuf messages rather than by the type and index pairs used for preset avatars. It covers
 * whole avatars, their individual elements and a default component: downloading them and checking
 * their state, generating avatars from a Bitmap, and editing or adding avatars through
 * Custom3DAvatarComponents. Preview and active-label calls act on a render handle passed as a
 * Long.
 */
package us.zoom.feature.videoeffects.api

import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.api.data.ElementItem
import us.zoom.feature.videoeffects.api.data.GeneratedAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory

interface CustomizedAvatarDataSource {
    fun isMinResourceDownloaded(): Boolean

    /**
     * Both flags default to false, so a call with no arguments passes false for each.
     */
    fun loadCustomizedAvatarItems(manuallyGen: Boolean = false, autoGen: Boolean = false): List<Zm3DAvatarItem>

    fun downloadAvatarItemData(id: Custom3DAvatarID): Boolean

    fun isAvatarItemDownloading(id: Custom3DAvatarID): Boolean

    fun isAvatarItemDataReady(id: Custom3DAvatarID): Boolean

    fun isDownloadingAllElementsInDefaultComponent(): Boolean

    fun areAllElementsInDefaultComponentReady(): Boolean

    /**
     * The return type is nullable, so callers must handle the case where no default component is
     * available.
     */
    fun getDefaultComponent(): Custom3DAvatarComponents?

    fun downloadAllElementsInDefaultComponent(): Boolean

    fun duplicateCustomizedAvatar(imgPath: String, id: Custom3DAvatarID): Boolean

    fun removeAvatarItem(id: Custom3DAvatarID): Boolean

    fun generateAvatarWithPicture(
        previewWidth: Int,
        previewHeight: Int,
        renderImage: Bitmap
    ): List<GeneratedAvatarItem>

    /**
     * Returns a Custom3DAvatarID, the key type that the ID-based download, readiness and removal
     * methods in this interface take.
     */
    fun addGeneratedAvatarToRepo(type: Int, index: Int, renderImage: Bitmap): Custom3DAvatarID

    fun downloadElementItemData(id: Custom3DAvatarID): Boolean

    fun isElementItemDownloading(id: Custom3DAvatarID): Boolean

    fun isElementItemDataReady(id: Custom3DAvatarID): Boolean

    fun areAllElementsThumbnailsReady(elementCategories: List<Int>): Boolean

    fun loadElementItems(elementCategory: ElementCategory): List<ElementItem>

    fun getCustomizedAvatarItemSize(): Int

    /**
     * Takes the element as serialized protobuf bytes rather than as a message object.
     */
    fun previewAvatarElementOnRender(renderHandle: Long, elementProtoBytes: ByteArray): Boolean

    fun setCustom3DAvatarActiveLabel(renderHandle: Long, elementCategory: Int)

    /**
     * The return type is nullable, so callers must check it before editing and passing it to
     * updateComponent.
     */
    fun getAvatarComponent(editAvatarType: Int, editAvatarIndex: Int): Custom3DAvatarComponents?

    fun updateComponent(avatarInfo: Custom3DAvatarComponents, editAvatarType: Int, editAvatarIndex: Int, cameraNodeIndex:Long): Boolean

    /**
     * Returns the new avatar's Custom3DAvatarID, which the other ID-based methods take.
     */
    fun addAvatarByComponent(info: Custom3DAvatarComponents, cameraNodeIndex:Long): Custom3DAvatarID
}
