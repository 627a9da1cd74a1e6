package us.zoom.component.sdk.meetingsdk.api.videoeffects

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling video image effects in a meeting.
 * This interface provides methods to manage and apply various image-related effects during a meeting.
 */
interface VideoImageEffectControl {

    /**
     * Gets the number of available video image effects.
     * @return Number of available image effects
     */
    fun getImageCount(info: ConfInstInfo): Int

    /**
     * Checks if a meeting stream has an associated video image effect.
     * @param videoRenderHandle Render handle for the meeting stream
     * @return true if the meeting stream has an image effect, false otherwise
     */
    fun hasImage(info: ConfInstInfo, videoRenderHandle: Long): Boolean

    /**
     * Applies pixel-level image effects to a meeting stream.
     * @param videoRenderHandle Render handle for the meeting stream
     * @param pixels Pixel data
     * @param width Width of the image
     * @param height Height of the image
     * @param imagePath Path of the image
     * @return true if successful, false otherwise
     */
    fun applyImagePixels(
        info: ConfInstInfo,
        videoRenderHandle: Long,
        pixels: IntArray,
        width: Int,
        height: Int,
        imagePath: String
    ): Boolean

    /**
     * Sets the path of an image to be used in a video effect.
     * @param imagePath Path to the image file
     * @param type Type of the image
     * @return true if the image path was successfully set, false otherwise
     */
    fun setImagePath(info: ConfInstInfo, imagePath: String?, type: Int): Boolean

    /**
     * Gets the current image name associated with the video image effect.
     * @return Name of the current image
     */
    fun getImageName(info: ConfInstInfo): String

    /**
     * Checks if the image is loaded for a specific render handle.
     * @param videoRenderHandle Render handle for the meeting stream
     * @return true if the image is loaded, false otherwise
     */
    fun isImageLoaded(info: ConfInstInfo, videoRenderHandle: Long): Boolean
}
