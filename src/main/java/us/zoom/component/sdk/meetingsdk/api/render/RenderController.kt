package us.zoom.component.sdk.meetingsdk.api.render

/**
 * Entry point to the video rendering interfaces.
 */
interface RenderController {
    /**
     * Both getters return the controller's own instances, never null.
     */
    fun getRenderer(): VideoRenderer

    fun getRenderControl(): RenderControl
}
