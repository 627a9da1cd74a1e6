package us.zoom.component.sdk.meetingsdk.api.videoeffects

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling video effects in a meeting.
 * This interface provides methods to manage and apply various video effects during a meeting.
 */
interface VideoEffectControl {

    /**
     * Gets the total number of available video effects.
     * @return Number of available effects
     */
    fun getEffectCount(info: ConfInstInfo): Int

    /**
     * Applies a specific video effect item.
     * @param itemType Type of the effect item
     * @param itemIndex Index of the effect item
     * @return true if successful, false otherwise
     */
    fun applyEffectItem(info: ConfInstInfo, itemType: Int, itemIndex: Int): Boolean

    /**
     * Checks if a meeting stream has an associated video effect.
     * @param renderHandle Render handle for the meeting stream
     * @return true if the meeting stream has an effect, false otherwise
     */
    fun hasEffect(info: ConfInstInfo, renderHandle: Long): Boolean

    /**
     * Applies a video effect to a specific meeting stream.
     * @param renderHandle Render handle for the meeting stream
     * @param itemType Type of the effect item
     * @param itemIndex Index of the effect item
     * @return true if successful, false otherwise
     */
    fun applyEffectItemToRenderer(info: ConfInstInfo, renderHandle: Long, itemType: Int, itemIndex: Int): Boolean

    /**
     * Gets the index of the currently selected effect.
     * @return Index of the selected effect
     */
    fun getSelectedEffectIndex(info: ConfInstInfo): Int

    /**
     * Removes a video effect item.
     * @param itemType Type of the effect item
     * @param itemIndex Index of the effect item
     * @return true if successful, false otherwise
     */
    fun removeEffectItem(info: ConfInstInfo, itemType: Int, itemIndex: Int): Boolean

    /**
     * Checks whether a 3D avatar is applied to the local video.
     * @return true if an avatar is applied, false otherwise
     */
    fun isAvatarApplied(info: ConfInstInfo): Boolean
}
