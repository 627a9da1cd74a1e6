package us.zoom.meeting.share.controller.viewproxy

import us.zoom.common.render.RenderOperation

/**
 * Base interface to unify the view status transitions
 */
interface ViewProxyBase {

    /**
     * Apply the rendering operation to the rendered object
     */
    fun applyRenderOps(ops: List<RenderOperation<*>>)

    /**
     * Clear the current rendering
     */
    fun clearRender(clearRender: Boolean)

    /**
     * Invoked when the rendered view starts
     */
    fun onStart()

    /**
     * Invoked when the rendered view stops
     */
    fun onStop()
}
