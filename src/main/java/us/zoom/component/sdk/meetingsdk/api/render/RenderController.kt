package us.zoom.component.sdk.meetingsdk.api.render

/**
 * Entry point to the video rendering interfaces.
 */
interface RenderController {
    /**
     * Both getters are nullable, so callers must handle a null result before use.
     */
    fun getRenderer(): VideoRenderer?

    fun getRenderControl(): RenderControl?
}
