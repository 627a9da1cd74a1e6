/*
 * Adapts the customized 3D avatar data-source interface onto the meeting SDK's avatar effect
 * control. Most members are one-line calls that pass the session captured at construction. Element
 * lists are built by looping over an SDK count and fetching each entry by position, pairing it
 * with an empty protobuf counterpart. Photo-based generation copies a bitmap into an ARGB int
 * array, sends it to the SDK, and unpacks a flat int array of results back into bitmaps. Two
 * render calls go through the video control instead and fetch the session on each call.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import android.graphics.Bitmap
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarItem
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarEffectControl
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.data.AvatarErrorItem
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem
import us.zoom.feature.videoeffects.api.data.ElementItem
import us.zoom.feature.videoeffects.api.data.GeneratedAvatarItem
import us.zoom.feature.videoeffects.ui.avatar.customized.ElementCategory

class Customized3DAvatarDataSource constructor(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : CustomizedAvatarDataSource {

    companion object {
        private const val LOG_TAG = "ZmCustomized3DAvatarDataSource"
    }

    /**
     * Captured once at construction, and every videoEffectsApi call in this class reuses it. By
     * contrast, previewAvatarElementOnRender and setCustom3DAvatarActiveLabel fetch the current
     * session each time they run.
     */
    private val meetingSession: ConfInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
    private val videoEffectsApi: AvatarEffectControl = sdk.getSdkContainer().videoEffects.getAvatarEffectControl()

    /**
     * Used by loadElementItems for color categories. It reads positions 0 until getColorCount, so
     * a count of 0 or less yields an empty list.
     */
    private fun buildElementItems(elementCategory: ElementCategory): MutableList<ElementItem> {
        // one item per color, each paired with an empty element
        val result = mutableListOf<ElementItem>()
        val count = videoEffectsApi.getColorCount(meetingSession, elementCategory.value)
        for (i in 0 until count) {
            val element = Custom3DAvatarElement.newBuilder().build()
            val color = videoEffectsApi.getAvatarColor(meetingSession, elementCategory.value, i)
            result.add(ElementItem(element, color, elementCategory, "", false, false))
        }
        return result
    }

    /**
     * Used by loadElementItems for element categories, walking getCategoryCount positions through
     * getAvatarElement.
     */
    private fun buildColorItems(elementCategory: ElementCategory): MutableList<ElementItem> {
        // one item per element, each paired with an empty color
        val result = mutableListOf<ElementItem>()
        val count = videoEffectsApi.getCategoryCount(meetingSession, elementCategory.value)
        for (i in 0 until count) {
            val element = videoEffectsApi.getAvatarElement(meetingSession, elementCategory.value, i)
            val color = Custom3DAvatarElementColor.newBuilder().build()
            result.add(ElementItem(element, color, elementCategory, "", false, false))
        }
        return result
    }

    /**
     * Used for effect categories. It differs from buildColorItems only in using getCategorySize
     * and getAvatarCategoryElement. All three builders give each item an empty string and two
     * false flags.
     */
    private fun buildItemsForCategory(elementCategory: ElementCategory): List<ElementItem> {
        // one item per category element, each paired with an empty color
        val result = mutableListOf<ElementItem>()
        val count = videoEffectsApi.getCategorySize(meetingSession, elementCategory.value)
        for (i in 0 until count) {
            val element =
                videoEffectsApi.getAvatarCategoryElement(meetingSession, elementCategory.value, i)
            val color = Custom3DAvatarElementColor.newBuilder().build()
            result.add(ElementItem(element, color, elementCategory, "", false, false))
        }
        return result
    }

    override fun addAvatarByComponent(
        components: Custom3DAvatarComponents,
        renderHandle: Long
    ): Custom3DAvatarID {
        return videoEffectsApi.createAvatarId(meetingSession, components, renderHandle)
    }

    /**
     * Copies the whole bitmap at one int per pixel and hands it to createAvatarFromPixels with the
     * caller's type and index. For example, a 200x100 picture needs a 20,000-int array read with a
     * row stride of 200.
     */
    override fun addGeneratedAvatarToRepo(
        type: Int,
        index: Int,
        picture: Bitmap
    ): Custom3DAvatarID {
        val width = picture.width
        val height = picture.height
        val pixels: IntArray
        try {
            // A large picture can make this allocation fail, and the OutOfMemoryError is caught so
            // the method returns instead of throwing.
            pixels = IntArray(width * height)
        } catch (e: OutOfMemoryError) {
            Logger2.log(LOG_TAG, "generateAvatarWithPicture return null, OutOfMemoryError")
            // On that failure the SDK is not called, and the returned ID has both type and index
            // set to -1.
            val customAvatarID = Custom3DAvatarID.newBuilder()
                .setType(-1).setIndex(-1).build();
            return customAvatarID
        }
        // Read the pixels of the bitmap into the array
        picture.getPixels(pixels, 0, width, 0, 0, width, height)
        return videoEffectsApi.createAvatarFromPixels(
            meetingSession,
            type,
            index,
            width,
            height,
            pixels
        )
    }

    override fun areAllElementsInDefaultComponentReady(): Boolean {
        return videoEffectsApi.isAvatarReady(meetingSession)
    }

    /**
     * The list is converted to an IntArray and sent together with its length, so an empty list
     * sends a count of 0.
     */
    override fun areAllElementsThumbnailsReady(categories: List<Int>): Boolean {
        val categoryIds: IntArray = categories.toIntArray()
        return videoEffectsApi.setAvatarCategories(
            meetingSession,
            categoryIds.size,
            categoryIds,
        )
    }

    override fun downloadAllElementsInDefaultComponent(): Boolean {
        return videoEffectsApi.setAvatarSilent(
            meetingSession,
            false,
        )
    }

    override fun downloadAvatarItemData(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.removeAvatar(
            meetingSession,
            id,
            false,
        )
    }

    override fun downloadElementItemData(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.saveAvatar(
            meetingSession,
            id,
            false,
        )
    }

    override fun duplicateCustomizedAvatar(
        newThumbnailPath: String,
        id: Custom3DAvatarID
    ): Boolean {
        return videoEffectsApi.setAvatarThumbnail(
            meetingSession,
            newThumbnailPath,
            id,
        )
    }

    /**
     * Turns the SDK's flat int result into items. It returns an empty list on allocation failure,
     * a null result, an array of two ints or fewer than the header needs, or a size mismatch. It
     * returns a single AvatarErrorItem when the SDK returns exactly one int. Otherwise it returns
     * one GeneratedAvatarItem per image that decodes.
     */
    override fun generateAvatarWithPicture(
        outWidth: Int,
        outHeight: Int,
        picture: Bitmap
    ): List<GeneratedAvatarItem> {
        val width: Int = picture.width
        val height: Int = picture.height
        Logger2.log(
            LOG_TAG,
            "generateAvatarWithPicture called, width=$width, height=$height, outWidth=$outWidth, outHeight=$outHeight"
        )
        val pixels: IntArray
        try {
            // Uses the same allocation guard as addGeneratedAvatarToRepo, but a failure here
            // yields an empty list.
            pixels = IntArray(width * height)
        } catch (e: OutOfMemoryError) {
            Logger2.log(LOG_TAG, "generateAvatarWithPicture return null, OutOfMemoryError")
            return emptyList()
        }
        // Read the pixels of the bitmap into the array
        picture.getPixels(pixels, 0, width, 0, 0, width, height)
        val retArray = videoEffectsApi.renderAvatarPixels(
            meetingSession,
            width,
            height,
            outWidth,
            outHeight,
            pixels
        )
        if (retArray == null) {
            Logger2.log(LOG_TAG, "generateAvatarWithPicture returned, retArray == null")
            return emptyList()
        }
        // A one-int result carries an error value instead of images, so it is wrapped rather than
        // decoded.
        if (retArray.size == 1) {
            Logger2.log(
                LOG_TAG,
                "generateAvatarWithPicture returned known error:" + retArray[0]
            )
            return mutableListOf<GeneratedAvatarItem>(AvatarErrorItem(retArray[0]))
        }
        // Two ints cannot hold the three-int header, so such a result is discarded.
        if (retArray.size < 3) {
            Logger2.log(LOG_TAG, "generateAvatarWithPicture returned, retArray.length < 3")
            return emptyList()
        }
        // header: item count, image width, image height; then per item: type, index and the pixels
        val count = retArray[0]
        val getWidth = retArray[1]
        val getHeight = retArray[2]
        // The length must match the header exactly, so every item's type, index and pixels sit at
        // fixed offsets. For example, a count of 2 with 4x3 images needs 3 + (2 + 12) * 2 = 31
        // ints, and a count of 0 needs exactly 3.
        if (retArray.size != 3 + (2 + getWidth * getHeight) * count) {
            Logger2.log(LOG_TAG, "generateAvatarWithPicture returned, invalid retArray")
            return emptyList()
        }
        val avatarItemList = mutableListOf<GeneratedAvatarItem>()
        // Read cursor that starts just after the header. When every item decodes, item k begins at
        // 3 + k * (2 + width * height).
        var retIdx = 3
        var imgBitmap: Bitmap? = null
        for (i in 0 until count) {
            var type: Int?
            var index: Int?
            try {
                type = retArray[retIdx++]
                index = retArray[retIdx++]
            } catch (e: Exception) {
                type = null
                index = null
            }
            var succeed = false
            if (type != null && index != null) {
                try {
                    // Each item gets its own ARGB_8888 bitmap. setPixels copies width * height
                    // ints starting at the cursor, with a row stride of width.
                    imgBitmap = Bitmap.createBitmap(
                        getWidth,
                        getHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    imgBitmap.setPixels(
                        retArray,
                        retIdx,
                        getWidth,
                        0,
                        0,
                        getWidth,
                        getHeight
                    )
                    retIdx += getWidth * getHeight
                    avatarItemList.add(
                        GeneratedAvatarItem(
                            type,
                            index,
                            imgBitmap
                        )
                    )
                    succeed = true
                } catch (e: Exception) {
                    succeed = false
                }
            }
            // A failed item is logged and left out, so the result can hold fewer than count items.
            if (!succeed) {
                Logger2.log(LOG_TAG, "generateAvatarWithPicture returned, createBitmap failed")
                if (imgBitmap != null) {
                    imgBitmap.recycle()
                }
            }
        }
        return avatarItemList
    }

    /**
     * Packs the two ints into an ID and returns the SDK's components for it, which may be null.
     */
    override fun getAvatarComponent(
        editAvatarType: Int,
        editAvatarIndex: Int
    ): Custom3DAvatarComponents? {
        val id = Custom3DAvatarID.newBuilder()
            .setType(editAvatarType)
            .setIndex(editAvatarIndex)
            .build()
        return videoEffectsApi.getAvatarComponentsById(meetingSession, id)
    }

    override fun getCustomizedAvatarItemSize(): Int {
        return videoEffectsApi.getAvatarState(
            meetingSession,
        )
    }

    override fun getDefaultComponent(): Custom3DAvatarComponents? {
        val avatar: Custom3DAvatarComponents? = videoEffectsApi.getAvatarComponents(
            meetingSession,
        )
        return avatar
    }

    override fun isAvatarItemDataReady(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarEditable(
            meetingSession,
            id,
        )
    }

    override fun isAvatarItemDownloading(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarValid(
            meetingSession,
            id,
        )
    }

    override fun isDownloadingAllElementsInDefaultComponent(): Boolean {
        return videoEffectsApi.isAvatarLoaded(
            meetingSession,
        )
    }

    override fun isElementItemDataReady(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarSelected(meetingSession, id)
    }

    override fun isElementItemDownloading(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarApplied(meetingSession, id)
    }

    /**
     * True only when both SDK checks pass. The second check concerns one fixed category id and
     * runs only if the first check is true.
     */
    override fun isMinResourceDownloaded(): Boolean {
        return videoEffectsApi.isAvatarEnabled(meetingSession)
                && videoEffectsApi.isCategoryEnabled(meetingSession, 11)
    }

    /**
     * Walks SDK positions 0 until getAvatarState and keeps each item whose isAutoGenerated flag
     * matches an enabled flag. With both flags true every item is kept, and with both false the
     * result is empty.
     */
    override fun loadCustomizedAvatarItems(
        manuallyGen: Boolean,
        autoGen: Boolean
    ): List<Zm3DAvatarItem> {
        val avatarItemList = mutableListOf<Zm3DAvatarItem>()
        val size = videoEffectsApi.getAvatarState(
            meetingSession,
        )
        for (i in 0 until size) {
            val avatar = videoEffectsApi.getAvatarItem(meetingSession, i)
            val isAutoGenItem = avatar.components.isAutoGenerated
            val zoomAvatarRes = "Avatar " + (i + 1)
            if (autoGen && isAutoGenItem) {
                avatarItemList.add(
                    createAvatarItem(
                        avatar,
                        true,
                        zoomAvatarRes
                    )
                )
            }
            if (manuallyGen && !isAutoGenItem) {
                avatarItemList.add(
                    createAvatarItem(
                        avatar,
                        false,
                        zoomAvatarRes
                    )
                )
            }
        }
        return avatarItemList
    }

    /**
     * Picks the first flag that matches, checking effect, then color, then element; a category
     * with none of them gets an empty list. Color categories get one item per color, and element
     * categories get one item per element.
     */
    override fun loadElementItems(elementCategory: ElementCategory): List<ElementItem> {
        return if (elementCategory.isEffect) {
            buildItemsForCategory(elementCategory)
        } else if (elementCategory.isColor) {
            buildElementItems(elementCategory)
        } else if (elementCategory.isElement) {
            buildColorItems(elementCategory)
        } else {
            emptyList()
        }
    }

    /**
     * Applies the components to the render without storing them, with the session fetched now.
     */
    override fun previewAvatarElementOnRender(renderHandle: Long, components: ByteArray): Boolean {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl()
            .applyCustom3DAvatarComponentWithoutStorage(sessionInfo, renderHandle, components)
    }

    /**
     * Returns only what isAvatarDownloaded reports for the ID.
     */
    override fun removeAvatarItem(id: Custom3DAvatarID): Boolean {
        return videoEffectsApi.isAvatarDownloaded(
            meetingSession,
            id,
        )
    }

    /**
     * Fetches the current session on every call rather than using meetingSession, and returns
     * nothing to the caller.
     */
    override fun setCustom3DAvatarActiveLabel(renderHandle: Long, elementCategory: Int) {
        val sessionInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl()
            .setCustom3DAvatarActiveLabel(sessionInfo, renderHandle, elementCategory)
    }

    /**
     * Builds an ID from type and index, then applies the components to that avatar on the given
     * render. The Boolean returned is the SDK's.
     */
    override fun updateComponent(
        components: Custom3DAvatarComponents,
        type: Int,
        index: Int,
        renderHandle: Long,
    ): Boolean {
        val id = Custom3DAvatarID.newBuilder()
            .setType(type)
            .setIndex(index)
            .build()
        return videoEffectsApi.applyAvatar(
            meetingSession,
            id,
            components,
            renderHandle,
        )
    }

    private fun createAvatarItem(
        item: Custom3DAvatarItem,
        isAutoGenItem: Boolean,
        name: String,
    ): Zm3DAvatarItem {
        val avatarItem = if (isAutoGenItem) {
            Zm3DAvatarItem(
                item.id.type,
                item.id.index,
                5,
                item.thumbnailPath,
                name,
                "special_image_path:customized_avatar",
                name,
                item.id,
                true,
                true,
                false,
                false,
                false,
                false,
                false
            )
        } else {
            Zm3DAvatarItem(
                item.id.type,
                item.id.index,
                5,
                item.thumbnailPath,
                name,
                "special_image_path:customized_avatar",
                name,
                item.id,
                true,
                false,
                true,
                false,
                false,
                false,
                false
            )
        }
        return avatarItem
    }

}
