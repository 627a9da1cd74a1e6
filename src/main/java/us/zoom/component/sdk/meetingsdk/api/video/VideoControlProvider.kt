package us.zoom.component.sdk.meetingsdk.api.video

/**
 * Provider for video control related operations
 *
 * This interface provides a way to access the video control interface.
 */
interface VideoControlProvider {

    /**
     * Retrieves the video control interface.
     * @return VideoControl instance
     */
    fun getVideoControl(): VideoControl

    /**
     * The gallery's video order, under the names the pages use: the reorder page sets it
     * (getGalleryApi), the video menu reads it (getGalleryOrderHelper, getGalleryOrderManager).
     */
    fun getGalleryApi(): GalleryOrderApi

    fun getGalleryOrderHelper(): GalleryOrderApi

    fun getGalleryOrderManager(): GalleryOrderApi
}
