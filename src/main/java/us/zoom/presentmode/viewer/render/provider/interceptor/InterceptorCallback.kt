/*
 * Callbacks a render interceptor fires after starting, updating or releasing.
 */
package us.zoom.presentmode.viewer.render.provider.interceptor

interface InterceptorCallback {
    fun onRunningStarted()

    fun onRenderUnitUpdated()

    fun onReleased()
}
