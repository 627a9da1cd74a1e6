package us.zoom.component.sdk.meetingsdk.api.videoeffects

import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling video background settings in a meeting.
 * This interface provides methods to manage background items and their properties.
 */
interface VideoBackgroundControl {

    /**
     * Retrieves a background item at a specific index.
     * @param index Index of the background item
     * @return The ConfVideoBackgroundItem at the specified index
     */
    fun getBackgroundItem(info: ConfInstInfo, index: Int): ConfVideoBackgroundItem

    /**
     * Adds a new background item to the video background control.
     * @param path File path of the background
     * @param name Name of the background
     * @param needCopy Flag to copy the background item
     * @return The newly added ConfVideoBackgroundItem
     */
    fun addBackgroundItem(
        info: ConfInstInfo,
        path: String,
        name: String,
        needCopy: Boolean
    ): ConfVideoBackgroundItem

    /**
     * Checks if background effects are enabled.
     * @return true if background effects are enabled, false otherwise
     */
    fun isBackgroundEnabled(info: ConfInstInfo): Boolean

    /**
     * Sets the background path for the video background control.
     * @param path File path to set as the background
     * @return true if the background path was successfully set, false otherwise
     */
    fun setBackgroundPath(info: ConfInstInfo, path: String): Boolean

    /**
     * Gets the type of a background item at a specific index.
     * @param index Index of the background item
     * @return Background type identifier
     */
    fun getBackgroundType(
        info: ConfInstInfo,
        index: Int
    ): Int

    /**
     * Retrieves a background item by its unique identifier.
     * @param guid The background item's GUID
     * @return The ConfVideoBackgroundItem with the specified ID
     */
    fun getBackgroundItemByGuid(
        info: ConfInstInfo,
        guid: String
    ): ConfVideoBackgroundItem

    /**
     * Checks if a background item is ready for use.
     * @return true if the background is ready, false otherwise
     */
    fun isBackgroundReady(info: ConfInstInfo): Boolean

    /**
     * Gets the number of background items.
     * @return Number of background items
     */
    fun getBackgroundCount(info: ConfInstInfo): Int

    /**
     * Gets the index of the currently selected background item.
     * @return Index of the selected background item
     */
    fun getBackgroundSelected(info: ConfInstInfo): Int

}
