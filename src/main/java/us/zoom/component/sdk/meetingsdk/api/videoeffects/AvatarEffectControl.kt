package us.zoom.component.sdk.meetingsdk.api.videoeffects

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling avatar effects in a meeting.
 * This interface provides methods to manage and apply various avatar-related effects during a meeting.
 */
interface AvatarEffectControl {

    /**
     * Gets the number of items in a specific effect category.
     * @param effectCategory Category of the avatar item
     * @return Number of items in the category
     */
    fun getCategoryCount(info: ConfInstInfo, effectCategory: Int): Int

    /**
     * Retrieves an avatar element at a specific index in a category.
     * @param effectCategory Category of the avatar item
     * @param index Index of the item in the category
     * @return The Custom3DAvatarElement at the specified index
     */
    fun getAvatarElement(
        info: ConfInstInfo,
        effectCategory: Int,
        index: Int
    ): ConfAppProtos.Custom3DAvatarElement

    /**
     * Retrieves an avatar element by its avatar ID.
     * @param id The avatar ID to search for
     * @return The Custom3DAvatarElement with the specified ID
     */
    fun getAvatarElementById(
        info: ConfInstInfo,
        id: ConfAppProtos.Custom3DAvatarID
    ): ConfAppProtos.Custom3DAvatarElement

    /**
     * Creates an avatar ID from a set of avatar components.
     * @param components Components of the avatar
     * @param renderHandle Render handle for the meeting stream
     * @return The generated Custom3DAvatarID
     */
    fun createAvatarId(
        info: ConfInstInfo,
        components: ConfAppProtos.Custom3DAvatarComponents,
        renderHandle: Long
    ): ConfAppProtos.Custom3DAvatarID

    /**
     * Sets the categories for the avatar.
     * @param categoriesLength Number of categories
     * @param categories Array of categories
     * @return true if successful, false otherwise
     */
    fun setAvatarCategories(
        info: ConfInstInfo,
        categoriesLength: Int,
        categories: IntArray
    ): Boolean

    /**
     * Applies an avatar to a specific meeting stream.
     * @param id Avatar ID to apply
     * @param components Components of the avatar
     * @param renderHandle Render handle for the meeting stream
     * @return true if successful, false otherwise
     */
    fun applyAvatar(
        info: ConfInstInfo,
        id: ConfAppProtos.Custom3DAvatarID,
        components: ConfAppProtos.Custom3DAvatarComponents,
        renderHandle: Long
    ): Boolean

    /**
     * Saves an avatar configuration.
     * @param id Avatar ID to save
     * @param isSilent Whether to save silently
     * @return true if successful, false otherwise
     */
    fun saveAvatar(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID, isSilent: Boolean): Boolean

    /**
     * Sets a new thumbnail for the avatar.
     * @param newThumbnailPath Path to the thumbnail image
     * @param id Avatar ID to associate with the thumbnail
     * @return true if successful, false otherwise
     */
    fun setAvatarThumbnail(
        info: ConfInstInfo,
        newThumbnailPath: String,
        id: ConfAppProtos.Custom3DAvatarID
    ): Boolean

    /**
     * Sets the silent flag for avatar effects.
     * @param isSilent Whether to act silently
     * @return true if successful, false otherwise
     */
    fun setAvatarSilent(info: ConfInstInfo, isSilent: Boolean): Boolean

    /**
     * Renders avatar pixels with specified dimensions.
     * @param width Current frame width
     * @param height Current frame height
     * @param outWidth Output frame width
     * @param outHeight Output frame height
     * @param pixels Input frame data
     * @return Pixel data
     */
    fun renderAvatarPixels(
        info: ConfInstInfo,
        width: Int,
        height: Int,
        outWidth: Int,
        outHeight: Int,
        pixels: IntArray
    ): IntArray

    /**
     * Gets the number of colors available for a specific color category.
     * @param colorCategory Color category to check
     * @return Number of available colors
     */
    fun getColorCount(info: ConfInstInfo, colorCategory: Int): Int

    /**
     * Retrieves a specific avatar category element.
     * @param category Category to check
     * @param index The index of the element to retrieve
     * @return The requested Custom3DAvatarElement
     */
    fun getAvatarCategoryElement(
        info: ConfInstInfo,
        category: Int,
        index: Int
    ): ConfAppProtos.Custom3DAvatarElement

    /**
     * Creates an avatar from pixel data.
     * @param type Avatar type
     * @param index Index for the avatar
     * @param width Width of the avatar
     * @param height Height of the avatar
     * @param pixels Pixel data for the avatar
     * @return The generated Custom3DAvatarID
     */
    fun createAvatarFromPixels(
        info: ConfInstInfo,
        type: Int,
        index: Int,
        width: Int,
        height: Int,
        pixels: IntArray
    ): ConfAppProtos.Custom3DAvatarID

    /**
     * Checks if avatar effects are enabled.
     * @return true if avatar effects are enabled, false otherwise
     */
    fun isAvatarEnabled(info: ConfInstInfo): Boolean

    /**
     * Checks if an avatar is applied.
     * @param id Avatar ID to check
     * @return true if an avatar is applied, false otherwise
     */
    fun isAvatarApplied(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID): Boolean

    /**
     * Removes an avatar.
     * @param id Avatar ID to remove
     * @param isSilent Whether to remove silently
     * @return true if successful, false otherwise
     */
    fun removeAvatar(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID, isSilent: Boolean): Boolean

    /**
     * Gets the current avatar status.
     * @return Avatar status identifier
     */
    fun getAvatarState(info: ConfInstInfo): Int

    /**
     * Gets the number of avatars of a type.
     * @param type Avatar type to check
     * @return Number of avatars of the type
     */
    fun getAvatarTypeCount(info: ConfInstInfo, type: Int): Int

    /**
     * Gets color information for a specific color index.
     * @param colorCategory Color category
     * @param index The index of the color to retrieve
     * @return The Custom3DAvatarElementColor for the specified index
     */
    fun getAvatarColor(
        info: ConfInstInfo,
        colorCategory: Int,
        index: Int
    ): ConfAppProtos.Custom3DAvatarElementColor

    /**
     * Checks if a specific avatar is currently selected.
     * @param id Avatar ID to check
     * @return true if the avatar is selected, false otherwise
     */
    fun isAvatarSelected(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID): Boolean

    /**
     * Retrieves the current avatar components.
     * @return Custom3DAvatarComponents of the current avatar
     */
    fun getAvatarComponents(info: ConfInstInfo): ConfAppProtos.Custom3DAvatarComponents

    /**
     * Checks if a specific avatar type is available.
     * @param type Avatar type to check
     * @return true if the type is available, false otherwise
     */
    fun isCategoryAvailable(info: ConfInstInfo, type: Int): Boolean

    /**
     * Validates an avatar ID.
     * @param id Avatar ID to validate
     * @return true if the avatar ID is valid, false otherwise
     */
    fun isAvatarValid(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID): Boolean

    /**
     * Gets the size of a specific avatar category.
     * @param category Category to get size for
     * @return Size of the specified category
     */
    fun getCategorySize(info: ConfInstInfo, category: Int): Int

    /**
     * Checks if an avatar is ready for use.
     * @return true if the avatar is ready, false otherwise
     */
    fun isAvatarReady(info: ConfInstInfo): Boolean

    /**
     * Checks if a specific avatar is downloaded.
     * @param id Avatar ID to check
     * @return true if the avatar is downloaded, false otherwise
     */
    fun isAvatarDownloaded(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID): Boolean

    /**
     * Retrieves an avatar item at a specific index.
     * @param index Index of the avatar item
     * @return The Custom3DAvatarItem at the specified index
     */
    fun getAvatarItem(info: ConfInstInfo, index: Int): ConfAppProtos.Custom3DAvatarItem

    /**
     * Retrieves an avatar item by its avatar ID.
     * @param id Avatar ID to search for
     * @return The Custom3DAvatarItem with the specified ID
     */
    fun getAvatarItemById(
        info: ConfInstInfo,
        id: ConfAppProtos.Custom3DAvatarID
    ): ConfAppProtos.Custom3DAvatarItem

    /**
     * Checks if avatars are loaded.
     * @return true if avatar is loaded, false otherwise
     */
    fun isAvatarLoaded(info: ConfInstInfo): Boolean

    /**
     * Retrieves avatar components for a specific avatar ID.
     * @param id Avatar ID to retrieve components for
     * @return Custom3DAvatarComponents for the specified avatar
     */
    fun getAvatarComponentsById(
        info: ConfInstInfo,
        id: ConfAppProtos.Custom3DAvatarID
    ): ConfAppProtos.Custom3DAvatarComponents

    /**
     * Checks if a specific avatar category is enabled.
     * @param category Category to check
     * @return true if the category is enabled, false otherwise
     */
    fun isCategoryEnabled(info: ConfInstInfo, category: Int): Boolean

    /**
     * Checks if an avatar is editable.
     * @param id Avatar ID to check
     * @return true if the avatar is editable, false otherwise
     */
    fun isAvatarEditable(info: ConfInstInfo, id: ConfAppProtos.Custom3DAvatarID): Boolean

    /**
     * Retrieves an avatar element by its avatar ID.
     * @param id Avatar ID to search for
     * @return The Custom3DAvatarElement with the specified ID
     */
    fun getAvatarElementOf(
        info: ConfInstInfo,
        id: ConfAppProtos.Custom3DAvatarID
    ): ConfAppProtos.Custom3DAvatarElement
}
