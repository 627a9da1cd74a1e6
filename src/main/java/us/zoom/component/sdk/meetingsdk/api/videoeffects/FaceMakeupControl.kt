package us.zoom.component.sdk.meetingsdk.api.videoeffects

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling face makeup effects in a meeting.
 * This interface provides methods to manage and apply various makeup-related effects.
 */
interface FaceMakeupControl {

    /**
     * Gets a makeup item of a specific type and index.
     * @param itemType Type of the makeup item
     * @param itemIndex Index of the item
     * @return The ConfFaceMakeupItem at the specified index
     */
    fun getMakeupItem(
        info: ConfInstInfo?,
        itemType: Int,
        itemIndex: Int
    ): ConfFaceMakeupItem

    /**
     * Checks if face makeup functionality is enabled.
     * @return true if makeup is enabled, false otherwise
     */
    fun isMakeupEnabled(info: ConfInstInfo?): Boolean

    /**
     * Checks if a specific makeup category is turned on.
     * @param category Category of the makeup
     * @return true if the category is turned on, false otherwise
     */
    fun isMakeupCategoryOn(
        info: ConfInstInfo?,
        category: Int
    ): Boolean

    /**
     * Gets the number of makeup items in a specific category.
     * @param category Category of the makeup
     * @return Number of items in the category
     */
    fun getMakeupCategoryCount(
        info: ConfInstInfo?,
        category: Int
    ): Int

    /**
     * Checks if a specific makeup item is selected.
     * @param itemType Type of the makeup item
     * @param itemIndex Index of the item
     * @return true if the item is selected, false otherwise
     */
    fun isMakeupItemSelected(
        info: ConfInstInfo?,
        itemType: Int,
        itemIndex: Int
    ): Boolean

    /**
     * Checks if a specific makeup type is supported.
     * @param itemType Type to check
     * @return true if the type is supported, false otherwise
     */
    fun isMakeupTypeSupported(
        info: ConfInstInfo?,
        itemType: Int
    ): Boolean

    /**
     * Applies a makeup item to the meeting stream.
     * @param itemType Type of the makeup item
     * @param itemIndex Index of the item
     * @return true if the makeup item was successfully applied, false otherwise
     */
    fun applyMakeupItem(
        info: ConfInstInfo?,
        itemType: Int,
        itemIndex: Int
    ): Boolean

    /**
     * Retrieves a makeup item at a specific index in a category.
     * @param category Category of the makeup item
     * @param index Index of the item in the category
     * @return The ConfFaceMakeupItem at the specified index
     */
    fun getMakeupItemAt(
        info: ConfInstInfo?,
        category: Int,
        index: Int
    ): ConfFaceMakeupItem

    /**
     * Removes a makeup item.
     * @param itemType Type of the makeup item
     * @param itemIndex Index of the item
     * @return true if the makeup item was successfully removed, false otherwise
     */
    fun removeMakeupItem(
        info: ConfInstInfo?,
        itemType: Int,
        itemIndex: Int
    ): Boolean
}
