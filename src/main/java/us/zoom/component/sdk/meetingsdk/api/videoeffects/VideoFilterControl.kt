package us.zoom.component.sdk.meetingsdk.api.videoeffects

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling video filters in a meeting.
 * This interface provides methods to manage and apply various video filters during a meeting.
 */
interface VideoFilterControl {

    /**
     * Gets the type of the previously selected video filter.
     * @return Type of the previously selected filter
     */
    fun getPrevSelectedType(info: ConfInstInfo): Int

    /**
     * Applies a specific video filter item.
     * @param itemType Type of the filter item
     * @param itemIndex Index of the filter item
     * @return true if successful, false otherwise
     */
    fun applyFilterItem(info: ConfInstInfo, itemType: Int, itemIndex: Int): Boolean

    /**
     * Checks if a meeting stream has an associated video filter.
     * @param renderHandle Render handle for the meeting stream
     * @return true if the meeting stream has a filter, false otherwise
     */
    fun hasFilter(info: ConfInstInfo, renderHandle: Long): Boolean

    /**
     * Applies a filter mask to a specific meeting stream.
     * @param renderHandle Render handle for the meeting stream
     * @param left Left edge of the mask
     * @param top Top edge of the mask
     * @param right Right edge of the mask
     * @param bottom Bottom edge of the mask
     * @param pixels Pixel data
     * @return true if successful, false otherwise
     */
    fun applyFilterMask(
        info: ConfInstInfo,
        renderHandle: Long,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        pixels: IntArray
    ): Boolean

    /**
     * Applies pixel-level filter effects to a meeting stream.
     * @param renderHandle Render handle for the meeting stream
     * @param itemType Type of the filter item
     * @param itemIndex Index of the filter item
     * @param width Width of the frame
     * @param height Height of the frame
     * @param pixels Pixel data
     * @return true if successful, false otherwise
     */
    fun applyFilterPixels(
        info: ConfInstInfo,
        renderHandle: Long,
        itemType: Int,
        itemIndex: Int,
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean

    /**
     * Gets the index of the previously selected video filter.
     * @return Index of the previously selected filter
     */
    fun getPrevSelectedIndex(info: ConfInstInfo): Int
}
